/*
 * Fetches the complete Tabela03Model table through the constructor's Conexao; the query has no
 * WHERE or ORDER BY, so rows arrive in database order.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela03.Tabela03Model;

import java.util.List;

public class Tabela03Persistence {

	private Conexao conexao;

	public Tabela03Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela03Model> buscarRegistros() {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela03Model tabela ");

		return conexao.buscar(consulta);
	}

}
