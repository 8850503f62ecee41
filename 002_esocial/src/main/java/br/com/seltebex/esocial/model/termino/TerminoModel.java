/*
 * Maps one TERMINO row for a worker identified by cpfTrab and matricula, holding the required
 * dtTerm date and optional details: mtvDesligTSV, a pensAlim choice with percAliment or vrAlim,
 * nrProcTrab, novoCpfMudancaCpf and dtFimQuar. It extends BaseModelPrincipal and adds its own
 * increment-generated id. Values pass through plain getters and setters, so only the annotations
 * constrain them, and nmTrab is held in memory alone.
 */
package br.com.seltebex.esocial.model.termino;

import br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal;
import br.com.seltebex.esocial.model.types.MotivoDesligamentoTSVType;
import br.com.seltebex.esocial.model.types.PensaoAlimenticiaType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TERMINO")
public class TerminoModel extends BaseModelPrincipal {

    @Id
    @GeneratedValue(generator = "TerminoModelGenerator")
    @GenericGenerator(name = "TerminoModelGenerator", strategy = "increment")
    private BigInteger idTermino;

    @NotNull
    @Length(min = 11, max = 11)
    private String cpfTrab;

    /**
     * Not mapped to a column, so a value set here is lost when the entity is reloaded; whatever
     * fills it must do so again after each load.
     */
    @Transient
    private String nmTrab;

    @NotNull
    @Length(min = 1, max = 30)
    private String matricula;

    /**
     * No constraints, so null and any length pass validation.
     */
    private String matriculaSrh;

    /**
     * Optional, but when present it must be exactly three characters.
     */
    @Length(min = 3, max = 3)
    private String codCateg;

    @NotNull
    @Temporal(TemporalType.DATE)
    private Date dtTerm;

    /**
     * Nullable and stored by constant name, so renaming a MotivoDesligamentoTSVType constant
     * breaks existing rows.
     */
    @Enumerated(EnumType.STRING)
    private MotivoDesligamentoTSVType mtvDesligTSV;

    @Enumerated(EnumType.STRING)
    private PensaoAlimenticiaType pensAlim;

    /**
     * percAliment and vrAlim carry no annotations, so their range and scale are not validated in
     * this class.
     */
    private BigDecimal percAliment;

    private BigDecimal vrAlim;

    /**
     * Optional; if set, it must be exactly 20 characters.
     */
    @Length(min = 20, max = 20)
    private String nrProcTrab;

    /**
     * The same exact 11-character rule as cpfTrab, but null is allowed.
     */
    @Length(min = 11, max = 11)
    private String novoCpfMudancaCpf;

    /**
     * Optional, and stored as a date only, without time.
     */
    @Temporal(TemporalType.DATE)
    private Date dtFimQuar;

    // #region Getters

    public BigInteger getIdTermino() {
        return idTermino;
    }

    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getNmTrab() {
        return nmTrab;
    }

    public String getMatricula() {
        return matricula;
    }

    public String getMatriculaSrh() {
        return matriculaSrh;
    }

    public String getCodCateg() {
        return codCateg;
    }

    public Date getDtTerm() {
        return dtTerm;
    }

    public MotivoDesligamentoTSVType getMtvDesligTSV() {
        return mtvDesligTSV;
    }

    public PensaoAlimenticiaType getPensAlim() {
        return pensAlim;
    }

    public BigDecimal getPercAliment() {
        return percAliment;
    }

    public BigDecimal getVrAlim() {
        return vrAlim;
    }

    public String getNrProcTrab() {
        return nrProcTrab;
    }

    public String getNovoCpfMudancaCpf() {
        return novoCpfMudancaCpf;
    }

    public Date getDtFimQuar() {
        return dtFimQuar;
    }

    // #endregion

    // #region Setters

    public void setIdTermino(final BigInteger idTermino) {
        this.idTermino = idTermino;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setNmTrab(final String nmTrab) {
        this.nmTrab = nmTrab;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    public void setMatriculaSrh(final String matriculaSrh) {
        this.matriculaSrh = matriculaSrh;
    }

    public void setCodCateg(final String codCateg) {
        this.codCateg = codCateg;
    }

    public void setDtTerm(final Date dtTerm) {
        this.dtTerm = dtTerm;
    }

    public void setMtvDesligTSV(final MotivoDesligamentoTSVType mtvDesligTSV) {
        this.mtvDesligTSV = mtvDesligTSV;
    }

    public void setPensAlim(final PensaoAlimenticiaType pensAlim) {
        this.pensAlim = pensAlim;
    }

    public void setPercAliment(final BigDecimal percAliment) {
        this.percAliment = percAliment;
    }

    public void setVrAlim(final BigDecimal vrAlim) {
        this.vrAlim = vrAlim;
    }

    public void setNrProcTrab(final String nrProcTrab) {
        this.nrProcTrab = nrProcTrab;
    }

    public void setNovoCpfMudancaCpf(final String novoCpfMudancaCpf) {
        this.novoCpfMudancaCpf = novoCpfMudancaCpf;
    }

    public void setDtFimQuar(final Date dtFimQuar) {
        this.dtFimQuar = dtFimQuar;
    }

    // #endregion

}
