package br.com.seltebex.esocial.business.periodico.utils;

import br.com.seltebex.esocial.business.periodico.vo.PeriodicoVerbaVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sums the rubrics of one event by code and table, keeping the order in which each rubric first
 * appears.
 */
class AgrupadorVerbas {

	private final Map<String, PeriodicoVerbaVO> verbas = new LinkedHashMap<>();

	void adicionar(String codRubr, String ideTabRubr, BigDecimal qtdRubr, BigDecimal vrRubr) {
		String chave = codRubr + "|" + ideTabRubr;
		verbas.computeIfAbsent(chave, c -> new PeriodicoVerbaVO(codRubr, ideTabRubr)).somar(qtdRubr, vrRubr);
	}

	List<PeriodicoVerbaVO> listar() {
		return new ArrayList<>(verbas.values());
	}

	/**
	 * Null-safe iteration over the optional lists of the event DTOs.
	 */
	static <T> List<T> lista(List<T> lista) {
		return lista == null ? new ArrayList<>() : lista;
	}
}
