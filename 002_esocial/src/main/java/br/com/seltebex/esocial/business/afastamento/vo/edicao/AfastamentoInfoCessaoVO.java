/*
 * Holds the cession part of an absence: a CNPJ and an OnusRemuneracaoCedidoType value. Both are
 * copied from the persisted model or the integration DTO, so the two sources can be compared
 * through equals and hashCode.
 */
package br.com.seltebex.esocial.business.afastamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.afastamento.dto.InfoCessaoDTO;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.types.OnusRemuneracaoCedidoType;

import java.util.Objects;

public class AfastamentoInfoCessaoVO {

    private String cnpjCess;
    private OnusRemuneracaoCedidoType infOnus;

    /**
     * A null source leaves both fields null. Values are copied as they are, with no trimming or
     * formatting of the CNPJ.
     */
    public AfastamentoInfoCessaoVO(AfastamentoModel model) {
        if (model != null) {
            this.cnpjCess = model.getCnpjCess();
            this.infOnus = model.getInfOnus();
        }
    }

    public AfastamentoInfoCessaoVO(InfoCessaoDTO dto) {
        if (dto != null) {
            this.cnpjCess = dto.getCnpjCess();
            this.infOnus = dto.getInfOnus();
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.cnpjCess, this.infOnus);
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
        AfastamentoInfoCessaoVO other = (AfastamentoInfoCessaoVO) obj;
        // The enum is compared by identity, which for enum constants matches equals and also
        // treats two nulls as equal. The CNPJ goes through Objects.equals, so null on both sides
        // matches as well.
        return Objects.equals(this.cnpjCess, other.cnpjCess) && this.infOnus == other.infOnus;
    }

    public String getCnpjCess() {
        return cnpjCess;
    }

    public OnusRemuneracaoCedidoType getInfOnus() {
        return infOnus;
    }

    public void setCnpjCess(final String cnpjCess) {
        this.cnpjCess = cnpjCess;
    }

    public void setInfOnus(final OnusRemuneracaoCedidoType infOnus) {
        this.infOnus = infOnus;
    }

    /**
     * The no-argument constructor leaves both fields null.
     */
    public AfastamentoInfoCessaoVO() {
        super();
    }

}
