/*
 * Builds the intern group of the eSocial XML from an EstagiarioModel. It fills the stage nature
 * and level codes, the area, the policy number and the expected end date, then adds the school,
 * integration agent and supervisor subgroups. A null model leaves every field null. Enum-backed
 * values are written as their export codes, and the date is formatted through ComunsEsocial.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;

public class ContratoSemVinculoInfoEstagiarioXml {

	private String natEstagio;

	private String nivEstagio;

	private String areaAtuacao;

	private String nrApol;

	private String dtPrevTerm;

	private ContratoSemVinculoInstEnsinoXml instEnsino;

	private ContratoSemVinculoAgeIntegracaoXml ageIntegracao;

	private ContratoSemVinculoSupervisorEstagioXml supervisorEstagio;

	/**
	 * Called by ContratoSemVinculoInfoComplementaresXml only when the contract has intern data.
	 * The null check still keeps a direct call with null from failing.
	 */
	public ContratoSemVinculoInfoEstagiarioXml(final EstagiarioModel estagiarioModel) {
		super();

		if (estagiarioModel != null) {
			// Each enum field is converted only when ValidadorUtils.preenchido accepts it, so an
			// unfilled nature or level yields no element instead of a NullPointerException on
			// getCodigoExportacao.
			if (ValidadorUtils.preenchido(estagiarioModel.getNatEstagio())) {
				this.natEstagio = estagiarioModel.getNatEstagio().getCodigoExportacao();
			}
			if (ValidadorUtils.preenchido(estagiarioModel.getNivEstagio())) {
				this.nivEstagio = estagiarioModel.getNivEstagio().getCodigoExportacao();
			}
			// The area and policy number are copied as they are. Null values simply drop those
			// elements.
			this.areaAtuacao = estagiarioModel.getAreaAtuacao();
			this.nrApol = estagiarioModel.getNrApol();
			this.dtPrevTerm = ComunsEsocial.formatarDataEsocial(estagiarioModel.getDtPrevTerm());
			// The school group is always created for a non-null model, with no emptiness check, so
			// it is present even when its own fields are all null.
			this.instEnsino = new ContratoSemVinculoInstEnsinoXml(estagiarioModel);
			// The agent group depends on its single CNPJ value, so it appears only when that CNPJ
			// is filled.
			if (ValidadorUtils.preenchido(estagiarioModel.getCnpjAgntInteg())) {
				this.ageIntegracao = new ContratoSemVinculoAgeIntegracaoXml(estagiarioModel);
			}
			// The supervisor group is likewise gated on the supervisor CPF being filled.
			if (ValidadorUtils.preenchido(estagiarioModel.getCpfSupervisor())) {
				this.supervisorEstagio = new ContratoSemVinculoSupervisorEstagioXml(estagiarioModel);
			}
		}
	}

	// Getters and Setters

	public String getNatEstagio() {
		return this.natEstagio;
	}

	public String getNivEstagio() {
		return this.nivEstagio;
	}

	public String getAreaAtuacao() {
		return this.areaAtuacao;
	}

	public String getNrApol() {
		return this.nrApol;
	}

	public String getDtPrevTerm() {
		return this.dtPrevTerm;
	}

	public ContratoSemVinculoInstEnsinoXml getInstEnsino() {
		return this.instEnsino;
	}

	public ContratoSemVinculoAgeIntegracaoXml getAgeIntegracao() {
		return this.ageIntegracao;
	}

	public ContratoSemVinculoSupervisorEstagioXml getSupervisorEstagio() {
		return this.supervisorEstagio;
	}

	/**
	 * 
	 * @param natEstagio Value for natEstagio
	 */
	public void setNatEstagio(final String natEstagio) {
		this.natEstagio = natEstagio;
	}

	/**
	 * 
	 * @param nivEstagio Value for nivEstagio
	 */
	public void setNivEstagio(final String nivEstagio) {
		this.nivEstagio = nivEstagio;
	}

	/**
	 * 
	 * @param areaAtuacao Value for areaAtuacao
	 */
	public void setAreaAtuacao(final String areaAtuacao) {
		this.areaAtuacao = areaAtuacao;
	}

	/**
	 * 
	 * @param nrApol Value for nrApol
	 */
	public void setNrApol(final String nrApol) {
		this.nrApol = nrApol;
	}

	/**
	 * 
	 * @param dtPrevTerm Value for dtPrevTerm
	 */
	public void setDtPrevTerm(final String dtPrevTerm) {
		this.dtPrevTerm = dtPrevTerm;
	}

	/**
	 * 
	 * @param instEnsino Value for instEnsino
	 */
	public void setInstEnsino(final ContratoSemVinculoInstEnsinoXml instEnsino) {
		this.instEnsino = instEnsino;
	}

	/**
	 * 
	 * @param ageIntegracao Value for ageIntegracao
	 */
	public void setAgeIntegracao(final ContratoSemVinculoAgeIntegracaoXml ageIntegracao) {
		this.ageIntegracao = ageIntegracao;
	}

	/**
	 * 
	 * @param supervisorEstagio Value for supervisorEstagio
	 */
	public void setSupervisorEstagio(final ContratoSemVinculoSupervisorEstagioXml supervisorEstagio) {
		this.supervisorEstagio = supervisorEstagio;
	}

}
