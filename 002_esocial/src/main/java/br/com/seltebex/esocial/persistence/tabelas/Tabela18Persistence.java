/*
 * Loads Tabela18Model rows valid on a date, or only the still-open rows when no date is given. It
 * can also turn such a list into an ordered codigo-to-codCateg map.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela18.Tabela18Model;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tabela18Persistence {

	private Conexao conexao;

	public Tabela18Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<Tabela18Model> buscarRegistros(Date data) {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT tabela ");
		consulta.concatenar(" FROM Tabela18Model tabela ");

		// With a date, it keeps rows where inicio is on or before it and termino is null or on or
		// after it. Both bounds are inclusive. Without a date, only rows with a null termino are
		// returned, unlike Tabela06, where a null date means no filter.
		if (data != null) {
			consulta.concatenar(" WHERE inicio <= :data ");
			consulta.concatenar(" AND (termino IS NULL OR termino >= :data) ");
			consulta.adicionarParametro("data", data);
		} else {
			consulta.concatenar(" WHERE termino IS NULL ");
		}

		return conexao.buscar(consulta);
	}

	public List<Tabela18Model> buscarRegistros() {
		return buscarRegistros(null);
	}

	/**
	 * LinkedHashMap keeps the list's order. If a codigo repeats, the later codCateg replaces the
	 * earlier one but keeps the first position.
	 */
	public Map<String,  String> buscarMapTabela18(List<Tabela18Model> listaTabela18) {
		Map<String,  String> mapTabela18 = new LinkedHashMap<String, String>();
		listaTabela18.forEach(tabela18 -> {
			mapTabela18.put(tabela18.getCodigo(), tabela18.getCodCateg());
		});
		return mapTabela18;
	}

}
