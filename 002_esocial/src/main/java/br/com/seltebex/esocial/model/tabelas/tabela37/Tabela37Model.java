/*
 * Maps a TABELA37 row holding a code, a description, a validity period and a cnpj. The start date
 * is required and the end date may be null, and Hibernate generates the id by incrementing the
 * highest stored value.
 */
package br.com.seltebex.esocial.model.tabelas.tabela37;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TABELA37")
public class Tabela37Model {

    @Id
    @GeneratedValue(generator = "Tabela37ModelGenerator")
    @GenericGenerator(name = "Tabela37ModelGenerator", strategy = "increment")
    private BigInteger idTabela37;

    @NotNull
    @Length(max = 3)
    private String codigo;

    @NotNull
    @Length(max = 2000)
    private String descricao;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time part of the Date set here is
     * dropped when stored.
     */
    @NotNull
    @Temporal(TemporalType.DATE)
    private Date dtInicio;

    @Temporal(TemporalType.DATE)
    private Date dtFim;

    /**
     * Required and capped at 14 characters; with no minimum, shorter values are accepted.
     */
    @NotNull
    @Length(max = 14)
    private String cnpj;

    public BigInteger getIdTabela37() {
        return idTabela37;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public Date getDtInicio() {
        return dtInicio;
    }

    public Date getDtFim() {
        return dtFim;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setIdTabela37(final BigInteger idTabela37) {
        this.idTabela37 = idTabela37;
    }

    public void setCodigo(final String codigo) {
        this.codigo = codigo;
    }

    public void setDescricao(final String descricao) {
        this.descricao = descricao;
    }

    /**
     * The setter keeps the caller's Date object itself, so later changes to that object show
     * through this entity.
     */
    public void setDtInicio(final Date dtInicio) {
        this.dtInicio = dtInicio;
    }

    public void setDtFim(final Date dtFim) {
        this.dtFim = dtFim;
    }

    public void setCnpj(final String cnpj) {
        this.cnpj = cnpj;
    }

}
