/*
 * Holds the new CPF of a CPF change, read from a stored TerminoModel or from an incoming
 * MudancaCpfDTO. A null source leaves it null. Two instances are equal when their novoCPF values
 * are equal or both null, and hashCode uses the same single field.
 */
package br.com.seltebex.esocial.business.termino.vo.edicao;

import br.com.seltebex.esocial.business.integracao.termino.dto.MudancaCpfDTO;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Objects;

@Getter
@Setter
@NoArgsConstructor
public class TerminoMudancaCpfVO {

    private String novoCPF;

    public TerminoMudancaCpfVO(TerminoModel model) {
        if (model != null) {
            this.novoCPF = model.getNovoCpfMudancaCpf();
        }
    }

    public TerminoMudancaCpfVO(MudancaCpfDTO dto) {
        if (dto != null) {
            this.novoCPF = dto.getNovoCPF();
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(novoCPF);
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
        TerminoMudancaCpfVO other = (TerminoMudancaCpfVO) obj;
        return Objects.equals(novoCPF, other.novoCPF);
    }

}
