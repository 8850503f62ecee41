/*
 * Maps the two employer registration kinds to one-character codes, "1" for CNPJ and "2" for CPF,
 * and builds select options that pair each code with the constant name.
 */
package br.com.seltebex.esocial.model.configuracao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoEmpregador {
    
    CNPJ("1"),
    CPF("2"),;
    
    private final String codigo;
    
    private TipoEmpregador(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo() {
        return codigo;
    }
    
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TipoEmpregador opcao : values()) {
            opcoes.add(new OpcaoParaSelect(opcao.getCodigo(), opcao.name()));
        }
        return opcoes;
    } 
    
     /**
      * Lists the constants explicitly, so it matches getOpcoes only while the enum holds exactly
      * these two.
      */
     public static List<OpcaoParaSelect> getOpcoesSemNaoEnumarado() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        
        opcoes.add(new OpcaoParaSelect(CNPJ.getCodigo(), CNPJ.name()));
        opcoes.add(new OpcaoParaSelect(CPF.getCodigo(), CPF.name()));
        
        return opcoes;
    }

    /**
     * Returns null for null, blank or unknown codes; matching is exact, so " 1" or "01" yields
     * null.
     */
    public static TipoEmpregador retornarEnumPeloCodigoExportacao(String codigo) {
        if (codigo == null || codigo.isBlank()) {
            return null;
        }
        switch (codigo) {
            case "1":
                return CNPJ;
            case "2":
                return CPF;
            default:
                return null;
        }
    }

}
