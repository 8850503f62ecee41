package br.com.seltebex.esocial.business.tabela;

import java.util.Map;

public class TabelaValidador {

	/**
	 * Testa se um codigo de categoria é compativel com um codigo de tabela
	 * @param mapTabela
	 * @param codCateg
	 * @param codTabela
	 * @return true se é compativel
	 */
	public static Boolean validarTabelaCodCategEhCompativel(Map<String, String> mapTabela, String codCateg, String codTabela) {
		// Se vazio não pode ser usado para testar
		if (codCateg == null || codTabela == null || mapTabela == null || mapTabela.size() <=0)
			return true;
		String codCategCompativel = mapTabela.get(codTabela);
		// se não tem código de categoria serve para qualquer categoria
		if (codCategCompativel == null)
			return true;
		//Todos, exceto: [101]
		if (codCategCompativel.startsWith("Todos, exceto")) {
			codCategCompativel = codCategCompativel.substring(codCategCompativel.indexOf("[") + 1, codCategCompativel.length() - 1);
			if (codCateg.equals(codCategCompativel))
				return false;
		}
		//[721, 731]
		if (codCategCompativel.startsWith("[") && codCategCompativel.endsWith("]")) {
			codCategCompativel = codCategCompativel.substring(1, codCategCompativel.length() - 1);
			String[] listaCodigo = codCategCompativel.split(", ");
			if (listaCodigo != null && listaCodigo.length > 0) {
				for (String codCategTestar : listaCodigo) {
					String novoCodCateg = codCategTestar.trim();
					// An "XX" entry matches on the first character only, so "1XX" accepts "101"
					// and "199".
					if (novoCodCateg.contains("XX")) {
						if (novoCodCateg.charAt(0) == codCateg.charAt(0))
							return true;
					} else if (novoCodCateg.equals(codCateg))
						return true;

				}
				// A bracketed list with no match rejects the category.
				return false;
			}
		}
		return true;
	}	
}
