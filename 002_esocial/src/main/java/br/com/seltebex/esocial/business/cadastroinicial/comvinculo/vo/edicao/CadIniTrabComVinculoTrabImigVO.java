/*
 * Holds an immigrant worker's residence-time and entry-condition codes, copied from the worker
 * model or from the integration DTO so the two can be compared. Both fields are enums, compared
 * with == in equals and hashed together in hashCode. A null source leaves both null, and the
 * worker VO drops an instance whose fields are all null.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.TrabImigDTO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.CondicaoIngressoImigranteType;
import br.com.seltebex.esocial.model.types.TempoResidenciaImigranteType;

import java.util.Objects;

public class CadIniTrabComVinculoTrabImigVO {
    private TempoResidenciaImigranteType            tmpResid;
    private CondicaoIngressoImigranteType           condIng;
    
    /**
     * Only tmpResid and condIng are read from the model; the rest of the worker data is mapped by
     * the worker VO.
     */
    public CadIniTrabComVinculoTrabImigVO(TrabalhadorModel model) {
        if (model != null) {
            this.tmpResid = model.getTmpResid();
            this.condIng = model.getCondIng();
        }
    }
    
    public CadIniTrabComVinculoTrabImigVO(TrabImigDTO dto) {
        if (dto != null) {
            this.tmpResid = dto.getTmpResid();
            this.condIng = dto.getCondIng();
        }
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(condIng, tmpResid);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabComVinculoTrabImigVO other = (CadIniTrabComVinculoTrabImigVO) obj;
        // Identity comparison works for enum constants and treats two nulls as matching.
        return condIng == other.condIng && tmpResid == other.tmpResid;
    }
    
    public TempoResidenciaImigranteType getTmpResid() {
        return tmpResid;
    }

    public CondicaoIngressoImigranteType getCondIng() {
        return condIng;
    }

    public void setTmpResid(TempoResidenciaImigranteType tmpResid) {
        this.tmpResid = tmpResid;
    }

    public void setCondIng(CondicaoIngressoImigranteType condIng) {
        this.condIng = condIng;
    }

    public CadIniTrabComVinculoTrabImigVO() {
        
    }
}
