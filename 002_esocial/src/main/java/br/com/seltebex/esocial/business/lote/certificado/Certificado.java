/*
 * Holds the results of loading a client certificate: the X.509 certificate, its private-key entry
 * and a TLS context.
 */
package br.com.seltebex.esocial.business.lote.certificado;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;

import lombok.Data;

@Data
public class Certificado {

	private X509Certificate x509Cert;
	private KeyStore.PrivateKeyEntry keyEntry;
	private SSLContext sslContext;

}
