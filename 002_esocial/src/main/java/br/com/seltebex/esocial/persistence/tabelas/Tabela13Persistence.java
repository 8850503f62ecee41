/*
 * Returns the full Tabela13Model table via the injected Conexao; no filter or ordering is applied,
 * so each call reloads every row in database order.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela13.Tabela13Model;

import java.util.List;

public class Tabela13Persistence {

	private Conexao conexao;

	public Tabela13Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela13Model> buscarRegistros() {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela13Model tabela ");

		return conexao.buscar(consulta);
	}

}
