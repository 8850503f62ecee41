/*
 * Looks up rubrica records and the process rows linked to them, building each query as text plus
 * named parameters in a ConsultaComParametros and running it through the Conexao passed to the
 * constructor. Both single-record lookups skip rows with dataExclusao set and are scoped by
 * idCliente. The process list is read only through the rubrica id, so its client scoping depends
 * on the id the caller passes.
 */
package br.com.seltebex.esocial.persistence.s1010;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.rubrica.RubricaProcessoModel;

import java.util.List;
import java.util.UUID;

public class S1010Persistence {

	/**
	 * Set once in the constructor and shared by every lookup; this class never opens or closes it.
	 */
	private Conexao conexao;

	public S1010Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Both ids must match, so an id that belongs to another client, or a row with dataExclusao
	 * set, is not returned. The cast assumes the query yields a RubricaModel.
	 */
	public RubricaModel buscarRubricaPorIdRubricaIdCliente(UUID idRubrica, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT rubrica ");
		consulta.concatenar(" FROM RubricaModel rubrica ");
		consulta.concatenar(" WHERE rubrica.dataExclusao IS NULL ");
		
		consulta.concatenar(" AND rubrica.idCliente = :idCliente ");
		consulta.concatenar(" AND rubrica.idRubrica = :idRubrica ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idRubrica", idRubrica);

		return (RubricaModel) conexao.buscarResultadoUnico(consulta);
	}
	
	/**
	 * Follows the processo.rubrica association with no client or dataExclusao condition.
	 */
	public List<RubricaProcessoModel> buscarProcessosPorIdRubrica(UUID idRubrica) {
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT processo ");
		consulta.concatenar(" FROM RubricaProcessoModel processo ");
		consulta.concatenar(" WHERE processo.rubrica.idRubrica = :idRubrica ");

		consulta.adicionarParametro("idRubrica", idRubrica);

		return conexao.buscar(consulta);
	}
		
	/**
	 * Returns null without querying when codRubr, ideTabRubr or iniValid is null. fimValid is
	 * optional: when null, no end-of-validity condition is added, so any fimValid matches.
	 */
	public RubricaModel buscarRubricaCodRubricaIdeEstabRubrIdClientePeriodo(String codRubr, String ideTabRubr, Integer iniValid, Integer fimValid, UUID idCliente) {
		if (codRubr != null && ideTabRubr != null && iniValid != null) {
			ConsultaComParametros consulta = new ConsultaComParametros();

			consulta.concatenar(" SELECT rubrica ");
			consulta.concatenar(" FROM RubricaModel rubrica ");
			consulta.concatenar(" WHERE rubrica.dataExclusao IS NULL ");
			
			consulta.concatenar(" AND rubrica.idCliente = :idCliente ");
			consulta.concatenar(" AND rubrica.codRubr = :codRubr ");
			consulta.concatenar(" AND rubrica.ideTabRubr = :ideTabRubr ");
			consulta.concatenar(" AND rubrica.iniValid = :iniValid ");
			
			// The parameter is bound only together with its clause, so the bound names stay in
			// step with the query text. For example, iniValid 202301 with fimValid null matches
			// that start period whatever its end.
			if (fimValid != null) {
				consulta.concatenar(" AND rubrica.fimValid = :fimValid ");
				consulta.adicionarParametro("fimValid", fimValid);
			}
					
			consulta.adicionarParametro("idCliente", idCliente);
			consulta.adicionarParametro("codRubr", codRubr);
			consulta.adicionarParametro("ideTabRubr", ideTabRubr);
			consulta.adicionarParametro("iniValid", iniValid);

			return (RubricaModel) conexao.buscarResultadoUnico(consulta);

		} else {
			return null;
		}
	}

}
