package br.com.seltebex.esocial.business.historicoerroenvio.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * Visão do agrupamento do histórico de envio (eventos no topo)
 * 
 */
public class EventoErroEnvioAgrupadoEventoVO
{
    /**
     * Eventos de todos os itens dos lotes agrupados
     */
    private String evento;

    /**
     * Todos os eventos devem vir recolhidos ao pesquisar
     */
    private boolean expandir = false;

    /**
     * Registros agrupadas pelo evento
     */
    private List<EventoErroEnvioAgrupadoDescricaoVO> xmls = new ArrayList<>();
    
    public String getEvento()
    {
        return evento;
    }

    public boolean isExpandir()
    {
        return expandir;
    }

    public List<EventoErroEnvioAgrupadoDescricaoVO> getXmls()
    {
        return xmls;
    }

    public void setEvento(final String evento)
    {
        this.evento = evento;
    }

    public void setExpandir(final boolean expandir)
    {
        this.expandir = expandir;
    }

    public void setXmls(final List<EventoErroEnvioAgrupadoDescricaoVO> xmls)
    {
        this.xmls = xmls;
    }

    

}
