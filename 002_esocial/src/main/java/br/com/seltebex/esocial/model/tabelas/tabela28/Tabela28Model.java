/*
 * Maps a TABELA28 row: a code, a description and a TipoGrupoTabela28Type group, all required. It
 * has the same shape as the TABELA25 entity with a shorter description limit, and its id comes
 * from Hibernate's increment generator.
 */
package br.com.seltebex.esocial.model.tabelas.tabela28;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TABELA28")
public class Tabela28Model {

    @Id
    @GeneratedValue(generator = "Tabela28ModelGenerator")
    @GenericGenerator(name = "Tabela28ModelGenerator", strategy = "increment")
    private BigInteger idTabela28;

    @NotNull
    @Length(max = 5)
    private String codigo;

    /**
     * A 301-character description is rejected; an empty one passes, as no minimum is declared.
     */
    @NotNull
    @Length(max = 300)
    private String descricao;

    /**
     * Saved as the constant's name text, so the column holds
     * TREINAMENTOS_CAPACITACOES_EXERCICIOS_SIMULADOS or OUTRAS_ANOTACOES, never the description.
     */
    @NotNull
    @Enumerated(EnumType.STRING)
    private TipoGrupoTabela28Type grupo;

    public BigInteger getIdTabela28() {
        return idTabela28;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public TipoGrupoTabela28Type getGrupo() {
        return grupo;
    }

    public void setIdTabela28(final BigInteger idTabela28) {
        this.idTabela28 = idTabela28;
    }

    public void setCodigo(final String codigo) {
        this.codigo = codigo;
    }

    public void setDescricao(final String descricao) {
        this.descricao = descricao;
    }

    public void setGrupo(final TipoGrupoTabela28Type grupo) {
        this.grupo = grupo;
    }

}
