/*
 * Models the evtCdBenefIn event root for XStream serialization. The constructor fills the event id
 * as an attribute, the event header, the employer identification from the configuration and the
 * beneficiary body built from the model, so an instance is ready to serialize as soon as it is
 * built.
 */
package br.com.seltebex.esocial.envio.beneficiario.xml;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import lombok.Data;

@XStreamAlias("evtCdBenefIn")
@Data
public class BeneficiarioEvtCdBenefInXml {
	
	@XStreamAsAttribute
	@XStreamAlias("Id")
	private String id;
	
	@XStreamAlias("ideEvento")
	private EventoXml evento;
	
	@XStreamAlias("ideEmpregador")
	private IdentificacaoEmpregadorXml identificacaoEmpregador;
	
	private BeneficiarioXml beneficiario;
	
	

	public BeneficiarioEvtCdBenefInXml(ConfiguracaoModel configuracao, BeneficiarioModel beneficiarioModel, String idEvento, TipoEnvio tipoEnvio, String recibo) {
		this.id = idEvento;
		// Retification is sent as indicator "2" and any other send type as "1". tipoEnvio must not
		// be null, and the receipt is passed on unchanged.
		this.evento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());
		this.identificacaoEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
		this.beneficiario = new BeneficiarioXml(beneficiarioModel);
	}
}
