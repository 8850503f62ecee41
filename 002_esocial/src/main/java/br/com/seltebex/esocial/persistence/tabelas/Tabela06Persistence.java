/*
 * Loads Tabela06Model rows, either all of them or only those valid on a given date, through the
 * injected Conexao.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela06.Tabela06Model;

import java.util.Date;
import java.util.List;

public class Tabela06Persistence {

	private Conexao conexao;

	public Tabela06Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela06Model> buscarRegistros(Date data) {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela06Model tabela ");

		// Both bounds are inclusive and a null bound is open. For example, a row whose
		// dataExtincao equals data is still returned, and a null data applies no filter at all.
		if (data != null) {
			consulta.concatenar(" WHERE (dataCriacao IS NULL OR dataCriacao <= :data) ");
			consulta.concatenar(" AND (dataExtincao IS NULL OR dataExtincao >= :data) ");
			consulta.adicionarParametro("data", data);
		}

		return conexao.buscar(consulta);
	}

	/**
	 * Same as passing null: the whole table, with no validity filter.
	 */
	public List<Tabela06Model> buscarRegistros() {
		return buscarRegistros(null);
	}

}
