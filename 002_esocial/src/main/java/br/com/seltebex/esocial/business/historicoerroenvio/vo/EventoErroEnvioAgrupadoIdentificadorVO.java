package br.com.seltebex.esocial.business.historicoerroenvio.vo;

import java.util.List;

/**
 * Visão do agrupamento do histórico de envio (Identificadores / Enventos agrupados pelo evento/descrição selecionado)
 * 
 */
public class EventoErroEnvioAgrupadoIdentificadorVO
{

    /**
     * Chave dos itens dos lotes agrupados
     */
    private String chave;
    
    /**
     * Todos os eventos devem vir recolhidos ao pesquisar
     */
    private boolean expandir = false;

    /**
     * Registros agrupadas pelo identificador
     */
    private List<EventoErroEnvioVO> xmls;

    public String getChave()
    {
        return chave;
    }

    public boolean isExpandir()
    {
        return expandir;
    }

    public List<EventoErroEnvioVO> getXmls()
    {
        return xmls;
    }

    public void setChave(final String chave)
    {
        this.chave = chave;
    }

    public void setExpandir(final boolean expandir)
    {
        this.expandir = expandir;
    }

    public void setXmls(final List<EventoErroEnvioVO> xmls)
    {
        this.xmls = xmls;
    }

}
