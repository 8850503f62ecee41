/*
 * Maps a TABELA26 row holding a code of at most three characters and a description of at most one
 * hundred, both required, with a surrogate id that Hibernate fills from an in-memory counter.
 */
package br.com.seltebex.esocial.model.tabelas.tabela26;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TABELA26")
public class Tabela26Model {

    @Id
    @GeneratedValue(generator = "Tabela26ModelGenerator")
    @GenericGenerator(name = "Tabela26ModelGenerator", strategy = "increment")
    private BigInteger idTabela26;

    @NotNull
    @Length(max = 3)
    private String codigo;

    @NotNull
    @Length(max = 100)
    private String descricao;

    public BigInteger getIdTabela26() {
        return idTabela26;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setIdTabela26(final BigInteger idTabela26) {
        this.idTabela26 = idTabela26;
    }

    public void setCodigo(final String codigo) {
        this.codigo = codigo;
    }

    public void setDescricao(final String descricao) {
        this.descricao = descricao;
    }
}
