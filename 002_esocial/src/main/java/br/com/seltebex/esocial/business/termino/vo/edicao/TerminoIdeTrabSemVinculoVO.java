/*
 * Holds the identifying data of a worker without an employment link. It is filled either from a
 * stored TerminoModel or from an incoming IdeTrabSemVinculoDTO, so data from both sources can be
 * compared. A null source leaves every field null.
 */
package br.com.seltebex.esocial.business.termino.vo.edicao;

import br.com.seltebex.esocial.business.integracao.termino.dto.IdeTrabSemVinculoDTO;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Objects;

@Getter
@Setter
@NoArgsConstructor
public class TerminoIdeTrabSemVinculoVO {

    private String cpfTrab;
    private String nmTrab;
    private String matricula;
    private String matriculaSrh;
    private String codCateg;

    public TerminoIdeTrabSemVinculoVO(TerminoModel model) {
        if (model != null) {
            cpfTrab = model.getCpfTrab();
            nmTrab = model.getNmTrab();
            matricula = model.getMatricula();
            matriculaSrh = model.getMatriculaSrh();
            codCateg = model.getCodCateg();
        }
    }

    public TerminoIdeTrabSemVinculoVO(IdeTrabSemVinculoDTO dto) {
        if (dto != null) {
            cpfTrab = dto.getCpfTrab();
            nmTrab = dto.getNmTrab();
            matricula = dto.getMatricula();
            matriculaSrh = dto.getMatriculaSrh();
            codCateg = dto.getCodCateg();
        }
    }

    /**
     * hashCode and equals both use only codCateg, cpfTrab and matricula. Two VOs that differ only
     * in nmTrab or matriculaSrh are therefore equal. Any field added to one method must also be
     * added to the other to keep them consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(codCateg, cpfTrab, matricula);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TerminoIdeTrabSemVinculoVO other = (TerminoIdeTrabSemVinculoVO) obj;
        return Objects.equals(codCateg, other.codCateg) && Objects.equals(cpfTrab, other.cpfTrab) && Objects.equals(matricula, other.matricula);
    }

}
