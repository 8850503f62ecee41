/*
 * A JPA entity mapped to the `AFASTAMENTO` table, holding one worker's leave record: identity,
 * category, leave start and reason, related company identifiers, rectification data and end date.
 * Bean Validation annotations set required fields and exact or maximum lengths. Enum fields are
 * stored by constant name, and dates keep only their date part. Hibernate fills the id; the worker
 * name is held in memory only.
 */
package br.com.seltebex.esocial.model.afastamento;

import br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal;
import br.com.seltebex.esocial.model.types.AcidenteTrabalhoType;
import br.com.seltebex.esocial.model.types.OnusRemuneracaoCedidoType;
import br.com.seltebex.esocial.model.types.OnusRemuneracaoSindicatoType;
import br.com.seltebex.esocial.model.types.OrigemRetificacaoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoProcessoType;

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

import java.math.BigInteger;
import java.util.Date;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

/**
 * Classe responsável para representar dados do evento Afastamento
 * {@link BigInteger} idAfastamento
 * {@link String} cpfTrab
 * {@link String} nmTrab
 * {@link String} matricula
 * {@link String} matriculaSrh
 * {@link String} codCateg
 * {@link Integer} idSrh
 * {@link Date} dtIniAfast
 * {@link String} codMotAfast
 * {@link SimNaoType} infoMesmoMtv
 * {@link AcidenteTrabalhoType} tpAcidTransito
 * {@link String} observacao
 * {@link Date} dtInicio
 * {@link Date} dtFim
 * {@link String} cnpjCess
 * {@link OnusRemuneracaoCedidoType} infOnus
 * {@link String} cnpjSind
 * {@link OnusRemuneracaoSindicatoType} infOnusRemun
 * {@link String} cnpjMandElet
 * {@link SimNaoType} indRemunCargo
 * {@link OrigemRetificacaoType} origRetif
 * {@link TipoProcessoType} tpProc
 * {@link String} nrProc
 * {@link Date} dtTermAfast
 */

@Entity
@Table(name="AFASTAMENTO")
public class AfastamentoModel extends BaseModelPrincipal {
    /**
     * Hibernate's `increment` strategy assigns the next value after the highest id it has seen in
     * the table, counting in memory. Ids are therefore not taken from a database sequence.
     */
    @Id
    @GeneratedValue(generator = "AfastamentoModelGenerator")
    @GenericGenerator(name = "AfastamentoModelGenerator", strategy = "increment")
    private BigInteger idAfastamento;

    @NotNull
    @Length(min = 11, max = 11)
    private String cpfTrab;

    /**
     * Not mapped to a column. It is lost when the entity is reloaded, so callers must set it again
     * after each load.
     */
    @Transient
    private String nmTrab;

    /**
     * Optional, but when present it must have 1 to 30 characters, so an empty string fails
     * validation.
     */
    @Length(min = 1, max = 30)
    private String matricula;

    /**
     * Has no length rule. Like `idSrh`, it is not set by the full constructor.
     */
    private String matriculaSrh;

    @Length(min = 3, max = 3)
    private String codCateg;

    /**
     * Required, yet absent from the full constructor. Objects built that way fail validation until
     * `setIdSrh` is called.
     */
    @NotNull
    private Integer idSrh;

    /**
     * Required. `TemporalType.DATE` stores only the calendar day, so any time of day is dropped on
     * save.
     */
    @NotNull
    @Temporal(TemporalType.DATE)
    private Date dtIniAfast;

    /**
     * Up to 5 characters; null is allowed.
     */
    @Length(max = 5)
    private String codMotAfast;

    /**
     * Stored by constant name. Renaming a constant in `SimNaoType` would leave existing rows
     * unreadable.
     */
    @Enumerated(EnumType.STRING)
    private SimNaoType infoMesmoMtv;

    @Enumerated(EnumType.STRING)
    private AcidenteTrabalhoType tpAcidTransito;

    /**
     * Up to 255 characters; null or empty pass.
     */
    @Length(max = 255)
    private String observacao;

    @Temporal(TemporalType.DATE)
    private Date dtInicio;

    @Temporal(TemporalType.DATE)
    private Date dtFim;

    /**
     * Optional, but exactly 14 characters when set. The same rule holds for `cnpjSind` and
     * `cnpjMandElet`.
     */
    @Length(min = 14, max = 14)
    private String cnpjCess;

    @Enumerated(EnumType.STRING)
    private OnusRemuneracaoCedidoType infOnus;

    @Length(min = 14, max = 14)
    private String cnpjSind;

    @Enumerated(EnumType.STRING)
    private OnusRemuneracaoSindicatoType infOnusRemun;

    @Length(min = 14, max = 14)
    private String cnpjMandElet;

    @Enumerated(EnumType.STRING)
    private SimNaoType indRemunCargo;

    @Enumerated(EnumType.STRING)
    private OrigemRetificacaoType origRetif;

    @Enumerated(EnumType.STRING)
    private TipoProcessoType tpProc;

    /**
     * Optional. When set, it must have from 10 to 21 characters, so a 9-character value fails.
     */
    @Length(min = 10, max = 21)
    private String nrProc;

    @Temporal(TemporalType.DATE)
    private Date dtTermAfast;

    /**
     * Sets every persisted field except `matriculaSrh` and `idSrh`, and also sets the transient
     * name. Pass a null id to let the generator assign one.
     */
    public AfastamentoModel(final BigInteger idAfastamento, final String cpfTrab, final String nmTrab, final String matricula, final String codCateg, final Date dtIniAfast, final String codMotAfast, final SimNaoType infoMesmoMtv, final AcidenteTrabalhoType tpAcidTransito, final String observacao, final Date dtInicio, final Date dtFim, final String cnpjCess, final OnusRemuneracaoCedidoType infOnus, final String cnpjSind, final OnusRemuneracaoSindicatoType infOnusRemun, final String cnpjMandElet, final SimNaoType indRemunCargo, final OrigemRetificacaoType origRetif, final TipoProcessoType tpProc, final String nrProc, final Date dtTermAfast) {
        this.idAfastamento = idAfastamento;
        this.cpfTrab = cpfTrab;
        this.nmTrab = nmTrab;
        this.matricula = matricula;
        this.codCateg = codCateg;
        this.dtIniAfast = dtIniAfast;
        this.codMotAfast = codMotAfast;
        this.infoMesmoMtv = infoMesmoMtv;
        this.tpAcidTransito = tpAcidTransito;
        this.observacao = observacao;
        this.dtInicio = dtInicio;
        this.dtFim = dtFim;
        this.cnpjCess = cnpjCess;
        this.infOnus = infOnus;
        this.cnpjSind = cnpjSind;
        this.infOnusRemun = infOnusRemun;
        this.cnpjMandElet = cnpjMandElet;
        this.indRemunCargo = indRemunCargo;
        this.origRetif = origRetif;
        this.tpProc = tpProc;
        this.nrProc = nrProc;
        this.dtTermAfast = dtTermAfast;
    }

    public BigInteger getIdAfastamento() {
        return idAfastamento;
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

    public Integer getIdSrh() {
        return idSrh;
    }

    public Date getDtIniAfast() {
        return dtIniAfast;
    }

    public String getCodMotAfast() {
        return codMotAfast;
    }

    public SimNaoType getInfoMesmoMtv() {
        return infoMesmoMtv;
    }

    public AcidenteTrabalhoType getTpAcidTransito() {
        return tpAcidTransito;
    }

    public String getObservacao() {
        return observacao;
    }

    public Date getDtInicio() {
        return dtInicio;
    }

    public Date getDtFim() {
        return dtFim;
    }

    public String getCnpjCess() {
        return cnpjCess;
    }

    public OnusRemuneracaoCedidoType getInfOnus() {
        return infOnus;
    }

    public String getCnpjSind() {
        return cnpjSind;
    }

    public OnusRemuneracaoSindicatoType getInfOnusRemun() {
        return infOnusRemun;
    }

    public String getCnpjMandElet() {
        return cnpjMandElet;
    }

    public SimNaoType getIndRemunCargo() {
        return indRemunCargo;
    }

    public OrigemRetificacaoType getOrigRetif() {
        return origRetif;
    }

    public TipoProcessoType getTpProc() {
        return tpProc;
    }

    public String getNrProc() {
        return nrProc;
    }

    public Date getDtTermAfast() {
        return dtTermAfast;
    }

    /**
     * Setting an id by hand on a new entity bypasses the increment generator.
     */
    public void setIdAfastamento(final BigInteger idAfastamento) {
        this.idAfastamento = idAfastamento;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    /**
     * Affects only the in-memory object; nothing is saved.
     */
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

    /**
     * Must be called before validation when the full constructor was used, since it leaves this
     * field null.
     */
    public void setIdSrh(final Integer idSrh) {
        this.idSrh = idSrh;
    }

    public void setDtIniAfast(final Date dtIniAfast) {
        this.dtIniAfast = dtIniAfast;
    }

    public void setCodMotAfast(final String codMotAfast) {
        this.codMotAfast = codMotAfast;
    }

    public void setInfoMesmoMtv(final SimNaoType infoMesmoMtv) {
        this.infoMesmoMtv = infoMesmoMtv;
    }

    public void setTpAcidTransito(final AcidenteTrabalhoType tpAcidTransito) {
        this.tpAcidTransito = tpAcidTransito;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }

    public void setDtInicio(final Date dtInicio) {
        this.dtInicio = dtInicio;
    }

    public void setDtFim(final Date dtFim) {
        this.dtFim = dtFim;
    }

    public void setCnpjCess(final String cnpjCess) {
        this.cnpjCess = cnpjCess;
    }

    public void setInfOnus(final OnusRemuneracaoCedidoType infOnus) {
        this.infOnus = infOnus;
    }

    public void setCnpjSind(final String cnpjSind) {
        this.cnpjSind = cnpjSind;
    }

    public void setInfOnusRemun(final OnusRemuneracaoSindicatoType infOnusRemun) {
        this.infOnusRemun = infOnusRemun;
    }

    public void setCnpjMandElet(final String cnpjMandElet) {
        this.cnpjMandElet = cnpjMandElet;
    }

    public void setIndRemunCargo(final SimNaoType indRemunCargo) {
        this.indRemunCargo = indRemunCargo;
    }

    public void setOrigRetif(final OrigemRetificacaoType origRetif) {
        this.origRetif = origRetif;
    }

    public void setTpProc(final TipoProcessoType tpProc) {
        this.tpProc = tpProc;
    }

    public void setNrProc(final String nrProc) {
        this.nrProc = nrProc;
    }

    public void setDtTermAfast(final Date dtTermAfast) {
        this.dtTermAfast = dtTermAfast;
    }

    /**
     * No-argument constructor, used by JPA to build instances when loading rows.
     */
    public AfastamentoModel() {

    }
}
