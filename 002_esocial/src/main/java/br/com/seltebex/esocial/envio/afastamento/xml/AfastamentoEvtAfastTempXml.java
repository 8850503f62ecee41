/*
 * Builds the evtAfastTemp element that XStream serializes for a temporary absence event, filling
 * every child group once in the constructor. The configuration supplies the environment type and
 * the employer inscription. The absence model supplies the worker link and the absence data, and
 * the fill mode is passed on to the absence group, which uses it to choose its subgroups. Getters
 * and setters expose each group to serialization and let callers replace one afterwards.
 */
package br.com.seltebex.esocial.envio.afastamento.xml;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * Afastamento Evento Afastamento Temporário.
 */
@XStreamAlias(value = "evtAfastTemp")
public class AfastamentoEvtAfastTempXml {

    /**
     * Written as an Id attribute on evtAfastTemp instead of as a child element; it holds the
     * idEvento passed to the constructor, unchanged.
     */
    @XStreamAsAttribute
    @XStreamAlias(value = "Id")
    private String id;

    private EventoXml ideEvento;

    private IdentificacaoEmpregadorXml ideEmpregador;

    private AfastamentoIdeVinculoXml ideVinculo;

    private AfastamentoInfoAfastamentoXml infoAfastamento;

    public AfastamentoEvtAfastTempXml(ConfiguracaoModel configuracao,
                                      AfastamentoModel afastamento,
                                      String idEvento,
                                      TipoEnvio tipoEnvio,
                                      String recibo,
                                      PreencherAfastamentoType preecher) {

        this.id = idEvento;

        // RETIFICACAO yields "2" and any other send type yields "1"; a null tipoEnvio throws
        // NullPointerException here, before any child group is built.
        this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1",
                                       recibo,
                                       configuracao.getTipoAmbiente());

        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(),
                                                            configuracao.getNumeroInscricao());

        this.ideVinculo = new AfastamentoIdeVinculoXml(afastamento);
        // The fill mode picks the subgroups: SOMENTE_INICIO_AFASTAMENTO gives start and
        // rectification data, SOMENTE_FIM_AFASTAMENTO gives only the end date, and COMPLETO or
        // null gives all three.
        this.infoAfastamento = new AfastamentoInfoAfastamentoXml(afastamento, preecher);

    }

    public String getId() {
        return id;
    }

    public EventoXml getIdeEvento() {
        return ideEvento;
    }

    public IdentificacaoEmpregadorXml getIdeEmpregador() {
        return ideEmpregador;
    }

    public AfastamentoIdeVinculoXml getIdeVinculo() {
        return ideVinculo;
    }

    public AfastamentoInfoAfastamentoXml getInfoAfastamento() {
        return infoAfastamento;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setIdeEvento(EventoXml ideEvento) {
        this.ideEvento = ideEvento;
    }

    public void setIdeEmpregador(IdentificacaoEmpregadorXml ideEmpregador) {
        this.ideEmpregador = ideEmpregador;
    }

    public void setIdeVinculo(AfastamentoIdeVinculoXml ideVinculo) {
        this.ideVinculo = ideVinculo;
    }

    public void setInfoAfastamento(AfastamentoInfoAfastamentoXml infoAfastamento) {
        this.infoAfastamento = infoAfastamento;
    }
}
