/*
 * Wraps a single codTreiCap value taken from either a
 * ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel or a TreiCapDTO. Equality and hashing
 * rest on that one value, so entries built from the two sources can be matched against each other.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.TreiCapDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;

import java.util.Objects;

public class CadIniTrabComVinculoTreiCapVO {


    
    /**
     * A null model leaves codTreiCap null, and so does a null DTO in the next constructor.
     */
    public CadIniTrabComVinculoTreiCapVO(ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel treiCapModel) {
        if (treiCapModel != null) {
            this.codTreiCap = treiCapModel.getCodTreiCap();
        }
    }

    public CadIniTrabComVinculoTreiCapVO(TreiCapDTO treiCapDTO) {
        if (treiCapDTO != null) {
            this.codTreiCap = treiCapDTO.getCodTreiCap();
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(codTreiCap);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so a subclass instance is never equal to this type.
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabComVinculoTreiCapVO other = (CadIniTrabComVinculoTreiCapVO) obj;
        return Objects.equals(codTreiCap, other.codTreiCap);
    }
    // Campos 
    private String codTreiCap;

    public String getCodTreiCap() {
        return codTreiCap;
    }
    public void setCodTreiCap(final String cod) {
        this.codTreiCap = cod;
    }

    /**
     * Leaves codTreiCap null until setCodTreiCap is called.
     */
    public CadIniTrabComVinculoTreiCapVO() {
        super();
    }

}
