/*
 * Entity for one free-text observation of up to 255 characters, attached to a contract with
 * employment bond; equality and hashing look at the text only.
 */
package br.com.seltebex.esocial.model.contrato.comvinculo;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Objects;

import lombok.Getter;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "CONTRABCOMVINCOBSERVACAO")
public class ContratoTrabalhadorComVinculoObservacaoModel  extends BaseModelSecundaria{

    @Id
    @GeneratedValue(
            generator = "ContratoTrabalhadorComVinculoObservacaoModelGenerator"
    )
    @GenericGenerator(
            name = "ContratoTrabalhadorComVinculoObservacaoModelGenerator",
            strategy = "increment"
    )
    @Column(
            name = "IDCONTRABCOMVINCOBSERVACAO"
    )
    @Getter
    private BigInteger idContratoTrabalhadorComVinculoObservacao;

    @NotNull
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDCONTRABCOMVINC")
    @Getter
    private ContratoTrabalhadorComVinculoModel contrato;

    @NotNull
    @Length(max = 255)
    @Getter
    String observacao;

    public ContratoTrabalhadorComVinculoObservacaoModel() {
    }
    /**
     * Copies the contract reference and the text, leaving the id null so the copy is saved as a
     * new row.
     */
    public ContratoTrabalhadorComVinculoObservacaoModel(ContratoTrabalhadorComVinculoObservacaoModel model) {
        this.contrato = model.getContrato();
        this.observacao = model.getObservacao();
    }

    /**
     * Hash and equality ignore both id and contract: two observations with the same text are equal
     * even on different contracts, so a HashSet keeps only one. Changing the text of an element
     * already in a hash set leaves it under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(observacao);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The exact-class check means an instance of any subclass never equals a plain instance,
        // even when the text matches.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ContratoTrabalhadorComVinculoObservacaoModel other = (ContratoTrabalhadorComVinculoObservacaoModel) obj;        
        return  Objects.equals(observacao, other.observacao);
    }

    public void setIdContratoTrabalhadorComVinculoObservacao(final BigInteger idContratoTrabalhadorComVinculoObservacao) {
        this.idContratoTrabalhadorComVinculoObservacao = idContratoTrabalhadorComVinculoObservacao;
    }

    public void setContrato(final ContratoTrabalhadorComVinculoModel contrato) {
        this.contrato = contrato;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }
}
