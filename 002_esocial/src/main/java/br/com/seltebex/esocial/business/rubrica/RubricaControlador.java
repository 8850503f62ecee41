/*
 * Serves rubrica listing and single-record lookup for the client in the JWT session, returning
 * form objects to the caller. Each public method opens its own Conexao in try-with-resources, so
 * the connection is closed on every return path, including early error returns. Failures such as a
 * missing employer or an unknown id are not thrown; they are added as errors to the form's
 * EsMensagens, and the form comes back with its data left unset. Persistence models are turned
 * into VOs before leaving this class.
 */
package br.com.seltebex.esocial.business.rubrica;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.rubrica.vo.edicao.RubricaVO;
import br.com.seltebex.esocial.business.rubrica.vo.listagem.RubricaListagemVO;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RubricaControlador {

	/**
	 * Supplies both the client id and the connection settings for every call, so one controller
	 * instance is bound to one session.
	 */
	private EsocialSessaoJwt sessaoJwt;

	public RubricaControlador(EsocialSessaoJwt sessaoJwt) {
		super();
		this.sessaoJwt = sessaoJwt;
	}

	/**
	 * Fills the form's page in place and returns the same object, so callers may pass null and
	 * still get a usable form back.
	 */
	public RubricaFormularioListagem listar(RubricaFormularioListagem formulario) {
		if (formulario == null) {
			formulario = new RubricaFormularioListagem();
		}
		// Resolved before the connection opens and reused both for the employer check and as the
		// listing filter.
		UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
		try (Conexao conexao = new Conexao(sessaoJwt)) {

			EmpregadorModel empregador = new EmpregadorPersistence(conexao)
					.buscarEmpregadorAtivoPorIdCliente(idCliente);

			// Without an active employer the listing query is skipped entirely and pagina stays as
			// it was, usually null.
			if (empregador == null) {
				formulario.getEsMensagens().adicionarNovoErro("Dados do empregador não cadastrado");
				return formulario;
			}

			// The form itself carries the filters, ordering and paging fields that the persistence
			// query reads.
			Pagina<RubricaModel> paginaRubrica = new RubricaPersistence(conexao).listarPaginado(formulario, idCliente);

			// The total count is copied from the model page so paging controls reflect the full
			// result, not just this page's rows.
			formulario.setPagina(new Pagina<RubricaListagemVO>(converterModelParaVO(paginaRubrica.getRegistros()),
					paginaRubrica.getQuantidadeTotal()));

		}
		return formulario;
	}

	/**
	 * Returns an empty list for null input so the resulting Pagina never holds a null list.
	 */
	private List<RubricaListagemVO> converterModelParaVO(List<RubricaModel> listaModel) {
		List<RubricaListagemVO> listaVOs = new ArrayList<>();
		if (listaModel != null) {
			listaModel.stream().forEach(registro -> listaVOs.add(new RubricaListagemVO(registro)));
		}
		return listaVOs;
	}

	/**
	 * Looks the rubrica up by id alone, without the employer check that listar does.
	 */
	public RubricaFormularioEdicao buscar(BigInteger idRubrica) {
		RubricaFormularioEdicao formulario = new RubricaFormularioEdicao();
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			RubricaPersistence persistence = new RubricaPersistence(conexao);
			
			
			RubricaModel model = persistence.buscarRubrica(idRubrica);
			
			// On a miss the form keeps its default empty RubricaVO, so callers should check the
			// messages rather than the rubrica for null.
			if(model == null) {
				formulario.getEsMensagens().adicionarNovoErro("Rubrica não encontrada.");
				return formulario;
			}
			formulario.setRubrica(new RubricaVO(model));
		}

		return formulario;
	}

}
