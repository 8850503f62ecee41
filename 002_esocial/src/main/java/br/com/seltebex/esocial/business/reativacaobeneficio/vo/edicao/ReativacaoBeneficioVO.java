/*
 * Groups the beneficiary identification and the reactivation dates of one reactivation for the
 * edit form, plus a registroAtual flag that callers set separately. When built from a model, it
 * hands each part to that part's own VO constructor.
 */
package br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao;

import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;

import java.util.Objects;

public class ReativacaoBeneficioVO {

    private ReativacaoBeneficioIdeBeneficioVO ideBeneficio;
    
    private ReativacaoBeneficioInfoReativVO infoReativ;
    
    /**
     * Both constructors leave this null; only setRegistroAtual sets it.
     */
    private Boolean registroAtual;

    public ReativacaoBeneficioVO() {
        // Construtor padrao
    }
    
    /**
     * Both child VOs read the same model, so it must be non-null.
     */
    public ReativacaoBeneficioVO(final ReativacaoBeneficioModel model) {
        this.ideBeneficio = new ReativacaoBeneficioIdeBeneficioVO(model);
        this.infoReativ = new ReativacaoBeneficioInfoReativVO(model);
    }

    /**
     * Equality and hash look only at infoReativ. Two instances with the same dates are equal even
     * when their CPF, benefit number or registroAtual differ.
     */
    @Override
    public int hashCode() {
        return Objects.hash(infoReativ);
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
        final ReativacaoBeneficioVO other = (ReativacaoBeneficioVO) obj;
        return Objects.equals(infoReativ, other.infoReativ);
    }

    public ReativacaoBeneficioIdeBeneficioVO getIdeBeneficio() {
        return ideBeneficio;
    }

    public ReativacaoBeneficioInfoReativVO getInfoReativ() {
        return infoReativ;
    }

    public Boolean getRegistroAtual() {
        return registroAtual;
    }

    public void setIdeBeneficio(final ReativacaoBeneficioIdeBeneficioVO ideBeneficio) {
        this.ideBeneficio = ideBeneficio;
    }

    public void setInfoReativ(final ReativacaoBeneficioInfoReativVO infoReativ) {
        this.infoReativ = infoReativ;
    }

    public void setRegistroAtual(final Boolean registroAtual) {
        this.registroAtual = registroAtual;
    }
    
}
