/*
 * Holds the union-mandate part of an absence: a CNPJ and an OnusRemuneracaoSindicatoType value.
 * Both are copied from the persisted model or the integration DTO, so values from either source
 * can be matched through equals and hashCode over both fields.
 */
package br.com.seltebex.esocial.business.afastamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.afastamento.dto.InfoMandSindDTO;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.types.OnusRemuneracaoSindicatoType;

import java.util.Objects;

public class AfastamentoInfoMandSindVO {

    private String cnpjSind;
    private OnusRemuneracaoSindicatoType infOnusRemun;

    /**
     * A null source leaves both fields null. Otherwise the values are copied by direct assignment
     * with no conversion or checking.
     */
    public AfastamentoInfoMandSindVO(AfastamentoModel model) {
        if (model != null) {
            this.cnpjSind = model.getCnpjSind();
            this.infOnusRemun = model.getInfOnusRemun();
        }
    }

    public AfastamentoInfoMandSindVO(InfoMandSindDTO dto) {
        if (dto != null) {
            this.cnpjSind = dto.getCnpjSind();
            this.infOnusRemun = dto.getInfOnusRemun();
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.cnpjSind, this.infOnusRemun);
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
        AfastamentoInfoMandSindVO other = (AfastamentoInfoMandSindVO) obj;
        // infOnusRemun is an enum, so == matches equals and treats two nulls as equal. cnpjSind
        // uses Objects.equals with the same null rule, so two instances built from null sources
        // compare equal.
        return Objects.equals(this.cnpjSind, other.cnpjSind) && this.infOnusRemun == other.infOnusRemun;
    }

    public String getCnpjSind() {
        return cnpjSind;
    }

    public OnusRemuneracaoSindicatoType getInfOnusRemun() {
        return infOnusRemun;
    }

    public void setCnpjSind(final String cnpjSind) {
        this.cnpjSind = cnpjSind;
    }

    public void setInfOnusRemun(final OnusRemuneracaoSindicatoType infOnusRemun) {
        this.infOnusRemun = infOnusRemun;
    }

    /**
     * The no-argument constructor leaves both fields null for later setters.
     */
    public AfastamentoInfoMandSindVO() {
        super();
    }

}
