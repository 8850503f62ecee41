/*
 * Maps one row of the TABELA25 table: a short code, a benefit description and the
 * TipoGrupoTabela25Type group it belongs to. Hibernate fills the id on persist, and Bean
 * Validation requires the other three fields.
 */
package br.com.seltebex.esocial.model.tabelas.tabela25;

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
@Table(name = "TABELA25")
public class Tabela25Model {

    /**
     * Hibernate's increment strategy reads the table's highest id once, then adds one in memory
     * for each insert.
     */
    @Id
    @GeneratedValue(generator = "Tabela25ModelGenerator")
    @GenericGenerator(name = "Tabela25ModelGenerator", strategy = "increment")
    private BigInteger idTabela25;

    @NotNull
    @Length(max = 5)
    private String codigo;

    @NotNull
    @Length(max = 500)
    private String descricaoBeneficio;

    /**
     * Stored as the constant's name, not its description, so renaming a TipoGrupoTabela25Type
     * constant leaves existing rows that no longer map to it.
     */
    @NotNull
    @Enumerated(EnumType.STRING)
    private TipoGrupoTabela25Type grupo;

    public BigInteger getIdTabela25() {
        return idTabela25;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescricaoBeneficio() {
        return descricaoBeneficio;
    }

    public TipoGrupoTabela25Type getGrupo() {
        return grupo;
    }

    public void setIdTabela25(final BigInteger idTabela25) {
        this.idTabela25 = idTabela25;
    }

    public void setCodigo(final String codigo) {
        this.codigo = codigo;
    }

    public void setDescricaoBeneficio(final String descricaoBeneficio) {
        this.descricaoBeneficio = descricaoBeneficio;
    }

    public void setGrupo(final TipoGrupoTabela25Type grupo) {
        this.grupo = grupo;
    }

}
