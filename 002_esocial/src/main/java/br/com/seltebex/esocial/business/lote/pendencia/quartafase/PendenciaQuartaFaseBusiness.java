/*
 * Records fourth-phase pending submissions for three worker health and safety models. Each public
 * overload maps its model to a fixed event (S_2210, S_2220 or S_2240). It takes the record id,
 * client and a release date from the model: the accident date, the ASO date or the condition start
 * date. It builds the description through PendenciaQuartaFaseUtils and delegates to the private
 * helper, which builds and saves the pending record. Unlike the other phases, a null model or an
 * unfilled send type returns silently instead of throwing, and no lot-group check is made.
 */
package br.com.seltebex.esocial.business.lote.pendencia.quartafase;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.PendenciaUtils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;
import br.com.seltebex.esocial.model.sst.CondicoesAmbientaisTrabalhoModel;
import br.com.seltebex.esocial.model.sst.MonitoramentoSaudeTrabalhadorModel;

import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;

public class PendenciaQuartaFaseBusiness {

	/**
	 * Shared by every overload: opens a PendenciaDAO on the given connection and passes the
	 * release date through to the seven-argument montarPendencia before saving.
	 */
	private static void inserirPendencia(BigInteger idRegistro, ArquivoEsocial evento, TipoEnvio tipoEnvio, String descricao, Date dtLiberadoEnvio, UUID idCliente, Conexao conexao) {
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);
		PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idRegistro, evento, tipoEnvio, descricao, dtLiberadoEnvio);
		pendenciaDAO.gravarPendencia(pendencia);
		
	}

	public static void inserirPendencia(ComunicacaoAcidenteTrabalhoModel model, TipoEnvio tipoEnvio, Conexao conexao) {
		// A null model or a send type that ValidadorUtils does not consider filled ends the call
		// with nothing recorded and no error raised.
		if(model == null || !ValidadorUtils.preenchido(tipoEnvio)){
			return;
		}
		String descricao = PendenciaQuartaFaseUtils.montarDescricaoPendencia(model, conexao);		
		inserirPendencia(model.getIdComunicacaoAcidenteTrabalho(), ArquivoEsocial.S_2210, tipoEnvio, descricao, model.getDtAcid(), model.getIdCliente(), conexao);		
	}

	public static void inserirPendencia(MonitoramentoSaudeTrabalhadorModel model, TipoEnvio tipoEnvio, Conexao conexao) {
		if(model == null || !ValidadorUtils.preenchido(tipoEnvio)){
			return;
		}
		String descricao = PendenciaQuartaFaseUtils.montarDescricaoPendencia(model, conexao);		
		inserirPendencia(model.getIdMonitoramentoSaudeTrabalhador(), ArquivoEsocial.S_2220, tipoEnvio, descricao, model.getDtAso(), model.getIdCliente(), conexao);		
		
	}

	public static void inserirPendencia(CondicoesAmbientaisTrabalhoModel model, TipoEnvio tipoEnvio, Conexao conexao) {
		if(model == null || !ValidadorUtils.preenchido(tipoEnvio)){
			return;
		}
		String descricao = PendenciaQuartaFaseUtils.montarDescricaoPendencia(model, conexao);		
		inserirPendencia(model.getIdCondicoesAmbientaisTrabalho(), ArquivoEsocial.S_2240, tipoEnvio, descricao, model.getDtIniCondicao(), model.getIdCliente(), conexao);				
	}

}
