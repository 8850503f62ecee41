/*
 * Reads configuration rows and a single work-accident communication record through the shared
 * Conexao, and keeps no state beyond that connection.
 */
package br.com.seltebex.esocial.persistence.comunicacao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;

import java.math.BigInteger;
import java.util.List;

public class ComunicacaoPersistence {

	private Conexao conexao;

	public ComunicacaoPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<ConfiguracaoModel> buscarTodasAsConfiguracoes() {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT configuracao ");
		consulta.concatenar(" FROM ConfiguracaoModel configuracao ");
		return conexao.buscar(consulta);
	}
	
	public ComunicacaoAcidenteTrabalhoModel buscarCat(BigInteger idCat) {
		// Loads by primary key through Conexao rather than through a JPQL query, so idCat must be
		// the entity's identifier value.
		return conexao.buscar(ComunicacaoAcidenteTrabalhoModel.class, idCat);
	}
	
}
