/*
 * Holds the end date of a cession, built either from a persisted CessaoModel or from an
 * integration FimCessaoDTO. Both constructors pass the date through
 * TrataData.ajustaHoraParaZeroHoras before storing it, so instances from either source compare
 * equal when the resulting dates match. A null source or a null date leaves the field null.
 */
package br.com.seltebex.esocial.business.cessao.vo.edicao;

import br.com.seltebex.esocial.business.integracao.cessao.dto.FimCessaoDTO;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CessaoFimCessaoVO {

    private Date dtTermCessao;

    public CessaoFimCessaoVO(CessaoModel model) {
        if (model != null) {
            if (model.getDtTermCessao() != null) {
                this.dtTermCessao = TrataData.ajustaHoraParaZeroHoras(model.getDtTermCessao());
            }
        }
    }

    public CessaoFimCessaoVO(FimCessaoDTO dto) {
        if (dto != null) {
            if (dto.getDtTermCessao() != null) {
                this.dtTermCessao = TrataData.ajustaHoraParaZeroHoras(dto.getDtTermCessao());
            }
        }
    }

    /**
     * Hash and equality rest on dtTermCessao alone, so two instances whose dates are both null are
     * equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(dtTermCessao);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CessaoFimCessaoVO other = (CessaoFimCessaoVO) obj;
        return Objects.equals(dtTermCessao, other.dtTermCessao);
    }

    public Date getDtTermCessao() {
        return dtTermCessao;
    }

    public void setDtTermCessao(final Date dtTermCessao) {
        this.dtTermCessao = dtTermCessao;
    }

    public CessaoFimCessaoVO() {
        super();
    }

}
