/*
 * Builds the text shown for benefit-termination records: a pending-send description from benefit
 * number, masked CPF and beneficiary name, and a short complement with the termination date and an
 * exclusion flag.
 */
package br.com.seltebex.esocial.business.terminobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.persistence.integracao.beneficiario.IntegracaoBeneficiarioPersistence;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.UUID;

public class TerminoBeneficioUtils {
	
	public static String montarDescricao(String nrBeneficio, String cpfBenef, UUID idCliente, Conexao conexao) {
		// The name is taken from the person of the beneficiary found for this CPF and client.
		BeneficiarioModel beneficiarioVigente = new IntegracaoBeneficiarioPersistence(conexao).buscarBeneficiario(cpfBenef, idCliente);
		return montarDescricao(nrBeneficio, cpfBenef, beneficiarioVigente.getPessoa().getNome());
	}

	public static String montarDescricao(String nrBeneficio, String cpfBenef, String nomeBenef) {
		StringBuilder str = new StringBuilder();
		str.append("Nr beneficio: ");
		str.append(nrBeneficio);
		str.append(" - ");
		str.append(ComunsEsocial.inserirMascaraCpf(cpfBenef));
		str.append(" - ");
		str.append(nomeBenef);
		// For example, benefit number N, CPF C and name X give "Nr beneficio: N - ", then the
		// masked C, then " - X", cut by limitarString100carateres.
		return ComunsEsocial.limitarString100carateres(str.toString());
	}
	
	public static String gerarInfoComplementar(TerminoBeneficioModel termino) {
		if(termino == null)
			return "";
		
		StringBuilder str = new StringBuilder();
		if(termino.getDtTermBeneficio() != null) {
			str.append("Data Término: ");
			str.append(TrataData.getDate(termino.getDtTermBeneficio(), "dd/MM/yyyy"));
		}
		
		// With both a date and an exclusion the parts join as "Data Término: dd/MM/yyyy  -
		// Excluido"; with neither, or with a null record, the result is empty.
		if(termino.getDataExclusao() != null) {
			if(str.length() > 0)
				str.append("  -  ");
			str.append("Excluido");
		}
		return str.toString();
	}
	
}
