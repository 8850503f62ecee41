/*
 * Holds a benefit's termination details: dtTermBeneficio, mtvTermino, cnpjOrgaoSuc and novoCPF.
 * They are read from a TerminoBeneficioModel or set one by one. All four fields feed equals and
 * hashCode, so instances behave as values: two with the same four values, nulls included, are
 * equal and hash alike.
 */
package br.com.seltebex.esocial.business.terminobeneficio.vo.edicao;

import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import java.util.Date;
import java.util.Objects;

public class TerminoBeneficioInfoBenTerminoVO {

    private Date dtTermBeneficio;

    private String mtvTermino;

    private String cnpjOrgaoSuc;

    private String novoCPF;

    public TerminoBeneficioInfoBenTerminoVO() {
        super();
    }

    /**
     * Takes each field from the matching model getter with no conversion or checks; a null model
     * throws NullPointerException at the first call.
     */
    public TerminoBeneficioInfoBenTerminoVO(final TerminoBeneficioModel terminoBeneficioModel) {
        this.dtTermBeneficio = terminoBeneficioModel.getDtTermBeneficio();
        this.mtvTermino = terminoBeneficioModel.getMtvTermino();
        this.cnpjOrgaoSuc = terminoBeneficioModel.getCnpjOrgaoSuc();
        this.novoCPF = terminoBeneficioModel.getNovoCPF();
    }

    @Override
    public int hashCode() {
        return Objects.hash(cnpjOrgaoSuc, dtTermBeneficio, mtvTermino, novoCPF);
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain one.
     * Objects.equals treats two null fields as a match, so two instances with every field null
     * compare equal.
     */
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

        final TerminoBeneficioInfoBenTerminoVO other =
            (TerminoBeneficioInfoBenTerminoVO) obj;

        return Objects.equals(cnpjOrgaoSuc, other.cnpjOrgaoSuc)
                   && Objects.equals(dtTermBeneficio, other.dtTermBeneficio)
                   && Objects.equals(mtvTermino, other.mtvTermino)
                   && Objects.equals(novoCPF, other.novoCPF);
    }

    public Date getDtTermBeneficio() {
        return this.dtTermBeneficio;
    }

    public String getMtvTermino() {
        return this.mtvTermino;
    }

    public String getCnpjOrgaoSuc() {
        return this.cnpjOrgaoSuc;
    }

    public String getNovoCPF() {
        return this.novoCPF;
    }

    public void setDtTermBeneficio(final Date dtTermBeneficio) {
        this.dtTermBeneficio = dtTermBeneficio;
    }

    public void setMtvTermino(final String mtvTermino) {
        this.mtvTermino = mtvTermino;
    }

    public void setCnpjOrgaoSuc(final String cnpjOrgaoSuc) {
        this.cnpjOrgaoSuc = cnpjOrgaoSuc;
    }

    public void setNovoCPF(final String novoCPF) {
        this.novoCPF = novoCPF;
    }
}
