package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Dados da alteração do contrato.
 */
@XStreamAlias("altContratual")
public class ContratoComVinculoAltContratualXml {

    // data de efetivo início da alteração do contrato de trabalho.
    private String dtAlteracao;

    // data de efetividade de modificação das condições estabelecidas no contrato de trabalho.
    private String dtEf;

    // descrição sucinta da alteração do contrato de trabalho.
    private String dscAlt;

    // informações do vínculo do trabalhador afetado pela alteração.
    private ContratoComVinculoVinculoXml vinculo;

    /**
     * Construtor completo.
     *
     * @param altContratual informações do contrato.
     */
    public ContratoComVinculoAltContratualXml(ContratoTrabalhadorComVinculoModel altContratual) {
        // A null model leaves every field null, so XStream writes no child elements for this node.
        if (altContratual != null) {
            this.dtAlteracao = ComunsEsocial.formatarDataEsocial(altContratual.getDtAlteracao());
            this.dtEf = ComunsEsocial.formatarDataEsocial(altContratual.getDtEf());
            this.dscAlt = altContratual.getDscAlt();
            // The nested vinculo node is built from the same model, so it exists only when the
            // model is present.
            this.vinculo = new ContratoComVinculoVinculoXml(altContratual);
        }
    }

    public String getDtAlteracao() {
        return dtAlteracao;
    }

    public String getDtEf() {
        return dtEf;
    }

    public String getDscAlt() {
        return dscAlt;
    }

    public ContratoComVinculoVinculoXml getVinculo() {
        return vinculo;
    }

    public void setDtAlteracao(final String dtAlteracao) {
        this.dtAlteracao = dtAlteracao;
    }

    public void setDtEf(final String dtEf) {
        this.dtEf = dtEf;
    }

    public void setDscAlt(final String dscAlt) {
        this.dscAlt = dscAlt;
    }

    public void setVinculo(final ContratoComVinculoVinculoXml vinculo) {
        this.vinculo = vinculo;
    }
}
