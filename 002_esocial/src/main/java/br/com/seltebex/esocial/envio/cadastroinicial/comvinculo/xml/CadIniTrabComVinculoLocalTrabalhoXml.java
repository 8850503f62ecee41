/*
 * Builds the localTrabalho XML element from a with-contract worker's contract, with an optional
 * general workplace child and an optional temporary-address child. Two private predicates decide
 * which child to create. deveConstruirLocalTrabalho combines them so callers can skip the whole
 * element when neither child would be built. Both predicates dereference the contract, so they
 * need a non-null argument.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("localTrabalho")
public class CadIniTrabComVinculoLocalTrabalhoXml {

    private CadIniTrabComVinculoLocalTrabGeralXml localTrabGeral;
    private CadIniTrabComVinculoLocalTempDomXml localTempDom;

    public CadIniTrabComVinculoLocalTrabalhoXml(ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo) {
        if (contratoTrabalhadorComVinculo != null) {

            // Only the inscription type and number count here. For example, a contract with tpInsc
            // null and nrInsc set still gets a general workplace child, while one with only
            // descComp set does not.
            if (deveConstruirTrabGeral(contratoTrabalhadorComVinculo)) {
                this.localTrabGeral = new CadIniTrabComVinculoLocalTrabGeralXml(contratoTrabalhadorComVinculo);
            }

            if (deveConstruirTempDom(contratoTrabalhadorComVinculo)) {
                this.localTempDom = new CadIniTrabComVinculoLocalTempDomXml(contratoTrabalhadorComVinculo.getLocalTempDom());
            }
        }
    }

    private static boolean deveConstruirTrabGeral(ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo) {
        return (contratoTrabalhadorComVinculo.getTpInscLocalTrabGeral() != null ||
                contratoTrabalhadorComVinculo.getNrInscLocalTrabGeral() != null);
    }

    private static boolean deveConstruirTempDom(ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo) {
        return contratoTrabalhadorComVinculo.getLocalTempDom() != null;
    }

    /**
     * Returns true when at least one child would be built, using exactly the conditions the
     * constructor checks.
     */
    public static boolean deveConstruirLocalTrabalho(ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo) {
        return deveConstruirTrabGeral(contratoTrabalhadorComVinculo) || deveConstruirTempDom(contratoTrabalhadorComVinculo);
    }

    public CadIniTrabComVinculoLocalTrabGeralXml getLocalTrabGeral() {
        return localTrabGeral;
    }

    public CadIniTrabComVinculoLocalTempDomXml getLocalTempDom() {
        return localTempDom;
    }

    public void setLocalTrabGeral(CadIniTrabComVinculoLocalTrabGeralXml localTrabGeral) {
        this.localTrabGeral = localTrabGeral;
    }

    public void setLocalTempDom(CadIniTrabComVinculoLocalTempDomXml localTempDom) {
        this.localTempDom = localTempDom;
    }
}
