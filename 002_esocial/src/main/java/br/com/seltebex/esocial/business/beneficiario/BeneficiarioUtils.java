/*
 * Builds short display texts for beneficiaries: a pending-send description from CPF and name, and
 * a line summarising the start date, alteration date and exclusion state.
 */
package br.com.seltebex.esocial.business.beneficiario;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.utils.tratamento.TrataData;

public class BeneficiarioUtils {
	
	/**
	 * Masks the CPF, appends " - " and the name, then passes the result through
	 * ComunsEsocial.limitarString100carateres. StringBuilder renders a null name as "null".
	 */
	public static String descricaoPendencia(String cpfTrab, String nomeTrab) {
		StringBuilder builder = new StringBuilder();
		
		builder.append(ComunsEsocial.inserirMascaraCpf(cpfTrab));
		builder.append(" - ");
		builder.append(nomeTrab);
		
		return ComunsEsocial.limitarString100carateres(builder.toString());
	}

	/**
	 * Returns "" for a null beneficiary. Present parts are appended in order, with "  -  "
	 * inserted only after earlier content. For example, a start date plus exclusion gives "Data
	 * Início Pagamento: dd/MM/yyyy  -  Excluido".
	 */
	public static String gerarInfoComplementar(BeneficiarioModel beneficiario) {		
		if (beneficiario == null) {
			return "";
		}

		StringBuilder builder = new StringBuilder();

		if (beneficiario.getDtInicio() != null) {
			builder.append("Data Início Pagamento: ");
			builder.append(TrataData.getDate(beneficiario.getDtInicio(), "dd/MM/yyyy"));
		}

		if (beneficiario.getDtAlteracao() != null) {
			if (builder.length() > 0) {
				builder.append("  -  ");
			}

			builder.append("Data da Alteração: ");
			builder.append(TrataData.getDate(beneficiario.getDtAlteracao(), "dd/MM/yyyy"));
		}

		if (beneficiario.getDataExclusao() != null) {
			if (builder.length() > 0) {
				builder.append("  -  ");
			}

			builder.append("Excluido");
		}

		return builder.toString();
	}
}
