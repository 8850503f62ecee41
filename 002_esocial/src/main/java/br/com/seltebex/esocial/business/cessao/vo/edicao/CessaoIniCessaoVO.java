/*
 * Holds the start data of a cession: the start date, cnpjCess and the respRemun flag. Values come
 * from a CessaoModel or an IniCessaoDTO. Only the date is transformed, through
 * TrataData.ajustaHoraParaZeroHoras, while cnpjCess and respRemun are copied as given. All three
 * fields take part in equality and hashing.
 */
package br.com.seltebex.esocial.business.cessao.vo.edicao;

import br.com.seltebex.esocial.business.integracao.cessao.dto.IniCessaoDTO;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CessaoIniCessaoVO {
    private Date dtIniCessao;

    private String cnpjCess;

    private SimNaoType respRemun;

    public CessaoIniCessaoVO(CessaoModel model) {
        if (model != null) {
            // The null guard keeps a missing date from reaching the TrataData call, so the date
            // simply stays null.
            if (model.getDtIniCessao() != null) {
                this.dtIniCessao = TrataData.ajustaHoraParaZeroHoras(model.getDtIniCessao());
            }
            this.cnpjCess = model.getCnpjCess();
            this.respRemun = model.getRespRemun();
        }
    }

    public CessaoIniCessaoVO(IniCessaoDTO dto) {
        if (dto != null) {
            if (dto.getDtIniCessao() != null) {
                this.dtIniCessao = TrataData.ajustaHoraParaZeroHoras(dto.getDtIniCessao());
            }
            this.cnpjCess = dto.getCnpjCess();
            this.respRemun = dto.getRespRemun();
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(cnpjCess, dtIniCessao, respRemun);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CessaoIniCessaoVO other = (CessaoIniCessaoVO) obj;
        // respRemun is compared with == rather than Objects.equals, so it matches only when both
        // sides refer to the same SimNaoType instance or both are null.
        return Objects.equals(cnpjCess, other.cnpjCess) && Objects.equals(dtIniCessao, other.dtIniCessao)
            && respRemun == other.respRemun;
    }

    public Date getDtIniCessao() {
        return dtIniCessao;
    }

    public String getCnpjCess() {
        return cnpjCess;
    }

    public SimNaoType getRespRemun() {
        return respRemun;
    }

    public void setDtIniCessao(final Date dtIniCessao) {
        this.dtIniCessao = dtIniCessao;
    }

    public void setCnpjCess(final String cnpjCess) {
        this.cnpjCess = cnpjCess;
    }

    /**
     * Any setter here changes hashCode, so an instance should not be mutated while it sits in a
     * hash-based collection.
     */
    public void setRespRemun(final SimNaoType respRemun) {
        this.respRemun = respRemun;
    }

    public CessaoIniCessaoVO() {
        super();
    }

}
