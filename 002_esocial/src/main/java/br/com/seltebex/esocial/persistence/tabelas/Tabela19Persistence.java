/*
 * Reads Tabela19Model rows through the injected Conexao, limited either to a date's validity
 * window or to open-ended rows. It can also map codigo to codCateg in list order.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela19.Tabela19Model;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tabela19Persistence {

	private Conexao conexao;

	public Tabela19Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela19Model> buscarRegistros(Date data) {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela19Model tabela ");

		// For a given date, inicio must be on or before it and termino null or on or after it, so
		// a row ending exactly on that date counts. A null date keeps only rows whose termino is
		// null.
		if (data != null) {
			consulta.concatenar(" WHERE inicio <= :data ");
			consulta.concatenar(" AND (termino IS NULL OR termino >= :data) ");
			consulta.adicionarParametro("data", data);
		} else {
			consulta.concatenar(" WHERE termino IS NULL ");

		}

		return conexao.buscar(consulta);
	}

	public List<Tabela19Model> buscarRegistros() {
		return buscarRegistros(null);
	}
	
	/**
	 * Entries follow the input list's order. A repeated codigo keeps its first position and the
	 * value of its last occurrence.
	 */
	public Map<String,  String> buscarMapTabela19(List<Tabela19Model> listaTabela19) {
		Map<String,  String> mapTabela19 = new LinkedHashMap<String, String>();
		listaTabela19.forEach(tabela19 -> {
			mapTabela19.put(tabela19.getCodigo(), tabela19.getCodCateg());
		});
		return mapTabela19;
	}

}
