/*
 * Wraps the end date of an absence, built either from the persisted model or from the integration
 * DTO. Both sources then meet in equals and hashCode, which rely only on that date.
 */
package br.com.seltebex.esocial.business.afastamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.afastamento.dto.FimAfastamentoDTO;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class AfastamentoFimAfastamentoVO {

    /**
     * Left null when the source or its date is null. Otherwise it holds the value returned by
     * TrataData.ajustaHoraParaZeroHoras, not the raw source date.
     */
    private Date dtTermAfast;

    /**
     * Both constructors store the date through the same adjustment. Instances from either source
     * therefore hold values prepared the same way before equals compares them.
     */
    public AfastamentoFimAfastamentoVO(AfastamentoModel model) {
        if (model != null && model.getDtTermAfast() != null) {
            this.dtTermAfast = TrataData.ajustaHoraParaZeroHoras(model.getDtTermAfast());
        }
    }

    public AfastamentoFimAfastamentoVO(FimAfastamentoDTO dto) {
        if (dto != null && dto.getDtTermAfast() != null) {
            this.dtTermAfast = TrataData.ajustaHoraParaZeroHoras(dto.getDtTermAfast());
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.dtTermAfast);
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
        AfastamentoFimAfastamentoVO other = (AfastamentoFimAfastamentoVO) obj;
        return Objects.equals(this.dtTermAfast, other.dtTermAfast);
    }

    public Date getDtTermAfast() {
        return dtTermAfast;
    }

    public void setDtTermAfast(final Date dtTermAfast) {
        this.dtTermAfast = dtTermAfast;
    }

    /**
     * The no-argument constructor leaves the date null for a later setter call.
     */
    public AfastamentoFimAfastamentoVO() {
        super();
    }

}
