/*
 * Looks up rows of TabelaPadronizadaModel by the pair of eSocial table and export code, through a
 * Conexao supplied by the caller. Each method builds a fresh JPQL query with named parameters. It
 * then hands the query to Conexao.buscarResultadoUnico and casts the single result to the expected
 * type.
 */
package br.com.seltebex.esocial.model.tabelapadronizada;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;

public class TabelaPadronizadaDAO {
	
	private Conexao conexao;
	
	public TabelaPadronizadaDAO(Conexao conexao) {
		this.conexao = conexao;
	}

	public Integer buscarIdGrupoPorTabelaECodigoExportacao(TabelaEsocial tabela, String codigoExportacao) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		// Navigating grupo.idGrupo in the select creates an inner join to the group, so an item
		// whose grupo is null yields no row. The cast to Integer matches the type of idGrupo.
		consulta.concatenar(" SELECT tabelaPadronizada.grupo.idGrupo ");
		consulta.concatenar(" FROM TabelaPadronizadaModel tabelaPadronizada ");
		consulta.concatenar(" WHERE tabelaPadronizada.tabelaEsocial = :tabelaEsocial ");
		consulta.concatenar(" AND tabelaPadronizada.codigoExportacao = :codigoExportacao ");
		
		consulta.adicionarParametro("tabelaEsocial", tabela);
		consulta.adicionarParametro("codigoExportacao", codigoExportacao);
		
		return (Integer) conexao.buscarResultadoUnico(consulta);
	}
	
	public TabelaPadronizadaModel buscarItemTabelaPadronizadaPorTabelaEsocialECodigoExportacao(TabelaEsocial tabela, String codigoExportacao) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		consulta.concatenar(" SELECT tabelaPadronizada ");
		consulta.concatenar(" FROM TabelaPadronizadaModel tabelaPadronizada ");
		consulta.concatenar(" WHERE tabelaPadronizada.tabelaEsocial = :tabelaEsocial ");
		consulta.concatenar(" AND tabelaPadronizada.codigoExportacao = :codigoExportacao ");
		
		// The enum is bound as is, and the provider converts it to the ordinal stored in
		// TABELAESOCIAL.
		consulta.adicionarParametro("tabelaEsocial", tabela);
		consulta.adicionarParametro("codigoExportacao", codigoExportacao);
		
		return (TabelaPadronizadaModel) conexao.buscarResultadoUnico(consulta);
	}
	
}
