/*
 * Serves beneficiary listing, detail, rectification and deletion for the eSocial client carried in
 * the session token. Each public method opens its own connection in try-with-resources and reads
 * the client id from the session. Rectification and deletion run inside a transaction that is
 * committed when the work finishes and rolled back on an exception; deletions also roll back when
 * any error message is returned. Listing converts a persisted page into listing VOs, and detail
 * loading adds a timeline built from history rows.
 */
package br.com.seltebex.esocial.business.beneficiario;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioVO;
import br.com.seltebex.esocial.business.beneficiario.vo.listagem.BeneficiarioListagemVO;
import br.com.seltebex.esocial.business.linhadotempo.LinhaDoTempoBusiness;
import br.com.seltebex.esocial.envio.beneficiario.validador.BeneficiarioAlteracaoValidador;
import br.com.seltebex.esocial.envio.beneficiario.validador.BeneficiarioInclusaoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.persistence.beneficiario.BeneficiarioPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BeneficiarioBusiness {

	/**
	 * Source of the connection and of the client id in every public method.
	 */
	private EsocialSessaoJwt sessaoJwt;

	public BeneficiarioBusiness(EsocialSessaoJwt sessaoJwt) {
		this.sessaoJwt = sessaoJwt;
	}

	public BeneficiarioFormularioListagem listar(BeneficiarioFormularioListagem formulario) {
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

			Pagina<BeneficiarioModel> paginaModel = new BeneficiarioPersistence(conexao).listarPaginado(formulario, idCliente);
			List<BeneficiarioListagemVO> VOs = converterModelParaVO(paginaModel.getRegistros());
			// Keeps the total count from the persisted page, so paging still reflects all matching
			// rows while only the current page's records are converted.
			formulario.setPagina(new Pagina<BeneficiarioListagemVO>(VOs, paginaModel.getQuantidadeTotal()));
			return formulario;
		}
	}

	/**
	 * A null list yields an empty list rather than null.
	 */
	private List<BeneficiarioListagemVO> converterModelParaVO(List<BeneficiarioModel> listaModel) {
		List<BeneficiarioListagemVO> listaVOs = new ArrayList<>();
		if (listaModel == null) {
			return listaVOs;
		}
		listaModel.stream().forEach(model -> listaVOs.add(new BeneficiarioListagemVO(model)));
		return listaVOs;
	}

	public BeneficiarioFormularioEdicao buscar(BigInteger idBeneficiario) {
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			BeneficiarioModel model = conexao.buscar(BeneficiarioModel.class, idBeneficiario);
			BeneficiarioFormularioEdicao formulario = new BeneficiarioFormularioEdicao();
			formulario.setBeneficiario(new BeneficiarioVO(model));

			List<Object[]> lst = new BeneficiarioPersistence(conexao).recuperarLinhaDoTempo(idBeneficiario, idCliente);

			// Passes 2400 and 2405 as the event codes for the timeline, together with the raw
			// history rows for this beneficiary and client.
			formulario.setLinhaDotempo(
					LinhaDoTempoBusiness.montarLinhaDoTempoComCadastroInicial("2400", "2405", idBeneficiario, lst));

			return formulario;
		}
	}

	/**
	 * Checks configuration and employer before the transaction starts, then loads the record. It
	 * runs up to three independent rectification paths, chosen by the ComunsEsocial predicates and
	 * by the start period. Each path validates first and returns on any warning or error. Each
	 * applied path replaces the form's messages, so only the last applied path's messages reach
	 * the caller.
	 */
	public BeneficiarioFormularioEdicao retificar(BigInteger idBeneficiario, BeneficiarioFormularioEdicao formulario) {
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

			formulario.getEsMensagens()
					.adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));
			if (formulario.getEsMensagens().contemAvisoOuErro()) {
				return formulario;
			}

			BeneficiarioModel beneficiario = conexao.buscar(BeneficiarioModel.class, idBeneficiario);

			conexao.beginTransaction();

			try {
				// A null record skips all three paths, and the transaction is committed with
				// nothing written.
				if (beneficiario != null && ComunsEsocial.retificacaoInclusao(beneficiario, beneficiario.getDtAlteracao())) {
					formulario.setEsMensagens(new BeneficiarioInclusaoValidador(conexao).validar(formulario.getBeneficiario()));
					if (formulario.getEsMensagens().contemAvisoOuErro()) {
						return formulario;
					}

					formulario.setEsMensagens(BeneficiarioRetificacaoInclusao.retificar(formulario.getBeneficiario(),
							beneficiario, idCliente, conexao));
				}
				
				if (beneficiario != null && ComunsEsocial.retificacaoAlteracao(beneficiario, beneficiario.getDtAlteracao())) {
					formulario.setEsMensagens(new BeneficiarioAlteracaoValidador(conexao).validar(formulario.getBeneficiario()));
					if (formulario.getEsMensagens().contemAvisoOuErro()) {
						return formulario;
					}

					formulario.setEsMensagens(BeneficiarioRetificacaoAlteracao.retificarAlteracao(formulario.getBeneficiario(),
							beneficiario, idCliente, conexao));
				}
				
				// registros de competências anteriores à atual são retificados no histórico
				if (beneficiario != null && beneficiario.getDataInicio().intValue() < ComunsEsocial.getCompetenciaGeralAtual().intValue()) {
					// Uses the same validator as the alteration path. A record whose start period
					// is before the current general period takes this branch even when one of the
					// branches above has already run.
					formulario.setEsMensagens(new BeneficiarioAlteracaoValidador(conexao).validar(formulario.getBeneficiario()));
					if (formulario.getEsMensagens().contemAvisoOuErro()) {
						return formulario;
					}
					formulario.setEsMensagens(BeneficiarioRetificacaoHistorico.retificarHistorico(formulario.getBeneficiario(), beneficiario, idCliente, conexao));
				}

				conexao.commitTransaction();
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar regitro.");
			}
			return formulario;
		}
	}

	/**
	 * Rolls back when the deletion reports an error even without an exception, so a partly
	 * completed deletion is not kept.
	 */
	public EsMensagens excluir(BigInteger idBeneficiario) {
		EsMensagens esMensagens = new EsMensagens();
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			conexao.beginTransaction();
			try {
				esMensagens.adicionar(BeneficiarioExcluirBusiness.excluir(idBeneficiario, idCliente, conexao));
			
				if (esMensagens.contemErro()) {
					conexao.rollbackTransaction();
				} else {
					conexao.commitTransaction();
				}
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				// The exception message is appended to the error shown to the user.
				esMensagens.adicionarNovoErro("Erro ao executar a exclusão " + e.getMessage());
			}
		}
		return esMensagens;
	}

	/**
	 * Same commit and rollback rule as excluir, applied to the client-wide deletion in
	 * BeneficiarioExcluirBusiness.excluirTodos.
	 */
	public EsMensagens excluirTodos() {
		EsMensagens esMensagens = new EsMensagens();
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			conexao.beginTransaction();
			try {
				esMensagens.adicionar(BeneficiarioExcluirBusiness.excluirTodos(idCliente, conexao));
			
				if (esMensagens.contemErro()) {
					conexao.rollbackTransaction();
				} else {
					conexao.commitTransaction();
				}
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				esMensagens.adicionarNovoErro("Erro ao executar a exclusão dos beneficiarios. " + e.getMessage());
			}
		}
		return esMensagens;
	}

}
