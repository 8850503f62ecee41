/*
 * Enumerates process types as export code and description pairs. Its codes "1", "2" and "4" drive
 * the branches of Suspensao.getOpcoesFiltrandoPorTipoProcesso and match the literals that
 * ProcessoIdeProcessoValidador accepts.
 */
package br.com.seltebex.esocial.envio.processo.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoProcesso {

	NAO_ENUMERADO("", ""),
    ADMINISTRATIVO("1", "Administrativo"),
    JUDICIAL("2", "Judicial"),
    PROCESSO_FAP("4", "Processo FAP de exercício anterior a 2019");

    private final String codigoExportacao;
    private final String descricao;

    private TipoProcesso(String codigoExportacao, String descricao) {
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
     * Returns a new list of four options, with NAO_ENUMERADO first.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<OpcaoParaSelect>();

        for (TipoProcesso tipo : TipoProcesso.values()) {
            opcoes.add(new OpcaoParaSelect(tipo.getCodigoExportacao(), tipo.getDescricao()));
        }

        return opcoes;
    }
    
    /**
     * Searches the four constants linearly for an exact code match. A null or unknown code such as
     * "3" falls through to NAO_ENUMERADO's description instead of failing.
     */
    public static String pegarDescricaoPeloCodigoExportacao(String codigoExportacao)    {
    	for (TipoProcesso tipo : TipoProcesso.values()) {
            if(tipo.getCodigoExportacao().equals(codigoExportacao))    {
            	return tipo.getDescricao();
            }
        }

        return NAO_ENUMERADO.getDescricao();
    }

}
