/*
 * Holds the internship section of a contract for a worker without employment ties, filled from
 * either the persisted contract model or an integration DTO. The model constructor reads every
 * value from the model's internship record and always creates the three nested VOs from that same
 * record. The DTO constructor creates a nested VO only when its DTO part is present and
 * ComunsEsocial.verificarCamposDaClasseSaoNulos returns false for it. equals and hashCode cover
 * all eight fields, nested VOs included, so instances from either source are compared field by
 * field.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoEstagiarioDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.NaturezaEstagioType;
import br.com.seltebex.esocial.model.types.NivelEstagioType;

import java.util.Date;
import java.util.Objects;

public class ContratoSemVinculoInfoEstagiarioVO {

	private NaturezaEstagioType natEstagio;
	private NivelEstagioType nivEstagio;
	private String areaAtuacao;
	private String nrApol;
	private Date dtPrevTerm;

	/**
	 * These three stay null after the no-argument constructor. They also stay null after the DTO
	 * constructor when the matching DTO part is absent or the null-fields helper returns true for
	 * it. The model constructor never leaves them null.
	 */
	private ContratoSemVinculoEstagiarioInstEnsinoVO instEnsino;
	private ContratoSemVinculoEstagiarioAgeIntegracaoVO ageIntegracao;
	private ContratoSemVinculoEstagiarioSupervisorEstagioVO supervisorEstagio;

	public ContratoSemVinculoInfoEstagiarioVO() {
	}

	/**
	 * Requires contratoModel and its getInfoEstagiario() to be non-null, otherwise the first line
	 * throws NullPointerException. Each nested VO receives the whole internship record, not a
	 * sub-object of it.
	 */
	public ContratoSemVinculoInfoEstagiarioVO(final ContratoTrabalhadorSemVinculoModel contratoModel) {
		this.natEstagio = contratoModel.getInfoEstagiario().getNatEstagio();
		this.nivEstagio = contratoModel.getInfoEstagiario().getNivEstagio();
		this.areaAtuacao = contratoModel.getInfoEstagiario().getAreaAtuacao();
		this.nrApol = contratoModel.getInfoEstagiario().getNrApol();
		this.dtPrevTerm = contratoModel.getInfoEstagiario().getDtPrevTerm();
		this.instEnsino = new ContratoSemVinculoEstagiarioInstEnsinoVO(contratoModel.getInfoEstagiario());
		this.ageIntegracao = new ContratoSemVinculoEstagiarioAgeIntegracaoVO(contratoModel.getInfoEstagiario());
		this.supervisorEstagio = new ContratoSemVinculoEstagiarioSupervisorEstagioVO(
				contratoModel.getInfoEstagiario());
	}

	/**
	 * Requires dto to be non-null. Scalar values are copied as given, nulls included.
	 */
	public ContratoSemVinculoInfoEstagiarioVO(final InfoEstagiarioDTO dto) {
		this.natEstagio = dto.getNatEstagio();
		this.nivEstagio = dto.getNivEstagio();
		this.areaAtuacao = dto.getAreaAtuacao();
		this.nrApol = dto.getNrApol();
		this.dtPrevTerm = dto.getDtPrevTerm();

		// The null test runs first and && short-circuits, so the helper is only reached with a
		// non-null part; a missing or rejected part leaves instEnsino null.
		if (dto.getInstEnsino() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInstEnsino())) {
			this.instEnsino = new ContratoSemVinculoEstagiarioInstEnsinoVO(dto.getInstEnsino());
		}

		if (dto.getAgeIntegracao() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getAgeIntegracao())) {
			this.ageIntegracao = new ContratoSemVinculoEstagiarioAgeIntegracaoVO(dto.getAgeIntegracao());
		}

		if (dto.getSupervisorEstagio() != null
				&& !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getSupervisorEstagio())) {
			this.supervisorEstagio = new ContratoSemVinculoEstagiarioSupervisorEstagioVO(dto.getSupervisorEstagio());
		}
	}

	/**
	 * Hashes the same eight fields that equals compares, so equal instances produce equal hash
	 * codes.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(ageIntegracao, areaAtuacao, dtPrevTerm, instEnsino, natEstagio, nivEstagio, nrApol,
				supervisorEstagio);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final ContratoSemVinculoInfoEstagiarioVO other = (ContratoSemVinculoInfoEstagiarioVO) obj;
		// natEstagio and nivEstagio are compared by reference with ==, the rest with
		// Objects.equals. When this side's nested VO is null and the other side's is not, the
		// result is false, so a DTO-built instance with a missing part never equals one whose part
		// is set.
		return Objects.equals(ageIntegracao, other.ageIntegracao) && Objects.equals(areaAtuacao, other.areaAtuacao)
				&& Objects.equals(dtPrevTerm, other.dtPrevTerm) && Objects.equals(instEnsino, other.instEnsino)
				&& natEstagio == other.natEstagio && nivEstagio == other.nivEstagio && Objects.equals(nrApol, other.nrApol)
				&& Objects.equals(supervisorEstagio, other.supervisorEstagio);
	}

	public NaturezaEstagioType getNatEstagio() {
		return natEstagio;
	}

	public NivelEstagioType getNivEstagio() {
		return nivEstagio;
	}

	public String getAreaAtuacao() {
		return areaAtuacao;
	}

	public String getNrApol() {
		return nrApol;
	}

	public Date getDtPrevTerm() {
		return dtPrevTerm;
	}

	public ContratoSemVinculoEstagiarioInstEnsinoVO getInstEnsino() {
		return instEnsino;
	}

	public ContratoSemVinculoEstagiarioAgeIntegracaoVO getAgeIntegracao() {
		return ageIntegracao;
	}

	public ContratoSemVinculoEstagiarioSupervisorEstagioVO getSupervisorEstagio() {
		return supervisorEstagio;
	}

	public void setNatEstagio(final NaturezaEstagioType natEstagio) {
		this.natEstagio = natEstagio;
	}

	public void setNivEstagio(final NivelEstagioType nivEstagio) {
		this.nivEstagio = nivEstagio;
	}

	public void setAreaAtuacao(final String areaAtuacao) {
		this.areaAtuacao = areaAtuacao;
	}

	public void setNrApol(final String nrApol) {
		this.nrApol = nrApol;
	}

	public void setDtPrevTerm(final Date dtPrevTerm) {
		this.dtPrevTerm = dtPrevTerm;
	}

	public void setInstEnsino(final ContratoSemVinculoEstagiarioInstEnsinoVO instEnsino) {
		this.instEnsino = instEnsino;
	}

	public void setAgeIntegracao(final ContratoSemVinculoEstagiarioAgeIntegracaoVO ageIntegracao) {
		this.ageIntegracao = ageIntegracao;
	}

	public void setSupervisorEstagio(final ContratoSemVinculoEstagiarioSupervisorEstagioVO supervisorEstagio) {
		this.supervisorEstagio = supervisorEstagio;
	}

}
