/*
 * Builds a pending-item label: the CPF masked by ComunsEsocial, then " - ", then the name, passed
 * through ComunsEsocial.limitarString100carateres.
 */
package br.com.seltebex.esocial.business.utils;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;

public class GeradorDescricaoPendencia {

	public static String gerar(PessoaModel pessoa) {
		StringBuilder str = new StringBuilder();
		str.append(ComunsEsocial.inserirMascaraCpf(pessoa.getCpf()));
		str.append(" - ");
		str.append(pessoa.getNome());
		return ComunsEsocial.limitarString100carateres(str.toString());
	}
}
