/*
 * Value object holding one termination date, built from a ContratoTrabalhadorSemVinculoModel or a
 * TerminoDTO and compared by that date alone.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.TerminoDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabSemVinculTerminoVO {

    private Date dtTerm;

    public CadIniTrabSemVinculTerminoVO() {
        super();
    }

    /**
     * model must not be null. A null date leaves dtTerm null, which is the same result as copying
     * it, and no date adjustment is applied.
     */
    public CadIniTrabSemVinculTerminoVO(ContratoTrabalhadorSemVinculoModel model) {
        if (model.getDtTerm() != null) {
            this.dtTerm = model.getDtTerm();
        }
    }

    /**
     * dto must not be null; the date is copied as given.
     */
    public CadIniTrabSemVinculTerminoVO(TerminoDTO dto) {
        this.dtTerm = dto.getDtTerm();
    }

    @Override
    public int hashCode() {
        return Objects.hash(dtTerm);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabSemVinculTerminoVO other = (CadIniTrabSemVinculTerminoVO) obj;
        // Two instances whose dates are both null are equal.
        return Objects.equals(dtTerm, other.dtTerm);
    }

    public Date getDtTerm() {
        return dtTerm;
    }

    public void setDtTerm(final Date dtTerm) {
        this.dtTerm = dtTerm;
    }
}
