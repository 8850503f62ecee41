/*
 * Carries the two reactivation dates for the edit form and defines equality on them, so two
 * instances match when each pair of dates is equal or both are null.
 */
package br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao;

import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class ReativacaoBeneficioInfoReativVO {

    private Date dtEfetReativ;
    
    private Date dtEfeito;

    public ReativacaoBeneficioInfoReativVO() {
        //Construtor padrao
    }

    /**
     * Each non-null date from the model goes through TrataData.ajustaHoraParaZeroHoras before it
     * is stored, and a null date leaves its field null. The setters below store dates as given, so
     * equals then also depends on whatever time part those dates carry.
     */
    public ReativacaoBeneficioInfoReativVO(final ReativacaoBeneficioModel model) {
        if (model.getDtEfetReativ() != null) {
            dtEfetReativ = TrataData.ajustaHoraParaZeroHoras(model.getDtEfetReativ());
        }
        if (model.getDtEfeito() != null) {
            dtEfeito = TrataData.ajustaHoraParaZeroHoras(model.getDtEfeito());
        }
    }

    /**
     * Uses the same two fields as equals, which keeps the hash consistent with it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(dtEfeito, dtEfetReativ);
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
        final ReativacaoBeneficioInfoReativVO other = (ReativacaoBeneficioInfoReativVO) obj;
        return Objects.equals(dtEfeito, other.dtEfeito) && Objects.equals(dtEfetReativ, other.dtEfetReativ);
    }

    public Date getDtEfetReativ() {
        return dtEfetReativ;
    }

    public Date getDtEfeito() {
        return dtEfeito;
    }

    public void setDtEfetReativ(final Date dtEfetReativ) {
        this.dtEfetReativ = dtEfetReativ;
    }

    public void setDtEfeito(final Date dtEfeito) {
        this.dtEfeito = dtEfeito;
    }
    

}
