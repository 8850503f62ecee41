/*
 * Supplies the fixed base URL without a trailing slash; service paths are appended to it.
 */
package br.com.seltebex.esocial.business.sqladmin;

public class SiteSeltebexUtil {
	public static String obterUrl() {
		return "https://central.example";
	}
}
