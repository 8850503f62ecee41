/*
 * Lists, loads and rectifies without-vínculo worker registrations for the client in the session.
 * Each public method opens its own Conexao from the session in try-with-resources, so the
 * connection is closed on return or on exception, and the session also supplies the ESOCIAL client
 * UUID. Listing converts persisted contracts into listing VOs, and loading gathers contract,
 * worker, person, dependents and addresses into one edit VO. Rectification validates first, then
 * writes inside a transaction, and reports every outcome through the form's EsMensagens.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.listagem.CadIniTrabSemVinculoListagemVO;
import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador.CadIniTrabSemVinculoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorsemvinculo.CadastroInicialTrabalhadorSemVinculoPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CadastroInicialTrabalhadorSemVinculoBusiness {

	/**
	 * Session token kept from construction; each call derives its connection and client ids from
	 * it.
	 */
	private EsocialSessaoJwt sessaoJwt;

	public CadastroInicialTrabalhadorSemVinculoBusiness(final EsocialSessaoJwt sessaoJwt) {
		this.sessaoJwt = sessaoJwt;
	}

	/**
	 * Fills the form's page with listing VOs for the session client and returns the same form
	 * object. It keeps the persisted total count, so paging reflects all matching rows and not
	 * just this page.
	 */
	public CadastroInicialTrabalhadorSemVinculoFormularioListagem listar(
			final CadastroInicialTrabalhadorSemVinculoFormularioListagem formulario) {
		try (Conexao conexao = new Conexao(sessaoJwt)) {

			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

			Pagina<ContratoTrabalhadorSemVinculoModel> paginaModel = new CadastroInicialTrabalhadorSemVinculoPersistence(
					conexao).listarPaginado(formulario, idCliente);
			List<CadIniTrabSemVinculoListagemVO> VOs = converterModelParaVO(paginaModel.getRegistros());

			formulario.setPagina(new Pagina<CadIniTrabSemVinculoListagemVO>(VOs, paginaModel.getQuantidadeTotal()));
			return formulario;
		}
	}

	private List<CadIniTrabSemVinculoListagemVO> converterModelParaVO(
			final List<ContratoTrabalhadorSemVinculoModel> listaModel) {
		List<CadIniTrabSemVinculoListagemVO> listaVOs = new ArrayList<>();
		// A null record list yields an empty list rather than null, so the page always receives a
		// list.
		if (listaModel == null) {
			return listaVOs;
		}
		listaModel.stream().forEach(model -> listaVOs.add(new CadIniTrabSemVinculoListagemVO(model)));
		return listaVOs;
	}

	public CadastroInicialTrabalhadorSemVinculoFormularioEdicao buscar(
			final BigInteger idContratoTrabalhadorSemVinculo) {
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			CadastroInicialTrabalhadorSemVinculoPersistence persistence = new CadastroInicialTrabalhadorSemVinculoPersistence(
					conexao);

			ContratoTrabalhadorSemVinculoModel contratoModel = conexao
					.buscar(ContratoTrabalhadorSemVinculoModel.class, idContratoTrabalhadorSemVinculo);
			// The worker is chosen by TrabalhadorUtils.recuperarUltimoTrabalhadorSemVinculo from
			// what buscarTrabalhadorPorIdContratoSemVinculo returns. Its id drives the person
			// lookup, and the person id drives the dependents and addresses lookups.
			TrabalhadorModel trabalhadorModel = TrabalhadorUtils.recuperarUltimoTrabalhadorSemVinculo(
					persistence.buscarTrabalhadorPorIdContratoSemVinculo(idContratoTrabalhadorSemVinculo));
			PessoaModel pessoaModel = persistence
					.buscarPessoaPorIdTrabalhador(trabalhadorModel.getIdTrabalhador());
			List<DependenteModel> dependentesModel = persistence.buscarDependentes(pessoaModel.getIdPessoa());
			List<EnderecoModel> enderecosModel = persistence.buscarEnderecos(pessoaModel.getIdPessoa());
			CadastroInicialTrabalhadorSemVinculoFormularioEdicao formulario = new CadastroInicialTrabalhadorSemVinculoFormularioEdicao();
			formulario.setCadastroInicialTrabalhadorSemVinculo(new CadIniTrabSemVinculoVO(
					contratoModel, trabalhadorModel, pessoaModel, dependentesModel, enderecosModel));

			return formulario;
		}
	}

	public CadastroInicialTrabalhadorSemVinculoFormularioEdicao retificar(BigInteger idContratoTrabalhadorSemVinculo,
			CadastroInicialTrabalhadorSemVinculoFormularioEdicao formulario) {
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			// The client's SCA id, as text, is passed only to the rectification validator.
			String codEntidade = sessaoJwt.getIdClienteNoSca(SistemaIds.ESOCIAL).toString();
			formulario.getEsMensagens().adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));

			// Both validation stages return before any transaction opens, so a warning alone, not
			// only an error, stops the rectification with nothing written.
			if (formulario.getEsMensagens().contemAvisoOuErro()) {
				return formulario;
			}

			formulario.getEsMensagens().adicionar(new CadIniTrabSemVinculoValidador(idCliente, conexao)
					.validarRetificacao(formulario.getCadastroInicialTrabalhadorSemVinculo(), codEntidade));
			if (formulario.getEsMensagens().contemAvisoOuErro()) {
				return formulario;
			}

			ContratoSemVinculoTrabalhadorModel vinculo = new CadastroInicialTrabalhadorSemVinculoPersistence(conexao)
					.buscarVinculoTrabalhadorContratoSemVinculo(idContratoTrabalhadorSemVinculo);

			conexao.beginTransaction();
			try {
				// The worker's start date picks the path. A date equal to the current general
				// competência rectifies the current record, and an earlier one rectifies the
				// history; a later date matches neither branch, so the transaction commits with no
				// change.
				if (vinculo.getTrabalhador().getDataInicio().equals(ComunsEsocial.getCompetenciaGeralAtual())) {
					formulario.getEsMensagens().adicionar(CadastroInicialTrabalhadorSemVinculoRetificar
							.retificar(formulario.getCadastroInicialTrabalhadorSemVinculo(), vinculo, idCliente, conexao));
				}

				if (vinculo.getTrabalhador().getDataInicio()
						.compareTo(ComunsEsocial.getCompetenciaGeralAtual()) < 0) {
					formulario.getEsMensagens().adicionar(
							CadastroInicialTrabalhadorSemVinculoRetificar.retificarHistorico(
									formulario.getCadastroInicialTrabalhadorSemVinculo(), vinculo, idCliente, conexao));
				}
				conexao.commitTransaction();
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar regitro.");
			}
		}
		return formulario;
	}
}
