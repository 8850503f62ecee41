/*
 * Serves the worker screens: listing a page of workers, loading one for editing together with its
 * timeline, and applying a rectification. Each public method opens its own Conexao from the JWT
 * session in try-with-resources. It also reads the client id for SistemaIds.ESOCIAL from that
 * session. retificar compares the stored version's start competência with the current one to
 * choose between TrabalhadorRetificar.retificar and retificarHistorico, inside a transaction that
 * it commits or rolls back itself.
 */
package br.com.seltebex.esocial.business.trabalhador;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.linhadotempo.LinhaDoTempoBusiness;
import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorVO;
import br.com.seltebex.esocial.business.trabalhador.vo.listagem.TrabalhadorListagemVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.trabalhador.validador.TrabalhadorValidador;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TrabalhadorBusiness {

	private EsocialSessaoJwt sessaoJwt;

	public TrabalhadorBusiness(EsocialSessaoJwt sessaoJwt) {
		this.sessaoJwt = sessaoJwt;
	}

	/**
	 * A null form is replaced by an empty one, so listarPaginado always receives a form. The page
	 * of models becomes a page of listing VOs that keeps the persistence layer's total count.
	 */
	public TrabalhadorFormularioListagem listar(TrabalhadorFormularioListagem formulario) {
		if (formulario == null) {
			formulario = new TrabalhadorFormularioListagem();
		}
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			Pagina<TrabalhadorModel> paginaModel = (new TrabalhadorPersistence(conexao)).listarPaginado(formulario,
					sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));
			formulario.setPaginaTrabalhador(
					new Pagina<TrabalhadorListagemVO>(conveteModelParaVO(paginaModel.getRegistros()), paginaModel.getQuantidadeTotal()));
		}
		return formulario;
	}

	/**
	 * A null list gives an empty list rather than null.
	 */
	private List<TrabalhadorListagemVO> conveteModelParaVO(List<TrabalhadorModel> listaModel) {
		List<TrabalhadorListagemVO> listaVOs = new ArrayList<>();
		if (listaModel != null) {
			listaModel.stream().forEach(registro -> listaVOs.add(new TrabalhadorListagemVO(registro)));
		}

		return listaVOs;
	}

	/**
	 * A missing worker is reported as an error message on the returned form, not as an exception.
	 * Otherwise the form carries the VO and a timeline built for event "2205" from the rows that
	 * recuperarLinhaDoTempo returns.
	 */
	public TrabalhadorFormularioEdicao buscar(BigInteger idTrabalhador) {

		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			TrabalhadorPersistence persistence = new TrabalhadorPersistence(conexao);
			TrabalhadorModel model = persistence.buscarTrabalhador(idTrabalhador);
			TrabalhadorFormularioEdicao formulario = new TrabalhadorFormularioEdicao();
			if (model == null) {
				formulario.getEsMensagens().adicionarNovoErro("trabalhador não encontrado");
			} else {
				formulario.setTrabalhador(new TrabalhadorVO(model));
				List<Object[]> lst = persistence.recuperarLinhaDoTempo(idTrabalhador, idCliente);
				formulario.setLinhaDotempo(LinhaDoTempoBusiness.montarLinhaDoTempo("2205",
						idTrabalhador, lst));
			}
			return formulario;
		}

	}

	/**
	 * Checks configuration and employer, then validates the received VO, then loads the stored
	 * worker. Each of these steps can return the form with its messages before the transaction
	 * begins.
	 */
	public TrabalhadorFormularioEdicao retificar(BigInteger idTrabalhador, TrabalhadorFormularioEdicao formulario) {

		if (formulario == null) {
			formulario = new TrabalhadorFormularioEdicao();
		}
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			formulario.getEsMensagens().adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));
			if (formulario.getEsMensagens().contemAvisoOuErro()) {
				return formulario;
			}

			formulario.getEsMensagens()
					.adicionar(new TrabalhadorValidador(conexao).validar(formulario.getTrabalhador(), idCliente));
			if (formulario.getEsMensagens().contemAvisoOuErro()) {
				return formulario;
			}

			TrabalhadorPersistence persistence = new TrabalhadorPersistence(conexao);
			TrabalhadorModel trabalhadorModel = persistence.buscarTrabalhador(idTrabalhador);
			if (trabalhadorModel == null) {
				formulario.getEsMensagens().adicionarNovoErro("Trabalhador não encontrado");
				return formulario;
			}
			conexao.beginTransaction();
			try {
				// Example: a stored start equal to the current competência rectifies the current
				// version, while an earlier start goes to retificarHistorico. A start after the
				// current competência matches neither branch, and the transaction commits with no
				// change.
				if (trabalhadorModel.getDataInicio().equals(ComunsEsocial.getCompetenciaGeralAtual())) {
					TrabalhadorProcessamento processamento = new TrabalhadorProcessamento();
					processamento = TrabalhadorRetificar.retificar(formulario.getTrabalhador(), trabalhadorModel,
							idCliente, conexao);
					formulario.getEsMensagens().adicionar(processamento.getEsMensagens());
				}
				if ( trabalhadorModel.getDataInicio().compareTo( ComunsEsocial.getCompetenciaGeralAtual() ) < 0 ) {
					formulario.getEsMensagens().adicionar(TrabalhadorRetificar.retificarHistorico(
							formulario.getTrabalhador(), trabalhadorModel, idCliente, conexao));
				}
				conexao.commitTransaction();
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				formulario.setEsMensagens(new EsMensagens());
				formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar o registro." + e);

			}

		}

		return formulario;
	}

}
