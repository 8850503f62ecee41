/*
 * Looks up establishment data for the S-1005 flow through the shared Conexao, using parameterised
 * ConsultaComParametros queries. Establishments are found by client and id, or by inscription
 * number and validity start. The linked educational-entity rows are fetched by establishment id.
 * Deleted establishments (those with dataExclusao set) are excluded from both establishment
 * queries.
 */
package br.com.seltebex.esocial.persistence.s1005;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import java.util.List;
import java.util.UUID;

public class S1005Persistence {

	private Conexao conexao;

	public S1005Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Both the client and the establishment id are required to match, so an id belonging to
	 * another client yields no establishment.
	 */
	public EstabelecimentoModel buscarEstabelecimetoPorIdEstabelecimentoIdCliente(UUID idEstabelecimento, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		consulta.concatenar(" SELECT estabelecimento ");
		consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
		consulta.concatenar(" WHERE estabelecimento.dataExclusao IS NULL ");
		consulta.concatenar(" AND estabelecimento.idCliente = :idCliente ");
		consulta.concatenar(" AND estabelecimento.idEstabelecimento = :idEstabelecimento ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idEstabelecimento", idEstabelecimento);
		
		return conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Filters only on the parent establishment's id, with no client or deletion condition on the
	 * entity rows.
	 */
	public List<EstabelecimentoEntidadeEducacionalModel> buscarEntidadeEducacionalPorIdEstabelecimento(UUID idEstabelecimento) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		consulta.concatenar(" SELECT entidade ");
		consulta.concatenar(" FROM EstabelecimentoEntidadeEducacionalModel entidade ");
		consulta.concatenar(" WHERE entidade.estabelecimento.idEstabelecimento = :idEstabelecimento ");
		
		consulta.adicionarParametro("idEstabelecimento", idEstabelecimento);
		
		return conexao.buscar(consulta);
	}
	
	
	/**
	 * Without an inscription number or a validity start, no query runs and null is returned.
	 * fimValid is optional and only narrows the match when given.
	 */
	public EstabelecimentoModel buscarEstabelecimentoNrInscIdClientePeriodo (String nrInsc, Integer iniValid, Integer fimValid, UUID idCliente) {
		
		if(nrInsc != null && iniValid != null) {
			
			ConsultaComParametros consulta = new ConsultaComParametros();
			
			consulta.concatenar(" SELECT estabelecimento ");
			consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
			consulta.concatenar(" WHERE estabelecimento.dataExclusao IS NULL ");
			consulta.concatenar(" AND estabelecimento.idCliente = :idCliente ");
			consulta.concatenar(" AND estabelecimento.numeroInscricao = :nrInsc ");
			consulta.concatenar(" AND estabelecimento.inicioValidade = :iniValid ");
			// The fimValid condition and its parameter are added together, so the query never
			// names a parameter it has no value for.
			if(fimValid != null) {
				consulta.concatenar(" AND fimValidade = :fimValid ");
				consulta.adicionarParametro("fimValid", fimValid);
			}
			
			consulta.adicionarParametro("idCliente", idCliente);
			consulta.adicionarParametro("nrInsc", nrInsc);
			consulta.adicionarParametro("iniValid", iniValid);
			
			
			return conexao.buscarResultadoUnico(consulta);
		}
		
		return null;
	}

}
