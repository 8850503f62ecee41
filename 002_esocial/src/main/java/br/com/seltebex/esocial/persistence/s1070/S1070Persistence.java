/*
 * Queries InformacaoProcessoModel records and their suspension rows via the shared Conexao. Every
 * query is built with ConsultaComParametros and named parameters. There are three lookups: one by
 * process id within a client, one listing suspensions by process id, and one finding a process by
 * type, number and validity period among rows with no dataExclusao.
 */
package br.com.seltebex.esocial.persistence.s1070;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;

import java.util.List;
import java.util.UUID;

public class S1070Persistence {
	
	private Conexao conexao;
	
	public S1070Persistence(Conexao conexao) {
		this.conexao = conexao;
	}
	
	/**
	 * Matches idCliente and idInformacaoProcesso without a dataExclusao condition, so a logically
	 * deleted process is still returned. The unqualified property names resolve against the single
	 * entity processo.
	 */
	public InformacaoProcessoModel buscarProcessoPorIdProcessoIdCliente(UUID idProcesso, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT processo ");
		consulta.concatenar(" FROM InformacaoProcessoModel processo ");
		
		consulta.concatenar(" WHERE idCliente = :idCliente ");
		consulta.concatenar(" AND idInformacaoProcesso = :idProcesso ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idProcesso", idProcesso);

		return (InformacaoProcessoModel) conexao.buscarResultadoUnico(consulta);
	}
	
	/**
	 * Suspensions are reached through their processo association. No client filter is applied
	 * here, so the idProcesso should come from a client-scoped lookup.
	 */
	public List<InformacaoProcessoSuspensaoModel> buscarSuspensoesPorIdProcesso(UUID idProcesso) {
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT suspensao ");
		consulta.concatenar(" FROM InformacaoProcessoSuspensaoModel suspensao ");
		consulta.concatenar(" WHERE suspensao.processo.idInformacaoProcesso = :idProcesso ");

		consulta.adicionarParametro("idProcesso", idProcesso);

		return conexao.buscar(consulta);
	}
		
	/**
	 * Returns null without querying when tpProc, nrProc or iniValid is null. The period must match
	 * inicioValidade exactly, not fall within a range.
	 */
	public InformacaoProcessoModel buscarProcessoTpProcNrProcIdClientePeriodo(String tpProc, String nrProc, Integer iniValid, Integer fimValid, UUID idCliente) {
		if (tpProc != null && nrProc != null && iniValid != null) {
			ConsultaComParametros consulta = new ConsultaComParametros();

			consulta.concatenar(" SELECT processo ");
			consulta.concatenar(" FROM InformacaoProcessoModel processo ");
			consulta.concatenar(" WHERE processo.dataExclusao IS NULL ");
			
			consulta.concatenar(" AND processo.idCliente = :idCliente ");
			consulta.concatenar(" AND processo.tipoProcesso = :tpProc ");
			consulta.concatenar(" AND processo.numeroProcesso = :nrProc ");
			consulta.concatenar(" AND processo.inicioValidade = :iniValid ");
			
			// A null fimValid leaves fimValidade unconstrained; the parameter is bound only when
			// the clause exists.
			if (fimValid != null) {
				consulta.concatenar(" AND processo.fimValidade = :fimValid ");
				consulta.adicionarParametro("fimValid", fimValid);
			}
					
			consulta.adicionarParametro("idCliente", idCliente);
			consulta.adicionarParametro("tpProc", tpProc);
			consulta.adicionarParametro("nrProc", nrProc);
			consulta.adicionarParametro("iniValid", iniValid);

			return (InformacaoProcessoModel) conexao.buscarResultadoUnico(consulta);

		} else {
			return null;
		}
	}
	
}
