/*
 * Static helpers for the initial-registration flow: one builds a pending-item description, the
 * other shifts a date a week back.
 */
package br.com.seltebex.esocial.business.cadastroinicial;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class CadastroInicialUtils {

	/**
	 * Joins masked CPF, worker name and registration with " - " separators, then passes the whole
	 * text through ComunsEsocial.limitarString100carateres.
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
	 * A null date returns null; otherwise seven days are subtracted, so a date of the 15th becomes
	 * the 8th.
	 */
	public static Date ajustarDataParaUmaSemanaAtras(Date data) {
		if (data == null) {
			return null;
		}
		
		return TrataData.adicionarDiasToDate(data, -7);
	}
}
