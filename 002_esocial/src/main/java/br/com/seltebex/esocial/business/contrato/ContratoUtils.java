/*
 * Builds short display texts for employment contracts. One method builds a one-line pending-item
 * description from CPF, name and registration. Two overloads build a summary line for contracts
 * with a bond and for contracts without one. Summary parts are joined with "  -  " only when
 * something was already written, so missing dates leave no stray separators.
 */
package br.com.seltebex.esocial.business.contrato;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.utils.tratamento.TrataData;

public class ContratoUtils {

	/**
	 * Joins the masked CPF, the name and the matricula with " - ", then passes the result through
	 * the 100-character limiter. A null name or matricula is appended as the text "null" by
	 * StringBuilder.
	 */
	public static String descricaoPendencia(String cpfTrab, String nomeTrab,
			String matricula) {
		StringBuilder str = new StringBuilder();
		str.append(ComunsEsocial.inserirMascaraCpf(cpfTrab));
		str.append(" - ");
		str.append(nomeTrab);
		str.append(" - ");
		str.append(matricula);
		return ComunsEsocial.limitarString100carateres(str.toString());
	}

	public static String gerarInfoComplementar(
			ContratoTrabalhadorComVinculoModel contrato) {
		if (contrato == null) {
			return "";
		}
		StringBuilder str = new StringBuilder();
		// The celetista admission date takes precedence, so the estatutario date appears only when
		// no celetista part exists. If neither exists, the text starts with the alteration date or
		// stays empty. An admission on 01/02/2020 plus an exclusion gives "Data Admissão:
		// 01/02/2020  -  Excluido".
		if (contrato.getCeletista() != null) {
			str.append("Data Admissão: ");
			str.append( TrataData.getDate(contrato.getCeletista().getDtAdm(), "dd/MM/yyyy"));
		} else if(contrato.getEstatutario() != null){
			str.append("Data posse Exercício: ");
			str.append( TrataData.getDate(contrato.getEstatutario().getDtExercicio(), "dd/MM/yyyy"));
		}
		if(contrato.getDtAlteracao() != null) {
			if(str.length() > 0) {
				str.append("  -  ");
			}
			str.append("Data da Alteração: ");
			str.append( TrataData.getDate(contrato.getDtAlteracao(), "dd/MM/yyyy"));
		}
	    if(contrato.getDataExclusao() != null) {
	    	if(str.length() > 0) {
				str.append("  -  ");
			}
	    	str.append("Excluido");
	    }
		return str.toString();
	}
	
	/**
	 * Same layout as the overload for contracts with a bond, but the first part is the start date.
	 * With no start, alteration or exclusion date, the result is an empty string.
	 */
	public static String gerarInfoComplementar(
			ContratoTrabalhadorSemVinculoModel contrato) {
		if (contrato == null) {
			return "";
		}
		StringBuilder str = new StringBuilder();
		if (contrato.getDtInicio() != null) {
			str.append("Data Início: ");
			str.append(TrataData.getDate(contrato.getDtInicio(), "dd/MM/yyyy"));
		}
		if(contrato.getDtAlteracao() != null) {
			if(str.length() > 0) {
				str.append("  -  ");
			}
			str.append("Data da Alteração: ");
			str.append( TrataData.getDate(contrato.getDtAlteracao(), "dd/MM/yyyy"));
		}
		if(contrato.getDataExclusao() != null) {
	    	if(str.length() > 0) {
				str.append("  -  ");
			}
	    	str.append("Excluido");
	    }
		return str.toString();
	}

}
