/*
 * Fetches every Tabela15Model row through the injected Conexao with no WHERE or ORDER BY, so the
 * whole table comes back in database order.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela15.Tabela15Model;

import java.util.List;

public class Tabela15Persistence {

	private Conexao conexao;

	public Tabela15Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela15Model> buscarRegistros() {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela15Model tabela ");

		return conexao.buscar(consulta);
	}

}
