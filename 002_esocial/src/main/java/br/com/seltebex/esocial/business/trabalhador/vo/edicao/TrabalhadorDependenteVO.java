/*
 * Holds one dependent of a worker, copied from the stored DependenteModel or from the integration
 * DependenteDTO, with the birth date cut to midnight. Both constructors do the same field mapping,
 * and a null source returns early with every field null. All ten fields take part in equals and
 * hashCode. TrabalhadorDadosTrabalhadorVO relies on these when it puts dependents in a HashSet and
 * compares dependent lists.
 */
package br.com.seltebex.esocial.business.trabalhador.vo.edicao;

import br.com.seltebex.esocial.business.integracao.geral.DependenteDTO;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.SexoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class TrabalhadorDependenteVO {

	private String tpDep;
	
	private String nmDep;
	
	private Date dtNascto;
	
	private String cpfDep;
	
	private SexoType sexoDep;
	
	private SimNaoType depIRRF;
	
	private SimNaoType depSF;
	
	private SimNaoType incFisMen;
	
	private SimNaoType incTrab;
	
	private String descrDep;
	
	public TrabalhadorDependenteVO(final DependenteModel dependenteModel) {
		// Returning early on null leaves all fields null rather than throwing, so a null entry in
		// a dependent list still yields an instance.
		if (dependenteModel == null) return;
		this.tpDep = dependenteModel.getTpDep(); 
		this.nmDep = dependenteModel.getNmDep();	
		// Time of day is removed so the same birth date from model and DTO compares equal; 10:30
		// and 00:00 on one day both become 00:00.
		if (dependenteModel.getDtNascto() != null) this.dtNascto = TrataData.ajustaHoraParaZeroHoras(dependenteModel.getDtNascto());	
		if (dependenteModel.getCpfDep() != null && !dependenteModel.getCpfDep().isBlank()) this.cpfDep = dependenteModel.getCpfDep();	
		this.sexoDep = dependenteModel.getSexoDep();	
		this.depIRRF = dependenteModel.getDepIRRF();	
		this.depSF = dependenteModel.getDepSF();	
		this.incFisMen = dependenteModel.getIncFisMen();	
		this.incTrab = dependenteModel.getIncTrab();	
		this.descrDep = dependenteModel.getDescrDep();					
	}
	
	public TrabalhadorDependenteVO(final DependenteDTO dependenteDTO) {
		if (dependenteDTO == null) return;
		this.tpDep = dependenteDTO.getTpDep(); 
		this.nmDep = dependenteDTO.getNmDep();	
		if (dependenteDTO.getDtNascto() != null) this.dtNascto = TrataData.ajustaHoraParaZeroHoras(dependenteDTO.getDtNascto());	
		// Both paths drop blank CPFs. A cpfDep of "" or "   " becomes null.
		if (dependenteDTO.getCpfDep() != null && !dependenteDTO.getCpfDep().isBlank()) this.cpfDep = dependenteDTO.getCpfDep();	
		this.sexoDep = dependenteDTO.getSexoDep();	
		this.depIRRF = dependenteDTO.getDepIRRF();	
		this.depSF = dependenteDTO.getDepSF();	
		this.incFisMen = dependenteDTO.getIncFisMen();	
		this.incTrab = dependenteDTO.getIncTrab();	
		this.descrDep = dependenteDTO.getDescrDep();					
	}

	@Override
	public int hashCode() {
		// Covers exactly the fields equals compares, so equal dependents land together in the
		// HashSet built in TrabalhadorDadosTrabalhadorVO.hashCode.
		return Objects.hash(cpfDep, depIRRF, depSF, dtNascto, incTrab, incFisMen, nmDep, sexoDep, tpDep, descrDep);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		final TrabalhadorDependenteVO other = (TrabalhadorDependenteVO) obj;
		// Enum flags are compared by identity and the rest with Objects.equals; two dependents
		// that differ only in descrDep are not equal.
		return Objects.equals(cpfDep, other.cpfDep) && depIRRF == other.depIRRF && depSF == other.depSF
				&& Objects.equals(dtNascto, other.dtNascto) && incTrab == other.incTrab
				&& incFisMen == other.incFisMen && Objects.equals(nmDep, other.nmDep) && sexoDep == other.sexoDep
				&& Objects.equals(tpDep, other.tpDep) && Objects.equals(descrDep, other.descrDep);
	}

	public String getTpDep() {
		return tpDep;
	}

	public String getNmDep() {
		return nmDep;
	}

	public Date getDtNascto() {
		return dtNascto;
	}

	public String getCpfDep() {
		return cpfDep;
	}

	public SexoType getSexoDep() {
		return sexoDep;
	}

	public SimNaoType getDepIRRF() {
		return depIRRF;
	}

	public SimNaoType getDepSF() {
		return depSF;
	}

	public SimNaoType getIncFisMen() {
		return incFisMen;
	}

	public SimNaoType getIncTrab() {
		return incTrab;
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

	/**
	 * Stores the date as given, without the midnight truncation the constructors apply, so a time
	 * of day set here does count in equals.
	 */
	public void setDtNascto(final Date dtNascto) {
		this.dtNascto = dtNascto;
	}

	/**
	 * Unlike the constructors, this keeps a blank CPF, so "" set here is not equal to the null a
	 * constructor stores for the same input.
	 */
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

	public TrabalhadorDependenteVO() {
	}
}
