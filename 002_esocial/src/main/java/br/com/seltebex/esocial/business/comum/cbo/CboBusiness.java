/*
 * Runs a paged search of occupation records by description. It opens a Conexao from the session,
 * asks CboPersistence for one page, turns each model into a CboVO and returns a new Pagina holding
 * those items and the source page's total count.
 */
package br.com.seltebex.esocial.business.comum.cbo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.comum.cbo.CboOcupacaoModel;
import br.com.seltebex.esocial.persistence.comum.cbo.CboPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.ArrayList;
import java.util.List;

public class CboBusiness {

	/**
	 * The session is kept so that each search opens its own connection.
	 */
	private EsocialSessaoJwt sessaoJwt;

	public CboBusiness(EsocialSessaoJwt sessaoJwt) {

		this.sessaoJwt = sessaoJwt;
	}

	public Pagina<CboVO> buscarCboOcupacao(String dsOcupacao, Integer numeroPaginaAtual, Integer registrosPorPagina){

		// The try-with-resources closes the connection only after the conversion, so the models
		// are read while it is still open.
		try (Conexao conexao = new Conexao(sessaoJwt)) {

			Pagina<CboOcupacaoModel> paginaModel = new CboPersistence(conexao).buscarCboOcupacao(dsOcupacao,
					numeroPaginaAtual, registrosPorPagina);

			List<CboVO> VOs = converteModelParaVO(paginaModel.getRegistros());

			// The total count is carried over unchanged, so callers can still work out the number
			// of pages.
			return new Pagina<>(VOs, paginaModel.getQuantidadeTotal());
		}
	}

	private List<CboVO> converteModelParaVO(List<CboOcupacaoModel> listaModel){

		List<CboVO> listaVO = new ArrayList<>();

		// Keeps the persistence order, and an empty page gives an empty list.
		listaModel.stream().forEach(model -> listaVO.add(new CboVO(model)));

		return listaVO;
	}
}
