/*
 * Flat row for the reactivation list. It copies id, benefit number, CPF and both dates from a
 * ReativacaoBeneficioModel and takes the display name from the caller.
 */
package br.com.seltebex.esocial.business.reativacaobeneficio.vo.listagem;

import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;

import java.math.BigInteger;
import java.util.Date;

public class ReativacaoBeneficioListagemVO {
    
    /**
     * Identifier of the reactivation record, copied from the model.
     */
    private BigInteger idReativacaoBeneficio;
    
    private String nrBeneficio;
    
    private String cpfBenef;
    
    private String nome;
    
    /**
     * Either date may be null when the model's date is null.
     */
    private Date dtEfetReativ;
    
    private Date dtEfeito;

    /**
     * The name comes from the caller's second argument, not from the model. The dates keep the
     * model's Date references as they are, with no time adjustment, unlike
     * ReativacaoBeneficioInfoReativVO. The model must be non-null.
     */
    public ReativacaoBeneficioListagemVO(
            final ReativacaoBeneficioModel reativacaoBeneficio,
            final String nome) {
        idReativacaoBeneficio = reativacaoBeneficio.getIdReativacaoBeneficio();
        nrBeneficio = reativacaoBeneficio.getNrBeneficio();
        cpfBenef = reativacaoBeneficio.getCpfBenef();
        dtEfetReativ = reativacaoBeneficio.getDtEfetReativ();
        dtEfeito = reativacaoBeneficio.getDtEfeito();
        this.nome = nome;
    }

    public BigInteger getIdReativacaoBeneficio() {
        return idReativacaoBeneficio;
    }

    public String getNrBeneficio() {
        return nrBeneficio;
    }

    public String getCpfBenef() {
        return cpfBenef;
    }

    public String getNome() {
        return nome;
    }

    public Date getDtEfetReativ() {
        return dtEfetReativ;
    }

    public Date getDtEfeito() {
        return dtEfeito;
    }

    public void setIdReativacaoBeneficio(final BigInteger idReativacaoBeneficio) {
        this.idReativacaoBeneficio = idReativacaoBeneficio;
    }

    public void setNrBeneficio(final String nrBeneficio) {
        this.nrBeneficio = nrBeneficio;
    }

    public void setCpfBenef(final String cpfBenef) {
        this.cpfBenef = cpfBenef;
    }

    public void setNome(final String nome) {
        this.nome = nome;
    }

    public void setDtEfetReativ(final Date dtEfetReativ) {
        this.dtEfetReativ = dtEfetReativ;
    }

    public void setDtEfeito(final Date dtEfeito) {
        this.dtEfeito = dtEfeito;
    }
    
}
