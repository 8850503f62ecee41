/*
 * Holds the fixed-salary amount, its payment unit and the variable-salary description of a bonded
 * worker's contract. The values are copied from either the persisted contract model or the
 * integration DTO, so that the two sources can be compared through equals. Each constructor leaves
 * every field null when its source is null. The no-argument constructor and the setters let
 * callers fill the values by hand.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.RemuneracaoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;

import java.math.BigDecimal;
import java.util.Objects;

public class CadIniTrabComVinculoRemuneracaoVO {
    private BigDecimal               vrSalFx;
    private UnidadePagamentoType     undSalFixo;
    private String                   dscSalVar;
    
    public CadIniTrabComVinculoRemuneracaoVO(ContratoTrabalhadorComVinculoModel model) {
        if (model != null) { 
            this.vrSalFx = model.getVrSalFx();
            this.undSalFixo = model.getUndSalFixo();
            this.dscSalVar = model.getDscSalVar();
        }
    }

    public CadIniTrabComVinculoRemuneracaoVO(RemuneracaoDTO dto) {
        if (dto != null) {
            this.vrSalFx = dto.getVrSalFx();
            this.undSalFixo = dto.getUndSalFixo();
            this.dscSalVar = dto.getDscSalVar();
        }
    }
    
    @Override
    public int hashCode() {
        // Trailing zeros are stripped before hashing, so 10.0 and 10.00 (both 1E+1 after
        // stripping) give the same hash. equals delegates the amount to ComunsEsocial.igual, and a
        // change to either side must keep the two consistent.
        return Objects.hash(dscSalVar, undSalFixo, vrSalFx == null ? null : vrSalFx.stripTrailingZeros());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabComVinculoRemuneracaoVO other = (CadIniTrabComVinculoRemuneracaoVO) obj;
        // The payment unit is an enum, so == compares it, and two null units also match.
        return Objects.equals(dscSalVar, other.dscSalVar) && undSalFixo == other.undSalFixo
                && ComunsEsocial.igual(vrSalFx, other.vrSalFx);
    }

    public BigDecimal getVrSalFx() {
        return vrSalFx;
    }

    public UnidadePagamentoType getUndSalFixo() {
        return undSalFixo;
    }

    public String getDscSalVar() {
        return dscSalVar;
    }

    public void setVrSalFx(BigDecimal vrSalFx) {
        this.vrSalFx = vrSalFx;
    }

    public void setUndSalFixo(UnidadePagamentoType undSalFixo) {
        this.undSalFixo = undSalFixo;
    }

    public void setDscSalVar(String dscSalVar) {
        this.dscSalVar = dscSalVar;
    }

    public CadIniTrabComVinculoRemuneracaoVO() {
        
    }
}
