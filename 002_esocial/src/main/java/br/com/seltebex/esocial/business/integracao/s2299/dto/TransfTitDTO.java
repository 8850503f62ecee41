/*
 * Carries a substitute CPF and a birth date, filled either from a DesligamentoModel or through the
 * setters. Equality and hashing use exactly these two fields, so two instances with the same
 * values match each other in sets and maps.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import java.util.Date;
import java.util.Objects;

/**
 * Informações referentes à transferência de titularidade.
 */
public class TransfTitDTO {

    private String cpfSubstitudo;
    private Date dtNascto;

    /**
     * A null model leaves both fields null, which gives an object equal to one made by the
     * no-argument constructor.
     */
    public TransfTitDTO(
        DesligamentoModel model
    ) {
        if (model != null) {
            this.cpfSubstitudo = model.getCpfSubstitudoTransfTit();
            this.dtNascto = model.getDtNasctoTransfTit();
        }
    }

    /**
     * Built from the same two fields that equals compares, so equal objects always have equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(cpfSubstitudo, dtNascto);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        final TransfTitDTO other = (TransfTitDTO) obj;

        return Objects.equals(cpfSubstitudo, other.cpfSubstitudo) && Objects.equals(dtNascto, other.dtNascto);
    }

    public String getCpfSubstitudo() {
        return cpfSubstitudo;
    }

    public Date getDtNascto() {
        return dtNascto;
    }

    public void setCpfSubstitudo(final String cpfSubstitudo) {
        this.cpfSubstitudo = cpfSubstitudo;
    }

    public void setDtNascto(final Date dtNascto) {
        this.dtNascto = dtNascto;
    }

    public TransfTitDTO() {
        super();
    }

}
