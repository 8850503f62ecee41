/*
 * Reads lotacao tributaria records and their process rows through the Conexao handed to the
 * constructor. Each query is assembled as text plus named parameters in a ConsultaComParametros.
 * The period lookup filters by client and skips rows with dataExclusao set, while the id-based
 * lookups do not.
 */
package br.com.seltebex.esocial.persistence.s1020;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;

import java.util.List;
import java.util.UUID;

public class S1020Persistence {

	private Conexao conexao;

	public S1020Persistence(Conexao conexao) {
		this.conexao = conexao;
	}
	
	/**
	 * Loads by primary key through conexao.buscar with the entity class, so no idCliente or
	 * dataExclusao condition applies.
	 */
	public LotacaoTributariaModel buscarLotacaoPorIdLotacao(UUID idLotacao) {
		return conexao.buscar(LotacaoTributariaModel.class, idLotacao);
	}

	/**
	 * Returns null without querying when codLotacao or iniValid is null. A null fimValid adds no
	 * end-of-validity clause, so any fimValidade matches.
	 */
	public LotacaoTributariaModel buscarLotacaoCodLotacaoIdClientePeriodo(String codLotacao, Integer iniValid, Integer fimValid, UUID idCliente) {
		if (codLotacao != null && iniValid != null) {
			ConsultaComParametros consulta = new ConsultaComParametros();

			consulta.concatenar(" SELECT lotacao ");
			consulta.concatenar(" FROM LotacaoTributariaModel lotacao ");
			consulta.concatenar(" WHERE lotacao.dataExclusao IS NULL ");
			
			consulta.concatenar(" AND lotacao.idCliente = :idCliente ");
			consulta.concatenar(" AND lotacao.codigoLotacao = :codLotacao ");
			consulta.concatenar(" AND lotacao.inicioValidade = :iniValid ");
			
			// fimValid is bound only when its clause is appended, keeping the named parameters
			// consistent with the query.
			if (fimValid != null) {
				consulta.concatenar(" AND lotacao.fimValidade = :fimValid ");
				consulta.adicionarParametro("fimValid", fimValid);
			}
					
			consulta.adicionarParametro("idCliente", idCliente);
			consulta.adicionarParametro("codLotacao", codLotacao);
			consulta.adicionarParametro("iniValid", iniValid);

			return (LotacaoTributariaModel) conexao.buscarResultadoUnico(consulta);

		} else {
			return null;
		}
	}

	public List<LotacaoTributariaProcessoModel> buscarProcessosPorIdLotacao(UUID idLotacao) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		consulta.concatenar(" SELECT processo ");
		consulta.concatenar(" FROM LotacaoTributariaProcessoModel processo ");
		// The explicit join exposes the owning lotacao so the filter can compare its
		// idLotacaoTributaria.
		consulta.concatenar(" JOIN processo.lotacao lotacao ");
		consulta.concatenar(" WHERE lotacao.idLotacaoTributaria = :idLotacao ");
		
		consulta.adicionarParametro("idLotacao", idLotacao);
		
		return conexao.buscar(consulta);
	}

}
