/*
 * XStream-mapped root object for the benefit reactivation event, serialized as evtReativBen with
 * Id as an attribute. The constructor fills every field at once from the configuration and the
 * reactivation model. The event identification gets the send type, the receipt and the
 * environment. The employer identification gets the configuration's registration type and number,
 * and the two child blocks are built from the same model. Getters and setters expose each block
 * unchanged.
 */
package br.com.seltebex.esocial.envio.reativacaobeneficio.xml;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("evtReativBen")
public class ReativacaoBeneficioEvtReativBenXml {

	@XStreamAsAttribute
	@XStreamAlias("Id")
	private String id;

	@XStreamAlias("ideEvento")
	private EventoXml evento;

	@XStreamAlias("ideEmpregador")
	private IdentificacaoEmpregadorXml identificacaoEmpregador;

	/**
	 * With no alias, XStream takes the element name from the field name.
	 */
	private ReativacaoBeneficioIdeBeneficioXml ideBeneficio;

	private ReativacaoBeneficioInfoReativXml infoReativ;

	public ReativacaoBeneficioEvtReativBenXml(final ConfiguracaoModel configuracao,
			final ReativacaoBeneficioModel reativacaoBeneficioModel, final String idEvento, final TipoEnvio tipoEnvio,
			final String recibo) {
		this.id = idEvento;
		// A rectification is sent with indicator "2" and every other send type with "1", together
		// with the receipt passed in.
		this.evento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());
		this.identificacaoEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
		// Both child blocks read from the same model, which must therefore be non-null.
		this.ideBeneficio = new ReativacaoBeneficioIdeBeneficioXml(reativacaoBeneficioModel);
		this.infoReativ = new ReativacaoBeneficioInfoReativXml(reativacaoBeneficioModel);
	}

	public String getId() {
		return this.id;
	}

	public EventoXml getEvento() {
		return this.evento;
	}

	public IdentificacaoEmpregadorXml getIdentificacaoEmpregador() {
		return this.identificacaoEmpregador;
	}

	public ReativacaoBeneficioIdeBeneficioXml getIdeBeneficio() {
		return this.ideBeneficio;
	}

	public ReativacaoBeneficioInfoReativXml getInfoReativ() {
		return this.infoReativ;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setEvento(final EventoXml evento) {
		this.evento = evento;
	}

	public void setIdentificacaoEmpregador(final IdentificacaoEmpregadorXml identificacaoEmpregador) {
		this.identificacaoEmpregador = identificacaoEmpregador;
	}

	public void setIdeBeneficio(final ReativacaoBeneficioIdeBeneficioXml ideBeneficio) {
		this.ideBeneficio = ideBeneficio;
	}

	public void setInfoReativ(final ReativacaoBeneficioInfoReativXml infoReativ) {
		this.infoReativ = infoReativ;
	}
}
