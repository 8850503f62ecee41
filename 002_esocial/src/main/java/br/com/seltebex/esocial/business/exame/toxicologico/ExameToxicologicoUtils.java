/*
 * Builds the pending-entry description as "masked CPF - name - matricula". When an exam date is
 * given, it appends " - Data exame: " with the date as dd/MM/yyyy, then passes the result through
 * limitarString100carateres.
 */
package br.com.seltebex.esocial.business.exame.toxicologico;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExameToxicologicoUtils {

	public static String descricaoPendencia(String cpfTrab, String nome, String matricula, Date dtExame) {
		StringBuilder str = new StringBuilder();
		str.append(ComunsEsocial.inserirMascaraCpf(cpfTrab));
		str.append(" - ");
		str.append(nome);
		str.append(" - ");
		str.append(matricula);
		if (dtExame != null) {
			str.append(" - Data exame: ");
			str.append(new SimpleDateFormat("dd/MM/yyyy").format(dtExame));
		}
		return ComunsEsocial.limitarString100carateres(str.toString());
	}

}
