/*
 * Serves the benefit-termination screens: paged listing, loading one record for editing, and
 * rectifying it. Each public method opens its own Conexao from the session token, resolves the
 * client id for the eSocial system and treats records of another client as absent. Listing adds
 * beneficiary names through one batched lookup, loading marks whether a later reactivation exists,
 * and rectification validates and then delegates the update and resend to
 * TerminoBeneficioRetificacaoInclusao inside a transaction.
 */
package br.com.seltebex.esocial.business.terminobeneficio;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.terminobeneficio.vo.edicao.TerminoBeneficioVO;
import br.com.seltebex.esocial.business.terminobeneficio.vo.listagem.TerminoBeneficioFormularioEdicao;
import br.com.seltebex.esocial.business.terminobeneficio.vo.listagem.TerminoBeneficioFormularioListagem;
import br.com.seltebex.esocial.business.terminobeneficio.vo.listagem.TerminoBeneficioListagemVO;
import br.com.seltebex.esocial.envio.terminobeneficio.validador.TerminoBeneficioInclusaoValidador;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.persistence.terminobeneficio.TerminoBeneficioPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

public class TerminoBeneficioBusiness {

	private EsocialSessaoJwt sessaoJwt;

	public TerminoBeneficioBusiness(EsocialSessaoJwt sessaoJwt) {
		this.sessaoJwt = sessaoJwt;
	}

	/**
	 * The filter form is returned as the result: its page is replaced with VOs built from the
	 * model page, keeping the total count from the persistence layer so paging still works
	 * although only one page of rows is converted.
	 */
	public TerminoBeneficioFormularioListagem listar(TerminoBeneficioFormularioListagem formulario) {
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			TerminoBeneficioPersistence persistence = new TerminoBeneficioPersistence(conexao);
			Pagina<TerminoBeneficioModel> paginaModel = persistence.listarPaginado(formulario, idCliente);
			List<TerminoBeneficioListagemVO> VOs = converterModelParaVO(paginaModel.getRegistros(), persistence);
			formulario.setPagina(new Pagina<TerminoBeneficioListagemVO>(VOs, paginaModel.getQuantidadeTotal()));
			return formulario;
		}
	}

	private List<TerminoBeneficioListagemVO> converterModelParaVO(List<TerminoBeneficioModel> listaModel,
			TerminoBeneficioPersistence persistence) {

		List<TerminoBeneficioListagemVO> listaVos = new ArrayList<>();

		if (listaModel == null || listaModel.isEmpty())
			return listaVos;

		// Collects every CPF of the page, duplicates included, so the names come from a single
		// query rather than one per row.
		List<String> cpfs = listaModel.stream().map(TerminoBeneficioModel::getCpfBenef).collect(Collectors.toList());

		Map<String, String> mapCpfNome = persistence.buscarNomesPessoas(cpfs);

		for (TerminoBeneficioModel terminoBeneficio : listaModel) {
			// A CPF with no entry in the map gives the row a null name.
			listaVos.add(new TerminoBeneficioListagemVO(terminoBeneficio,
					mapCpfNome.get(terminoBeneficio.getCpfBenef())));
		}

		return listaVos;
	}

	public TerminoBeneficioFormularioEdicao buscar(BigInteger idTerminoBeneficio) {

		try (Conexao conexao = new Conexao(sessaoJwt)) {

			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			TerminoBeneficioModel model = conexao.buscar(TerminoBeneficioModel.class, idTerminoBeneficio);
			TerminoBeneficioFormularioEdicao formulario = new TerminoBeneficioFormularioEdicao();
			// A record belonging to another client is reported exactly like a missing one.
			if (model == null || !Objects.equals(idCliente, model.getIdCliente())) {
				formulario.getEsMensagens().adicionarNovoErro("Término de beneficio não encontrado");
			} else {
				TerminoBeneficioVO terminoVO = new TerminoBeneficioVO(model);

				ReativacaoBeneficioModel reativacao = new TerminoBeneficioPersistence(conexao)
						.buscarReativacaoPosteriorTermino(model.getCpfBenef(), model.getNrBeneficio(),
								model.getDtTermBeneficio(), model.getIdCliente());

				// The record counts as current only when no reactivation dated after its
				// termination date exists for the same CPF and benefit number.
				terminoVO.setRegistroAtual(reativacao == null);
				formulario.setTerminoBeneficio(terminoVO);
			}
			return formulario;
		}
	}

	public TerminoBeneficioFormularioEdicao retificar(BigInteger idTerminoBeneficio,
			TerminoBeneficioFormularioEdicao formulario) {
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			formulario.getEsMensagens()
					.adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));
			// A missing configuration or employer stops the call here, before the record is even
			// loaded.
			if (formulario.getEsMensagens().contemAvisoOuErro())
				return formulario;

			TerminoBeneficioModel terminoBeneficio = conexao.buscar(TerminoBeneficioModel.class, idTerminoBeneficio);
			// Clearing the reference sends a record of another client down the not-found path
			// below.
			if (terminoBeneficio != null && !Objects.equals(idCliente, terminoBeneficio.getIdCliente()))
				terminoBeneficio = null;

			conexao.beginTransaction();

			try {
				if (terminoBeneficio == null) {
					conexao.commitTransaction();
					return formulario;
				}

				// The validator's messages replace the form's earlier messages instead of being
				// added to them.
				formulario.setEsMensagens(new TerminoBeneficioInclusaoValidador(conexao)
						.validar(formulario.getTerminoBeneficio()));
				if (!formulario.getEsMensagens().contemAvisoOuErro()) {
					// The rectification result replaces the validator messages; the commit happens
					// only on this branch.
					formulario.setEsMensagens(TerminoBeneficioRetificacaoInclusao.retificar(
							formulario.getTerminoBeneficio(), terminoBeneficio, idCliente, conexao));

					conexao.commitTransaction();
				}
			} catch (Exception e) {
				// Any failure during validation or rectification is rolled back and reported on
				// the form as a generic error.
				conexao.rollbackTransaction();
				e.printStackTrace();
				formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar regitro.");
			}
		}
		return formulario;
	}

}
