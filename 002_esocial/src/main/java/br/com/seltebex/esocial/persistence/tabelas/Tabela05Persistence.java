/*
 * Returns every Tabela05Model entity through the injected Conexao using a plain select with no
 * filter and no sort, so the list is the full table.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela05.Tabela05Model;

import java.util.List;

public class Tabela05Persistence {

	private Conexao conexao;

	public Tabela05Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela05Model> buscarRegistros() {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela05Model tabela ");

		return conexao.buscar(consulta);
	}

}
