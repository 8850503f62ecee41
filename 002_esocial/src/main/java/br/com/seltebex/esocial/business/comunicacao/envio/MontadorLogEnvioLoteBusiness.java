/*
 * Copies a sent lot and its items into log entities, so the send log can be stored apart from the
 * lot itself. The public entry copies the lot fields and then calls the item overloads. These
 * build one log item per lot item and point each one back at the new header.
 */
package br.com.seltebex.esocial.business.comunicacao.envio;

import br.com.seltebex.esocial.model.comunucacao.logenvio.LogEnvioLoteItemModel;
import br.com.seltebex.esocial.model.comunucacao.logenvio.LogEnvioLoteModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;

import java.util.HashSet;
import java.util.Set;

public class MontadorLogEnvioLoteBusiness {

	public static LogEnvioLoteModel montarLog(LoteModel lote) {
		if(lote == null) {
			return null;
		}
		
		LogEnvioLoteModel log = new LogEnvioLoteModel();
		log.setProtocoloEnvio(lote.getNumeroProtocolo());
		log.setGrupo(lote.getGrupo());
		log.setErro(lote.getErroLote());
		log.setDataCriacao(lote.getDataCriacaoLote());
		log.setDataEnvio(lote.getDataEnvio());
		log.setDataConsulta(lote.getDataConsultaLote());
		log.setSequenciaLote(lote.getSequenciaLote());
		log.setLogsLoteitem(montarLog(log, lote.getLoteitens()));
		log.setIdCliente(lote.getIdCliente());
		return log;
	}

	/**
	 * Returns null rather than an empty set when the lot has no items; a null item becomes a null
	 * entry in the set.
	 */
	private static Set<LogEnvioLoteItemModel> montarLog(LogEnvioLoteModel logLote, Set<LoteItemModel> loteitens) {
		if(loteitens == null || loteitens.isEmpty()) {
			return null;
		}

		Set<LogEnvioLoteItemModel> logs = new HashSet<LogEnvioLoteItemModel>();
		for (LoteItemModel item : loteitens) {
			logs.add(montarLog(logLote, item));
		}

		return logs;
	}

	private static LogEnvioLoteItemModel montarLog(LogEnvioLoteModel logLote, LoteItemModel loteItem) {
		if(loteItem == null) {
			return null;
		}
		
		LogEnvioLoteItemModel log = new LogEnvioLoteItemModel();
		// Links the item to a header object that is not yet saved; gravarLogEnvio inserts that
		// header first and then the items.
		log.setLogEnvioLote(logLote);
		log.setEvento(loteItem.getArquivo());
		log.setTipoEnvio(loteItem.getTipoEnvio());
		log.setIdEvento(loteItem.getIdentificacaoArquivo());
		log.setNrRecibo(loteItem.getNumeroRecibo());
		log.setDataCriacao(loteItem.getDataCriacao());
		log.setPeriodoApuracao(loteItem.getPeriodoApuracao());
		log.setDescricao(loteItem.getDescricao());
		log.setIdArquivo(loteItem.getIdArquivo());
		log.setIdRegistro(loteItem.getIdRegistro());
		log.setXml(loteItem.getXml());
		return log;
	}
	
}
