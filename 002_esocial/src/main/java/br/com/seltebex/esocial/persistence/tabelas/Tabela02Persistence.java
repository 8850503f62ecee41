/*
 * Loads all Tabela02Model rows with an unfiltered, unordered query on the injected Conexao, so
 * callers get the full table each time they call it.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela02.Tabela02Model;

import java.util.List;

public class Tabela02Persistence {

	private Conexao conexao;

	public Tabela02Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela02Model> buscarRegistros() {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela02Model tabela ");

		return conexao.buscar(consulta);

	}

}
