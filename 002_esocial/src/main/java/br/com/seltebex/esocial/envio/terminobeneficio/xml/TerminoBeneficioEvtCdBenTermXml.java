package br.com.seltebex.esocial.envio.terminobeneficio.xml;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import lombok.Getter;
import lombok.Setter;

/**
 * Root of the S-2420 event. Child elements are written in declaration order: ideEvento,
 * ideEmpregador, ideBeneficio, infoBenTermino.
 */
@Getter
@Setter
@XStreamAlias("evtCdBenTerm")
public class TerminoBeneficioEvtCdBenTermXml {

	/**
	 * Written as the Id attribute of evtCdBenTerm, not as a child element.
	 */
	@XStreamAsAttribute
	@XStreamAlias("Id")
	private String id;

	private EventoXml ideEvento;

	private IdentificacaoEmpregadorXml ideEmpregador;

	private TerminoBeneficioIdeBeneficioXml ideBeneficio;

	private TerminoBeneficioInfoBenTerminoXml infoBenTermino;

	public TerminoBeneficioEvtCdBenTermXml(final ConfiguracaoModel configuracao, final TerminoBeneficioModel terminoBeneficioModel,
			final String idEvento, final TipoEnvio tipoEnvio, final String recibo) {
		this.id = idEvento;
		// RETIFICACAO maps to "2" and every other send type to "1".
		this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());
		this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
		this.ideBeneficio = new TerminoBeneficioIdeBeneficioXml(terminoBeneficioModel);
		this.infoBenTermino = new TerminoBeneficioInfoBenTerminoXml(terminoBeneficioModel);
	}
}
