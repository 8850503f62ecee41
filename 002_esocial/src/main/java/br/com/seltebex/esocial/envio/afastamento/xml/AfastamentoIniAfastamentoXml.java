/*
 * Turns the start-of-absence data of an AfastamentoModel into the iniAfastamento element written
 * by XStream. The constructor copies the start date in ComunsEsocial format and the reason code.
 * It adds the export codes and the observation only when ValidadorUtils.preenchido accepts them,
 * then builds the acquisition period, assignment, union mandate and elective mandate groups from
 * the same model. Each group is set to null when ComunsEsocial.verificarCamposDaClasseSaoNulos
 * returns true for it, so XStream writes no element for it. A null model leaves all fields null.
 */
package br.com.seltebex.esocial.envio.afastamento.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Dados do Início do Afastamento.
 *
 * Específico para informar dados de início de afastamento.
 */
@XStreamAlias(value = "iniAfastamento")
public class AfastamentoIniAfastamentoXml {


    /**
     * Informar a data do início do afastamento.
     */
    private String dtIniAfast;

    /**
     * Informar o motivo do afastamento.
     */
    private String codMotAfast;

    /**
     * Informar a ocorrência referente ao mesmo motivo.
     */
    private String infoMesmoMtv;

    /**
     * Informar o tipo de acidente/doença de trânsito.
     */
    private String tpAcidTransito;

    /**
     * Informar uma observação correspondente ao afastamento.
     */
    private String observacao;

    /**
     * Período aquisitivo referente ao afastamento.
     */
    private AfastamentoPerAquisXml perAquis;

    /**
     * Grupo infoCessao.
     *
     * Exclusivo para informar dados de afastamento por cessão.
     * OCORRENCIA_EXCLUSIVA
     */
    private AfastamentoInfoCessaoXml infoCessao;

    /**
     * Informações sobre Mandato Sindical.
     *
     * Preenchimento
     * Exclusivo para informar dados de afastamento por exercício de mandato sindical.
     * OCORRENCIA_EXCLUSIVA
     *
     * Grupo iniAfastamento
     */
    private AfastamentoInfoMandSindXml infoMandSind;


    /**
     * Informações sobre mandato Eletivo - grupo iniAfastamento
     */
    private AfastamentoInfoMandEletXml infoMandElet;

    public AfastamentoIniAfastamentoXml(AfastamentoModel model) {

        if(model != null) {

            // The model's start date is kept only as the string that
            // ComunsEsocial.formatarDataEsocial returns; the date object itself is not retained.
            this.dtIniAfast = ComunsEsocial.formatarDataEsocial(model.getDtIniAfast());
            // The reason code is copied with no preenchido check, unlike the coded fields below.
            this.codMotAfast = model.getCodMotAfast();

            // The guard keeps getCodigoExportacao from being called on a value that preenchido
            // rejects; in that case the field stays null and XStream omits it, and tpAcidTransito
            // follows the same pattern.
            if(ValidadorUtils.preenchido(model.getInfoMesmoMtv())) {
                this.infoMesmoMtv = model.getInfoMesmoMtv().getCodigoExportacao();
            }

            if(ValidadorUtils.preenchido(model.getTpAcidTransito())) {
                this.tpAcidTransito = model.getTpAcidTransito().getCodigoExportacao();
            }

            // Copied only when preenchido accepts it; otherwise observacao stays null.
            if(ValidadorUtils.preenchido(model.getObservacao())) {
                this.observacao = model.getObservacao();
            }

            // Built from the model's dtInicio and dtFim, and cleared when the emptiness check
            // returns true, so no bare perAquis element is written.
            this.perAquis = new AfastamentoPerAquisXml(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(perAquis)) {
                this.perAquis = null;
            }

            // Each subgroup is built from the whole model and reads only its own fields, so
            // several can be present at once; this constructor does not make them exclusive by
            // reason code.
            this.infoCessao = new AfastamentoInfoCessaoXml(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoCessao)) {
                this.infoCessao = null;
            }

            this.infoMandSind = new AfastamentoInfoMandSindXml(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoMandSind)) {
                this.infoMandSind = null;
            }

            this.infoMandElet = new AfastamentoInfoMandEletXml(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoMandElet)) {
                this.infoMandElet = null;
            }
        }
    }

    public String getDtIniAfast() {
        return dtIniAfast;
    }

    public String getCodMotAfast() {
        return codMotAfast;
    }

    public String getInfoMesmoMtv() {
        return infoMesmoMtv;
    }

    public String getTpAcidTransito() {
        return tpAcidTransito;
    }

    public String getObservacao() {
        return observacao;
    }

    public AfastamentoPerAquisXml getPerAquis() {
        return perAquis;
    }

    public AfastamentoInfoCessaoXml getInfoCessao() {
        return infoCessao;
    }

    public AfastamentoInfoMandSindXml getInfoMandSind() {
        return infoMandSind;
    }

    public AfastamentoInfoMandEletXml getInfoMandElet() {
        return infoMandElet;
    }

    public void setDtIniAfast(String dtIniAfast) {
        this.dtIniAfast = dtIniAfast;
    }

    public void setCodMotAfast(String codMotAfast) {
        this.codMotAfast = codMotAfast;
    }

    public void setInfoMesmoMtv(String infoMesmoMtv) {
        this.infoMesmoMtv = infoMesmoMtv;
    }

    public void setTpAcidTransito(String tpAcidTransito) {
        this.tpAcidTransito = tpAcidTransito;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * The setters skip the constructor's emptiness check, so a group set here is kept as given.
     */
    public void setPerAquis(AfastamentoPerAquisXml perAquis) {
        this.perAquis = perAquis;
    }

    public void setInfoCessao(AfastamentoInfoCessaoXml infoCessao) {
        this.infoCessao = infoCessao;
    }

    public void setInfoMandSind(AfastamentoInfoMandSindXml infoMandSind) {
        this.infoMandSind = infoMandSind;
    }

    public void setInfoMandElet(AfastamentoInfoMandEletXml infoMandElet) {
        this.infoMandElet = infoMandElet;
    }
}
