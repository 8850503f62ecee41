/*
 * Returns all Tabela17Model rows through the Conexao given at construction; the query is
 * unfiltered and unordered, so callers see the full table.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela17.Tabela17Model;

import java.util.List;

public class Tabela17Persistence {

	private Conexao conexao;

	public Tabela17Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela17Model> buscarRegistros() {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela17Model tabela ");

		return conexao.buscar(consulta);
	}

}
