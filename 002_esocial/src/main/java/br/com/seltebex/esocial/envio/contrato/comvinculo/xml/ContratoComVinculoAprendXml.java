package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.AprendizModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Informações específicas do Trabalhador Aprendiz.
 */
@XStreamAlias("aprend")
public class ContratoComVinculoAprendXml {

    // indicador da natureza do aprendizado.
    private String indAprend;

    // CNPJ da entidade qualificadora.
    private String cnpjEntQual;

    // tipo de inscrição do estabelecimento no qual o aprendiz exercerá as atividades práticas.
    private String tpInsc;

    // número de inscrição do estabelecimento no qual o aprendiz exercerá as atividades práticas.
    private String nrInsc;

    // CNPJ da instituição concedente do aprendizado prático.
    private String cnpjPrat;

    /**
     * Construtor completo.
     *
     * @param aprendiz trabalhador aprendiz.
     */
    public ContratoComVinculoAprendXml(AprendizModel aprendiz) {
        // A null apprentice returns early and leaves every field null, which gives an empty aprend
        // node.
        if (aprendiz == null) {
            return;
        }

        // The export code is read only when preenchido accepts the indicator, so
        // getCodigoExportacao is never called on an absent value. Otherwise indAprend stays null
        // and is omitted.
        if (ValidadorUtils.preenchido(aprendiz.getIndAprend())) {
            this.indAprend = aprendiz.getIndAprend().getCodigoExportacao();
        }
        // The remaining values are assigned as they come, with no preenchido check.
        this.cnpjEntQual = aprendiz.getCnpjEntQual();
        this.tpInsc = aprendiz.getTpInsc();
        this.nrInsc = aprendiz.getNrInsc();
        this.cnpjPrat = aprendiz.getCnpjPrat();
    }

    public String getIndAprend() {
        return indAprend;
    }

    public String getCnpjEntQual() {
        return cnpjEntQual;
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public String getCnpjPrat() {
        return cnpjPrat;
    }

    public void setIndAprend(final String indAprend) {
        this.indAprend = indAprend;
    }

    public void setCnpjEntQual(final String cnpjEntQual) {
        this.cnpjEntQual = cnpjEntQual;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setCnpjPrat(final String cnpjPrat) {
        this.cnpjPrat = cnpjPrat;
    }
}
