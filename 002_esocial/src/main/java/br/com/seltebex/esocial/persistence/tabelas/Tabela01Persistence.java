/*
 * Returns every Tabela01Model row, with no filter or ORDER BY, through the Conexao given at
 * construction, so row order is whatever the database returns.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela01.Tabela01Model;

import java.util.List;

public class Tabela01Persistence {

	private Conexao conexao;

	public Tabela01Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela01Model> buscarRegistros() {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela01Model tabela ");

		return conexao.buscar(consulta);
	}

}
