/*
 * Groups the two edit-form blocks of a benefit termination: the identifying block and the
 * termination-details block. The second constructor builds both from one TerminoBeneficioModel.
 * Equality and hashing delegate to those two blocks and inherit their rules: matriculaSrh is
 * ignored through ideBeneficio, while every termination field counts. registroAtual is a separate
 * flag that stays outside equality, and both constructors leave it null.
 */
package br.com.seltebex.esocial.business.terminobeneficio.vo.edicao;

import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import java.util.Objects;

public class TerminoBeneficioVO {

    private TerminoBeneficioIdeBeneficioVO ideBeneficio;

    private TerminoBeneficioInfoBenTerminoVO infoBenTermino;

    private Boolean registroAtual;

    public TerminoBeneficioVO() {
        super();
    }

    /**
     * Passes the same model to both block constructors, so the two blocks describe one record;
     * registroAtual has to be set separately through its setter.
     */
    public TerminoBeneficioVO(final TerminoBeneficioModel terminoBeneficioModel) {
        this.ideBeneficio = new TerminoBeneficioIdeBeneficioVO(terminoBeneficioModel);
        this.infoBenTermino = new TerminoBeneficioInfoBenTerminoVO(terminoBeneficioModel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ideBeneficio, infoBenTermino);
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

        final TerminoBeneficioVO other = (TerminoBeneficioVO) obj;

        return Objects.equals(ideBeneficio, other.ideBeneficio)
                   && Objects.equals(infoBenTermino, other.infoBenTermino);
    }

    public TerminoBeneficioIdeBeneficioVO getIdeBeneficio() {
        return this.ideBeneficio;
    }

    public TerminoBeneficioInfoBenTerminoVO getInfoBenTermino() {
        return this.infoBenTermino;
    }

    public Boolean getRegistroAtual() {
        return this.registroAtual;
    }

    public void setIdeBeneficio(final TerminoBeneficioIdeBeneficioVO ideBeneficio) {
        this.ideBeneficio = ideBeneficio;
    }

    public void setInfoBenTermino(final TerminoBeneficioInfoBenTerminoVO infoBenTermino) {
        this.infoBenTermino = infoBenTermino;
    }

    public void setRegistroAtual(final Boolean registroAtual) {
        this.registroAtual = registroAtual;
    }
}
