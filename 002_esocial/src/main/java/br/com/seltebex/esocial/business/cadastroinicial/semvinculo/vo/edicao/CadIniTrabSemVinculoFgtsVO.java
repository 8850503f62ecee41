/*
 * Wraps a single FGTS option date, built from a contract model or an FgtsDTO. Equality and hash
 * depend on that date alone.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.FgtsDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabSemVinculoFgtsVO {

    private Date dtOpcFGTS;

    public CadIniTrabSemVinculoFgtsVO() {
        super();
    }

    /**
     * Reads model directly, so model must be non-null. A null option date leaves the field null,
     * and any other date is stored as returned by TrataData.ajustaHoraParaZeroHoras.
     */
    public CadIniTrabSemVinculoFgtsVO(ContratoTrabalhadorSemVinculoModel model) {
        super();

        if (model.getDtOpcFGTS() != null) {
            this.dtOpcFGTS = TrataData.ajustaHoraParaZeroHoras(model.getDtOpcFGTS());
        }
    }

    /**
     * Copies the DTO's date unchanged, with no adjustment, so equals compares the date exactly as
     * received.
     */
    public CadIniTrabSemVinculoFgtsVO(FgtsDTO dto) {
        super();

        this.dtOpcFGTS = dto.getDtOpcFGTS();
    }

    @Override
    public int hashCode() {
        return Objects.hash(dtOpcFGTS);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabSemVinculoFgtsVO other = (CadIniTrabSemVinculoFgtsVO) obj;
        return Objects.equals(dtOpcFGTS, other.dtOpcFGTS);
    }

    public Date getDtOpcFGTS() {
        return this.dtOpcFGTS;
    }

    public void setDtOpcFGTS(final Date dtOpcFGTS) {
        this.dtOpcFGTS = dtOpcFGTS;
    }

}
