/*
 * Gives each work-accident type an export code and a description. getOpcoes builds select entries
 * keyed by constant name, and retornarEnumPeloCodigoExportacao turns an exported code back into
 * its constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum AcidenteTrabalhoType {
    /**
     * Placeholder with an empty code and description. getOpcoes still lists it, but the code
     * lookup never returns it.
     */
    NAO_ENUMERADO("",""),
    ATROPELAMENTO("1", "Atropelamento"),
    COLISAO("2", "Colisão"),
    OUTROS("3", "Outros"),
    ;

    AcidenteTrabalhoType(String codigoExportacao,String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }
    private final String codigoExportacao;
    private final String descricao;

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public static List<OpcaoParaSelect> getOpcoes(){
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (AcidenteTrabalhoType grauInstrucao : AcidenteTrabalhoType.values()) {
            opcoes.add(new OpcaoParaSelect(grauInstrucao.name(), grauInstrucao.getDescricao()));
        }
        return opcoes;
    }

    /**
     * Null or blank input returns null, and so does any code other than "1", "2" or "3". For
     * example, "2" gives COLISAO, but " 2" gives null because the switch matches the exact string.
     */
    public static AcidenteTrabalhoType retornarEnumPeloCodigoExportacao(String codigoExportacao){
        if (codigoExportacao == null || codigoExportacao.isBlank()) return null;

        switch (codigoExportacao) {
            case "1" -> {
                return ATROPELAMENTO;
            }
            case "2" -> {
                return COLISAO;
            }
            case "3" -> {
                return OUTROS;
            }
        }

        return null;
    }
}
