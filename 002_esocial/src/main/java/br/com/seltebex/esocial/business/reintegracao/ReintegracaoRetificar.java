/*
 * Rectifies an existing reintegration record. Checks run in a fixed order: an unchanged VO yields
 * a warning, missing key fields yield an error, and any validator message stops the flow. Only
 * then are the infoReintegr fields overwritten on the stored model and updated. Finally an S-2298
 * pending item of type RETIFICACAO is queued. The ideVinculo fields of the stored model are never
 * rewritten; they are only checked for presence.
 */
package br.com.seltebex.esocial.business.reintegracao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.reintegracao.vo.edicao.ReintegracaoIdeVinculoVO;
import br.com.seltebex.esocial.business.reintegracao.vo.edicao.ReintegracaoInfoReintegrVO;
import br.com.seltebex.esocial.business.reintegracao.vo.edicao.ReintegracaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.reitegracao.validador.ReintegracaoValidador;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class ReintegracaoRetificar {

	public static EsMensagens retificar(ReintegracaoVO voRecebido, ReintegracaoModel reintegracaoModel, DesligamentoModel desligamentoAnteriorReintegracaoModel, DesligamentoModel desligamentoPosteriorReintegracaoModel, UUID idCliente, Conexao conexao) throws Exception {

		EsMensagens esMensagens = new EsMensagens();

		// Detecting changes first means an identical resubmission produces a warning without a
		// validation pass or a database write.
		if (!possuiAlteracoes(voRecebido, reintegracaoModel)) {
			esMensagens.adicionarNovoAviso("Não encontradas alterações na reintegração. Retificação não efetuada");
			return esMensagens;
		}

		// CPF and matricula must be filled even though this method never copies them to the model.
		if (!verificaSeCamposChavesPreenchidos(voRecebido.getIdeVinculo())) {
			esMensagens.adicionarNovoErro("Dados do grupo ideVinculo não preenchidos");
			return esMensagens;
		}

		esMensagens.adicionar(new ReintegracaoValidador().validar(voRecebido, desligamentoAnteriorReintegracaoModel, desligamentoPosteriorReintegracaoModel));

		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}

		reintegracaoModel = retificarReintegracao(reintegracaoModel, voRecebido, conexao);

		String descricaoPendencia = ReintegracaoUtils.descricaoPendencia(reintegracaoModel.getCpfTrab(), voRecebido.getIdeVinculo().getNmTrab(), reintegracaoModel.getMatricula());

		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, reintegracaoModel.getIdReintegracao(), ArquivoEsocial.S_2298, descricaoPendencia, TipoEnvio.RETIFICACAO, reintegracaoModel.getDtEfetRetorno());

		esMensagens.adicionarNovoSucesso("Reintegração retificada");
		return esMensagens;
	}

	/**
	 * Rebuilds a VO from the stored model and relies on ReintegracaoVO.equals, so identical
	 * content returns false and triggers the "no changes" warning.
	 */
	private static boolean possuiAlteracoes(ReintegracaoVO voRecebido, ReintegracaoModel reintegracaoModel) {

		ReintegracaoVO reintegracaoVo = new ReintegracaoVO(reintegracaoModel);

		return !reintegracaoVo.equals(voRecebido);
	}

	private static boolean verificaSeCamposChavesPreenchidos(ReintegracaoIdeVinculoVO vo) {

		if (vo == null) {
			return false;
		}

		if (!ValidadorUtils.preenchido(vo.getCpfTrab())) {
			return false;
		}

		if (!ValidadorUtils.preenchido(vo.getMatricula())) {
			return false;
		}

		return true;
	}

	/**
	 * Only the infoReintegr group is applied; a null VO is routed to the same clearing path as a
	 * null group.
	 */
	private static ReintegracaoModel retificarReintegracao(ReintegracaoModel model, ReintegracaoVO vo, Conexao conexao) {

		if (vo != null) {
			model = retificarInfoReintegr(model, vo.getInfoReintergr());
		} else {
			model = retificarInfoReintegr(model, null);
		}

		conexao.atualizar(model);
		return model;
	}

	/**
	 * Unlike insertion, a null group here clears all five fields to null rather than keeping the
	 * previous values, and that cleared state is what gets updated.
	 */
	private static ReintegracaoModel retificarInfoReintegr(ReintegracaoModel model, ReintegracaoInfoReintegrVO vo) {

		if (vo != null) {
			model.setTpReint(vo.getTpReint());
			model.setNrProcJud(vo.getNrProcJud());
			model.setNrLeiAnistia(vo.getNrLeiAnistia());
			model.setDtEfetRetorno(vo.getDtEfetRetorno());
			model.setDtEfeito(vo.getDtEfeito());
		} else {
			model.setTpReint(null);
			model.setNrProcJud(null);
			model.setNrLeiAnistia(null);
			model.setDtEfetRetorno(null);
			model.setDtEfeito(null);
		}

		return model;
	}
}
