/*
 * Turns the raw bytes of a password-protected key store into a Certificado. The bytes are loaded
 * as a key store of the platform default type. The first alias is read as a private-key entry, and
 * its certificate is kept. A key manager built from the same store and password then feeds a TLS
 * context. One password unlocks both the store and the key entry.
 */
package br.com.seltebex.esocial.business.lote.certificado;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class InstanciadorCertificado {

	public Certificado instanciarCertificado(byte[] bytesCertificado, String senhaCertificado)
			throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException,
			UnrecoverableEntryException, KeyManagementException {
		Certificado certificado = new Certificado();
		InputStream streamCert = new ByteArrayInputStream(bytesCertificado);
		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		keyStore.load(streamCert, senhaCertificado.toCharArray());

		// Only the first alias is used. An empty store makes nextElement throw, and an alias that
		// is not a private-key entry fails the cast.
		String aliasCert = keyStore.aliases().nextElement();
		KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(aliasCert,
				new KeyStore.PasswordProtection(senhaCertificado.toCharArray()));
		certificado.setKeyEntry(keyEntry);

		X509Certificate x509Cert = (X509Certificate) certificado.getKeyEntry().getCertificate();
		certificado.setX509Cert(x509Cert);

		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagerFactory.init(keyStore, senhaCertificado.toCharArray());

		SSLContext sslContext = SSLContext.getInstance("TLS");
		// Passing null trust managers leaves the platform's default trust in place, so only the
		// client key material is supplied here.
		sslContext.init(keyManagerFactory.getKeyManagers(), null, new SecureRandom());
		certificado.setSslContext(sslContext);
		return certificado;
	}

}
