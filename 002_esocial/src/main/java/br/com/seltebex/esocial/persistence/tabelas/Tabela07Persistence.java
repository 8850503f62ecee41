/*
 * Retrieves all Tabela07Model rows through the Conexao passed in, with a query that neither
 * filters nor orders, so the database decides the row order.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela07.Tabela07Model;

import java.util.List;

public class Tabela07Persistence {

	private Conexao conexao;

	public Tabela07Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela07Model> buscarRegistros() {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela07Model tabela ");

		return conexao.buscar(consulta);
	}

}
