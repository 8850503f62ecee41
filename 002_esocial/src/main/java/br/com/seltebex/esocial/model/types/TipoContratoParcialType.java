/*
 * Holds the part-time contract kinds with codes "0" to "3" and descriptions. getOpcoes builds
 * select options keyed by constant name, and retornarEnumPeloCodigoExportacao resolves a code back
 * to a constant. "0" is a real value meaning not part-time, so it is distinct from the blank
 * NAO_ENUMERADO.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoContratoParcialType {
    
	NAO_ENUMERADO("", ""),
	NAO_E_CONTRATO_TEMPO_PARCIAL("0", "Não é contrato em tempo parcial"),
    /**
     * The codes do not follow the hour limits: "1" is 25 hours, "2" is 30 hours and "3" is 26
     * hours.
     */
    LIMITADO_25_HORAS_SEMANAIS("1", "Limitado a 25 horas semanais"),
	LIMITADO_30_HORAS_SEMANAIS("2", "Limitado a 30 horas semanais"),
	LIMITADO_26_HORAS_SEMANAIS("3", "Limitado a 26 horas semanais");
	
	private final String codigoExportacao;
	private final String descricao;
	
	private TipoContratoParcialType(String codigoExportacao, String descricao) {
		this.codigoExportacao = codigoExportacao;
		this.descricao = descricao;
	}

	public String getCodigoExportacao() {
		return codigoExportacao;
	}

	public String getDescricao() {
		return descricao;
	}

	public static List<OpcaoParaSelect> getOpcoes(){
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for(TipoContratoParcialType opcao: TipoContratoParcialType.values()) {
		   opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}
		return opcoes;
	}
	
	public static TipoContratoParcialType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		// Null or blank input gives null; "0" passes this check and returns
		// NAO_E_CONTRATO_TEMPO_PARCIAL.
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}
		
		switch (codigoExportacao) {
		case "0":
			return NAO_E_CONTRATO_TEMPO_PARCIAL;
		case "1":
			return LIMITADO_25_HORAS_SEMANAIS;
		case "2":
			return LIMITADO_30_HORAS_SEMANAIS;
		case "3":
			return LIMITADO_26_HORAS_SEMANAIS;
		}
		
		return null;
	}
}
