/*
 * Loads all Tabela14Model entities with a plain unfiltered select on the constructor's Conexao,
 * leaving row order to the database.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela14.Tabela14Model;

import java.util.List;

public class Tabela14Persistence {

	private Conexao conexao;

	public Tabela14Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela14Model> buscarRegistros() {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela14Model tabela ");

		return conexao.buscar(consulta);
	}

}
