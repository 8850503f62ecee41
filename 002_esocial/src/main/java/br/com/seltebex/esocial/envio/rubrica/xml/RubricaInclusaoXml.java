/*
 * Wraps an inclusion's ideRubrica and dadosRubrica elements in an inclusao XML element, building
 * both from the same RubricaModel. Only the identification part receives the employer's start of
 * validity, which can raise the rubrica's own start date there.
 */
package br.com.seltebex.esocial.envio.rubrica.xml;

import br.com.seltebex.esocial.model.rubrica.RubricaModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("inclusao")
public class RubricaInclusaoXml {

    private RubricaIdeRubricaXml ideRubrica;
    private RubricaDadosRubricaXml dadosRubrica;

    public RubricaInclusaoXml(RubricaModel rubrica, Integer inicioDaValidadeDoEmpregador) {
        ideRubrica = new RubricaIdeRubricaXml(rubrica, inicioDaValidadeDoEmpregador);
        dadosRubrica = new RubricaDadosRubricaXml(rubrica);
    }

    //region GETS
    public RubricaIdeRubricaXml getIdeRubrica() {
        return ideRubrica;
    }

    public RubricaDadosRubricaXml getDadosRubrica() {
        return dadosRubrica;
    }
    //endregion

    public void setIdeRubrica(final RubricaIdeRubricaXml ideRubrica) {
        this.ideRubrica = ideRubrica;
    }

    public void setDadosRubrica(final RubricaDadosRubricaXml dadosRubrica) {
        this.dadosRubrica = dadosRubrica;
    }
}
