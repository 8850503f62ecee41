/*
 * Builds display text for reintegration records: the description stored on pending send items, and
 * a one-line summary of the effect date, return date and deletion state.
 */
package br.com.seltebex.esocial.business.reintegracao;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.utils.tratamento.TrataData;

public class ReintegracaoUtils {
	
	
	/**
	 * Joins the masked CPF, name and matricula with " - ", then truncates the result to 100
	 * characters through ComunsEsocial.
	 */
	public static String descricaoPendencia(String cpfTrab, String nomeTrab, String matricula) {
		
		StringBuilder str = new StringBuilder();
		
		str.append(ComunsEsocial.inserirMascaraCpf(cpfTrab));
		str.append(" - ");
		str.append(nomeTrab);
		str.append(" - ");
		str.append(matricula);
		
		return ComunsEsocial.limitarString100carateres(str.toString());
	}
	
	
	/**
	 * Returns an empty string for a null record. Each part adds its separator only if text already
	 * precedes it: a space before the return date and "  -  " before "Excluido". For example, a
	 * record with only dataExclusao set yields just "Excluido".
	 */
	public static String gerarInfoComplementar(ReintegracaoModel reintegracao) {
		
		if (reintegracao == null) {
			return "";
		}
		
		StringBuilder str = new StringBuilder();
		
		if (reintegracao.getDtEfeito() != null) {
			str.append("Data Efetivo: ");
			str.append(TrataData.getDate(reintegracao.getDtEfeito(), "dd/MM/yyyy"));
		}
		
		if (reintegracao.getDtEfetRetorno() != null) {
			if (str.length() > 0) {
				str.append(" ");
			}
			str.append("Data da Efetiva Retorno: ");
			str.append(TrataData.getDate(reintegracao.getDtEfetRetorno(), "dd/MM/yyyy"));
		}
		
		if (reintegracao.getDataExclusao() != null) {
			if (str.length() > 0) {
				str.append("  -  ");
			}
			str.append("Excluido");
		}
		
		return str.toString();
	}

}
