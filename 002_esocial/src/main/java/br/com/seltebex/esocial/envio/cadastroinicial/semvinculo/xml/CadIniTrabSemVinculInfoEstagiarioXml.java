/*
 * Maps an intern's EstagiarioModel onto a holder of strings and nested holder objects, which
 * callers then read through plain getters and setters. The constructor does all the work in one
 * pass. Coded values become their getCodigoExportacao text, and the expected end date goes through
 * formatarDataEsocial. The school, integration agent and supervisor parts are built as their own
 * holder classes from the same model. An optional part is left null when its key value is not
 * filled, and a null model leaves every field null.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.configuracao.ComunsEsocial.formatarDataEsocial;

import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;

public class CadIniTrabSemVinculInfoEstagiarioXml {

    private String natEstagio;

    private String nivEstagio;

    private String areaAtuacao;

    private String nrApol;

    private String dtPrevTerm;

    private CadIniTrabSemVinculInstEnsinoXml instEnsino;

    private CadIniTrabSemVinculAgeIntegracaoXml ageIntegracao;

    private CadIniTrabSemVinculSupervisorEstagioXml supervisorEstagio;

    public CadIniTrabSemVinculInfoEstagiarioXml(final EstagiarioModel modelo) {
        // A null model is tolerated: the constructor then sets nothing and every getter returns
        // null.
        if (modelo != null) {

            // Coded values are read through getCodigoExportacao only after preenchido accepts
            // them; otherwise the field stays null.
            if (preenchido(modelo.getNatEstagio())) {
                this.natEstagio = modelo.getNatEstagio().getCodigoExportacao();
            }

            if (preenchido(modelo.getNivEstagio())) {
                this.nivEstagio = modelo.getNivEstagio().getCodigoExportacao();
            }

            this.areaAtuacao = modelo.getAreaAtuacao();
            this.nrApol = modelo.getNrApol();
            this.dtPrevTerm = formatarDataEsocial(modelo.getDtPrevTerm());
            // The school holder is built whenever the model exists, unlike the agent and
            // supervisor holders below, which each depend on one key field.
            this.instEnsino = new CadIniTrabSemVinculInstEnsinoXml(modelo);

            // The agent block is created only when the agent's CNPJ is filled; no other agent
            // field is checked here.
            if (preenchido(modelo.getCnpjAgntInteg())) {
                this.ageIntegracao = new CadIniTrabSemVinculAgeIntegracaoXml(modelo);
            }
            if (preenchido(modelo.getCpfSupervisor())) {
                this.supervisorEstagio = new CadIniTrabSemVinculSupervisorEstagioXml(modelo);
            }
        }
    }

    public String getNatEstagio() {
        return natEstagio;
    }

    public String getNivEstagio() {
        return nivEstagio;
    }

    public String getAreaAtuacao() {
        return areaAtuacao;
    }

    public String getNrApol() {
        return nrApol;
    }

    public String getDtPrevTerm() {
        return dtPrevTerm;
    }

    public CadIniTrabSemVinculInstEnsinoXml getInstEnsino() {
        return instEnsino;
    }

    public CadIniTrabSemVinculAgeIntegracaoXml getAgeIntegracao() {
        return ageIntegracao;
    }

    public CadIniTrabSemVinculSupervisorEstagioXml getSupervisorEstagio() {
        return supervisorEstagio;
    }

    public void setNatEstagio(final String natEstagio) {
        this.natEstagio = natEstagio;
    }

    public void setNivEstagio(final String nivEstagio) {
        this.nivEstagio = nivEstagio;
    }

    public void setAreaAtuacao(final String areaAtuacao) {
        this.areaAtuacao = areaAtuacao;
    }

    public void setNrApol(final String nrApol) {
        this.nrApol = nrApol;
    }

    public void setDtPrevTerm(final String dtPrevTerm) {
        this.dtPrevTerm = dtPrevTerm;
    }

    public void setInstEnsino(final CadIniTrabSemVinculInstEnsinoXml instEnsino) {
        this.instEnsino = instEnsino;
    }

    public void setAgeIntegracao(final CadIniTrabSemVinculAgeIntegracaoXml ageIntegracao) {
        this.ageIntegracao = ageIntegracao;
    }

    public void setSupervisorEstagio(final CadIniTrabSemVinculSupervisorEstagioXml supervisorEstagio) {
        this.supervisorEstagio = supervisorEstagio;
    }

}
