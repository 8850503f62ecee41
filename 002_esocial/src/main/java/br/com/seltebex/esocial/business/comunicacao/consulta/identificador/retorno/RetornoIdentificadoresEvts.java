/*
 * Parses the government's identifier-query response XML with DOM into a status code, a
 * description, the total event count, the last event timestamp and a list of IdentificadorEvt. The
 * constructor reads the status first and stops unless the code is 201 or 203; only then is
 * retornoIdentificadoresEvts read. Parse failures are printed and leave whatever fields were
 * already set.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.retorno;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RetornoIdentificadoresEvts {

	/**
	 * The only response codes after which the event block is parsed.
	 */
	private static final String	CONSULTA_COM_SUCESSO = "201";
	private static final String	QUANTIDADE_TOTAL_EVENTOS_ENCONTRADOS = "203";

	private String cdResposta;
	private String descResposta;

	/**
	 * Stays 0 when parsing stops at the status check or fails before the count is read.
	 */
	private Integer qtdeTotEvtsConsulta = 0;

	private Timestamp dhUltimoEvtRetornado;

	private List<IdentificadorEvt> identificadoresEvts;


	public RetornoIdentificadoresEvts(String retornoGov) {

		DocumentBuilderFactory factory;
		DocumentBuilder builder;
		Node node;

		try {
			factory = DocumentBuilderFactory.newInstance();
			// Recusa DOCTYPE para evitar entidades externas no retorno
			factory.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
			builder = factory.newDocumentBuilder();
			Document documento = builder.parse( new InputSource(new StringReader( retornoGov )) );

			// Takes the first status element anywhere in the document, and the code and
			// description come from its first matching descendants.
			node = documento.getElementsByTagName("status").item( 0 );
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) node;
				cdResposta = elemento.getElementsByTagName("cdResposta").item( 0 ).getTextContent( );
				descResposta = elemento.getElementsByTagName("descResposta").item( 0 ).getTextContent();
				// Any other code, such as an error response, returns with the count at 0 and the
				// list and timestamp null.
				if( cdResposta == null || !( cdResposta.equals( CONSULTA_COM_SUCESSO ) || cdResposta.equals( QUANTIDADE_TOTAL_EVENTOS_ENCONTRADOS ) ) ) {
					return;
				}
			}

			node = documento.getElementsByTagName("retornoIdentificadoresEvts").item( 0 );
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) node;
				qtdeTotEvtsConsulta = Integer.valueOf( elemento.getElementsByTagName( "qtdeTotEvtsConsulta" ).item( 0 ).getTextContent( ) );

				// The separator at index 10 is replaced with a space because Timestamp.valueOf
				// needs yyyy-mm-dd hh:mm:ss[.f]; e.g. 2023-05-10T14:30:00 becomes 2023-05-10
				// 14:30:00.
				String dataRetorno = elemento.getElementsByTagName("dhUltimoEvtRetornado").item(0).getTextContent();
				dataRetorno = dataRetorno.substring(0,10) +" "+ dataRetorno.substring( 11 );
				dhUltimoEvtRetornado = Timestamp.valueOf( dataRetorno );

				// Searched across the whole document, not just inside retornoIdentificadoresEvts.
				NodeList listaEventos = documento.getElementsByTagName( "identificadorEvt" );
				for( int i=0; i < listaEventos.getLength( ); i++ ) {
					node = listaEventos.item( i );
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						// Created lazily, so the list stays null rather than empty when no
						// identificadorEvt element exists.
						if( identificadoresEvts == null ) {
							identificadoresEvts = new ArrayList<>( );
						}
						identificadoresEvts.add( new IdentificadorEvt( node ) );
					}
				}
			}

		} catch ( SAXException | IOException | ParserConfigurationException e ) {
			e.printStackTrace( );
		}

	}

	public String getCdResposta() {
		return cdResposta;
	}


	public String getDescResposta() {
		return descResposta;
	}


	public Integer getQtdeTotEvtsConsulta() {
		return qtdeTotEvtsConsulta;
	}


	public Timestamp getDhUltimoEvtRetornado() {
		return dhUltimoEvtRetornado;
	}


	public List<IdentificadorEvt> getIdentificadoresEvts() {
		return identificadoresEvts;
	}


	public void setCdResposta(final String cdResposta) {
		this.cdResposta = cdResposta;
	}


	public void setDescResposta(final String descResposta) {
		this.descResposta = descResposta;
	}


	public void setQtdeTotEvtsConsulta(final Integer qtdeTotEvtsConsulta) {
		this.qtdeTotEvtsConsulta = qtdeTotEvtsConsulta;
	}


	public void setDhUltimoEvtRetornado(final Timestamp dhUltimoEvtRetornado) {
		this.dhUltimoEvtRetornado = dhUltimoEvtRetornado;
	}


	public void setIdentificadoresEvts(final List<IdentificadorEvt> identificadoresEvts) {
		this.identificadoresEvts = identificadoresEvts;
	}

	public RetornoIdentificadoresEvts() {}

}
