/*
 * Maps a TABELA27 row that pairs a code of up to four characters with a procedure text of up to
 * two thousand, each required, plus a generated id.
 */
package br.com.seltebex.esocial.model.tabelas.tabela27;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TABELA27")
public class Tabela27Model {

    /**
     * Ids come from Hibernate's increment generator: one initial lookup of the highest id, then
     * one added per insert.
     */
    @Id
    @GeneratedValue(generator = "Tabela27ModelGenerator")
    @GenericGenerator(name = "Tabela27ModelGenerator", strategy = "increment")
    private BigInteger idTabela27;

    @NotNull
    @Length(max = 4)
    private String codigo;

    /**
     * A value of 2001 characters fails validation; an empty string passes, because no minimum is
     * declared.
     */
    @NotNull
    @Length(max = 2000)
    private String procedimento;

    public BigInteger getIdTabela27() {
        return idTabela27;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getProcedimento() {
        return procedimento;
    }

    public void setIdTabela27(final BigInteger idTabela27) {
        this.idTabela27 = idTabela27;
    }

    public void setCodigo(final String codigo) {
        this.codigo = codigo;
    }

    public void setProcedimento(final String procedimento) {
        this.procedimento = procedimento;
    }
}
