/*
 * Serves the screens for initial registrations of workers with an employment bond, for the client
 * taken from the JWT session. Listing and lookup open their own connection, query the persistence
 * layer and wrap results in view objects. Rectification runs in stages and returns early at each
 * stage that adds a warning or error: it checks configuration and employer, derives the cadIni
 * flag, runs the validator, and loads the stored bond. Only then does it open a transaction and
 * choose between rectifying the current record or its history, by comparing the worker's start
 * date with the current general competence.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.listagem.CadIniTrabComVinculoListagemVO;
import br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador.CadIniTrabComVinculoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorcomvinculo.CadastroInicialTrabalhadorComVinculoPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CadastroInicialTrabalhadorComVinculoBusiness {
	/**
	 * Supplies the client ids and the connection credentials for every operation.
	 */
	private EsocialSessaoJwt sessaoJwt;

	public CadastroInicialTrabalhadorComVinculoBusiness(EsocialSessaoJwt sessaoJwt) {
		this.sessaoJwt = sessaoJwt;
	}

	public CadastroInicialTrabalhadorComVinculoFormularioListagem listar(
			CadastroInicialTrabalhadorComVinculoFormularioListagem formulario) {
		// A null form lists with default filters.
		if (formulario == null) {
			formulario = new CadastroInicialTrabalhadorComVinculoFormularioListagem();
		}

		// The connection is closed when the block exits, so each call uses a fresh one.
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			Pagina<ContratoTrabalhadorComVinculoModel> paginaModel = new CadastroInicialTrabalhadorComVinculoPersistence(
					conexao).listarPaginado(formulario, sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));

			// Replaces the model page with a VO page while keeping the total count from the query,
			// so paging stays correct.
			formulario.setPaginaContrato(
					new Pagina<>(conveteModelParaVO(paginaModel.getRegistros()), paginaModel.getQuantidadeTotal()));
		}

		return formulario;

	}

	/**
	 * A null list yields an empty list rather than null.
	 */
	private List<CadIniTrabComVinculoListagemVO> conveteModelParaVO(
			List<ContratoTrabalhadorComVinculoModel> listaModel) {
		List<CadIniTrabComVinculoListagemVO> listaVOs = new ArrayList<>();
		if (listaModel != null) {
			listaModel.stream().forEach(registro -> {
				listaVOs.add(new CadIniTrabComVinculoListagemVO(registro));
			});
		}
		return listaVOs;
	}

	public CadastroInicialTrabalhadorComVinculoFormularioEdicao buscar(BigInteger idContratoTrabalhadorComVinculo) {

		try (Conexao conexao = new Conexao(sessaoJwt)) {
			ContratoTrabalhadorComVinculoModel model = new CadastroInicialTrabalhadorComVinculoPersistence(conexao)
					.buscarContratoTrabalhadorComVinculo(idContratoTrabalhadorComVinculo);

			CadastroInicialTrabalhadorComVinculoFormularioEdicao formulario = new CadastroInicialTrabalhadorComVinculoFormularioEdicao();

			// A missing contract is reported as an error message on the form instead of an
			// exception.
			if (model == null) {
				formulario.getEsMensagens().adicionarNovoErro("Contrato não encontrado");
			} else {
				formulario.setCadastroInicialTrabalhadorComVinculo(new CadIniTrabComVinculoVO(model));
			}

			return formulario;
		}
	}

	public CadastroInicialTrabalhadorComVinculoFormularioEdicao retificar(BigInteger idContratoTrabalhadorComVinculo,
			CadastroInicialTrabalhadorComVinculoFormularioEdicao formulario) {
		if (formulario == null) {
			formulario = new CadastroInicialTrabalhadorComVinculoFormularioEdicao();
		}

		try (Conexao conexao = new Conexao(sessaoJwt)) {

			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			// codEntidade is the client's id in the access-control system, as text, and is passed
			// to validation and rectification.
			String codEntidade = sessaoJwt.getIdClienteNoSca(SistemaIds.ESOCIAL).toString();

			formulario.getEsMensagens()
					.adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));

			// Stops before any further work if configuration or employer checks produced a warning
			// or error.
			if (formulario.getEsMensagens().contemAvisoOuErro()) {
				return formulario;
			}

			// cadIni is resolved from the admission date for CLT workers, or the start-of-service
			// date for statutory workers; with a bond but no regime info it becomes NAO_ENUMERADO.
			if (formulario.getCadastroInicialTrabalhadorComVinculo().getVinculo() != null && formulario
					.getCadastroInicialTrabalhadorComVinculo().getVinculo().getInfoRegimeTrab() != null) {
				if (formulario.getCadastroInicialTrabalhadorComVinculo().getVinculo().getInfoRegimeTrab()
						.getInfoCeletista() != null) {
					formulario.getCadastroInicialTrabalhadorComVinculo().getVinculo()
							.setCadIni(ComunsEsocial.resolveCadIni(formulario
									.getCadastroInicialTrabalhadorComVinculo().getVinculo().getInfoRegimeTrab()
									.getInfoCeletista().getDtAdm()));
				} else if (formulario.getCadastroInicialTrabalhadorComVinculo().getVinculo().getInfoRegimeTrab()
						.getInfoEstatutario() != null) {
					formulario.getCadastroInicialTrabalhadorComVinculo().getVinculo()
							.setCadIni(ComunsEsocial.resolveCadIni(formulario
									.getCadastroInicialTrabalhadorComVinculo().getVinculo().getInfoRegimeTrab()
									.getInfoEstatutario().getDtExercicio()));
				}
			} else if (formulario.getCadastroInicialTrabalhadorComVinculo().getVinculo() != null) {
				formulario.getCadastroInicialTrabalhadorComVinculo().getVinculo().setCadIni(SimNaoType.NAO_ENUMERADO);
			}

			// Validation runs after cadIni is set, so it sees the derived value.
			formulario.getEsMensagens()
					.adicionar(new CadIniTrabComVinculoValidador(conexao,
							idCliente).validarRetificacao(
									formulario.getCadastroInicialTrabalhadorComVinculo(), codEntidade));

			if (formulario.getEsMensagens().contemAvisoOuErro()) {
				return formulario;
			}

			// Loaded by id and client, so a contract from another client is reported as not found.
			ContratoComVinculoTrabalhadorModel vinculoModel = new CadastroInicialTrabalhadorComVinculoPersistence(
					conexao).buscarVinculoContratoTrabalhador(idContratoTrabalhadorComVinculo, idCliente);

			if (vinculoModel == null) {
				formulario.getEsMensagens().adicionarNovoErro("Cadastro inicial não encontrado");
				return formulario;
			}

			// Both rectification branches share one transaction, and the commit follows either.
			conexao.beginTransaction();
			try {
				// A start date equal to the current competence rectifies the current record; an
				// earlier one rectifies the history. A later date matches neither branch, and the
				// commit still runs with nothing written by them.
				if (vinculoModel.getTrabalhador().getDataInicio().equals(ComunsEsocial.getCompetenciaGeralAtual())) {
					formulario.getEsMensagens()
							.adicionar(CadastroInicialTrabalhadorComVinculoRetificar.retificar(
									formulario.getCadastroInicialTrabalhadorComVinculo(), vinculoModel, idCliente,
									codEntidade, conexao));
				}
				if (vinculoModel.getTrabalhador().getDataInicio()
						.compareTo(ComunsEsocial.getCompetenciaGeralAtual()) < 0) {
					formulario.getEsMensagens()
							.adicionar(CadastroInicialTrabalhadorComVinculoRetificar.retificarHistorico(
									formulario.getCadastroInicialTrabalhadorComVinculo(), vinculoModel, idCliente,
									codEntidade, conexao));
				}

				conexao.commitTransaction();
			} catch (Exception e) {
				// On any failure the work is rolled back, and all earlier messages are replaced by
				// a single error that includes the exception text.
				conexao.rollbackTransaction();
				e.printStackTrace();
				formulario.setEsMensagens(new EsMensagens());
				formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar registro." + e);
			}
		}

		return formulario;

	}
}
