/*
 * Creates a new reintegration record. The incoming VO is checked against the dismissals before and
 * after the reintegration. If it passes, a ReintegracaoModel is built and persisted, and then an
 * S-2298 inclusion pending item is queued for sending. Any validator message stops the flow before
 * the database is touched. The pending item needs the id of the persisted model, so insertion must
 * come first.
 */
package br.com.seltebex.esocial.business.reintegracao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.reintegracao.vo.edicao.ReintegracaoIdeVinculoVO;
import br.com.seltebex.esocial.business.reintegracao.vo.edicao.ReintegracaoInfoReintegrVO;
import br.com.seltebex.esocial.business.reintegracao.vo.edicao.ReintegracaoVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.reitegracao.validador.ReintegracaoValidador;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.UUID;

public class ReintegracaoInserir {

	/**
	 * Returns the accumulated messages: the validator's output on failure, or a single success
	 * message after both the insert and the pending item are written.
	 */
	public static EsMensagens inserir(ReintegracaoVO voRecebido, DesligamentoModel desligamentoAnteriorReintegracaoModel, DesligamentoModel desligamentoPosteriorReintegracaoModel, UUID idCliente, Conexao conexao) throws Exception {

		EsMensagens esMensagens = new EsMensagens();

		esMensagens.adicionar(new ReintegracaoValidador().validar(voRecebido, desligamentoAnteriorReintegracaoModel, desligamentoPosteriorReintegracaoModel));

		// Warnings block the insert just like errors, since contemAvisoOuErro checks both.
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}

		// The model returned by conexao.inserir is used from here on, because it carries the
		// idReintegracao that the pending item refers to.
		ReintegracaoModel reintegracaoModel = inserirReintegracao(voRecebido, idCliente, conexao);

		// CPF and matricula come from the stored model, but the worker's name is read from the
		// VO's ideVinculo group.
		String descricao = ReintegracaoUtils.descricaoPendencia(reintegracaoModel.getCpfTrab(), voRecebido.getIdeVinculo().getNmTrab(), reintegracaoModel.getMatricula());

		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, reintegracaoModel.getIdReintegracao(), ArquivoEsocial.S_2298, descricao, TipoEnvio.INCLUSAO, reintegracaoModel.getDtEfetRetorno());

		esMensagens.adicionarNovoSucesso("Reintegração inserida com sucesso");
		return esMensagens;
	}

	/**
	 * Copies the ideVinculo group, then the infoReintegr group, into a fresh model, stamps the
	 * client and a validity period, and persists it.
	 */
	private static ReintegracaoModel inserirReintegracao(ReintegracaoVO vo, UUID idCliente, Conexao conexao) {

		ReintegracaoModel model = new ReintegracaoModel();

		model = inserirIdeVinculo(model, vo.getIdeVinculo());

		model = inserirInfoReintegr(model, vo.getInfoReintergr());

		model.setIdCliente(idCliente);

		// The record is valid from the current period, converted to an integer by ComunsEsocial,
		// up to the maximum final competence constant, so it stays open-ended.
		model.setDataInicio(ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataData.getAgoraCalendar().getTime()));

		model.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

		return conexao.inserir(model);
	}

	private static ReintegracaoModel inserirIdeVinculo(ReintegracaoModel model, ReintegracaoIdeVinculoVO vo) {

		model.setCpfTrab(vo.getCpfTrab());
		model.setMatricula(vo.getMatricula());
		model.setMatriculaSrh(vo.getMatriculaSrh());
		return model;
	}

	private static ReintegracaoModel inserirInfoReintegr(ReintegracaoModel model, ReintegracaoInfoReintegrVO vo) {

		// The infoReintegr group is optional here; when it is null, the five reintegration fields
		// are simply left unset on the new model.
		if (vo != null) {
			model.setTpReint(vo.getTpReint());
			model.setNrProcJud(vo.getNrProcJud());
			model.setNrLeiAnistia(vo.getNrLeiAnistia());
			model.setDtEfetRetorno(vo.getDtEfetRetorno());
			model.setDtEfeito(vo.getDtEfeito());
		}
		return model;
	}

}
