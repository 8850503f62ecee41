/*
 * Builds the start block for a worker without an employment bond from a
 * ContratoTrabalhadorSemVinculoModel. Scalar values become strings, and coded values become their
 * export codes. The constructor then decides which nested holders to create. Complementary info is
 * always created. CPF change, leave and termination blocks are created only when their source
 * fields carry data, so an absent block is a null field. Every nested holder reads the same model
 * instance passed in here.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.configuracao.ComunsEsocial.formatarDataEsocial;

import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

public class CadIniTrabSemVinculInfoTSVInicioXml {
    private String cadIni;

    private String matricula;

    private String codCateg;

    private String dtInicio;

    private String nrProcTrab;

    private String natAtividade;

    private CadIniTrabSemVinculInfoComplementaresXml infoComplementares;

    private CadIniTrabSemVinculMudancaCpfXml mudancaCPF;

    private CadIniTrabSemVinculAfastamentoXml afastamento;

    private CadIniTrabSemVinculTerminoXml termino;

    public CadIniTrabSemVinculInfoTSVInicioXml(final ContratoTrabalhadorSemVinculoModel modelo) {

        // The model is dereferenced with no null check, so it must not be null.
        if (preenchido(modelo.getCadIni())) {
            this.cadIni = modelo.getCadIni().getCodigoExportacao();
        }
        this.matricula = modelo.getMatricula();
        this.codCateg = modelo.getCodCateg();
        this.dtInicio = formatarDataEsocial(modelo.getDtInicio());
        this.nrProcTrab = modelo.getNrProcTrab();

        if (preenchido(modelo.getNatAtividade())) {
            this.natAtividade = modelo.getNatAtividade().getCodigoExportacao();
        }

        // Complementary info is created unconditionally, so getInfoComplementares is non-null
        // right after construction.
        this.infoComplementares = new CadIniTrabSemVinculInfoComplementaresXml(modelo);

        // The CPF-change block appears when any one of its four source fields has data. Its
        // constructor then copies all four as they are, so unfilled ones come through empty.
        if (possuiDadosMudancaCpf(modelo)) {
            this.mudancaCPF = new CadIniTrabSemVinculMudancaCpfXml(modelo);
        }

        // Either the leave start date or the leave reason code is enough to build the leave block;
        // when both are null it is skipped.
        if ((modelo.getDtIniAfast() != null) || (modelo.getCodMotAfast() != null)) {
            afastamento = new CadIniTrabSemVinculAfastamentoXml(modelo);
        }

        // The termination holder is created only with a non-null end date, so it never formats a
        // null date when built from here.
        if (modelo.getDtTerm() != null) {
            this.termino = new CadIniTrabSemVinculTerminoXml(modelo);
        }

    }

    /**
     * Returns true at the first field with data, checking in order the previous CPF, previous
     * registration, change date and note. It returns false only when all four are empty. For
     * example, a model with just a note filled passes the first three checks and returns true at
     * the last one.
     */
    private boolean possuiDadosMudancaCpf(final ContratoTrabalhadorSemVinculoModel modelo) {

        if (preenchido(modelo.getCpfAnt())) {
            return true;
        }

        if (preenchido(modelo.getMatricAnt())) {
            return true;
        }

        if (modelo.getDtAltCPF() != null) {
            return true;
        }

        if (preenchido(modelo.getObservacao())) {
            return true;
        }

        return false;
    }

    public String getCadIni() {
        return cadIni;
    }

    public String getMatricula() {
        return matricula;
    }

    public String getCodCateg() {
        return codCateg;
    }

    public String getDtInicio() {
        return dtInicio;
    }

    public String getNrProcTrab() {
        return nrProcTrab;
    }

    public String getNatAtividade() {
        return natAtividade;
    }

    public CadIniTrabSemVinculInfoComplementaresXml getInfoComplementares() {
        return infoComplementares;
    }

    public CadIniTrabSemVinculMudancaCpfXml getMudancaCPF() {
        return mudancaCPF;
    }

    public CadIniTrabSemVinculAfastamentoXml getAfastamento() {
        return afastamento;
    }

    public CadIniTrabSemVinculTerminoXml getTermino() {
        return termino;
    }

    public void setCadIni(final String cadIni) {
        this.cadIni = cadIni;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    public void setCodCateg(final String codCateg) {
        this.codCateg = codCateg;
    }

    public void setDtInicio(final String dtInicio) {
        this.dtInicio = dtInicio;
    }

    public void setNrProcTrab(final String nrProcTrab) {
        this.nrProcTrab = nrProcTrab;
    }

    public void setNatAtividade(final String natAtividade) {
        this.natAtividade = natAtividade;
    }

    public void setInfoComplementares(final CadIniTrabSemVinculInfoComplementaresXml infoComplementares) {
        this.infoComplementares = infoComplementares;
    }

    public void setMudancaCPF(final CadIniTrabSemVinculMudancaCpfXml mudancaCPF) {
        this.mudancaCPF = mudancaCPF;
    }

    public void setAfastamento(final CadIniTrabSemVinculAfastamentoXml afastamento) {
        this.afastamento = afastamento;
    }

    public void setTermino(final CadIniTrabSemVinculTerminoXml termino) {
        this.termino = termino;
    }

}
