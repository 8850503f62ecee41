/*
 * Holds benefit situations with codes "1" to "3" and their descriptions. Export goes through
 * getCodigoExportacaoSemNaoEnumerado, which is the only accessor for the code, so NAO_ENUMERADO is
 * exported as null, never as an empty string. retornarEnumPeloCodigoExportacao reverses the
 * mapping, and getOpcoes lists every constant keyed by name.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * Códigos de situação do benefício.
 */
public enum SituacaoBeneficioType {
	
	NAO_ENUMERADO("", ""),
    CONCEDIDO_PELO_PROPRIO_ORGAO_DECLARANTE("1", "Benefício concedido pelo próprio órgão declarante"),
	TRANSFERIDO_OUTRO_ORGAO("2", "Benefício transferido de outro órgão"),
	MUDANCA_CPF_BENEFICIARIO("3", "Mudança de CPF do beneficiário");
	
	private final String codigoExportacao;
	private final String descricao;

	private SituacaoBeneficioType(String codigoExportacao, String descricao) {
		this.codigoExportacao = codigoExportacao;
		this.descricao = descricao;
	}

	/**
	 * For example, TRANSFERIDO_OUTRO_ORGAO gives "2", while NAO_ENUMERADO, whose code is blank,
	 * gives null.
	 */
	public String getCodigoExportacaoSemNaoEnumerado() {
		if (this.codigoExportacao == null || this.codigoExportacao.isBlank()) {
			return null; 
		}
		
		return this.codigoExportacao;
	}

	public String getDescricao() {
		return this.descricao;
	}

	public static List<OpcaoParaSelect> getOpcoes(){
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for(SituacaoBeneficioType opcao: SituacaoBeneficioType.values()) {
		   // The list includes NAO_ENUMERADO with an empty description, keyed "NAO_ENUMERADO".
		   opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}
		return opcoes;
	}

	public static SituacaoBeneficioType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		// Null, blank or unlisted codes such as "4" all give null.
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}
		
		switch (codigoExportacao) {
		case "1":
			return CONCEDIDO_PELO_PROPRIO_ORGAO_DECLARANTE;
		case "2":
			return TRANSFERIDO_OUTRO_ORGAO;
		case "3":
			return MUDANCA_CPF_BENEFICIARIO;
		}
		
		return null;
	}
}
