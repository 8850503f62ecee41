/*
 * Serializes an eSocial event object to XML and checks it against an XSD schema, returning the XML
 * together with any validation messages. montarXmlEValidar trims the object's strings, has XStream
 * (configured by createXStream) write the body, and wraps it in an eSocial root element whose
 * namespace carries the event and version. It then hands the text to validaXmlPeloXsd. The XML is
 * stored in the result only when that validation reported no error.
 */
package br.com.seltebex.esocial.business.importador.xml;

import br.com.seltebex.esocial.VersaoEsocial;
import br.com.seltebex.esocial.business.utils.StringUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.basic.BooleanConverter;
import com.thoughtworks.xstream.converters.basic.DoubleConverter;
import com.thoughtworks.xstream.converters.basic.FloatConverter;
import com.thoughtworks.xstream.converters.basic.IntConverter;
import com.thoughtworks.xstream.converters.basic.LongConverter;
import com.thoughtworks.xstream.converters.basic.NullConverter;
import com.thoughtworks.xstream.converters.basic.ShortConverter;
import com.thoughtworks.xstream.converters.basic.StringConverter;
import com.thoughtworks.xstream.converters.collections.CollectionConverter;
import com.thoughtworks.xstream.converters.reflection.ReflectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.PrettyPrintWriter;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.WildcardTypePermission;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

/**
 * Classe criada para pegar o Class do evento do eSocial montar o XML e validar arquivo
 *
 */
public class ImportadorGeradorXml {

	/**
	 * Returns a FormularioXml whose messages always hold the XSD result; the XML is set only on
	 * success, so callers must check contemErro before reading it.
	 */
	public static FormularioXml montarXmlEValidar(Object objeto, String evento, String caminhaArquivoValidador,
			String nomeArquivoImportado) {

		FormularioXml formulario = new FormularioXml();

		// The returned object is used from here on, so leading and trailing spaces and line breaks
		// in its strings never reach the XML being validated.
		objeto = StringUtils.removerEspacosInicioFimQuebraLinhaStringsObjeto(objeto);
		StringBuilder xml = new StringBuilder();

		// The namespace is built from the event name and VersaoEsocial.VERSAO; for evento "X" it
		// becomes .../schema/evt/X/ followed by the version, so the XSD given must belong to that
		// event and version.
		xml.append("<eSocial xmlns=\"http://www.esocial.gov.br/schema/evt/" + evento + "/" + VersaoEsocial.VERSAO
				+ "\">");
		xml.append(montaStringXml(objeto));
		xml.append("</eSocial>");

		formulario.setEsMensagens(validaXmlPeloXsd(xml.toString(), caminhaArquivoValidador, nomeArquivoImportado));

		if (formulario.getEsMensagens().contemErro()) {
			return formulario;
		} else {
			formulario.setXml(xml.toString());
			return formulario;
		}
	}

	private static String montaStringXml(Object object) {

		XStream xstream = createXStream();
		// Registers the annotation aliases of the concrete class before serialization, so element
		// names come from the annotations and not from Java class names.
		xstream.processAnnotations(object.getClass());

		return xstream.toXML(object);

	}

	/**
	 * Builds a new XStream on each call: a StAX driver whose writer is a PrettyPrintWriter
	 * indenting four spaces, a reduced converter set, annotation detection and type permissions
	 * limited to the br.com.seltebex packages.
	 */
	public static XStream createXStream() {

		// configura o Xstream
		XStream xstream = new XStream(new StaxDriver() {
			@Override
			public HierarchicalStreamWriter createWriter(Writer out) {
				return new PrettyPrintWriter(out, "    ");
			}
		}) {
			// Overriding setupConverters replaces XStream's default converters with this list, so
			// any type without a converter here falls to the ReflectionConverter.
			protected void setupConverters() {
				// Very high priority makes nulls be handled before any other converter is tried.
				registerConverter(new NullConverter(), PRIORITY_VERY_HIGH);
				registerConverter(new IntConverter(), PRIORITY_NORMAL);
				registerConverter(new FloatConverter(), PRIORITY_NORMAL);
				registerConverter(new DoubleConverter(), PRIORITY_NORMAL);
				registerConverter(new LongConverter(), PRIORITY_NORMAL);
				registerConverter(new ShortConverter(), PRIORITY_NORMAL);
				registerConverter(new BooleanConverter(), PRIORITY_NORMAL);
				registerConverter(new StringConverter(), PRIORITY_NORMAL);
				registerConverter(new CollectionConverter(getMapper()), PRIORITY_NORMAL);
				// Lowest priority keeps reflection as the fallback for the model classes, used
				// only when no converter above accepts the type.
				registerConverter(new ReflectionConverter(getMapper(), getReflectionProvider()), PRIORITY_VERY_LOW);

			}
		};
		xstream.autodetectAnnotations(true);
		// Nao permitir todas as dependencia e permitir somente as classes
		// necessarias
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(new WildcardTypePermission(new String[] { "br.com.seltebex.**" }));

		return xstream;
	}

	/**
	 * Validates the XML text against the XSD resource at caminhoXsd, returning an EsMensagens that
	 * is empty on success and holds one error otherwise.
	 */
	private static EsMensagens validaXmlPeloXsd(final String xml, String caminhoXsd, String nomeArquivoImportado) {

		EsMensagens esMensagens = new EsMensagens();

		try (InputStream xmlInputStream = new ByteArrayInputStream(
				xml.toString().getBytes(StandardCharsets.UTF_8));
				InputStream xsdInputStream = ComunsEsocial.class.getResourceAsStream(caminhoXsd)) {

			Source schemaFile = new StreamSource(xsdInputStream);
			Source xmlFile = new StreamSource(xmlInputStream);

			SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			try {

				// The schema is compiled again on every call; nothing is cached between files.
				Schema schema = schemaFactory.newSchema(schemaFile);

				Validator validador = schema.newValidator();

				validador.validate(xmlFile);

			} catch (SAXException e) {
				// SAXException covers both a schema that fails to load and an XML that breaks it;
				// the message names the imported file and appends the parser's explanation.
				e.printStackTrace();

				esMensagens.adicionarNovoErro("Arquivo '" + nomeArquivoImportado
						+ "' está incompleto ou com erro, verifique as informações: " + e.getMessage());
			} catch (IOException e) {
				esMensagens.adicionarNovoErro(e);
			}

		} catch (IOException e) {
			// Thrown when closing either stream fails; it becomes an error message instead of
			// propagating.
			esMensagens.adicionarNovoErro(e);
		}

		return esMensagens;
	}

}
