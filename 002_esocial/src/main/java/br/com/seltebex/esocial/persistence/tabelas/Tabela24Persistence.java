/*
 * Fetches all Tabela24Model entities through the injected Conexao; the query has no WHERE or ORDER
 * BY, so the full table arrives in database order.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela24.Tabela24Model;

import java.util.List;

public class Tabela24Persistence {

	private Conexao conexao;

	public Tabela24Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela24Model> buscarRegistros() {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela24Model tabela ");

		return conexao.buscar(consulta);
	}

}
