/*
 * Maps one row of DESLIGTRABALHOINTERMITENTE: a day number and a free-text hours value, tied to
 * one DesligamentoModel through the IDDESLIGAMENTO foreign key. Hibernate fills in the identifier
 * on persist, and Bean Validation checks the day.
 */
package br.com.seltebex.esocial.model.desligamento;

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

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Range;

@Entity
@Table(name = "DESLIGTRABALHOINTERMITENTE")
public class DesligamentoTrabalhoIntermitenteModel extends BaseModelSecundaria {

    /**
     * The increment strategy takes the table's highest existing value and counts up in memory, so
     * the id stays null on a new instance until it is persisted.
     */
    @Id
    @GeneratedValue(generator = "DesligamentoTrabalhoIntermitenteModelGenerator")
    @GenericGenerator(name = "DesligamentoTrabalhoIntermitenteModelGenerator", strategy = "increment")
    @Column(name = "IDDESLIGTRABALHOINTERMITENTE")
    private BigInteger idDesligamentoTrabalhoIntermitente;

    /**
     * Loaded lazily, so reading it outside an open persistence context can fail; it must be set
     * before validation passes.
     */
    @NotNull
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDDESLIGAMENTO")
    private DesligamentoModel desligamento;

    /**
     * Both bounds are inclusive: 0 and 31 pass, while -1 or 32 fail.
     */
    @NotNull
    @Range(min = 0, max = 31)
    private Integer dia;

    /**
     * Has no length, format or null constraint, so any text or null is stored as given.
     */
    private String hrsTrab;

    public BigInteger getIdDesligamentoTrabalhoIntermitente() {
        return idDesligamentoTrabalhoIntermitente;
    }

    public DesligamentoModel getDesligamento() {
        return desligamento;
    }

    public Integer getDia() {
        return dia;
    }

    public String getHrsTrab() {
        return hrsTrab;
    }

    public void setIdDesligamentoTrabalhoIntermitente(BigInteger idDesligamentoTrabalhoIntermitente) {
        this.idDesligamentoTrabalhoIntermitente = idDesligamentoTrabalhoIntermitente;
    }

    public void setDesligamento(DesligamentoModel desligamento) {
        this.desligamento = desligamento;
    }

    public void setDia(Integer dia) {
        this.dia = dia;
    }

    public void setHrsTrab(String hrsTrab) {
        this.hrsTrab = hrsTrab;
    }

}
