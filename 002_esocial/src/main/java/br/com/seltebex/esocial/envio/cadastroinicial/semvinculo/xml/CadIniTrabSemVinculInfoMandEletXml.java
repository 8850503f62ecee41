/*
 * Maps an elected-mandate MandatoEletivoModel onto plain strings for the worker's original
 * category, CNPJ, registration, start date and three coded regime values. The constructor fills
 * everything and leaves a field null whenever its source is missing or not filled. After that, the
 * getters and setters are the only access.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.configuracao.ComunsEsocial.formatarDataEsocial;

import br.com.seltebex.esocial.model.contrato.semvinculo.MandatoEletivoModel;

public class CadIniTrabSemVinculInfoMandEletXml {
    private String categOrig;

    private String cnpjOrig;

    private String matricOrig;

    private String dtExercOrig;

    private String indRemunCargo;

    private String tpRegTrab;

    private String tpRegPrev;

    public CadIniTrabSemVinculInfoMandEletXml(final MandatoEletivoModel mandatoEletivoModel) {
        // A null model is tolerated and leaves every field null.
        if (mandatoEletivoModel != null) {
            // Category, CNPJ and registration are copied as given, with no filled check.
            this.categOrig = mandatoEletivoModel.getCategOrig();
            this.cnpjOrig = mandatoEletivoModel.getCnpjOrig();
            this.matricOrig = mandatoEletivoModel.getMatricOrig();

            // The date is null-checked before formatting, so a missing start date leaves
            // dtExercOrig null without calling formatarDataEsocial.
            if (mandatoEletivoModel.getDtExercOrig() != null) {
                this.dtExercOrig = formatarDataEsocial(mandatoEletivoModel.getDtExercOrig());
            }

            // Each of the three coded fields is converted on its own. One unfilled value does not
            // affect the others.
            if (preenchido(mandatoEletivoModel.getIndRemunCargo())) {
                this.indRemunCargo = mandatoEletivoModel.getIndRemunCargo().getCodigoExportacao();
            }

            if (preenchido(mandatoEletivoModel.getTpRegTrab())) {
                this.tpRegTrab = mandatoEletivoModel.getTpRegTrab().getCodigoExportacao();
            }

            if (preenchido(mandatoEletivoModel.getTpRegPrev())) {
                this.tpRegPrev = mandatoEletivoModel.getTpRegPrev().getCodigoExportacao();
            }

        }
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

    public String getDtExercOrig() {
        return dtExercOrig;
    }

    public String getIndRemunCargo() {
        return indRemunCargo;
    }

    public String getTpRegTrab() {
        return tpRegTrab;
    }

    public String getTpRegPrev() {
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

    public void setDtExercOrig(final String dtExercOrig) {
        this.dtExercOrig = dtExercOrig;
    }

    public void setIndRemunCargo(final String indRemunCargo) {
        this.indRemunCargo = indRemunCargo;
    }

    public void setTpRegTrab(final String tpRegTrab) {
        this.tpRegTrab = tpRegTrab;
    }

    public void setTpRegPrev(final String tpRegPrev) {
        this.tpRegPrev = tpRegPrev;
    }

}
