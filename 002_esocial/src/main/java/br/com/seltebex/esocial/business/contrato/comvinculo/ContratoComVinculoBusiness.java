/*
 * Serves the screens for employment contracts with a bond: paged listing, loading one contract
 * with its timeline for editing, and rectification. Each public method opens its own Conexao from
 * the JWT session inside try-with-resources, so the connection closes when the method returns.
 * Reads and writes are scoped to the session's eSocial client id. retificar reports validation and
 * processing failures as messages on the returned form instead of throwing them.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.listagem.ContratoComVinculoListagemVO;
import br.com.seltebex.esocial.business.linhadotempo.LinhaDoTempoBusiness;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.ExcecaoDeNegocio;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class ContratoComVinculoBusiness {

	/**
	 * Supplies the client id and is the argument every Conexao is opened with. It is set once per
	 * instance.
	 */
	private EsocialSessaoJwt sessaoJwt;

	public ContratoComVinculoBusiness(EsocialSessaoJwt sessaoJwt) {
		this.sessaoJwt = sessaoJwt;
	}

	public ContratoComVinculoFormularioListagem listar(ContratoComVinculoFormularioListagem formulario) {
		// A null form is replaced by an empty one, so the listing runs with every filter and
		// paging field null.
		if (formulario == null) {
			formulario = new ContratoComVinculoFormularioListagem();
		}
		try(Conexao conexao = new Conexao(sessaoJwt)) {
			Pagina<ContratoTrabalhadorComVinculoModel> paginaModel = new ContratoComVinculoPersistence(conexao)
					.listarPaginado(formulario, sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));
			// Converts the models to listing VOs and carries the total count over unchanged, so
			// page navigation still sees the full record count.
			formulario.setPaginaContrato(new Pagina<ContratoComVinculoListagemVO>(conveteModelParaVO(paginaModel.getRegistros()), paginaModel.getQuantidadeTotal())); 
		}
		return formulario;
	}

	/**
	 * A null model list yields an empty list, not null.
	 */
	private List<ContratoComVinculoListagemVO> conveteModelParaVO(List<ContratoTrabalhadorComVinculoModel> listaModel) {
		List<ContratoComVinculoListagemVO> listaVOs = new ArrayList<ContratoComVinculoListagemVO>();
		if (listaModel != null) {
			listaModel.stream().forEach(registro -> listaVOs.add(new ContratoComVinculoListagemVO(registro)));
		}
		return listaVOs;
	}
	
	/**
	 * A missing contract, or one of another client, is reported as an error message on the
	 * returned form rather than thrown. In that case contratoComVinculo and linhaDotempo stay null.
	 */
	public ContratoComVinculoFormularioEdicao buscar(BigInteger idContratoTrabalhadorComVinculo) {
		try(Conexao conexao = new Conexao(sessaoJwt)) {
			ContratoTrabalhadorComVinculoModel contratoModel = conexao.buscar(ContratoTrabalhadorComVinculoModel.class, idContratoTrabalhadorComVinculo);
			ContratoComVinculoFormularioEdicao formulario =  new ContratoComVinculoFormularioEdicao();
			if(contratoModel == null || !Objects.equals(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL), contratoModel.getIdCliente())) {
				formulario.getEsMensagens().adicionarNovoErro("Contrato não encontrado");
			}else {
				formulario.setContratoComVinculo(new ContratoComVinculoVO(contratoModel));
				// Timeline rows are fetched with both the contract id and the session client id,
				// then assembled under the code "2206".
				List<Object[]> lst = new ContratoComVinculoPersistence(conexao).recuperarLinhaDoTempo(idContratoTrabalhadorComVinculo
						,sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));
				formulario.setLinhaDotempo(LinhaDoTempoBusiness.montarLinhaDoTempo("2206", idContratoTrabalhadorComVinculo, lst));
			}
			return formulario;

		}
	}

	public ContratoComVinculoFormularioEdicao retificar(BigInteger idContratoTrabalhadorComVinculo,
			ContratoComVinculoFormularioEdicao formulario) {
		// A null form returns a new empty form at once, without opening a connection or touching
		// the contract.
		if (formulario == null) {
			formulario = new ContratoComVinculoFormularioEdicao();
			return formulario;
		}
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			// The configuration and employer checks run before the transaction begins. Any warning
			// or error returns here, so nothing is written when setup is incomplete.
			formulario.getEsMensagens().adicionar(ValidacaoComum
					.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));
			if (formulario.getEsMensagens().contemAvisoOuErro()) {
				return formulario;
			}
			// Rectification and commit share one transaction. An ExcecaoDeNegocio rolls back and
			// shows its own message. Any other exception rolls back, prints the stack trace and
			// appends the exception text to a generic error.
			conexao.beginTransaction();
			try {
				ContratoComVinculoProcessamento processamento =
						new ContratoComVinculoProcessamento();
				// The empty processamento created above is replaced by the returned one, and only
				// its messages are used here.
				processamento = ContratoComVinculoRetificar.retificar(
						formulario.getContratoComVinculo(),
								idContratoTrabalhadorComVinculo, 
								idCliente, conexao);
				formulario.getEsMensagens().adicionar(processamento.getEsMensagens());
				conexao.commitTransaction();
			} catch (ExcecaoDeNegocio e) {
				conexao.rollbackTransaction();
				formulario.getEsMensagens().adicionarNovoErro(e.getMessage());
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar o registro." + e);
			}
		}
		return formulario;
	}
}
