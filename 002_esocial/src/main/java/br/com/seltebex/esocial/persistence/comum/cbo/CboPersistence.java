/*
 * Searches and lists CBO occupation records through the shared Conexao, building JPQL text with
 * ConsultaComParametros. The paged search builds one FROM/WHERE body and reuses it for a COUNT
 * query and a row query, so the total and the page apply the same filter.
 */
package br.com.seltebex.esocial.persistence.comum.cbo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.comum.cbo.CboOcupacaoModel;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.List;

public class CboPersistence {

	private Conexao conexao;

	public CboPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public Pagina<CboOcupacaoModel> buscarCboOcupacao(String descricao, Integer numeroPaginaAtual,
			Integer registrosPorPagina) {
		ConsultaComParametros corpo = new ConsultaComParametros();
		corpo.concatenar(" FROM CboOcupacaoModel cboOcupacao ");

		// descricao must not be null, since isBlank is called on it directly. A blank value skips
		// the filter and pages over every occupation. Otherwise the match ignores case on both
		// sides, so "med" becomes the parameter "%MED%".
		if (!descricao.isBlank()) {
			corpo.concatenar(" WHERE UPPER(cboOcupacao.dsOcupacao) LIKE :descricao ");
			corpo.adicionarParametro("descricao", "%" + descricao.toUpperCase() + "%");
		}

		ConsultaComParametros contador = new ConsultaComParametros();
		contador.concatenar(" SELECT COUNT(cboOcupacao) ");
		contador.concatenar(corpo);
		Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador);

		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT cboOcupacao ");
		consulta.concatenar(corpo);
		consulta.concatenar(" ORDER BY cboOcupacao.idOcupacao ASC ");
		List<CboOcupacaoModel> listaModel = conexao.buscarPaginada(consulta, numeroPaginaAtual, registrosPorPagina);

		return new Pagina<>(listaModel, numeroRegistros);
	}

	public List<CboOcupacaoModel> buscarTodos() {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT cboOcupacao ");
		consulta.concatenar(" FROM CboOcupacaoModel cboOcupacao ");
		return conexao.buscar(consulta);
	}

}
