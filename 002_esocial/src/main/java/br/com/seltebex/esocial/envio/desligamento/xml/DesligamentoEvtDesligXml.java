/*
 * Builds the root of the termination event, evtDeslig, which XStream turns into XML. The
 * constructor puts together the event header, the employer identification, the worker link and the
 * termination details. The configuration supplies the environment and the employer registration,
 * the termination model supplies the worker and termination data, and the caller supplies the
 * event Id, the send type and the receipt. Nothing is derived after construction, and each setter
 * only replaces a whole subtree.
 */
package br.com.seltebex.esocial.envio.desligamento.xml;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("evtDeslig")
public class DesligamentoEvtDesligXml {


    /**
     * Written as an attribute named Id on evtDeslig rather than as a child element; the
     * capitalised field name matches that attribute name.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String Id;

    private EventoXml ideEvento;
    private IdentificacaoEmpregadorXml ideEmpregador;
    private DesligamentoIdeVinculoXml ideVinculo;
    private DesligamentoInfoDesligXml infoDeslig;

    /**
     * configuracao and tipoEnvio must be non-null because both are dereferenced directly.
     * desligamento may be null, since the two child constructors skip copying when it is.
     */
    public DesligamentoEvtDesligXml(final ConfiguracaoModel configuracao, final DesligamentoModel desligamento, final String idEvento, final TipoEnvio tipoEnvio, final String recibo) {
        Id = idEvento;
        // RETIFICACAO gives "2" and any other send type gives "1"; the receipt is passed through
        // in both cases.
        ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());
        ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
        ideVinculo = new DesligamentoIdeVinculoXml(desligamento);
        infoDeslig = new DesligamentoInfoDesligXml(desligamento);
    }

    public String getId() {
        return Id;
    }

    public EventoXml getIdeEvento() {
        return ideEvento;
    }

    public IdentificacaoEmpregadorXml getIdeEmpregador() {
        return ideEmpregador;
    }

    public DesligamentoIdeVinculoXml getIdeVinculo() {
        return ideVinculo;
    }

    public DesligamentoInfoDesligXml getInfoDeslig() {
        return infoDeslig;
    }

    public void setId(final String id) {
        this.Id = id;
    }

    public void setIdeEvento(final EventoXml ideEvento) {
        this.ideEvento = ideEvento;
    }

    public void setIdeEmpregador(final IdentificacaoEmpregadorXml ideEmpregador) {
        this.ideEmpregador = ideEmpregador;
    }

    public void setIdeVinculo(final DesligamentoIdeVinculoXml ideVinculo) {
        this.ideVinculo = ideVinculo;
    }

    public void setInfoDeslig(final DesligamentoInfoDesligXml infoDeslig) {
        this.infoDeslig = infoDeslig;
    }

}
