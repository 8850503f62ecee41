/*
 * Holds the mandato eletivo origin data: categOrig, cnpjOrig, matricOrig, dtExercOrig,
 * indRemunCargo, tpRegTrab and tpRegPrev. It is filled from a MandatoEletivoModel or an
 * InfoMandatoEletivoDTO, with the date passed through TrataData.ajustaHoraParaZeroHoras in both
 * paths and every other value copied as it is. Instances are compared on all seven fields, so one
 * built from the model and one built from the DTO are equal when every copied value matches.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoMandatoEletivoDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.MandatoEletivoModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabSemVinculoMandatoEletivoVO {
	
	private String categOrig;
	private String cnpjOrig;
	private String matricOrig;
	private Date dtExercOrig;
	private SimNaoType indRemunCargo;
	private RegimeTrabalhistaType tpRegTrab;
	private RegimePrevidenciarioType tpRegPrev;
	

	/**
	 * model is dereferenced at once, so it must not be null.
	 */
	public CadIniTrabSemVinculoMandatoEletivoVO(MandatoEletivoModel model) {
		this.categOrig = model.getCategOrig();
		this.cnpjOrig = model.getCnpjOrig();
		this.matricOrig = model.getMatricOrig();
		// A null date stays null rather than being passed to the date helper.
		if(model.getDtExercOrig() != null) {
			this.dtExercOrig = TrataData.ajustaHoraParaZeroHoras(model.getDtExercOrig());
		}
		this.indRemunCargo = model.getIndRemunCargo();
		this.tpRegTrab = model.getTpRegTrab();
		this.tpRegPrev = model.getTpRegPrev();
	}
	
	/**
	 * dto must not be null. The fields are mapped the same way as in the model constructor, which
	 * lets the two paths produce equal objects.
	 */
	public CadIniTrabSemVinculoMandatoEletivoVO(final InfoMandatoEletivoDTO dto) {
		this.categOrig = dto.getCategOrig();
		this.cnpjOrig = dto.getCnpjOrig();
		this.matricOrig = dto.getMatricOrig();
		if(dto.getDtExercOrig() != null) {
			this.dtExercOrig = TrataData.ajustaHoraParaZeroHoras(dto.getDtExercOrig());
		}
		this.indRemunCargo = dto.getIndRemunCargo();
		this.tpRegTrab = dto.getTpRegTrab();
		this.tpRegPrev = dto.getTpRegPrev();
	}
	
	/**
	 * All seven fields feed the hash, matching the set that equals compares.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(categOrig, cnpjOrig, dtExercOrig, indRemunCargo, matricOrig, tpRegPrev, tpRegTrab);
	}
	
	/**
	 * Requires the exact same runtime class. The three type fields are compared by identity, and
	 * the strings and date through Objects.equals, which treats two nulls as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabSemVinculoMandatoEletivoVO other = (CadIniTrabSemVinculoMandatoEletivoVO) obj;
		return Objects.equals(categOrig, other.categOrig) && Objects.equals(cnpjOrig, other.cnpjOrig)
				&& Objects.equals(dtExercOrig, other.dtExercOrig) && indRemunCargo == other.indRemunCargo
				&& Objects.equals(matricOrig, other.matricOrig) && tpRegPrev == other.tpRegPrev
				&& tpRegTrab == other.tpRegTrab;
	}

	public String getCategOrig() {
		return categOrig;
	}

	public String getCnpjOrig() {
		return cnpjOrig;
	}

	public String getMatricOrig() {
		return matricOrig;
	}

	public Date getDtExercOrig() {
		return dtExercOrig;
	}

	public SimNaoType getIndRemunCargo() {
		return indRemunCargo;
	}

	public RegimeTrabalhistaType getTpRegTrab() {
		return tpRegTrab;
	}

	public RegimePrevidenciarioType getTpRegPrev() {
		return tpRegPrev;
	}

	public void setCategOrig(final String categOrig) {
		this.categOrig = categOrig;
	}

	public void setCnpjOrig(final String cnpjOrig) {
		this.cnpjOrig = cnpjOrig;
	}

	public void setMatricOrig(final String matricOrig) {
		this.matricOrig = matricOrig;
	}

	public void setDtExercOrig(final Date dtExercOrig) {
		this.dtExercOrig = dtExercOrig;
	}

	public void setIndRemunCargo(final SimNaoType indRemunCargo) {
		this.indRemunCargo = indRemunCargo;
	}

	public void setTpRegTrab(final RegimeTrabalhistaType tpRegTrab) {
		this.tpRegTrab = tpRegTrab;
	}

	public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev) {
		this.tpRegPrev = tpRegPrev;
	}

	/**
	 * Leaves every field null, for callers that fill the object through the setters.
	 */
	public CadIniTrabSemVinculoMandatoEletivoVO() {
	
	}
	
}
