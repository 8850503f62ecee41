/*
 * Entity recording one four-character code in codTreiCap for a contract with employment bond;
 * instances are compared by that code alone, not by id or contract.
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
@Table(name = "TREINAMENTOCAPACITACAO")
public class ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel extends BaseModelSecundaria {

    @Id
    @GeneratedValue(
            generator = "TreinamentoCapacitacaoModelModelGenerator"
    )
    @GenericGenerator(
            name = "TreinamentoCapacitacaoModelModelGenerator",
            strategy = "increment"
    )
    @Column(
            name = "IDTREINAMENTOCAPACITACAO"
    )
    @Getter 
    private BigInteger idTreinamentoCapacitacao;

    @NotNull
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDCONTRABCOMVINC")
    @Getter 
    private ContratoTrabalhadorComVinculoModel contrato;

    /**
     * Bean validation rejects any length other than four; the class itself does not check it.
     */
    @NotNull
    @Length(min = 4, max = 4)
    @Getter 
    private String codTreiCap;

    public ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel() {
    }

    /**
     * Copies the contract reference and the code but not the id, so persisting the copy adds a new
     * row.
     */
    public ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel(ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel model) {
        this.contrato = model.getContrato();
        this.codTreiCap = model.getCodTreiCap();
    }

    /**
     * Equality uses the code only: a hash set keeps one entry per code whichever contract each
     * belongs to, and a null code hashes to 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        return Objects.hash(codTreiCap);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An instance of a subclass never equals a plain instance, even with the same code.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel other = (ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel) obj;
        return Objects.equals(codTreiCap, other.codTreiCap);
    }

    public void setIdTreinamentoCapacitacao(final BigInteger idTreinamentoCapacitacao) {
        this.idTreinamentoCapacitacao = idTreinamentoCapacitacao;
    }

    public void setContrato(final ContratoTrabalhadorComVinculoModel contrato) {
        this.contrato = contrato;
    }

    public void setCodTreiCap(final String codTreiCap) {
        this.codTreiCap = codTreiCap;
    }
}
