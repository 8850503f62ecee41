/*
 * Catalogues the event types that can go into a batch, each with its batch group, a display
 * description, the event code and the XML event element name. Constants are listed by hand and not
 * sorted by group or code, and getOrdem exposes the declaration position, so moving or inserting a
 * constant changes the number reported for every constant after it. getOpcoes turns every constant
 * into a select option keyed by the constant name. The code and XML name are not unique across
 * constants, so only the constant itself tells such entries apart.
 */
package br.com.seltebex.esocial.model.lote;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum ArquivoEsocial {

	/**
	 * Placeholder with a null group and empty strings, so getGrupoLote returns null for it; it is
	 * still returned by values() and so appears first in getOpcoes with an empty label.
	 */
	NAO_ENUMERADO(null,"","",""),

	/**
	 * Declaration order here, not group or code, drives getOrdem: this entry is 1 because
	 * NAO_ENUMERADO is 0, and S_1070 is declared before S_1005.
	 */
	S_1000(GrupoEsocial.GRUPO_1, "S-1000 Empregador", "S-1000", "evtInfoEmpregador"),
	S_1070(GrupoEsocial.GRUPO_1, "S-1070 Processos", "S-1070", "evtTabProcesso"),
	S_1005(GrupoEsocial.GRUPO_1, "S-1005 Estabelecimentos", "S-1005", "evtTabEstab"),
	S_1010(GrupoEsocial.GRUPO_1, "S-1010 Rubricas", "S-1010", "evtTabRubrica"),

	S_1020(GrupoEsocial.GRUPO_1, "S-1020 Lotações Tributárias", "S-1020", "evtTabLotacao"),

	S_2190(GrupoEsocial.GRUPO_2, "S-2190 Registro Preliminar de Trabalhador", "S-2190", "evtAdmPrelim"),
	S_2200(GrupoEsocial.GRUPO_2, "S-2200 - Cadastramento Inicial do Vínculo e Admissão/Ingresso de Trabalhador",
			"S-2200", "evtAdmissao"),
	S_2205(GrupoEsocial.GRUPO_2, "S-2205 - Alteração de Dados Cadastrais do Trabalhador", "S-2205",
			"evtAltCadastral"),
	S_2206(GrupoEsocial.GRUPO_2, "S-2206 - Alteração de Contrato de Trabalho/Relação Estatutária", "S-2206",
			"evtAltContratual"),
	S_2230(GrupoEsocial.GRUPO_2, "S-2230 - Afastamento Temporário", "S-2230",
			"evtAfastTemp"),
	/**
	 * The start and end variants carry identical code and XML name; only the constant name and
	 * description distinguish them.
	 */
	S_2231_I(GrupoEsocial.GRUPO_2, "S-2231 - Cessão/Exercício em Outro Órgão - Início",
			"S-2231", "evtCessao"),
	S_2231_F(GrupoEsocial.GRUPO_2, "S-2231 - Cessão/Exercício em Outro Órgão - Término",
			"S-2231", "evtCessao"),
	S_2298(GrupoEsocial.GRUPO_2, "S-2298 - Reintegração/Outros Provimentos", "S-2298", "evtReintegr"),
	S_2299(GrupoEsocial.GRUPO_2, "S-2299 - Desligamento", "S-2299",
			"evtDeslig"),
	S_2300(GrupoEsocial.GRUPO_2, "S-2300 - Trabalhador Sem Vínculo de Emprego/Estatutário - Início",
			"S-2300", "evtTSVInicio"),
	S_2306(GrupoEsocial.GRUPO_2, "S-2306 - Trabalhador Sem Vínculo de Emprego/Estatutário - Alteração Contratual",
			"S-2306", "evtTSVAltContr"),
	S_2399(GrupoEsocial.GRUPO_2, "S-2399 - Trabalhador Sem Vínculo de Emprego/Estatutário - Término",
			"S-2399", "evtTSVTermino"),
	S_2400(GrupoEsocial.GRUPO_2, "S-2400 - Cadastro de Beneficiário - Entes Públicos - Início",
			"S-2400", "evtCdBenefIn"),
	S_2405(GrupoEsocial.GRUPO_2, "S-2405 - Cadastro de Beneficiário - Entes Públicos - Alteração",
			"S-2405", "evtCdBenefAlt"),
	S_2410(GrupoEsocial.GRUPO_2, "S-2410 - Cadastro de Benefício - Entes Públicos - Início",
			"S-2410", "evtCdBenIn"),
	S_2416(GrupoEsocial.GRUPO_2, "S-2416 - Cadastro de Benefício - Entes Públicos - Alteração",
			"S-2416", "evtCdBenAlt"),
	S_2418(GrupoEsocial.GRUPO_2, "S-2418 - Reativação de Benefício - Entes Públicos",
			"S-2418", "evtReativBen"),
	S_2420(GrupoEsocial.GRUPO_2, "S-2420 - Cadastro de Benefício - Entes Públicos - Término",
			"S-2420", "evtCdBenTerm"),
	S_3000(GrupoEsocial.GRUPO_2, "S-3000 - Exclusão de Eventos", "S-3000", "evtExclusao"),

	S_1200(GrupoEsocial.GRUPO_3, "S-1200 - Remuneração de Trabalhador vinculado ao Regime Geral de Previd. Social",
			"S-1200", "evtRemun"),
	S_1202(GrupoEsocial.GRUPO_3, "S-1202 - Remuneração de Servidor vinculado ao Regime Próprio de Previd. Social",
			"S-1202", "evtRmnRPPS"),
	S_1207(GrupoEsocial.GRUPO_3, "S-1207 - Benefícios - Entes Públicos",
			"S-1207", "evtBenPrRP"),
	S_1210(GrupoEsocial.GRUPO_3, "S-1210 - Pagamentos de Rendimentos do Trabalho",
			"S-1210", "evtPgtos"),
	S_1260(GrupoEsocial.GRUPO_3, "S-1260 - Comercialização da Produção Rural Pessoa Física",
			"S-1260", "evtComProd"),
	S_1270(GrupoEsocial.GRUPO_3, "S-1270 - Contratação de Trabalhadores Avulsos Não Portuários",
			"S-1270", "evtContratAvNP"),
	S_1280(GrupoEsocial.GRUPO_3, "S-1280 - Informações Complementares aos Eventos Periódicos",
			"S-1280", "evtInfoComplPer"),
	S_1298(GrupoEsocial.GRUPO_3, "S-1298 - Reabertura dos Eventos Periódicos", "S-1298", "evtReabreEvPer"),
	S_1299(GrupoEsocial.GRUPO_3, "S-1299 - Fechamento dos Eventos Periódicos", "S-1299", "evtFechaEvPer"),

	/**
	 * These belong to GRUPO_2 but are declared after GRUPO_3 entries, so ordinal order does not
	 * group constants by GRUPO.
	 */
	S_2210(GrupoEsocial.GRUPO_2, "S-2210 - Comunicação de Acidente de Trabalho", "S-2210", "evtCAT"),
	S_2220(GrupoEsocial.GRUPO_2, "S-2220 - Monitoramento da Saúde do Trabalhador", "S-2220", "evtMonit"),
	S_2240(GrupoEsocial.GRUPO_2, "S-2240 - Condições Ambientais do Trabalho - Agentes Nocivos", "S-2240", "evtExpRisco"),

	S_5001(GrupoEsocial.GRUPO_3, "S-5001 - Informações das Contribuições Sociais por Trabalhador",
			"S-5001", "evtBasesTrab"),
	S_5002(GrupoEsocial.GRUPO_3, "S-5002 - Imposto de Renda Retido na Fonte por Trabalhador",
			"S-5002", "evtIrrfBenef"),
	S_5003(GrupoEsocial.GRUPO_3, "S-5003 - Informações do FGTS por Trabalhador",
			"S-5003", "evtBasesFGTS"),
	S_5011(GrupoEsocial.GRUPO_3, "S-5011 - Informações das Contribuições Sociais Consolidadas por Contribuinte",
			"S-5011", "evtCS"),
	S_5013(GrupoEsocial.GRUPO_3, "S-5013 - Informações do FGTS Consolidadas por Contribuinte",
			"S-5013", "evtFGTS"),
	S_8299(GrupoEsocial.GRUPO_3, "S-8299 - Baixa Judicial do Vínculo", "S-8299", "evtBaixa"),

	/**
	 * Repeats the code and XML name of S_2299 (and the next entry repeats S_2399), so a lookup by
	 * getArquivo or getEventoXml matches two constants.
	 */
	S_2299_3_FASE(GrupoEsocial.GRUPO_2, "S-2299 - Desligamento - 3° Fase", "S-2299", "evtDeslig"),
	S_2399_3_FASE(GrupoEsocial.GRUPO_2, "S-2399 - Trabalhador Sem Vínculo de Emprego/Estatutário - Término - 3° Fase",
			"S-2399", "evtTSVTermino"),
	S_2221(GrupoEsocial.GRUPO_2, "S-2221 - Exame Toxicológico do Motorista Profissional Empregado", "S-2221", "evtToxic"),
	;

	private final GrupoEsocial grupoLote;
	private final String descricao;
	private final String arquivo;
	private final String eventoXml;

	/**
	 * The evento argument is stored in the arquivo field and returned by getArquivo.
	 */
	private ArquivoEsocial(GrupoEsocial grupoLote, String descricao, String evento, String eventoXml) {
		this.grupoLote = grupoLote;
		this.descricao = descricao;
		this.arquivo = evento;
		this.eventoXml = eventoXml;

	}

	public GrupoEsocial getGrupoLote() {
		return grupoLote;
	}

	/**
	 * Ordinal-based, so the value depends on position in the declaration list.
	 */
	public int getOrdem() {
		return this.ordinal();
	}

	public String getDescricao() {
		return descricao;
	}

	public String getArquivo() {
		return arquivo;
	}

	public String getEventoXml() {
		return eventoXml;
	}


	/**
	 * Builds a fresh mutable list on each call, in declaration order, using name() as the option
	 * value and the description as the label; the value can be turned back into a constant with
	 * valueOf.
	 */
	public static List<OpcaoParaSelect> getOpcoes() {
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for (ArquivoEsocial opcao : ArquivoEsocial.values()) {
			opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}
		return opcoes;
	}
}
