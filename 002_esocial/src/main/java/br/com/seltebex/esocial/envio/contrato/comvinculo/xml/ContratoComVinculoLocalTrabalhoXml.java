/*
 * Builds the localTrabalho XML node, which holds a general workplace (localTrabGeral), a temporary
 * domicile address (localTempDom), or both. Two private static tests decide which children to
 * create. The public static deveConstruirLocalTrabalho combines them so that the contract node can
 * skip this element when neither child would exist.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "localTrabalho")
public
class ContratoComVinculoLocalTrabalhoXml {

    private ContratoComVinculoLocalTrabGeralXml localTrabGeral;
    private ContratoComVinculoLocalTempDomXml localTempDom;

    public ContratoComVinculoLocalTrabalhoXml(final ContratoTrabalhadorComVinculoModel trabalhadorComVinculo) {
        if(trabalhadorComVinculo != null) {
            // The two children are independent, so both may be set at once.
            if(deveConstruirTrabGeral(trabalhadorComVinculo)) this.localTrabGeral = new ContratoComVinculoLocalTrabGeralXml(trabalhadorComVinculo);
            if(deveConstruirTempDom(trabalhadorComVinculo)) this.localTempDom = new ContratoComVinculoLocalTempDomXml(trabalhadorComVinculo.getLocalTempDom());
        }
    }

    /**
     * True when either registration field is non-null; the description alone does not count.
     */
    private static boolean deveConstruirTrabGeral(final ContratoTrabalhadorComVinculoModel trabalhadorComVinculo) {
        if(trabalhadorComVinculo.getTpInscLocalTrabGeral() != null || trabalhadorComVinculo.getNrInscLocalTrabGeral() != null) return true;
        return false;
    }

    private static boolean deveConstruirTempDom(final ContratoTrabalhadorComVinculoModel trabalhadorComVinculo) {
        if(trabalhadorComVinculo.getLocalTempDom() != null) return true;
        return false;
    }

    /**
     * ORs the two child tests, using the same terms as the constructor, so a true result
     * guarantees at least one non-null child. For example, with only localTempDom present the
     * first test gives false and the second gives true, so the method returns true.
     */
    public static boolean deveConstruirLocalTrabalho(final ContratoTrabalhadorComVinculoModel trabalhadorComVinculo) {
        if(deveConstruirTrabGeral(trabalhadorComVinculo)) return true;
        if(deveConstruirTempDom(trabalhadorComVinculo)) return true;
        return false;
    }

    public ContratoComVinculoLocalTrabGeralXml getLocalTrabGeral() {
        return this.localTrabGeral;
    }

    public ContratoComVinculoLocalTempDomXml getLocalTempDom() {
        return this.localTempDom;
    }

    public void setLocalTrabGeral(final ContratoComVinculoLocalTrabGeralXml localTrabGeral) {
        this.localTrabGeral = localTrabGeral;
    }

    public void setLocalTempDom(final ContratoComVinculoLocalTempDomXml localTempDom) {
        this.localTempDom = localTempDom;
    }
}
