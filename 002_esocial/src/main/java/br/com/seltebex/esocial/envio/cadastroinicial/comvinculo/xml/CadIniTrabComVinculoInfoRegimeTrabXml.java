/*
 * Maps a with-contract worker's contract model onto the infoRegimeTrab XML element by delegating
 * to a celetista child and a statutory child, each built from the model's matching sub-object. A
 * child is created only when its source exists. A child left null is not written by XStream, so
 * the element carries whichever of the two the model supplies, both of them, or neither.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoRegimeTrab")
public class CadIniTrabComVinculoInfoRegimeTrabXml {

    private CadIniTrabComVinculoInfoCeletistaXml infoCeletista;
    private CadIniTrabComVinculoInfoEstatutarioXml infoEstatutario;

    public CadIniTrabComVinculoInfoRegimeTrabXml(ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculoModel) {
        // A null model yields an element with no children instead of an exception.
        if (contratoTrabalhadorComVinculoModel != null) {
            if (contratoTrabalhadorComVinculoModel.getCeletista() != null) {
                this.infoCeletista = new CadIniTrabComVinculoInfoCeletistaXml(contratoTrabalhadorComVinculoModel.getCeletista());
            }

            if (contratoTrabalhadorComVinculoModel.getEstatutario() != null) {
                this.infoEstatutario = new CadIniTrabComVinculoInfoEstatutarioXml(contratoTrabalhadorComVinculoModel.getEstatutario());
            }
        }
    }

    public CadIniTrabComVinculoInfoCeletistaXml getInfoCeletista() {
        return infoCeletista;
    }

    public CadIniTrabComVinculoInfoEstatutarioXml getInfoEstatutario() {
        return infoEstatutario;
    }

    public void setInfoCeletista(CadIniTrabComVinculoInfoCeletistaXml infoCeletista) {
        this.infoCeletista = infoCeletista;
    }

    public void setInfoEstatutario(CadIniTrabComVinculoInfoEstatutarioXml infoEstatutario) {
        this.infoEstatutario = infoEstatutario;
    }
}
