/*
 * Assembles the infoBenInicio group of a benefit inclusion from a BeneficioModel. Codes and dates
 * are filled first, then dadosBeneficio is always built. sucessaoBenef is created only when its
 * possuiDados test passes. mudancaCPF and infoBenTermino are always created, then discarded when
 * every field comes out null.
 */
package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The infoBenInicio group. Field declaration order is the element order; optional groups with no
 * data stay null and are not written.
 */
@Getter
@Setter
public class BeneficioInclusaoInfoBenInicioXml {

	private String cadIni;

	private String indSitBenef;

	private String nrBeneficio;

	private String dtIniBeneficio;

	private String dtPublic;

	private BeneficioInclusaoDadosBeneficioXml dadosBeneficio;

	private BeneficioInclusaoSucessaoBenefXml sucessaoBenef;

	private BeneficioInclusaoMudancaCpfXml mudancaCPF;

	private BeneficioInclusaoInfoBenTerminoXml infoBenTermino;

	public BeneficioInclusaoInfoBenInicioXml(final BeneficioModel beneficioModel) {
		if (ValidadorUtils.preenchido(beneficioModel.getCadIni())) {
			this.cadIni = beneficioModel.getCadIni().getCodigoExportacao();
		}
		if (ValidadorUtils.preenchido(beneficioModel.getIndSitBenef())) {
			// Unlike the other enum fields, indSitBenef is read through
			// getCodigoExportacaoSemNaoEnumerado.
			this.indSitBenef = beneficioModel.getIndSitBenef().getCodigoExportacaoSemNaoEnumerado();
		}
		this.nrBeneficio = beneficioModel.getNrBeneficio();
		this.dtIniBeneficio = ComunsEsocial.formatarDataEsocial(beneficioModel.getDtIniBeneficio());
		this.dtPublic = ComunsEsocial.formatarDataEsocial(beneficioModel.getDtPublic());

		this.dadosBeneficio = new BeneficioInclusaoDadosBeneficioXml(beneficioModel);

		// This group is tested before construction rather than after, so no instance is made when
		// the model lacks its data.
		if (BeneficioInclusaoSucessaoBenefXml.possuiDados(beneficioModel)) {
			this.sucessaoBenef = new BeneficioInclusaoSucessaoBenefXml(beneficioModel);
		}

		this.mudancaCPF = new BeneficioInclusaoMudancaCpfXml(beneficioModel);
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.mudancaCPF)) {
			this.mudancaCPF = null;
		}

		this.infoBenTermino = new BeneficioInclusaoInfoBenTerminoXml(beneficioModel);
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoBenTermino)) {
			this.infoBenTermino = null;
		}
	}
}
