/*
 * Builds display strings from contract data: a label for pending items and a line with the start
 * date and a deletion mark.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.utils.tratamento.TrataData;

public class CadastroInicialTrabalhadorComVinculoUtils {

	/**
	 * Joins the masked CPF, the name and the registration number with " - ", then passes the
	 * result through limitarString100carateres.
	 */
	public static String descricaoPendencia(final String cpfTrab, final String nomeTrab, final String matricula) {

		final StringBuilder str = new StringBuilder();
		str.append(ComunsEsocial.inserirMascaraCpf(cpfTrab));
		str.append(" - ");
		str.append(nomeTrab);
		str.append(" - ");
		str.append(matricula);

		return ComunsEsocial.limitarString100carateres(str.toString());
	}

	/**
	 * A null contract gives an empty string. The celetista admission date wins over the
	 * estatutario exercise date. The separator is added only when a date comes first, so a deleted
	 * contract with neither part yields just "Excluido".
	 */
	public static String gerarInfoComplementar(final ContratoTrabalhadorComVinculoModel cadastroInicial) {

		if (cadastroInicial == null) {
			return "";
		}

		StringBuilder str = new StringBuilder();

		if (cadastroInicial.getCeletista() != null) {
			str.append("Data Admissão: ");
			str.append(TrataData.getDate(cadastroInicial.getCeletista().getDtAdm(), "dd/MM/yyyy"));
		} else if (cadastroInicial.getEstatutario() != null) {
			str.append("Data posse Exercício: ");
			str.append(TrataData.getDate(cadastroInicial.getEstatutario().getDtExercicio(), "dd/MM/yyyy"));
		}

		if (cadastroInicial.getDataExclusao() != null) {

			if (str.length() > 0) {
				str.append("  -  ");
			}

			str.append("Excluido");
		}

		return str.toString();
	}
}
