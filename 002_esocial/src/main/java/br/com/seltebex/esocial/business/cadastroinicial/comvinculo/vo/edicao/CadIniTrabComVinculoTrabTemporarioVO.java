/*
 * Describes a temporary worker's hiring: the legal hypothesis, the justification, the linked
 * establishment and the list of substituted workers. It is built from the temporary-worker model
 * or from the integration DTO. Both paths end with a null establishment when there is none and a
 * null list when there are no substitutes. This lets equals and hashCode, which cover all four
 * fields, match a model-built instance against a DTO-built one. The nested values are VOs whose
 * own equals decide the comparison.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.TrabTemporarioDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;
import br.com.seltebex.esocial.model.types.HipoteseContratacaoTemporarioType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CadIniTrabComVinculoTrabTemporarioVO {
    private HipoteseContratacaoTemporarioType    hipLeg;
    private String                               justContr;
    private CadIniTrabComVinculoIdeEstabVincVO   ideEstabVinc;
    private List<CadIniTrabComVinculoIdeTrabSubstituidoVO> ideTrabSubstituidos;
    
    public CadIniTrabComVinculoTrabTemporarioVO(TrabalhadorTemporarioModel model) {
        if (model != null) {
            this.hipLeg = model.getHipLeg(); 
            this.justContr = model.getJustContr();
            // The establishment VO is always built from the whole model and then discarded when
            // ComunsEsocial.verificarCamposDaClasseSaoNulos reports it empty. This matches the DTO
            // path, where it is only created if the DTO carries one.
            this.ideEstabVinc = new CadIniTrabComVinculoIdeEstabVincVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.ideEstabVinc)) {
                this.ideEstabVinc = null;
            }
            
            // An empty source list is treated like a null one: the field stays null rather than
            // becoming an empty list, so a model with no substitutes and a DTO with none compare
            // equal.
            if (model.getTrabalhadoresSubstituidos() != null && !model.getTrabalhadoresSubstituidos().isEmpty()) {
                this.ideTrabSubstituidos = new ArrayList<CadIniTrabComVinculoIdeTrabSubstituidoVO>();
                model.getTrabalhadoresSubstituidos().forEach(ideTrabSubstituido -> {
                    ideTrabSubstituidos.add(new CadIniTrabComVinculoIdeTrabSubstituidoVO(ideTrabSubstituido));
                });
            }
        }
    }
    
    public CadIniTrabComVinculoTrabTemporarioVO(TrabTemporarioDTO dto) {
        if (dto != null) {
            this.hipLeg = dto.getHipLeg(); 
            this.justContr = dto.getJustContr();
            if (dto.getIdeEstabVinc() != null) {
                this.ideEstabVinc = new CadIniTrabComVinculoIdeEstabVincVO(dto.getIdeEstabVinc()); 
            }
            // Same empty-is-null rule as the model path; each DTO element is converted in source
            // order.
            if (dto.getIdeTrabSubstituidos() != null && !dto.getIdeTrabSubstituidos().isEmpty()) {
                this.ideTrabSubstituidos = new ArrayList<CadIniTrabComVinculoIdeTrabSubstituidoVO>();
                dto.getIdeTrabSubstituidos().forEach(ideTrabSubstituido -> {
                    ideTrabSubstituidos.add(new CadIniTrabComVinculoIdeTrabSubstituidoVO(ideTrabSubstituido));
                });
            }
        }
    }
    
    @Override
    public int hashCode() {
        // The list is hashed in order, in line with the order-sensitive list comparison in equals.
        return Objects.hash(hipLeg, ideEstabVinc, ideTrabSubstituidos, justContr);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabComVinculoTrabTemporarioVO other = (CadIniTrabComVinculoTrabTemporarioVO) obj;
        // The substitute lists are compared with List.equals, so the same workers in a different
        // order make the instances unequal. The worker VO's dependents list is compared
        // differently.
        return hipLeg == other.hipLeg && Objects.equals(ideEstabVinc, other.ideEstabVinc)
                && Objects.equals(ideTrabSubstituidos, other.ideTrabSubstituidos)
                && Objects.equals(justContr, other.justContr);
    }
    
    public HipoteseContratacaoTemporarioType getHipLeg() {
        return hipLeg;
    }

    public String getJustContr() {
        return justContr;
    }

    public CadIniTrabComVinculoIdeEstabVincVO getIdeEstabVinc() {
        return ideEstabVinc;
    }

    public List<CadIniTrabComVinculoIdeTrabSubstituidoVO> getIdeTrabSubstituidos() {
        return ideTrabSubstituidos;
    }

    public void setHipLeg(HipoteseContratacaoTemporarioType hipLeg) {
        this.hipLeg = hipLeg;
    }

    public void setJustContr(String justContr) {
        this.justContr = justContr;
    }

    public void setIdeEstabVinc(CadIniTrabComVinculoIdeEstabVincVO ideEstabVinc) {
        this.ideEstabVinc = ideEstabVinc;
    }

    public void setIdeTrabSubstituidos(List<CadIniTrabComVinculoIdeTrabSubstituidoVO> ideTrabSubstituidos) {
        this.ideTrabSubstituidos = ideTrabSubstituidos;
    }

    public CadIniTrabComVinculoTrabTemporarioVO() {
        
    }
}
