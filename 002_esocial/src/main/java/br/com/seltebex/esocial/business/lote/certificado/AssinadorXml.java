package br.com.seltebex.esocial.business.lote.certificado;

import java.io.StringReader;
import java.io.StringWriter;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Assina eventos do eSocial com assinatura XML enveloped: RSA-SHA256, digest SHA-256,
 * canonicalizacao C14N inclusiva e o certificado X509 no KeyInfo. A Signature e o ultimo filho do
 * elemento assinado.
 */
public class AssinadorXml {

	private static final String ATRIBUTO_ID = "Id";

	/**
	 * Assina o elemento tagRaiz (o primeiro com esse nome local). Quando o elemento tem o atributo
	 * Id a referencia e "#Id"; quando nao tem e e a raiz do documento, como o eSocial de cada
	 * evento, a referencia e o documento inteiro (URI vazia).
	 *
	 * @return o xml assinado, sem declaracao xml para poder ser embutido no lote; null quando faltam
	 *         o certificado ou o xml, o xml e invalido, o elemento nao existe ou a assinatura falha
	 */
	public String assinarXml(Certificado certificado, String xml, String tagRaiz) {
		if (certificado == null || certificado.getKeyEntry() == null || xml == null || xml.isBlank()
				|| tagRaiz == null || tagRaiz.isBlank()) {
			System.err.println("Assinatura do xml sem certificado, xml ou tag raiz.");
			return null;
		}
		try {
			Document documento = lerDocumento(xml);
			NodeList elementos = documento.getElementsByTagNameNS("*", tagRaiz);
			if (elementos.getLength() == 0) {
				System.err.println("Tag " + tagRaiz + " não encontrada no xml a assinar.");
				return null;
			}
			Element elemento = (Element) elementos.item(0);

			String uri;
			if (elemento.hasAttribute(ATRIBUTO_ID) && !elemento.getAttribute(ATRIBUTO_ID).isBlank()) {
				elemento.setIdAttribute(ATRIBUTO_ID, true);
				uri = "#" + elemento.getAttribute(ATRIBUTO_ID);
			} else if (elemento == documento.getDocumentElement()) {
				uri = "";
			} else {
				System.err.println("Tag " + tagRaiz + " sem atributo Id e fora da raiz do xml a assinar.");
				return null;
			}

			assinar(certificado, elemento, uri);
			return escrever(documento);
		} catch (Exception e) {
			System.err.println("Falha ao assinar o xml na tag " + tagRaiz + ": " + e);
			return null;
		}
	}

	private void assinar(Certificado certificado, Element elemento, String uri) throws Exception {
		XMLSignatureFactory fabrica = XMLSignatureFactory.getInstance("DOM");

		List<Transform> transformacoes = List.of(
				fabrica.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
				fabrica.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null));
		Reference referencia = fabrica.newReference(uri, fabrica.newDigestMethod(DigestMethod.SHA256, null),
				transformacoes, null, null);
		SignedInfo informacaoAssinada = fabrica.newSignedInfo(
				fabrica.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
				fabrica.newSignatureMethod(SignatureMethod.RSA_SHA256, null),
				Collections.singletonList(referencia));

		X509Certificate x509 = certificado.getX509Cert() != null ? certificado.getX509Cert()
				: (X509Certificate) certificado.getKeyEntry().getCertificate();
		KeyInfoFactory fabricaKeyInfo = fabrica.getKeyInfoFactory();
		X509Data dadosX509 = fabricaKeyInfo.newX509Data(Collections.singletonList(x509));
		KeyInfo keyInfo = fabricaKeyInfo.newKeyInfo(Collections.singletonList(dadosX509));

		PrivateKey chavePrivada = certificado.getKeyEntry().getPrivateKey();
		DOMSignContext contexto = new DOMSignContext(chavePrivada, elemento);
		XMLSignature assinatura = fabrica.newXMLSignature(informacaoAssinada, keyInfo);
		assinatura.sign(contexto);
		removerQuebrasDeLinha(elemento, "SignatureValue");
		removerQuebrasDeLinha(elemento, "X509Certificate");
	}

	/**
	 * O provedor do JDK quebra o base64 a cada 76 caracteres com "&#13;", que o eSocial recusa.
	 * Esses elementos nao fazem parte do SignedInfo, entao tirar as quebras nao altera a assinatura.
	 */
	private void removerQuebrasDeLinha(Element elemento, String nomeLocal) {
		NodeList nos = elemento.getElementsByTagNameNS(XMLSignature.XMLNS, nomeLocal);
		for (int i = 0; i < nos.getLength(); i++) {
			nos.item(i).setTextContent(nos.item(i).getTextContent().replaceAll("\\s", ""));
		}
	}

	private Document lerDocumento(String xml) throws Exception {
		DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
		fabrica.setNamespaceAware(true);
		fabrica.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		fabrica.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		fabrica.setXIncludeAware(false);
		fabrica.setExpandEntityReferences(false);
		DocumentBuilder construtor = fabrica.newDocumentBuilder();
		construtor.setErrorHandler(new DefaultHandler() {
			@Override
			public void fatalError(SAXParseException e) throws SAXParseException {
				throw e;
			}

			@Override
			public void error(SAXParseException e) throws SAXParseException {
				throw e;
			}
		});
		return construtor.parse(new InputSource(new StringReader(xml.trim())));
	}

	private String escrever(Document documento) throws Exception {
		TransformerFactory fabrica = TransformerFactory.newInstance();
		fabrica.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		fabrica.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
		Transformer transformador = fabrica.newTransformer();
		transformador.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformador.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformador.setOutputProperty(OutputKeys.INDENT, "no");
		StringWriter saida = new StringWriter();
		transformador.transform(new DOMSource(documento), new StreamResult(saida));
		return saida.toString();
	}
}
