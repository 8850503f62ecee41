/*
 * Lists the patronal contribution substitution choices for a work site, each with the code written
 * to the XML and a display label. getOpcoes returns every constant in declaration order as an
 * OpcaoParaSelect. The first entry, NAO_ENUMERADO, has an empty code and label, and the real
 * choices follow with codes "1" and "2".
 */
package br.com.seltebex.esocial.envio.estabelecimento.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum SubstituicaoPatronalObra {

        /**
         * This entry has no export code; it gives select lists an empty first option, ahead of the
         * two real choices.
         */
        NAO_ENUMERADO("", ""),
	SUBSTITUIDA("1", "Contribuição Patronal Substituída"),
	NAO_SUBSTITUIDA("2", "Contribuição Patronal Não Substituída");

	private final String codigoExportacao;
	private final String descricao;

	SubstituicaoPatronalObra(final String codigoExportacao, final String descricao) {
		this.codigoExportacao = codigoExportacao;
		this.descricao = descricao;
	}

	public String getCodigoExportacao() {
		return codigoExportacao;
	}

	public String getDescricao() {
		return descricao;
	}

	public static List<OpcaoParaSelect> getOpcoes() {
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for (SubstituicaoPatronalObra substituicaoPatronalObra : values()) {
			opcoes.add(new OpcaoParaSelect(substituicaoPatronalObra.getCodigoExportacao(), substituicaoPatronalObra.getDescricao()));
		}
		return opcoes;
	}

}
