/*
 * Carries three statutory-regime indicators of a contract, copied as they are from an
 * EstatutarioModel or an InfoEstatutarioDTO, or set later through the setters. No field is
 * validated, and a null source leaves all three null. The object has no nested parts, so equals
 * and hashCode look only at these three values.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.InfoEstatutarioDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;

import java.util.Objects;

public class ContratoComVinculoInfoEstatutarioVO {

    private TipoPlanoSegregacaoType tpPlanRP;
    private SimNaoType indTetoRGPS;
    private SimNaoType indAbonoPerm;

    /**
     * Called by ContratoComVinculoInfoRegimeTrabVO only when the model's getEstatutario() is
     * non-null, but still guards against null itself.
     */
    public ContratoComVinculoInfoEstatutarioVO(EstatutarioModel model) {

        if (null != model) {

            this.tpPlanRP = model.getTpPlanRP();
            this.indTetoRGPS = model.getIndTetoRGPS();
            this.indAbonoPerm = model.getIndAbonoPerm();
        }
    }

    public ContratoComVinculoInfoEstatutarioVO(InfoEstatutarioDTO dto) {

        if (null != dto) {

            this.tpPlanRP = dto.getTpPlanRP();
            this.indTetoRGPS = dto.getIndTetoRGPS();
            this.indAbonoPerm = dto.getIndAbonoPerm();
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(indAbonoPerm, indTetoRGPS, tpPlanRP);
    }

    /**
     * Compares the three fields with ==, so values match only when they are the same instance, and
     * two nulls match. Objects.hash stays consistent with this, because identical references hash
     * alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ContratoComVinculoInfoEstatutarioVO other = (ContratoComVinculoInfoEstatutarioVO) obj;
        return indAbonoPerm == other.indAbonoPerm && indTetoRGPS == other.indTetoRGPS && tpPlanRP == other.tpPlanRP;
    }

    public TipoPlanoSegregacaoType getTpPlanRP() {
        return tpPlanRP;
    }

    public SimNaoType getIndTetoRGPS() {
        return indTetoRGPS;
    }

    public SimNaoType getIndAbonoPerm() {
        return indAbonoPerm;
    }

    public void setTpPlanRP(final TipoPlanoSegregacaoType tpPlanRP) {
        this.tpPlanRP = tpPlanRP;
    }

    public void setIndTetoRGPS(final SimNaoType indTetoRGPS) {
        this.indTetoRGPS = indTetoRGPS;
    }

    public void setIndAbonoPerm(final SimNaoType indAbonoPerm) {
        this.indAbonoPerm = indAbonoPerm;
    }

    public ContratoComVinculoInfoEstatutarioVO() {
    }
}
