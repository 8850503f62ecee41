/*
 * XStream mapping of the retornoIdentificadoresEvts block, holding the total event count, the
 * timestamp of the last event returned and the list of event identifiers. XStream converts the
 * count and date from the element text.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.retorno;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.Date;
import java.util.List;

@XStreamAlias( "retornoIdentificadoresEvts" )
public class RetornoIdentificadoresEvtsXml {

	private Integer qtdeTotEvtsConsulta;

	private Date dhUltimoEvtRetornado;

	/**
	 * Implicit collection: each item appears as a repeated identificadoresEvt element directly
	 * inside this block, with no wrapping list element.
	 */
	@XStreamImplicit( itemFieldName = "identificadoresEvt" )
	private List<RetornoConsultaIdentificadorEvtXml> identificadoresEvt;

	public Integer getQtdeTotEvtsConsulta() {
		return qtdeTotEvtsConsulta;
	}

	public Date getDhUltimoEvtRetornado() {
		return dhUltimoEvtRetornado;
	}

	public List<RetornoConsultaIdentificadorEvtXml> getIdentificadoresEvt() {
		return identificadoresEvt;
	}

	public void setQtdeTotEvtsConsulta(final Integer qtdeTotEvtsConsulta) {
		this.qtdeTotEvtsConsulta = qtdeTotEvtsConsulta;
	}

	public void setDhUltimoEvtRetornado(final Date dhUltimoEvtRetornado) {
		this.dhUltimoEvtRetornado = dhUltimoEvtRetornado;
	}

	public void setIdentificadoresEvt(final List<RetornoConsultaIdentificadorEvtXml> identificadoresEvt) {
		this.identificadoresEvt = identificadoresEvt;
	}

}
