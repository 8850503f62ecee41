/*
 * Holds a worker's internship data as a value object built from either an EstagiarioModel or an
 * InfoEstagiarioDTO. Both constructors copy the nature, level, area and policy-number values and
 * pass the expected end date through TrataData.ajustaHoraParaZeroHoras. They then create up to
 * three nested VOs (teaching institution, integration agent, supervisor), each under its own
 * presence rule. equals and hashCode use all eight fields, nested VOs included, so VOs built from
 * the two sources compare equal when their contents match. The setters let callers replace any
 * part afterwards.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoEstagiarioDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;
import br.com.seltebex.esocial.model.types.NaturezaEstagioType;
import br.com.seltebex.esocial.model.types.NivelEstagioType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabSemVinculoEstagiarioVO {

    private NaturezaEstagioType natEstagio;

    private NivelEstagioType nivEstagio;

    private String areaAtuacao;

    private String nrApol;

    private Date dtPrevTerm;

    private CadIniTrabSemVinculoEstagiarioInstEnsinoVO instEnsino;

    private CadIniTrabSemVinculoEstagiarioAgeIntegracaoVO ageIntegracao;

    private CadIniTrabSemVinculoEstagiarioSupervisorEstagioVO supervisorEstagio;

    public CadIniTrabSemVinculoEstagiarioVO() {
        super();
    }

    /**
     * A null model gives a VO whose fields are all null. With a non-null model, instEnsino is
     * always created, while ageIntegracao and supervisorEstagio stay null unless their CNPJ or CPF
     * passes ValidadorUtils.preenchido.
     */
    public CadIniTrabSemVinculoEstagiarioVO(EstagiarioModel model) {
        super();
        if (model != null) {

            this.natEstagio = model.getNatEstagio();
            this.nivEstagio = model.getNivEstagio();
            this.areaAtuacao = model.getAreaAtuacao();
            this.nrApol = model.getNrApol();

            // The null check keeps the helper from being called with null, so a missing end date
            // stays null. Otherwise the stored value is whatever the helper returns, and equals
            // compares that adjusted date.
            if (model.getDtPrevTerm() != null) {
                this.dtPrevTerm = TrataData.ajustaHoraParaZeroHoras(model.getDtPrevTerm());
            }

            // The nested VO receives the whole model and takes its own fields from it. It is built
            // even when those fields are empty.
            this.instEnsino = new CadIniTrabSemVinculoEstagiarioInstEnsinoVO(model);

            // Only the agent's CNPJ decides whether the agent block exists. If the CNPJ is empty,
            // any other agent data in the model is dropped.
            if (ValidadorUtils.preenchido(model.getCnpjAgntInteg())) {
                this.ageIntegracao = new CadIniTrabSemVinculoEstagiarioAgeIntegracaoVO(model);
            }

            // Only the supervisor's CPF decides whether the supervisor block exists.
            if (ValidadorUtils.preenchido(model.getCpfSupervisor())) {
                this.supervisorEstagio = new CadIniTrabSemVinculoEstagiarioSupervisorEstagioVO(model);
            }

        }
    }

    /**
     * Unlike the model constructor, this one reads dto with no guard, so dto must not be null. A
     * nested VO is created only when its sub-DTO exists and verificarCamposDaClasseSaoNulos does
     * not report it as all-null. For example, a supervisor sub-DTO whose fields are all null
     * leaves supervisorEstagio null.
     */
    public CadIniTrabSemVinculoEstagiarioVO(InfoEstagiarioDTO dto) {
        super();

        this.natEstagio = dto.getNatEstagio();
        this.nivEstagio = dto.getNivEstagio();
        this.areaAtuacao = dto.getAreaAtuacao();
        this.nrApol = dto.getNrApol();

        if (dto.getDtPrevTerm() != null) {
            this.dtPrevTerm = TrataData.ajustaHoraParaZeroHoras(dto.getDtPrevTerm());
        }

        if (dto.getInstEnsino() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInstEnsino())) {
            this.instEnsino = new CadIniTrabSemVinculoEstagiarioInstEnsinoVO(dto.getInstEnsino());
        }

        if (dto.getAgeIntegracao() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getAgeIntegracao())) {
            this.ageIntegracao = new CadIniTrabSemVinculoEstagiarioAgeIntegracaoVO(dto.getAgeIntegracao());
        }

        if (dto.getSupervisorEstagio() != null
                && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getSupervisorEstagio())) {
            this.supervisorEstagio = new CadIniTrabSemVinculoEstagiarioSupervisorEstagioVO(dto.getSupervisorEstagio());
        }
    }

    /**
     * Uses the same eight fields as equals, which keeps equal objects' hash codes equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ageIntegracao, areaAtuacao, dtPrevTerm, instEnsino, natEstagio, nivEstagio, nrApol,
                supervisorEstagio);
    }

    /**
     * The getClass comparison means an instance of a subclass never equals an instance of this
     * class. The enums are compared with ==, which works because enum constants are singletons and
     * treats two nulls as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabSemVinculoEstagiarioVO other = (CadIniTrabSemVinculoEstagiarioVO) obj;
        return Objects.equals(ageIntegracao, other.ageIntegracao) && Objects.equals(areaAtuacao, other.areaAtuacao)
                && Objects.equals(dtPrevTerm, other.dtPrevTerm) && Objects.equals(instEnsino, other.instEnsino)
                && natEstagio == other.natEstagio && nivEstagio == other.nivEstagio
                && Objects.equals(nrApol, other.nrApol)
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

    public CadIniTrabSemVinculoEstagiarioInstEnsinoVO getInstEnsino() {
        return instEnsino;
    }

    public CadIniTrabSemVinculoEstagiarioAgeIntegracaoVO getAgeIntegracao() {
        return ageIntegracao;
    }

    public CadIniTrabSemVinculoEstagiarioSupervisorEstagioVO getSupervisorEstagio() {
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

    /**
     * Stores the date exactly as given, without the adjustment the constructors apply.
     */
    public void setDtPrevTerm(final Date dtPrevTerm) {
        this.dtPrevTerm = dtPrevTerm;
    }

    public void setInstEnsino(final CadIniTrabSemVinculoEstagiarioInstEnsinoVO instEnsino) {
        this.instEnsino = instEnsino;
    }

    public void setAgeIntegracao(final CadIniTrabSemVinculoEstagiarioAgeIntegracaoVO ageIntegracao) {
        this.ageIntegracao = ageIntegracao;
    }

    public void setSupervisorEstagio(final CadIniTrabSemVinculoEstagiarioSupervisorEstagioVO supervisorEstagio) {
        this.supervisorEstagio = supervisorEstagio;
    }

}
