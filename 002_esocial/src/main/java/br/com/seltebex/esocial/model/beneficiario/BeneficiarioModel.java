/*
 * JPA entity for table BENEFICIARIO, tying one PessoaModel to a yes/no flag and three date-only
 * columns. All of these are exposed through plain getters and setters with no checks or copying.
 */
package br.com.seltebex.esocial.model.beneficiario;

import br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.types.SimNaoType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "BENEFICIARIO")
public class BeneficiarioModel extends BaseModelPrincipal {

    /**
     * Hibernate's increment strategy assigns the next id in memory from the highest one it has
     * read plus one, not from a database sequence.
     */
    @Id
    @GeneratedValue(generator = "BeneficiarioGenerator")
    @GenericGenerator(name = "BeneficiarioGenerator", strategy = "increment")
    private BigInteger idBeneficiario;

    /**
     * Bean Validation rejects a null person. The row references it through IDPESSOA and loads it
     * lazily, on first access.
     */
    @NotNull
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDPESSOA")
    private PessoaModel pessoa;

    /**
     * Stored as the constant's name text, so renaming a SimNaoType constant leaves existing rows
     * unreadable.
     */
    @Enumerated(EnumType.STRING)
    private SimNaoType incFisMen;

    /**
     * DATE keeps only the calendar day, so any time of day set on these Date fields is not
     * persisted.
     */
    @Temporal(TemporalType.DATE)
    private Date dtIncFisMen;

    @Temporal(TemporalType.DATE)
    private Date dtInicio;

    @Temporal(TemporalType.DATE)
    private Date dtAlteracao;

    /**
     * The Date getters hand out the stored mutable instance itself, so changes made by callers
     * alter the entity.
     */
    public BigInteger getIdBeneficiario() {
        return idBeneficiario;
    }

    public PessoaModel getPessoa() {
        return pessoa;
    }

    public SimNaoType getIncFisMen() {
        return incFisMen;
    }

    public Date getDtIncFisMen() {
        return dtIncFisMen;
    }

    public Date getDtInicio() {
        return dtInicio;
    }

    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    public void setIdBeneficiario(final BigInteger idBeneficiario) {
        this.idBeneficiario = idBeneficiario;
    }

    public void setPessoa(final PessoaModel pessoa) {
        this.pessoa = pessoa;
    }

    public void setIncFisMen(final SimNaoType incFisMen) {
        this.incFisMen = incFisMen;
    }

    public void setDtIncFisMen(final Date dtIncFisMen) {
        this.dtIncFisMen = dtIncFisMen;
    }

    public void setDtInicio(final Date dtInicio) {
        this.dtInicio = dtInicio;
    }

    public void setDtAlteracao(final Date dtAlteracao) {
        this.dtAlteracao = dtAlteracao;
    }

}
