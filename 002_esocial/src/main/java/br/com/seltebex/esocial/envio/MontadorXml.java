/*
 * Turns an event object into an eSocial XML string and can validate it against an XSD loaded from
 * the classpath. Each build path first cleans the object's strings through StringUtils. It then
 * serializes the object with a freshly configured XStream and wraps the result in an eSocial root
 * element. The root's namespace comes either from the event code and version or from the web
 * service. Validation gathers schema problems in an XSDErroValidacaoHandler, and the public
 * builders put those EsMensagens into a FormularioXml next to the XML. gerarXml is separate: it
 * delegates to the generator resolved for the event.
 */
package br.com.seltebex.esocial.envio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.webservice.IWebServiceEsocial;
import br.com.seltebex.esocial.business.utils.StringUtils;
import br.com.seltebex.esocial.envio.configuracao.EventoEsocialResolvedor;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.configuracao.XSDErroValidacaoHandler;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.GrupoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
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
import java.util.Date;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

public class MontadorXml {

	public static FormularioXml montarXmlEValidar(Object object, PendenciaModel pendencia, String dirRaizXSD,
			String versao) {

		// The pendency supplies event, send type and description, so a null pendencia throws
		// NullPointerException before any XML is built.
		return montarXmlEValidar(object, pendencia.getArquivo(), pendencia.getTipoEnvio(), pendencia.getDescricao(),
				dirRaizXSD, versao);
	}

	public static FormularioXml montarXmlEValidar(Object object, ArquivoEsocial evento, TipoEnvio tipoEnvio,
			String descricao, String dirRaizXSD, String versao) {

		String xml = montarXmlEmString(object, evento, tipoEnvio, versao);

		FormularioXml resultado = new FormularioXml();

		// Validation messages are attached, but the XML is set regardless, so callers must check
		// the messages to know whether the XML passed the schema.
		resultado.getEsMensagens()
		.adicionar(validaXmlPeloXsd(xml, dirRaizXSD, evento, tipoEnvio, descricao));
		resultado.setXml(xml.toString());

		return resultado;
	}

	public static FormularioXml montarXmlSemValidar(Object object, ArquivoEsocial evento, TipoEnvio tipoEnvio,
			String versao) {

		// No XSD check runs here; the result carries only the built XML.
		String xml = montarXmlEmString(object, evento, tipoEnvio, versao);

		FormularioXml resultado = new FormularioXml();

		resultado.setXml(xml);

		return resultado;
	}

	private static String montarXmlEmString(Object object, ArquivoEsocial evento, TipoEnvio tipoEnvio,
			String versao) {

		// The cleaner mutates the fields of the object it is given and returns that same object,
		// so the caller's instance is changed too.
		object = StringUtils.removerEspacosInicioFimQuebraLinhaStringsObjeto(object);

		StringBuilder xml = new StringBuilder();
		//Exclusao fora do grupo 1 usa o namespace do evento S-3000
		if(!evento.getGrupoLote().equals(GrupoEsocial.GRUPO_1) && tipoEnvio.equals(TipoEnvio.EXCLUSAO)) {
			xml.append("<eSocial xmlns=\"http://www.esocial.gov.br/schema/evt/" + ArquivoEsocial.S_3000.getEventoXml() + "/")
			.append(versao).append("\">");
			
		}else {
			// Every other event and type combination uses the event's own code. validaXmlPeloXsd
			// applies the same group and exclusion test when it picks the XSD, and both must stay
			// in step or the namespace and schema will disagree.
			xml.append("<eSocial xmlns=\"http://www.esocial.gov.br/schema/evt/" + evento.getEventoXml() + "/")
			.append(versao).append("\">");
		}
		
		// The serialized object becomes the only child of the eSocial root element.
		xml.append(montaStringXml(object));

		xml.append("</eSocial>");
		
		return xml.toString();
	}

	/**
	 * Both the namespace and the XSD path come from the web service. Unlike the event-based
	 * builder, validation here always runs, because there is no check for an empty path.
	 */
	public static FormularioXml montarXmlEValidar(Object object, IWebServiceEsocial webService) {

		object = StringUtils.removerEspacosInicioFimQuebraLinhaStringsObjeto(object);

		StringBuilder xml = new StringBuilder();

		xml.append("<eSocial xmlns=\"").append(webService.getXmlnsTagEsocial()).append("\">");

		xml.append(montaStringXml(object));

		xml.append("</eSocial>");

		FormularioXml resultado = new FormularioXml();

		resultado.getEsMensagens()
		.adicionar(validaXmlPeloXsd(xml.toString(), webService.getCaminhoXsd(), webService.getMetodo()));
		resultado.setXml(xml.toString());

		return resultado;
	}

	private static String montaStringXml(Object object) {

		// A new XStream is created on each call, so calls share no serializer state.
		XStream xstream = createXStream();

		// Registers the annotations of the runtime class before serializing. autodetectAnnotations
		// also handles annotated nested types as they are met.
		xstream.processAnnotations(object.getClass());

		return xstream.toXML(object);
	}

	@SuppressWarnings("serial")
	private static XStream createXStream() {
		// Wraps output in a PrettyPrintWriter that indents with four spaces.
		XStream xstream = new XStream(new StaxDriver() {
			@Override
			public HierarchicalStreamWriter createWriter(Writer out) {
				return new PrettyPrintWriter(out, "    ");
			}
		}) {
			@Override
			protected void setupConverters() {
				// Overriding setupConverters replaces XStream's default converter set with only
				// this list. NullConverter, at very high priority, handles null values. A type
				// none of the normal-priority converters accepts falls through to the
				// ReflectionConverter.
				registerConverter(new NullConverter(), PRIORITY_VERY_HIGH);
				registerConverter(new IntConverter(), PRIORITY_NORMAL);
				registerConverter(new FloatConverter(), PRIORITY_NORMAL);
				registerConverter(new DoubleConverter(), PRIORITY_NORMAL);
				registerConverter(new LongConverter(), PRIORITY_NORMAL);
				registerConverter(new ShortConverter(), PRIORITY_NORMAL);
				registerConverter(new BooleanConverter(), PRIORITY_NORMAL);
				registerConverter(new StringConverter(), PRIORITY_NORMAL);
				registerConverter(new CollectionConverter(getMapper()), PRIORITY_NORMAL);
				registerConverter(new ReflectionConverter(getMapper(), getReflectionProvider()), PRIORITY_VERY_LOW);
			}
		};
		xstream.autodetectAnnotations(true);

		/* Security */
		xstream.addPermission(NoTypePermission.NONE);
		// All types are denied first, then any type under br.com.seltebex at any package depth is
		// allowed.
		xstream.addPermission(new WildcardTypePermission(new String[]{"br.com.seltebex.**"}));

		return xstream;
	}

	private static EsMensagens validaXmlPeloXsd(final String xml, String dirRaizXsd, ArquivoEsocial evento,
			TipoEnvio tipoEnvio, String descricao) {

		XSDErroValidacaoHandler xsdErrorHandler = new XSDErroValidacaoHandler(evento, tipoEnvio, descricao);

		return validaXmlPeloXsd(xml, dirRaizXsd, evento, tipoEnvio, xsdErrorHandler);
	}

	private static EsMensagens validaXmlPeloXsd(final String xml, String caminhoXsd, String webService) {

		XSDErroValidacaoHandler xsdErrorHandler = new XSDErroValidacaoHandler(webService);

		return validaXmlPeloXsd(xml, caminhoXsd, xsdErrorHandler);
	}

	private static EsMensagens validaXmlPeloXsd(final String xml, String dirRaizXSD, ArquivoEsocial evento,
			TipoEnvio tipoEnvio, XSDErroValidacaoHandler xsdErrorHandler) {

		// A null or empty root directory skips validation and yields an empty EsMensagens.
		if (dirRaizXSD != null && !dirRaizXSD.isEmpty()) {

			String caminhoFinalXSD = null;
			//Exclusao fora do grupo 1 valida pelo XSD do evento S-3000
			if(evento.getGrupoLote()!=GrupoEsocial.GRUPO_1 && tipoEnvio == TipoEnvio.EXCLUSAO) {
				// The XSD path is plain concatenation, so dirRaizXSD must end with a separator.
				// getResourceAsStream resolves a path with a leading "/" from the classpath root;
				// any other path resolves relative to this class's package.
				caminhoFinalXSD = dirRaizXSD + ArquivoEsocial.S_3000.getEventoXml() + ".xsd";
				
			}else {
				caminhoFinalXSD = dirRaizXSD + evento.getEventoXml() + ".xsd";
			}

			try {
				// Encoded as UTF-8, the default for XML without a declaration, so the validator sees
				// the same text as the returned XML.
				try (InputStream xmlInputStream = new ByteArrayInputStream(
						xml.toString().getBytes(StandardCharsets.UTF_8));
						InputStream xsdInputStream = MontadorXml.class.getResourceAsStream(caminhoFinalXSD)) {

					Source schemaFile = new StreamSource(xsdInputStream);

					Source xmlFile = new StreamSource(xmlInputStream);

					SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

					// The schema is compiled again on every call; nothing is cached.
					Schema schema = schemaFactory.newSchema(schemaFile);

					Validator validador = schema.newValidator();

					validador.setErrorHandler(xsdErrorHandler);

					// Schema errors go to the handler. If loading the schema or validating throws,
					// the catch below takes over.
					validador.validate(xmlFile);

					return xsdErrorHandler.getEsMensagens();
				}
			} catch (SAXException | IOException e) {
				// The handler's collected messages are dropped here; only the caught exception is
				// reported.
				EsMensagens esMensagens = new EsMensagens();
				esMensagens.adicionarNovoErro(e);
				return esMensagens;
			}

		} else {
			return new EsMensagens();
		}
	}

	private static EsMensagens validaXmlPeloXsd(final String xml, String caminhoArquivoXSD,
			XSDErroValidacaoHandler xsdErrorHandler) {

		// Same steps as the event-based variant, but it takes a full XSD path and has no
		// empty-path guard.
		try {
			try (InputStream xmlInputStream = new ByteArrayInputStream(
					xml.toString().getBytes(StandardCharsets.UTF_8));
					InputStream xsdInputStream = MontadorXml.class.getResourceAsStream(caminhoArquivoXSD)) {

				Source schemaFile = new StreamSource(xsdInputStream);

				Source xmlFile = new StreamSource(xmlInputStream);

				SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

				Schema schema = schemaFactory.newSchema(schemaFile);

				Validator validador = schema.newValidator();

				validador.setErrorHandler(xsdErrorHandler);

				validador.validate(xmlFile);

				return xsdErrorHandler.getEsMensagens();
			}
		} catch (SAXException | IOException e) {
			EsMensagens esMensagens = new EsMensagens();
			esMensagens.adicionarNovoErro(e);
			return esMensagens;
		}

	}

	public static <T> FormularioXml gerarXml(Conexao conexao, ArquivoEsocial evento, T objeto, TipoEnvio tipoEnvio,
			String idEvento, ConfiguracaoModel configuracao, Date dataEnvio) {
		
		// The resolved generator builds the XML itself; this class's own serialization and root
		// wrapping are not used on this path.
		GeradorDeArquivoXml gerador = new EventoEsocialResolvedor().instanciarGerador(evento);

		return gerador.gerarXmlParaImportacaoRecibo(conexao, configuracao, objeto, tipoEnvio, idEvento, dataEnvio);
	}

	/**
	 * Converter objeto em um nó xml.
	 *
	 * @param object
	 * @return String
	 */
	public static String converterObjetoXmlEmStringXml(Object object) {

		// Uses the same XStream setup as montaStringXml, but skips string cleaning and the eSocial
		// root, returning the bare serialized node.
		XStream xstream = createXStream();

		xstream.processAnnotations(object.getClass());

		return xstream.toXML(object);

	}

}
