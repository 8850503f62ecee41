/*
 * Loads the entire Tabela20Model table through the injected Conexao using an unfiltered, unordered
 * query, so rows come back in database order.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela20.Tabela20Model;

import java.util.List;

public class Tabela20Persistence {

	private Conexao conexao;

	public Tabela20Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela20Model> buscarRegistros() {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela20Model tabela ");

		return conexao.buscar(consulta);
	}
}
