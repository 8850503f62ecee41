/*
 * Carries one dependant's data copied from a DependenteModel, with the birth date passed through
 * TrataData.ajustaHoraParaZeroHoras, so that lists of these objects can be compared by value.
 * BeneficiarioVO builds one per dependant and compares the resulting lists with List.equals, which
 * calls equals here element by element. hashCode covers the same ten fields, so the two stay
 * consistent.
 */
package br.com.seltebex.esocial.business.beneficiario.vo.edicao;

import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.SexoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class BeneficiarioDependenteVO {

	private String					tpDep;
	private String					nmDep;
	private Date					dtNascto;
	private String					cpfDep;
	private SexoType				sexoDep;
	private SimNaoType				depIRRF;
	private SimNaoType				depSF;
	private SimNaoType				incFisMen;
	private SimNaoType				incTrab;
	private String					descrDep;

	/**
	 * Leaves every field null; values then come only through the setters.
	 */
	public BeneficiarioDependenteVO() {
	}

	/**
	 * Copies each field from the model. dependente must not be null, since its getters are called
	 * directly. A null birth date stays null instead of being passed to TrataData.
	 */
	public BeneficiarioDependenteVO(DependenteModel dependente) {
		this.tpDep = dependente.getTpDep();
		this.nmDep = dependente.getNmDep();
		if (dependente.getDtNascto() != null)
			this.dtNascto = TrataData.ajustaHoraParaZeroHoras(dependente.getDtNascto());
		this.cpfDep = dependente.getCpfDep();
		this.sexoDep = dependente.getSexoDep();
		this.depIRRF = dependente.getDepIRRF();
		this.depSF = dependente.getDepSF();
		this.incFisMen = dependente.getIncFisMen();
		this.incTrab = dependente.getIncTrab();
		this.descrDep = dependente.getDescrDep();
	}

	@Override
	public int hashCode() {
		// Hashes exactly the ten fields that equals compares, so equal objects give equal hashes;
		// changing one method without the other breaks use in hash-based collections.
		return Objects.hash(cpfDep, depIRRF, depSF, dtNascto, incTrab, incFisMen, nmDep, sexoDep, tpDep, descrDep);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match rather than instanceof, so an instance of a subclass never
		// equals a BeneficiarioDependenteVO.
		if (getClass() != obj.getClass())
			return false;
		BeneficiarioDependenteVO other = (BeneficiarioDependenteVO) obj;
		// SexoType and SimNaoType fields are compared with == and the rest with Objects.equals,
		// which treats two nulls as equal; for example, two dependants that both lack a CPF but
		// match on everything else are equal.
		return Objects.equals(cpfDep, other.cpfDep) && depIRRF == other.depIRRF && depSF == other.depSF && Objects.equals(dtNascto, other.dtNascto) && incTrab == other.incTrab && incFisMen == other.incFisMen && Objects.equals(nmDep, other.nmDep) && sexoDep == other.sexoDep && Objects.equals(tpDep, other.tpDep) && Objects.equals(descrDep, other.descrDep);
	}

	public String getTpDep() {
		return this.tpDep;
	}

	public String getNmDep() {
		return this.nmDep;
	}

	public Date getDtNascto() {
		return this.dtNascto;
	}

	public String getCpfDep() {
		return this.cpfDep;
	}

	public SexoType getSexoDep() {
		return this.sexoDep;
	}

	public SimNaoType getDepIRRF() {
		return this.depIRRF;
	}

	public SimNaoType getDepSF() {
		return this.depSF;
	}

	public SimNaoType getIncFisMen() {
		return this.incFisMen;
	}

	public SimNaoType getIncTrab() {
		return this.incTrab;
	}

	public String getDescrDep() {
		return descrDep;
	}

	public void setTpDep(final String tpDep) {
		this.tpDep = tpDep;
	}

	public void setNmDep(final String nmDep) {
		this.nmDep = nmDep;
	}

	public void setDtNascto(final Date dtNascto) {
		this.dtNascto = dtNascto;
	}

	public void setCpfDep(final String cpfDep) {
		this.cpfDep = cpfDep;
	}

	public void setSexoDep(final SexoType sexoDep) {
		this.sexoDep = sexoDep;
	}

	public void setDepIRRF(final SimNaoType depIRRF) {
		this.depIRRF = depIRRF;
	}

	public void setDepSF(final SimNaoType depSF) {
		this.depSF = depSF;
	}

	public void setIncFisMen(final SimNaoType incFisMen) {
		this.incFisMen = incFisMen;
	}

	public void setIncTrab(final SimNaoType incTrab) {
		this.incTrab = incTrab;
	}

	public void setDescrDep(final String descrDep) {
		this.descrDep = descrDep;
	}

}
