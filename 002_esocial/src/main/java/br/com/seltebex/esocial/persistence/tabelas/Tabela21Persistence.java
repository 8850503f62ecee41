/*
 * Returns every Tabela21Model row via the constructor's Conexao with no filter or sort, reloading
 * the complete table on each call.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela21.Tabela21Model;

import java.util.List;

public class Tabela21Persistence {

	private Conexao conexao;

	public Tabela21Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela21Model> buscarRegistros() {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela21Model tabela ");

		return conexao.buscar(consulta);
	}

}
