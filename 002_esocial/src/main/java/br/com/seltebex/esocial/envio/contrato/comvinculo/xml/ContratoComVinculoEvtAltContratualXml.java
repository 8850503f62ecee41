package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * Informações da Alteração de Contrato do trabalhador.
 */
@XStreamAlias("evtAltContratual")
public class ContratoComVinculoEvtAltContratualXml {

    /**
     * Id is written as an attribute of evtAltContratual, not as a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String Id;

    private EventoXml ideEvento;

    private IdentificacaoEmpregadorXml ideEmpregador;

    private ContratoComVinculoIdeVinculoXml ideVinculo;

    private ContratoComVinculoAltContratualXml altContratual;

    /**
     * Construtor que recupera o trabalhador a partir do contrato.
     *
     * @param configuracao configuração usada para montar o lado do empregador.
     * @param contrato contrato do trabalhador.
     * @param idEvento id do evento.
     * @param tipoEnvio tipo da geração se original ou retificação.
     * @param recibo recibo eSocial do evento, informado apenas na retificação.
     */
    public ContratoComVinculoEvtAltContratualXml(ConfiguracaoModel configuracao,
                                                 ContratoTrabalhadorComVinculoModel contrato,
                                                 String idEvento,
                                                 TipoEnvio tipoEnvio,
                                                 String recibo) {
        this.Id = idEvento;
        // The event indicator is "2" for RETIFICACAO and "1" for any other TipoEnvio. The receipt
        // is passed along in both cases.
        this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());

        // This constructor looks up the worker from the contract, while the other one receives the
        // worker directly.
        TrabalhadorModel trabalhador = TrabalhadorUtils.recuperarTrabalhadorComVinculo(contrato);
        // Without a worker or its person record, ideVinculo is not built and the element is
        // omitted.
        if (trabalhador != null && trabalhador.getPessoa() != null) {
            this.ideVinculo = new ContratoComVinculoIdeVinculoXml(trabalhador.getPessoa().getCpf(), contrato.getMatricula());
        }

        // altContratual is built even when ideVinculo is not.
        this.altContratual = new ContratoComVinculoAltContratualXml(contrato);
    }

    /**
     * Construtor completo.
     *
     * @param contrato dados do contrato
     * @param trabalhador trabalhador do contrato.
     * @param idEvento id para o evento.
     * @param tipoEnvio tipo da geração se original ou retificação.
     * @param recibo recibo eSocial do evento, informado apenas na retificação.
     */
    public ContratoComVinculoEvtAltContratualXml(ContratoTrabalhadorComVinculoModel contrato,
                                                 TrabalhadorModel trabalhador,
                                                 String idEvento,
                                                 TipoEnvio tipoEnvio,
                                                 String recibo,
                                                 ConfiguracaoModel configuracao) {
        // A null contract or worker returns before anything is assigned, so Id, ideEvento and
        // every other field stay null. Configuracao and tipoEnvio are not read in that case.
        if (contrato == null || trabalhador == null) {
            return;
        }

        this.Id = idEvento;
        this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
        // Without a person record, ideVinculo stays null while the rest of the event is still
        // filled.
        if (trabalhador.getPessoa() != null) {
            this.ideVinculo = new ContratoComVinculoIdeVinculoXml(trabalhador.getPessoa().getCpf(), contrato.getMatricula());
        }
        this.altContratual = new ContratoComVinculoAltContratualXml(contrato);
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

    public ContratoComVinculoIdeVinculoXml getIdeVinculo() {
        return ideVinculo;
    }

    public ContratoComVinculoAltContratualXml getAltContratual() {
        return altContratual;
    }

    public void setId(final String Id) {
        this.Id = Id;
    }

    public void setIdeEvento(final EventoXml ideEvento) {
        this.ideEvento = ideEvento;
    }

    public void setIdeEmpregador(final IdentificacaoEmpregadorXml ideEmpregador) {
        this.ideEmpregador = ideEmpregador;
    }

    public void setIdeVinculo(final ContratoComVinculoIdeVinculoXml ideVinculo) {
        this.ideVinculo = ideVinculo;
    }

    public void setAltContratual(final ContratoComVinculoAltContratualXml altContratual) {
        this.altContratual = altContratual;
    }
}
