/*
 * Handles listing, loading, rectifying and deleting benefits for the client stored in the session
 * token. Each public method opens its own Conexao from the session in try-with-resources, so
 * connections are never shared between calls. Reads go through BeneficioPersistence, and the
 * results are converted to VOs for the form. Rectification checks the employer configuration first
 * and then runs the inclusion, alteration and history paths inside one transaction, each with its
 * own validator. Deletion is handed to BeneficioExcluir.
 */
package br.com.seltebex.esocial.business.beneficio;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioVO;
import br.com.seltebex.esocial.business.beneficio.vo.listagem.BeneficioListagemVO;
import br.com.seltebex.esocial.business.linhadotempo.LinhaDoTempoBusiness;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.beneficio.validador.BeneficioAlteracaoValidador;
import br.com.seltebex.esocial.envio.beneficio.validador.BeneficioInclusaoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.persistence.beneficio.BeneficioPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BeneficioBusiness {

	/**
	 * Used both to open each Conexao and to resolve the client id for the eSocial system.
	 */
	private EsocialSessaoJwt sessaoJwt;
	
	public BeneficioBusiness(EsocialSessaoJwt sessaoJwt) {
		this.sessaoJwt = sessaoJwt;
	}

	public BeneficioFormularioListagem listar(BeneficioFormularioListagem formulario) {
		try (Conexao conexao = new Conexao(this.sessaoJwt)) {
			final UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			
			Pagina<BeneficioModel> paginaModel = new BeneficioPersistence(conexao).listarPaginado(formulario, idCliente);
			
			// Only the current page's rows are converted. The total count from the model page is
			// kept so paging still reports the full size.
			List<BeneficioListagemVO> VOs = converterModelParaVO(paginaModel.getRegistros());
			formulario.setPagina(new Pagina<BeneficioListagemVO>(VOs, paginaModel.getQuantidadeTotal()));
			
			return formulario;
		}
	}

	private List<BeneficioListagemVO> converterModelParaVO(final List<BeneficioModel> listaModel) {
		final List<BeneficioListagemVO> listaVOs = new ArrayList<>();

		// A null page list yields an empty list rather than null, so the form always receives a
		// list.
		if (listaModel == null) {
			return listaVOs;
		}

		listaModel.stream().forEach(model -> listaVOs.add(new BeneficioListagemVO(model)));

		return listaVOs;
	}
	
	public BeneficioFormularioEdicao buscar(BigInteger idBeneficio) {
		try (Conexao conexao = new Conexao(this.sessaoJwt)) {
			final UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			BeneficioModel model = conexao.buscar(BeneficioModel.class, idBeneficio);
			
			BeneficioFormularioEdicao formulario = new BeneficioFormularioEdicao();
			formulario.setBeneficio(new BeneficioVO(model));
			
			List<Object[]> lst = new BeneficioPersistence(conexao).recuperarLinhaDoTempo(idBeneficio, idCliente);
			// The timeline is built from the raw rows, with "2410" as the initial event code and
			// "2416" as the change event code.
			formulario.setLinhaDotempo(LinhaDoTempoBusiness.montarLinhaDoTempoComCadastroInicial("2410", "2416", idBeneficio, lst));

			return formulario;
		}
	}

	public BeneficioFormularioEdicao retificar(BigInteger idBeneficio, BeneficioFormularioEdicao formulario) {
		try (Conexao conexao = new Conexao(this.sessaoJwt)) {
			final UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

			// The configuration and employer check runs before the benefit is loaded. Any warning
			// or error returns the form untouched.
			formulario.getEsMensagens().adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));

			if (formulario.getEsMensagens().contemAvisoOuErro()) {
				return formulario;
			}

			BeneficioModel beneficio = conexao.buscar(BeneficioModel.class, idBeneficio);
			
			// One transaction covers all three branches, so an exception in any of them rolls back
			// every write made by the earlier ones.
			conexao.beginTransaction();
			try {
				// no caso de inclusão:
				
				if (beneficio != null && ComunsEsocial.retificacaoInclusao(beneficio, beneficio.getDtAltBeneficio())) {
					// The three branches are separate ifs, so more than one can run, and each
					// replaces the form's messages with its own result. The second argument tells
					// the inclusion validator whether an S-2200 link exists for this CPF and
					// matricula.
					formulario.setEsMensagens(new BeneficioInclusaoValidador(idCliente, conexao).validar(formulario.getBeneficio(),
							verificarSeTemVinculoS2200NaEntidade(formulario, beneficio, idCliente, conexao)));

					if (formulario.getEsMensagens().contemAvisoOuErro()) {
						return formulario;
					}
					
					formulario.setEsMensagens(BeneficioRetificacaoInclusao.retificar(formulario.getBeneficio(), beneficio, idCliente, conexao));
				}
				
				// no caso de alteração:
				
				if (beneficio != null && ComunsEsocial.retificacaoAlteracao(beneficio, beneficio.getDtAltBeneficio())) {
					// The alteration branch is chosen by ComunsEsocial.retificacaoAlteracao using
					// the stored change date, and it validates with only the connection, with no
					// client id.
					formulario.setEsMensagens(new BeneficioAlteracaoValidador(conexao).validar(formulario.getBeneficio()));

					if (formulario.getEsMensagens().contemAvisoOuErro()) {
						return formulario;
					}

					formulario.setEsMensagens(BeneficioRetificacaoAlteracao.retificarAlteracao(formulario.getBeneficio(), beneficio, idCliente, conexao));
				}
				
				// no caso de alteração no histórico (dados do proprio beneficio)
				
				if (beneficio != null && beneficio.getDataInicio() < ComunsEsocial.getCompetenciaGeralAtual()) {
					// vai usar o mesmo do de alteração
					formulario.setEsMensagens(new BeneficioAlteracaoValidador(conexao).validar(formulario.getBeneficio()));

					if (formulario.getEsMensagens().contemAvisoOuErro()) {
						return formulario;
					}

					// This branch runs whenever the row's start period is earlier than the current
					// general period, even if an earlier branch has already run.
					formulario.setEsMensagens(BeneficioRetificacaoHistorico.retificarHistorico(formulario.getBeneficio(), beneficio, idCliente, conexao));
				}

				conexao.commitTransaction();
			} catch (Exception e) {
				// After the rollback, a generic error is added to the messages the form already
				// holds, and the exception details go only to the stack trace.
				conexao.rollbackTransaction();
				e.printStackTrace();
				formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar regitro.");
			}
			
			return formulario;
		}
	}
	
	/**
	 * No transaction is opened here. The messages from BeneficioExcluir are merged into a fresh
	 * EsMensagens that is returned after the connection closes.
	 */
	public EsMensagens excluir(BigInteger idBeneficio) {
		EsMensagens esMensagens = new EsMensagens();
		try (Conexao conexao = new Conexao(this.sessaoJwt)) {
			final UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			esMensagens.adicionar(BeneficioExcluir.excluir(idBeneficio, idCliente, conexao));
		}
		
		return esMensagens;
	}
	
	/**
	 * Deletes for the session's client only, with the same message handling as excluir.
	 */
	public EsMensagens excluirTodos() {
		EsMensagens esMensagens = new EsMensagens();
		try (Conexao conexao = new Conexao(this.sessaoJwt)) {
			final UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			esMensagens.adicionar(BeneficioExcluir.excluirTodos(idCliente, conexao));
		}
		
		return esMensagens;
	}
	/**
	 * Returns true only when the stored benefit has a filled matricula, the form has an
	 * ideBeneficio with a filled CPF, and persistence finds a link at the declaring body. If any
	 * of these is missing, it returns false without querying.
	 */
	private static boolean verificarSeTemVinculoS2200NaEntidade(BeneficioFormularioEdicao formulario, BeneficioModel beneficio, UUID idCliente, Conexao conexao) {
		if (ValidadorUtils.preenchido(beneficio.getMatricula())
				&& formulario.getBeneficio().getIdeBeneficio() != null && 
				ValidadorUtils.preenchido(formulario.getBeneficio().getIdeBeneficio().getCpfBenef())) {

			final String matricula = beneficio.getMatricula();
			final String cpfBenif = formulario.getBeneficio().getIdeBeneficio().getCpfBenef();
			return new BeneficioPersistence(conexao).existeVinculoNoOrgaoDeclarante(cpfBenif, matricula, idCliente);
		}

		return false;
	}
	
}
