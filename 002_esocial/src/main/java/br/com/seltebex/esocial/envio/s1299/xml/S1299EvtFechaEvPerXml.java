/*
 * Builds the XStream-mapped object for the evtFechaEvPer element, with the event identifier as an
 * attribute and three child groups: event identification, employer identification and closing
 * indicators. One constructor fills it for a new submission from the stored configuration and the
 * closing DTO. The other rebuilds it from a downloaded return, taking the identifier, submission
 * type, receipt, environment and issuer data from DownloadArquivoXml instead. Both constructors
 * hand the closing indicators to S1299InfoFechXml.
 */
package br.com.seltebex.esocial.envio.s1299.xml;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s1299.dto.EvtFechaEvPerDTO;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("evtFechaEvPer")
public class S1299EvtFechaEvPerXml {

	/**
	 * Serialized as the Id attribute of evtFechaEvPer, not as a child element; the other fields
	 * become child elements named after the fields.
	 */
	@XStreamAlias("Id")
	@XStreamAsAttribute
	private String Id;

	private EventoXml ideEvento;

	private IdentificacaoEmpregadorXml ideEmpregador;

	private S1299InfoFechXml infoFech;

	public S1299EvtFechaEvPerXml(ConfiguracaoModel configuracao, EvtFechaEvPerDTO fechamento, String idEvento) {
		this.Id = idEvento;

		// Only the period indicator and the period come from the DTO; the environment comes from
		// configuration, so the same closing data can produce different XML under different
		// configured environments.
		this.ideEvento = new EventoXml(fechamento.getIdeEvento().getIndApuracao(), fechamento.getIdeEvento().getPerApur(), configuracao.getTipoAmbiente());
		this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
		this.infoFech = new S1299InfoFechXml(fechamento.getInfoFech());
	}

	public S1299EvtFechaEvPerXml(EvtFechaEvPerDTO dto, DownloadArquivoXml downloadArquivoXml) {
		this.Id = downloadArquivoXml.getId();

		// Unlike the first constructor, the submission type and the receipt of the originating
		// event come from the download, so the rebuilt event carries the values recorded in the
		// downloaded file rather than the current configuration.
		this.ideEvento = new EventoXml(downloadArquivoXml.getTipoEnvio(), downloadArquivoXml.getNrReciboOriginouEvento(),
				dto.getIdeEvento().getIndApuracao(), dto.getIdeEvento().getPerApur(), null,
				downloadArquivoXml.getTpAmb(), downloadArquivoXml.getProcEmi(), downloadArquivoXml.getVerProc());
		this.ideEmpregador = new IdentificacaoEmpregadorXml(downloadArquivoXml.getTpInscEmpregador(),
				downloadArquivoXml.getNrInscEmpregador());
		this.infoFech = new S1299InfoFechXml(dto.getInfoFech());
	}

	public String getId() {
		return this.Id;
	}

	public EventoXml getIdeEvento() {
		return this.ideEvento;
	}

	public IdentificacaoEmpregadorXml getIdeEmpregador() {
		return this.ideEmpregador;
	}

	public S1299InfoFechXml getInfoFech() {
		return this.infoFech;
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

	public void setInfoFech(final S1299InfoFechXml infoFech) {
		this.infoFech = infoFech;
	}
}
