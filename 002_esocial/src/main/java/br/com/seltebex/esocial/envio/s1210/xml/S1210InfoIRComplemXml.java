/*
 * Builds the "infoIRComplem" element from a DTO and the integer period passed by S1210IdeBenefXml.
 * The report date is kept only when its period is not later than that integer. Dependents, IR
 * codes, health plans and medical reimbursements are then converted through each child class's
 * static list builder.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoIRComplemDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("infoIRComplem")
public class S1210InfoIRComplemXml {

	private String dtLaudo;

	/**
	 * Implicit collections: each item is written as a repeated element named by itemFieldName,
	 * without a wrapper.
	 */
	@XStreamImplicit(itemFieldName = "infoDep")
	private List<S1210InfoDepXml> infoDep;

	@XStreamImplicit(itemFieldName = "infoIRCR")
	private List<S1210InfoIRCRXml> infoIRCR;

	@XStreamImplicit(itemFieldName = "planSaude")
	private List<S1210PlanSaudeXml> planSaude;

	@XStreamImplicit(itemFieldName = "infoReembMed")
	private List<S1210InfoReembMedXml> infoReembMed;

	public S1210InfoIRComplemXml(InfoIRComplemDTO dto, Integer perApur) {
		// A null DTO leaves the report date and all four lists null.
		if (dto == null) {
			return;
		}

		// The date and the period are both required; if either is null, dtLaudo stays null.
		if (dto.getDtLaudo() != null && perApur != null) {
			// The DTO's date is converted by ComunsEsocial into an integer; it must be on the same
			// scale as perApur for the comparison below to mean anything.
			Integer periodoLaudo = ComunsEsocial
					.montarPeriodoComoInteiroPelaData(dto.getDtLaudo());

			// The comparison is inclusive: a report period equal to perApur keeps the date, while
			// a greater one leaves dtLaudo null and drops the element.
			if (periodoLaudo <= perApur) {
				this.dtLaudo = ComunsEsocial.formatarDataEsocial(dto.getDtLaudo());
			}
		}

		// These lists are built whether or not the report date was kept.
		this.infoDep = S1210InfoDepXml.montarListaInfoDep(dto.getInfoDep());
		this.infoIRCR = S1210InfoIRCRXml.montarListaInfoIRCR(dto.getInfoIRCR());
		this.planSaude = S1210PlanSaudeXml.montarListaPlanSaude(dto.getPlanSaude());
		this.infoReembMed = S1210InfoReembMedXml.montarListaInfoReembMed(dto.getInfoReembMed());
	}

	public String getDtLaudo() {
		return dtLaudo;
	}

	public List<S1210InfoDepXml> getInfoDep() {
		return infoDep;
	}

	public List<S1210InfoIRCRXml> getInfoIRCR() {
		return infoIRCR;
	}

	public List<S1210PlanSaudeXml> getPlanSaude() {
		return planSaude;
	}

	public List<S1210InfoReembMedXml> getInfoReembMed() {
		return infoReembMed;
	}

	public void setDtLaudo(final String dtLaudo) {
		this.dtLaudo = dtLaudo;
	}

	public void setInfoDep(final List<S1210InfoDepXml> infoDep) {
		this.infoDep = infoDep;
	}

	public void setInfoIRCR(final List<S1210InfoIRCRXml> infoIRCR) {
		this.infoIRCR = infoIRCR;
	}

	public void setPlanSaude(final List<S1210PlanSaudeXml> planSaude) {
		this.planSaude = planSaude;
	}

	public void setInfoReembMed(final List<S1210InfoReembMedXml> infoReembMed) {
		this.infoReembMed = infoReembMed;
	}
}
