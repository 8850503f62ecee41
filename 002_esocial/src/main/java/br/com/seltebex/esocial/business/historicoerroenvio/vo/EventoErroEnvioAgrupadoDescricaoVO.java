package br.com.seltebex.esocial.business.historicoerroenvio.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * Visão do agrupamento do histórico de envio (Descrição / Enventos agrupados pelo evento selecionado)
 * 
 */
public class EventoErroEnvioAgrupadoDescricaoVO
{

    /**
     * Descrição de todos os itens dos lotes agrupados
     */
    private String descricao;

    /**
     * Todos os eventos devem vir recolhidos ao pesquisar
     */
    private boolean expandir = false;

    /**
     * Registros agrupadas pela descrição
     */
    private List<EventoErroEnvioAgrupadoIdentificadorVO> xmls = new ArrayList<>();

    public String getDescricao()
    {
        return descricao;
    }

    public boolean isExpandir()
    {
        return expandir;
    }

    public List<EventoErroEnvioAgrupadoIdentificadorVO> getXmls()
    {
        return xmls;
    }

    public void setDescricao(final String descricao)
    {
        this.descricao = descricao;
    }

    public void setExpandir(final boolean expandir)
    {
        this.expandir = expandir;
    }

    public void setXmls(final List<EventoErroEnvioAgrupadoIdentificadorVO> xmls)
    {
        this.xmls = xmls;
    }

}
