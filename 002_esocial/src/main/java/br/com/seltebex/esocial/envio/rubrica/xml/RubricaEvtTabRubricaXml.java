/*
 * Root "evtTabRubrica" element of the rubric table event. It holds an Id attribute, the event
 * identification built from the environment type, the employer identification and the rubric
 * information. One constructor takes the environment and employer inscription from a
 * ConfiguracaoModel and passes the employer's start of validity down to the rubric information.
 * The other takes the inscription and environment directly and uses the rubric-information
 * constructor without that start of validity.
 */
package br.com.seltebex.esocial.envio.rubrica.xml;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.TipoEmpregador;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * S-1010
 */
@XStreamAlias("evtTabRubrica")
public class RubricaEvtTabRubricaXml {
    /**
     * Written as the attribute Id on evtTabRubrica rather than as a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String id;
    private EventoXml ideEvento;
    private IdentificacaoEmpregadorXml ideEmpregador;
    private RubricaInfoRubricaXml infoRubrica;

    public RubricaEvtTabRubricaXml(ConfiguracaoModel configuracao,
                                   RubricaModel rubrica,
    		                       TipoEnvio tipoEnvio,
                                   String idEvento,
                                   Integer iniValidEmpregador) {
        this.id = idEvento;
        this.ideEvento = new EventoXml(configuracao.getTipoAmbiente());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
        // The send type and the employer's start of validity both reach RubricaInfoRubricaXml,
        // which builds the inner rubric content from them.
        this.infoRubrica = new RubricaInfoRubricaXml(rubrica, tipoEnvio, iniValidEmpregador);
    }

    public RubricaEvtTabRubricaXml(RubricaModel rubrica,
                                   TipoEmpregador tpInscEmpregador,
                                   String nrInscEmpregador,
                                   TipoEnvio tipoEnvio,
                                   String idEvento,
                                   String tipoAmbiente) {
        this.id = idEvento;
        this.ideEvento = new EventoXml(tipoAmbiente);
        this.ideEmpregador = new IdentificacaoEmpregadorXml(tpInscEmpregador, nrInscEmpregador);
        // This path does not pass a start of validity, so the rubric information is built only
        // from the rubric and the send type.
        this.infoRubrica = new RubricaInfoRubricaXml(rubrica, tipoEnvio);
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

	public RubricaInfoRubricaXml getInfoRubrica() {
		return infoRubrica;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setIdeEvento(final EventoXml ideEvento) {
		this.ideEvento = ideEvento;
	}

	public void setIdeEmpregador(final IdentificacaoEmpregadorXml ideEmpregador) {
		this.ideEmpregador = ideEmpregador;
	}

	public void setInfoRubrica(final RubricaInfoRubricaXml infoRubrica) {
		this.infoRubrica = infoRubrica;
	}
}
