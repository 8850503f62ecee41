/*
 * Enumerates registration-number kinds (CNPJ, CPF, CAEPF, CNO, CGC, CEI), each with a one-digit
 * export code and a label. There is no option list built from all constants. Instead, three
 * builders each return a hand-picked subset, and every subset starts with the blank NAO_ENUMERADO
 * entry. retornarEnumPeloCodigoExportacao covers codes "1" to "6" and returns null for anything
 * else.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoInscricaoType {
	
	/**
	 * Blank entry whose empty code and label make a neutral first choice in each option list. No
	 * code maps back to it.
	 */
	NAO_ENUMERADO("", ""), 
	CNPJ("1", "CNPJ"),
	CPF("2", "CPF"),
	CAEPF("3", "CAEPF"),
	CNO("4", "CNO"),
	CGC("5", "CGC"),
	CEI("6", "CEI");
	

	private final String codigoExportacao;
	private final String descricao;

	private TipoInscricaoType(String codigoExportacao, String descricao) {
		this.codigoExportacao = codigoExportacao;
		this.descricao = descricao;
	}
	
	public String getCodigoExportacao() {
		return codigoExportacao;
	}

	public String getDescricao() {
		return descricao;
	}
	
	
	
	/**
	 * Offers the blank entry plus CNPJ and CPF, in that order, so CAEPF, CNO, CGC and CEI cannot
	 * be picked from this list.
	 */
	public static List<OpcaoParaSelect> getOpcoesCnpjCpf() {
		List<OpcaoParaSelect> opcoes = new ArrayList<>();

		opcoes.add(new OpcaoParaSelect(TipoInscricaoType.NAO_ENUMERADO.name(), TipoInscricaoType.NAO_ENUMERADO.getDescricao()));
		opcoes.add(new OpcaoParaSelect(TipoInscricaoType.CNPJ.name(), TipoInscricaoType.CNPJ.getDescricao()));
		opcoes.add(new OpcaoParaSelect(TipoInscricaoType.CPF.name(), TipoInscricaoType.CPF.getDescricao()));

		return opcoes;
	}
	
	/**
	 * Blank entry, then CNPJ, CAEPF and CNO; CPF is left out of this list.
	 */
	public static List<OpcaoParaSelect> getOpcoesEstbLotacaoDesligamento() {
		List<OpcaoParaSelect> opcoes = new ArrayList<>();

		opcoes.add(new OpcaoParaSelect(TipoInscricaoType.NAO_ENUMERADO.name(), TipoInscricaoType.NAO_ENUMERADO.getDescricao()));
		opcoes.add(new OpcaoParaSelect(TipoInscricaoType.CNPJ.name(), TipoInscricaoType.CNPJ.getDescricao()));
		opcoes.add(new OpcaoParaSelect(TipoInscricaoType.CAEPF.name(), TipoInscricaoType.CAEPF.getDescricao()));
		opcoes.add(new OpcaoParaSelect(TipoInscricaoType.CNO.name(), TipoInscricaoType.CNO.getDescricao()));

		return opcoes;
	}
	
	/**
	 * Narrower than the previous list: CAEPF is dropped, leaving the blank entry, CNPJ and CNO.
	 */
	public static List<OpcaoParaSelect> getOpcoesEstbLotacaoTerminoTSV() {
		List<OpcaoParaSelect> opcoes = new ArrayList<>();

		opcoes.add(new OpcaoParaSelect(TipoInscricaoType.NAO_ENUMERADO.name(), TipoInscricaoType.NAO_ENUMERADO.getDescricao()));
		opcoes.add(new OpcaoParaSelect(TipoInscricaoType.CNPJ.name(), TipoInscricaoType.CNPJ.getDescricao()));
		opcoes.add(new OpcaoParaSelect(TipoInscricaoType.CNO.name(), TipoInscricaoType.CNO.getDescricao()));

		return opcoes;
	}
	
	/**
	 * Codes "5" and "6" still resolve to CGC and CEI even though no option list offers those
	 * constants. Data passed through this lookup can therefore hold values that the selection
	 * lists cannot produce.
	 */
	public static TipoInscricaoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		if (codigoExportacao != null && !codigoExportacao.isBlank()) {
			switch (codigoExportacao) {
				case "1":
					return TipoInscricaoType.CNPJ;
				case "2":
					return TipoInscricaoType.CPF;
				case "3":
					return TipoInscricaoType.CAEPF;
				case "4":
					return TipoInscricaoType.CNO;
				case "5":
					return TipoInscricaoType.CGC;
				case "6":
					return TipoInscricaoType.CEI;
				default:
					return null;
			}
		}

		return null;
	}
}
