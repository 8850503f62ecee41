/*
 * Root object that XStream serializes as the evtTabProcesso element. It has an Id attribute and
 * three child groups: event identification, employer identification and process information. One
 * constructor fills it from local configuration, the suspension list and an adjusted start value.
 * The other fills it from employer identity and environment values given directly. Getters and
 * setters expose the four parts for serialization or later replacement.
 */
package br.com.seltebex.esocial.envio.processo;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.envio.processo.grupo.InformacaoProcessoXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.TipoEmpregador;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;

@XStreamAlias("evtTabProcesso")
public class ProcessoXml {
	/**
	 * Serialized as an attribute named Id on the root element rather than as a child element.
	 */
	@XStreamAsAttribute
	@XStreamAlias("Id")
	private String id;

	/**
	 * Without aliases, these fields are written as child elements named after the fields
	 * themselves, in declaration order.
	 */
	private EventoXml ideEvento;
	private IdentificacaoEmpregadorXml ideEmpregador;
	private InformacaoProcessoXml infoProcesso;

	/**
	 * Environment and employer inscription come from the configuration. The suspensions and the
	 * already adjusted start value go into the process information group.
	 */
	public ProcessoXml(
			ConfiguracaoModel configuracao,
			InformacaoProcessoModel processo,
			List<InformacaoProcessoSuspensaoModel> listaSuspensoes,
			TipoEnvio tipoEnvio, String idEvento, Integer inicioValidade) {
		this.id = idEvento;
		this.ideEvento = new EventoXml(configuracao.getTipoAmbiente());
		this.ideEmpregador = new IdentificacaoEmpregadorXml(
				configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
		this.infoProcesso = new InformacaoProcessoXml(processo,
				listaSuspensoes, tipoEnvio, inicioValidade);
	}

	/**
	 * Used when the employer identity and environment are known without a configuration. The
	 * process group is built with no suspension list or start override.
	 */
	public ProcessoXml(final InformacaoProcessoModel processo,
			final TipoEmpregador tpInscEmpregador, final String nrInscEmpregador,
			final TipoEnvio tipoEnvio, final String idEvento,
			final String tipoAmbiente) {
		this.id = idEvento;
		this.ideEvento = new EventoXml(tipoAmbiente);
		this.ideEmpregador = new IdentificacaoEmpregadorXml(tpInscEmpregador,
				nrInscEmpregador);
		this.infoProcesso = new InformacaoProcessoXml(processo, tipoEnvio);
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

	public InformacaoProcessoXml getInfoProcesso() {
		return infoProcesso;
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

	public void setInfoProcesso(final InformacaoProcessoXml infoProcesso) {
		this.infoProcesso = infoProcesso;
	}

}
