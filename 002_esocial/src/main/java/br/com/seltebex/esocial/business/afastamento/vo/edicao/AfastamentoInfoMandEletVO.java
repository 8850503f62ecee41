/*
 * Holds the elected-mandate part of an absence: a CNPJ and a SimNaoType flag. Both are copied from
 * the persisted model or the integration DTO, so values from either source can be compared through
 * equals and hashCode, which use both fields.
 */
package br.com.seltebex.esocial.business.afastamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.afastamento.dto.InfoMandEletDTO;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.Objects;

public class AfastamentoInfoMandEletVO {

    private String cnpjMandElet;
    private SimNaoType indRemunCargo;

    /**
     * A null source leaves both fields null. Otherwise each value is copied by direct assignment,
     * without conversion or validation.
     */
    public AfastamentoInfoMandEletVO(AfastamentoModel model) {
        if (model != null) {
            this.cnpjMandElet = model.getCnpjMandElet();
            this.indRemunCargo = model.getIndRemunCargo();
        }
    }

    public AfastamentoInfoMandEletVO(InfoMandEletDTO dto) {
        if (dto != null) {
            this.cnpjMandElet = dto.getCnpjMandElet();
            this.indRemunCargo = dto.getIndRemunCargo();
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.cnpjMandElet, this.indRemunCargo);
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
        AfastamentoInfoMandEletVO other = (AfastamentoInfoMandEletVO) obj;
        // indRemunCargo is an enum, so == gives the same result as equals and is true when both
        // are null. cnpjMandElet uses Objects.equals for the same null handling, so two empty
        // instances compare equal.
        return Objects.equals(this.cnpjMandElet, other.cnpjMandElet) && this.indRemunCargo == other.indRemunCargo;
    }

    public String getCnpjMandElet() {
        return cnpjMandElet;
    }

    public SimNaoType getIndRemunCargo() {
        return indRemunCargo;
    }

    public void setCnpjMandElet(final String cnpjMandElet) {
        this.cnpjMandElet = cnpjMandElet;
    }

    public void setIndRemunCargo(final SimNaoType indRemunCargo) {
        this.indRemunCargo = indRemunCargo;
    }

    /**
     * The no-argument constructor leaves both fields null for later setters.
     */
    public AfastamentoInfoMandEletVO() {
        super();
    }

}
