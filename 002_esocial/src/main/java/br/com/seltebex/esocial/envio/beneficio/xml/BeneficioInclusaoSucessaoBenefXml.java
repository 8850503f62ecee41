/*
 * Holds the predecessor-benefit data of a benefit succession as strings ready for the eSocial XML,
 * filled from a BeneficioModel. possuiDados lets a caller decide whether the group has any content
 * before building this object, and the constructor copies the same four source values that it
 * inspects.
 */
package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

public class BeneficioInclusaoSucessaoBenefXml {

    private String cnpjOrgaoAnt;
    private String nrBeneficioAnt;
    private String dtTransf;
    private String observacao;

    public BeneficioInclusaoSucessaoBenefXml() {
    }

    /**
     * The transfer date is formatted only when present, so dtTransf stays null for a model without
     * one instead of null being passed to the formatter.
     */
    public BeneficioInclusaoSucessaoBenefXml(BeneficioModel beneficioModel) {
        this.cnpjOrgaoAnt = beneficioModel.getCnpjOrgaoAnt();
        this.nrBeneficioAnt = beneficioModel.getNrBeneficioAntSucessaoBenef();
        if (beneficioModel.getDtTransf() != null) {
            this.dtTransf = ComunsEsocial.formatarDataEsocial(beneficioModel.getDtTransf());
        }
        this.observacao = beneficioModel.getObservacaoSucessaoBenef();
    }

    /**
     * Returns true as soon as one of the four source values is present. Strings count only when
     * non-blank, while the transfer date counts whenever it is non-null; for example, an
     * observation of "  " alone gives false.
     */
    public static boolean possuiDados(BeneficioModel beneficioModel) {
        if (beneficioModel.getCnpjOrgaoAnt() != null && !beneficioModel.getCnpjOrgaoAnt().isBlank()) {
            return true;
        }
        if (beneficioModel.getNrBeneficioAntSucessaoBenef() != null && !beneficioModel.getNrBeneficioAntSucessaoBenef().isBlank()) {
            return true;
        }
        if (beneficioModel.getDtTransf() != null) {
            return true;
        }
        if (beneficioModel.getObservacaoSucessaoBenef() != null && !beneficioModel.getObservacaoSucessaoBenef().isBlank()) {
            return true;
        }

        return false;
    }

    public String getCnpjOrgaoAnt() {
        return this.cnpjOrgaoAnt;
    }

    public String getNrBeneficioAnt() {
        return this.nrBeneficioAnt;
    }

    public String getDtTransf() {
        return this.dtTransf;
    }

    public String getObservacao() {
        return this.observacao;
    }

    public void setCnpjOrgaoAnt(final String cnpjOrgaoAnt) {
        this.cnpjOrgaoAnt = cnpjOrgaoAnt;
    }

    public void setNrBeneficioAnt(final String nrBeneficioAnt) {
        this.nrBeneficioAnt = nrBeneficioAnt;
    }

    public void setDtTransf(final String dtTransf) {
        this.dtTransf = dtTransf;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }
}
