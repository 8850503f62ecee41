/*
 * Holds the quarantine end date, read from a TerminoModel or a QuarentenaDTO and truncated to
 * midnight so that time of day does not affect equals. A null source or a null date leaves the
 * field null, and equality and hashing use only this date.
 */
package br.com.seltebex.esocial.business.termino.vo.edicao;

import br.com.seltebex.esocial.business.integracao.termino.dto.QuarentenaDTO;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.utils.tratamento.TrataData;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;
import java.util.Objects;

@Getter
@Setter
@NoArgsConstructor
public class TerminoQuarentenaVO {

    private Date dtFimQuar;

    /**
     * The date is checked for null before truncation, so the truncation helper is never handed a
     * null here.
     */
    public TerminoQuarentenaVO(TerminoModel model) {
        if (model != null && model.getDtFimQuar() != null) {
            this.dtFimQuar = TrataData.ajustaHoraParaZeroHoras(model.getDtFimQuar());
        }
    }

    public TerminoQuarentenaVO(QuarentenaDTO dto) {
        // The DTO path applies the same null check and truncation as the model path, so dates from
        // either source compare alike.
        if (dto != null && dto.getDtFimQuar() != null) {
            this.dtFimQuar = TrataData.ajustaHoraParaZeroHoras(dto.getDtFimQuar());
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(dtFimQuar);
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
        TerminoQuarentenaVO other = (TerminoQuarentenaVO) obj;
        return Objects.equals(dtFimQuar, other.dtFimQuar);
    }

}
