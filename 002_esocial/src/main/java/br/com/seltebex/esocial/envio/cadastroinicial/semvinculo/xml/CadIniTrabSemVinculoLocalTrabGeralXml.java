/*
 * Builds the localTrabGeral XML group from a no-bond contract, filling inscription type, number
 * and complement description only when the contract qualifies by start date and category. The
 * constructor hands the eligibility decision to a private check. When the model is null or the
 * check fails, all three fields stay null and the group carries no values.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Date;

@XStreamAlias("localTrabGeral")
public class CadIniTrabSemVinculoLocalTrabGeralXml {
	private String tpInsc;
	private String nrInsc;
	private String descComp;

	public CadIniTrabSemVinculoLocalTrabGeralXml(ContratoTrabalhadorSemVinculoModel model) {
		if (model == null) {
			return;
		}

		if (!podePreencherGrupoComBaseDtInicioECodCateg(model.getDtInicio(), model.getCodCateg())) {
			return;
		}

		this.tpInsc = model.getTpInscLocalTrabGeral();
		this.nrInsc = model.getNrInscLocalTrabGeral();
		this.descComp = model.getDescCompLocalTrabGeral();
	}

	/**
	 * Eligibility needs a non-null start date, a non-blank category code, a start date not earlier
	 * than the start of layout VERSAO_1_2, and a category listed in
	 * LISTA_CATEGORIA_LIBERADO_ENVIO_LOCAL_TRAB_GERAL. A start date exactly equal to the version
	 * start passes, because before is strict.
	 */
	private boolean podePreencherGrupoComBaseDtInicioECodCateg(Date dtInicio, String codCateg) {
		if (dtInicio == null) {
			return false;
		}

		if (codCateg == null || codCateg.isBlank()) {
			return false;
		}

		if (dtInicio.before(VersaoSchemaLayoutType.VERSAO_1_2.getDataInicioVersao())) {
			return false;
		}

		if (ValidadorUtils.possuiValor(codCateg, ValidadorUtils.LISTA_CATEGORIA_LIBERADO_ENVIO_LOCAL_TRAB_GERAL)) {
			return true;
		}

		return false;
	}

	public String getTpInsc() {
		return tpInsc;
	}

	public String getNrInsc() {
		return nrInsc;
	}

	public String getDescComp() {
		return descComp;
	}

	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

	public void setDescComp(final String descComp) {
		this.descComp = descComp;
	}

}
