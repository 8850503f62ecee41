/*
 * Root object serialized by XStream as the evtInfoEmpregador element, with the event id as the
 * attribute Id and three child groups for event, employer identification and employer information.
 * One constructor fills it from the local configuration plus a computed validity start. The other
 * uses inscription, environment and id values taken from a downloaded file and builds the
 * information group without a validity start. Lombok's @Data generates the accessors.
 */
package br.com.seltebex.esocial.envio.empregador;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.envio.empregador.grupo.InformacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.TipoEmpregador;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import lombok.Data;

@Data
@XStreamAlias("evtInfoEmpregador")
public class EmpregadorXml {
	
	/**
	 * Serialized as an XML attribute named Id rather than a child element; it holds the idEvento
	 * passed to the constructor.
	 */
	@XStreamAsAttribute @XStreamAlias("Id") private String id;

    private EventoXml ideEvento;

    private IdentificacaoEmpregadorXml ideEmpregador;

    private InformacaoEmpregadorXml infoEmpregador;

	/**
	 * The environment type and the inscription type and number come from the configuration, and
	 * only inicioValidade is passed on to the information group.
	 */
	public EmpregadorXml(ConfiguracaoModel configuracao, EmpregadorModel empregadorModel, TipoEnvio tipoEnvio, String idEvento,
			final Integer inicioValidade) {
		
        this.id = idEvento;
        this.ideEvento = new EventoXml(configuracao.getTipoAmbiente());
		this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
		this.infoEmpregador = new InformacaoEmpregadorXml(empregadorModel, tipoEnvio, inicioValidade);
		
	}

    /**
     * The environment arrives as an already exported string code, and InformacaoEmpregadorXml is
     * built without a validity start, unlike in the other constructor.
     */
    public EmpregadorXml(EmpregadorModel empregadorModel, TipoEmpregador tpInsc, String nrInsc, TipoEnvio tipoEnvio, String idEvento, String tipoAmbiente) {

        this.id = idEvento;
        this.ideEvento = new EventoXml(tipoAmbiente);
        this.ideEmpregador = new IdentificacaoEmpregadorXml(tpInsc, nrInsc);
        this.infoEmpregador = new InformacaoEmpregadorXml(empregadorModel, tipoEnvio);
    }

}
