/*
 * Wraps the regime-specific nodes of a contract. infoCeletista is built from the model's celetista
 * data and infoEstatutario from its estatutario data, each only when that part of the model is
 * non-null. Both can be set together if the model holds both. Whether this node exists at all is
 * decided by the vinculo class's guard.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "infoRegimeTrab")
public
class ContratoComVinculoInfoRegimeTrabXml {

    private ContratoComVinculoInfoCeletistaXml  infoCeletista;
    private ContratoComVinculoInfoEstatutarioXml infoEstatutario;

    public ContratoComVinculoInfoRegimeTrabXml(final ContratoTrabalhadorComVinculoModel contratoTrabalhador) {
        if(contratoTrabalhador != null) {
            // Null parts are skipped so that XStream writes no empty regime element.
            if(contratoTrabalhador.getCeletista() != null) this.infoCeletista = new ContratoComVinculoInfoCeletistaXml(contratoTrabalhador.getCeletista());
            if(contratoTrabalhador.getEstatutario() != null) this.infoEstatutario = new ContratoComVinculoInfoEstatutarioXml(contratoTrabalhador.getEstatutario());
        }
    }

    public ContratoComVinculoInfoCeletistaXml getInfoCeletista() {
        return this.infoCeletista;
    }

    public ContratoComVinculoInfoEstatutarioXml getInfoEstatutario() {
        return this.infoEstatutario;
    }

    public void setInfoCeletista(final ContratoComVinculoInfoCeletistaXml infoCeletista) {
        this.infoCeletista = infoCeletista;
    }

    public void setInfoEstatutario(final ContratoComVinculoInfoEstatutarioXml infoEstatutario) {
        this.infoEstatutario = infoEstatutario;
    }
}
