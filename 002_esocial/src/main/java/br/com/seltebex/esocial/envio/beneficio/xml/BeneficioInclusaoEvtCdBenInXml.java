package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import lombok.Getter;
import lombok.Setter;

/**
 * Root of the benefit inclusion event (S-2410). Child elements are written in declaration order:
 * ideEvento, ideEmpregador, beneficiario, infoBenInicio.
 */
@Getter
@Setter
@XStreamAlias("evtCdBenIn")
public class BeneficioInclusaoEvtCdBenInXml {

	/**
	 * Written as the Id attribute of evtCdBenIn, not as a child element.
	 */
	@XStreamAsAttribute
	@XStreamAlias("Id")
	private String id;

	private EventoXml ideEvento;

	private IdentificacaoEmpregadorXml ideEmpregador;

	private BeneficioInclusaoBeneficiarioXml beneficiario;

	private BeneficioInclusaoInfoBenInicioXml infoBenInicio;

	/**
	 * cpfBenef is the CPF of the beneficiary linked to the benefit; the model does not hold it.
	 */
	public BeneficioInclusaoEvtCdBenInXml(final ConfiguracaoModel configuracao, final BeneficioModel beneficioModel, final String cpfBenef,
			final String idEvento, final TipoEnvio tipoEnvio, final String recibo) {
		this.id = idEvento;
		// RETIFICACAO maps to "2" and every other send type to "1".
		this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());
		this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
		this.beneficiario = new BeneficioInclusaoBeneficiarioXml(beneficioModel, cpfBenef);
		this.infoBenInicio = new BeneficioInclusaoInfoBenInicioXml(beneficioModel);
	}
}
