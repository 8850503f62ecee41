/*
 * Builds display strings for a worker: a short pending-item description, and a note on alteration
 * date and exclusion.
 */
package br.com.seltebex.esocial.business.trabalhador;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.utils.tratamento.TrataData;

public class TrabalhadorUtils {

	/**
	 * Joins the values as "cpf - name" and passes the result to limitarString100carateres. A null
	 * argument is appended by StringBuilder as the text "null".
	 */
	public static String descricaoPendencia(String cpfTrab, String nomeTrab) {
		StringBuilder str = new StringBuilder();
		str.append(cpfTrab);
		str.append(" - ");
		str.append(nomeTrab);
		return ComunsEsocial.limitarString100carateres(str.toString());
	}

	/**
	 * A null worker gives an empty string. For example, a worker with an alteration date and an
	 * exclusion date gives "Data da Alteração: dd/MM/yyyy  -  Excluido", with the date filled in.
	 */
	public static String gerarInfoComplementar(TrabalhadorModel trabalhador) {
		if (trabalhador == null) {
			return "";
		}
		StringBuilder str = new StringBuilder();
		if (trabalhador.getDtAlteracao() != null) {
			str.append("Data da Alteração: ");
			str.append(TrataData.getDate(trabalhador.getDtAlteracao(), "dd/MM/yyyy"));
		} else {
			str.append("Evento enviado no cadastro inicial");
		}
		if (trabalhador.getDataExclusao() != null) {
			// Always true here, since one branch above appended non-empty text, so the separator
			// always precedes "Excluido".
			if (str.length() > 0) {
				str.append("  -  ");
			}
			str.append("Excluido");
		}
		return str.toString();
	}
}
