/*
 * Builds the SOAP request text that sends one batch of eSocial events. montarLote writes the fixed
 * envelope and namespaces, the batch group code, and the employer and transmitter identification
 * groups, then hands the event list to montarEventosLote. That method signs each item's stored XML
 * with the given certificate and wraps the result in an evento element keyed by the item's file
 * identification.
 */
package br.com.seltebex.esocial.business.comunicacao.envio;

import br.com.seltebex.esocial.business.comunicacao.comuns.grupo.MontadorGrupoIdeEmpregador;
import br.com.seltebex.esocial.business.comunicacao.comuns.grupo.MontadorGrupoIdeTransmissor;
import br.com.seltebex.esocial.business.lote.certificado.AssinadorXml;
import br.com.seltebex.esocial.business.lote.certificado.Certificado;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaSingleston;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;

import java.util.Set;
import java.util.UUID;

public class TransmissorDeLoteMontadorXml {
	
	/**
	 * Root tag name passed to the signer along with each event's XML.
	 */
	private static final String TAG_RAIZ = "eSocial";
	
	public static String montarLote(
			LoteModel lote,
			Certificado certificado)
	{
		StringBuilder loteXml = new StringBuilder();
		
		loteXml.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:v1=\"http://www.esocial.gov.br/servicos/empregador/lote/eventos/envio/v1_1_0\">");
		loteXml.append("<soapenv:Body>");
		loteXml.append("<v1:EnviarLoteEventos>");
		loteXml.append("<v1:loteEventos>");
		loteXml.append("<eSocial xmlns=\"http://www.esocial.gov.br/schema/lote/eventos/envio/v1_1_1\">");
			// The grupo attribute takes the export code of the batch's group.
			loteXml.append("<envioLoteEventos grupo=\"");
				loteXml.append(lote.getGrupo().getCodigoExportacao());
			loteXml.append("\">");
					
				loteXml.append(MontadorGrupoIdeEmpregador.montarIdeEmpregadorXml(lote.getIdCliente()));
				loteXml.append(MontadorGrupoIdeTransmissor.montarIdeTransmissorXml(lote.getIdCliente()));
				
				// Montar o grupo de eventos
				loteXml.append("<eventos>");
				// When every item is filtered out or yields no signature, this appends an empty
				// string, and an empty eventos element is still written.
				loteXml.append(montarEventosLote(lote.getLoteitens(), certificado, lote.getIdCliente()));
				loteXml.append("</eventos>");
			loteXml.append("</envioLoteEventos>");
			loteXml.append("</eSocial>");
		loteXml.append("</v1:loteEventos>");
		loteXml.append("</v1:EnviarLoteEventos>");
		loteXml.append("</soapenv:Body>");
		loteXml.append("</soapenv:Envelope>");
		
		return loteXml.toString();
	}
	
	private static String montarEventosLote(Set<LoteItemModel> loteItens,
			Certificado certificado,
			UUID idCliente)
	{
		StringBuilder eventos = new StringBuilder();
		
		AssinadorXml assinador = new AssinadorXml();
		// Read once per batch, so one client setting applies to every item in the loop.
		boolean isCorrecao106 = ParametroSistemaSingleston.isCorrecao106(idCliente);
		
		// Events are written in the iteration order of the given Set.
		for (LoteItemModel loteItem : loteItens) {
			if (!deveIncluirNoLote(loteItem, isCorrecao106)) continue;
			
			String evento = assinador.assinarXml(certificado, loteItem.getXmlArquivo(), TAG_RAIZ);
			
			// A null signing result drops only that item, and the rest of the batch is still
			// built.
			if (evento != null) {
				eventos.append("<evento Id=\"");
				eventos.append(loteItem.getIdentificacaoArquivo());
				eventos.append("\">");
				eventos.append(evento);
				eventos.append("</evento>");
			}
		}
		
		return eventos.toString();
	}
	
	/**
	 * Returns false only for historic items when the client's correction flag is on. For example,
	 * isCorrecao106 true with isHistorico true gives false, and any other pair gives true.
	 */
	static boolean deveIncluirNoLote(LoteItemModel loteItem, boolean isCorrecao106) {
		if (isCorrecao106 && loteItem.isHistorico()) return false;
		return true;
	}

}
