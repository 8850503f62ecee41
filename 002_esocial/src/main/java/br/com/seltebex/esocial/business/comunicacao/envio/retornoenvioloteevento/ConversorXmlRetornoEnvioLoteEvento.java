/*
 * Turns the web service's raw response text into a RetornoEnvioLoteEvento. It first cuts out the
 * retornoEnvioLoteEventos element, returning null for blank input or when its tags are missing or
 * out of order. XStream then maps that element onto the class, limited to primitives, null, a few
 * JDK types and classes under the comunicacao package.
 */
package br.com.seltebex.esocial.business.comunicacao.envio.retornoenvioloteevento;

import br.com.seltebex.esocial.business.comunicacao.envio.retornoenvioloteevento.grupo.Ocorrencia;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.basic.DateConverter;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversorXmlRetornoEnvioLoteEvento {

	private static final String TAG_RETORNO = 		"retornoEnvioLoteEventos";
	private static final String TAG_RETORNO_INICIAL = "<"+ TAG_RETORNO +">";
	private static final String TAG_RETORNO_FINAL = 	"</"+ TAG_RETORNO +">";
	
	/**
	 * Closing tag length plus one. Because the end index subtracts one again, the cut ends just
	 * past the closing tag's '>'.
	 */
	private static final int TAM_TAG_RETORNO_FINAL = TAG_RETORNO_FINAL.length() + 1;
	
	public static RetornoEnvioLoteEvento converterXmlObjeto(String xml) {
		
		xml = retornarApenasRetornoEnvioLoteEventosXml(xml);
		
		if (xml == null) {
			return null;
		}
		
		XStream xStream = new XStream();
		xStream.addPermission(NoTypePermission.NONE);
		xStream.addPermission(NullPermission.NULL);
		xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xStream.allowTypes(new Class[] { String.class, Date.class, List.class, ArrayList.class });
		xStream.allowTypesByWildcard(new String[] { "br.com.seltebex.esocial.business.comunicacao.**" });
		xStream.alias(TAG_RETORNO, RetornoEnvioLoteEvento.class);
		// Date values in the response must match this pattern, including the fraction-of-second
		// part.
		xStream.registerConverter(new DateConverter("yyyy-MM-dd'T'HH:mm:ss.S",null));
		xStream.alias("ocorrencias", List.class);
		xStream.alias("ocorrencia", Ocorrencia.class);
		
		return (RetornoEnvioLoteEvento)xStream.fromXML(xml);
		
	}

	private static String retornarApenasRetornoEnvioLoteEventosXml(String xml) {
		if (xml == null || xml.isBlank()) {
			return null;
		}
		
		int inicio = xml.indexOf(TAG_RETORNO_INICIAL);
		
		if (inicio < 0 ) {
			return null;
		}
		
		int inicioTagFinal = xml.indexOf(TAG_RETORNO_FINAL);
		// Posição logo após o fechamento da tag de retorno
		int fim = inicioTagFinal + TAM_TAG_RETORNO_FINAL - 1;
		
		// A missing closing tag gives -1, which is below inicio, so null is returned. For example,
		// with the 26-character closing tag starting at 100, fim is 100 + 27 - 1 = 126.
		if (inicioTagFinal < inicio) {
			return null;
		}
		
		xml = xml.substring(inicio, fim);
		
		return xml;
	}
	
}
