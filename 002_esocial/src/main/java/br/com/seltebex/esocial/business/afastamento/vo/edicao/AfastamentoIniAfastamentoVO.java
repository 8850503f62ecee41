/*
 * Builds the start-of-leave part of the edit view, either from a stored AfastamentoModel or from
 * an integration IniAfastamentoDTO. Both constructors copy the plain fields and pass the start
 * date through TrataData.ajustaHoraParaZeroHoras. They set each of the four nested VOs only when
 * ComunsEsocial.verificarCamposDaClasseSaoNulos does not flag its data. A null source leaves every
 * field null, as the no-argument constructor does, and the setters can then fill the object by
 * hand. equals and hashCode cover all nine fields, so two instances match only when their nested
 * VOs also match.
 */
package br.com.seltebex.esocial.business.afastamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.afastamento.dto.IniAfastamentoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.types.AcidenteTrabalhoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class AfastamentoIniAfastamentoVO {

	private Date dtIniAfast;
	
	private String codMotAfast;
	
	private SimNaoType infoMesmoMtv;
	
	private AcidenteTrabalhoType tpAcidTransito;
	
	private String observacao;
	
	private AfastamentoPerAquisVO perAquis;
	
	private AfastamentoInfoCessaoVO infoCessao;
	
	private AfastamentoInfoMandSindVO infoMandSind;
	
	private AfastamentoInfoMandEletVO infoMandElet;
	
	/**
	 * From a model, each nested VO is first built from the whole model and then checked. When the
	 * helper returns true for it, the field is set back to null, so a group with no data ends up
	 * null rather than as an empty object.
	 */
	public AfastamentoIniAfastamentoVO(final AfastamentoModel afastamento) {
		if(afastamento != null) {
			
			// The start date is passed to the normalizer without a null check here, unlike the
			// guarded dates in AfastamentoPerAquisVO.
			this.dtIniAfast = TrataData.ajustaHoraParaZeroHoras(afastamento.getDtIniAfast());
			this.codMotAfast = afastamento.getCodMotAfast();
			this.infoMesmoMtv = afastamento.getInfoMesmoMtv();
			this.tpAcidTransito = afastamento.getTpAcidTransito();
			this.observacao = afastamento.getObservacao();
			
			this.perAquis = new AfastamentoPerAquisVO(afastamento);
			// The check runs on the VO that was just built, not on the model, because the model
			// holds fields for every group at once.
			if(ComunsEsocial.verificarCamposDaClasseSaoNulos(perAquis))
				this.perAquis = null;
				
			this.infoCessao = new AfastamentoInfoCessaoVO(afastamento);
			if(ComunsEsocial.verificarCamposDaClasseSaoNulos(infoCessao))
				this.infoCessao = null;
			
			
			this.infoMandSind = new AfastamentoInfoMandSindVO(afastamento);
			if(ComunsEsocial.verificarCamposDaClasseSaoNulos(infoMandSind))
				this.infoMandSind = null;
			
			this.infoMandElet = new AfastamentoInfoMandEletVO(afastamento);
			if(ComunsEsocial.verificarCamposDaClasseSaoNulos(infoMandElet))
				this.infoMandElet = null;
		}
	}
	
	/**
	 * From a DTO, the check runs on the DTO's own sub-object before anything is converted, so no
	 * VO is created for a flagged group. Each nested VO is built from its sub-DTO, not from the
	 * top-level DTO.
	 */
	public AfastamentoIniAfastamentoVO(final IniAfastamentoDTO iniAfastamento) {
		if(iniAfastamento != null) {
			this.dtIniAfast = TrataData.ajustaHoraParaZeroHoras(iniAfastamento.getDtIniAfast());
			this.codMotAfast = iniAfastamento.getCodMotAfast();
			this.infoMesmoMtv = iniAfastamento.getInfoMesmoMtv();
			this.tpAcidTransito = iniAfastamento.getTpAcidTransito();
			this.observacao = iniAfastamento.getObservacao();
			
			// When the helper returns true, perAquis stays at its default null, which matches the
			// result of the model path.
			if(!ComunsEsocial.verificarCamposDaClasseSaoNulos(iniAfastamento.getPerAquis()))
				this.perAquis = new AfastamentoPerAquisVO(iniAfastamento.getPerAquis());
			
			if(!ComunsEsocial.verificarCamposDaClasseSaoNulos(iniAfastamento.getInfoCessao()))
				this.infoCessao = new AfastamentoInfoCessaoVO(iniAfastamento.getInfoCessao());
			
			if(!ComunsEsocial.verificarCamposDaClasseSaoNulos(iniAfastamento.getInfoMandSind()))
				this.infoMandSind = new AfastamentoInfoMandSindVO(iniAfastamento.getInfoMandSind());
			
			if(!ComunsEsocial.verificarCamposDaClasseSaoNulos(iniAfastamento.getInfoMandElet()))
				this.infoMandElet = new AfastamentoInfoMandEletVO(iniAfastamento.getInfoMandElet());
		}
	}

	public Date getDtIniAfast() {
		return dtIniAfast;
	}

	public String getCodMotAfast() {
		return codMotAfast;
	}

	public SimNaoType getInfoMesmoMtv() {
		return infoMesmoMtv;
	}

	public AcidenteTrabalhoType getTpAcidTransito() {
		return tpAcidTransito;
	}

	public String getObservacao() {
		return observacao;
	}

	public AfastamentoPerAquisVO getPerAquis() {
		return perAquis;
	}

	public AfastamentoInfoCessaoVO getInfoCessao() {
		return infoCessao;
	}

	public AfastamentoInfoMandSindVO getInfoMandSind() {
		return infoMandSind;
	}

	public AfastamentoInfoMandEletVO getInfoMandElet() {
		return infoMandElet;
	}

	public void setDtIniAfast(final Date dtIniAfast) {
		this.dtIniAfast = dtIniAfast;
	}

	public void setCodMotAfast(final String codMotAfast) {
		this.codMotAfast = codMotAfast;
	}

	public void setInfoMesmoMtv(final SimNaoType infoMesmoMtv) {
		this.infoMesmoMtv = infoMesmoMtv;
	}

	public void setTpAcidTransito(final AcidenteTrabalhoType tpAcidTransito) {
		this.tpAcidTransito = tpAcidTransito;
	}

	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}

	public void setPerAquis(final AfastamentoPerAquisVO perAquis) {
		this.perAquis = perAquis;
	}

	public void setInfoCessao(final AfastamentoInfoCessaoVO infoCessao) {
		this.infoCessao = infoCessao;
	}

	public void setInfoMandSind(final AfastamentoInfoMandSindVO infoMandSind) {
		this.infoMandSind = infoMandSind;
	}

	public void setInfoMandElet(final AfastamentoInfoMandEletVO infoMandElet) {
		this.infoMandElet = infoMandElet;
	}

	
	/**
	 * Leaves every field null; the setters fill the object, and any nested VO not set stays null.
	 */
	public AfastamentoIniAfastamentoVO() {
		super();
	}
	
	
	/**
	 * Uses the same nine fields as equals, so equal instances always give equal hash codes.
	 */
	@Override
	public int hashCode() {
		return Objects
				.hash(codMotAfast, dtIniAfast, infoCessao, infoMandElet, infoMandSind, infoMesmoMtv, observacao,
						perAquis, tpAcidTransito);
	}

	/**
	 * The two enum fields are compared with ==, because each constant is a single instance. The
	 * others go through Objects.equals, which treats two nulls as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass is used rather than instanceof, so an instance of a subclass never equals an
		// instance of this class.
		if (getClass() != obj.getClass())
			return false;
		AfastamentoIniAfastamentoVO other = (AfastamentoIniAfastamentoVO) obj;
		return Objects.equals(codMotAfast, other.codMotAfast) && Objects.equals(dtIniAfast, other.dtIniAfast)
				&& Objects.equals(infoCessao, other.infoCessao) && Objects.equals(infoMandElet, other.infoMandElet)
				&& Objects.equals(infoMandSind, other.infoMandSind) && infoMesmoMtv == other.infoMesmoMtv
				&& Objects.equals(observacao, other.observacao) && Objects.equals(perAquis, other.perAquis)
				&& tpAcidTransito == other.tpAcidTransito;
	}

	
	 
}
