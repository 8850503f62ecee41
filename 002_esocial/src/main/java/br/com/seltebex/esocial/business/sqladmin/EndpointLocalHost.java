/*
 * Gives the loopback base address prefix, https or http, ending with a colon so that the caller
 * appends a port.
 */
package br.com.seltebex.esocial.business.sqladmin;

public class EndpointLocalHost{
	private final static String HTTP = "http://127.0.0.1:";
	private final static String HTTPS = "https://127.0.0.1:";
	
	public static String endereco(boolean ehAmbienteSeguro) {
		if(ehAmbienteSeguro) {
			return HTTPS;
		}else {
			return HTTP;
		}
	}
}
