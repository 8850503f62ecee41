/*
 * Maps a worker row of the TRABALHADOR table as a JPA entity tied to a required PessoaModel. It
 * carries schooling, nationality, immigration, disability and contact data, each limited by Bean
 * Validation. Enumerated fields are stored by constant name. Two inverse collections reach the
 * contract-link entities that point back through their trabalhador field. A copy constructor
 * duplicates the data fields, and equals and hashCode work on those same data fields rather than
 * on the generated key.
 */
package br.com.seltebex.esocial.model.trabalhador;

import br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.types.CondicaoIngressoImigranteType;
import br.com.seltebex.esocial.model.types.GrauInstrucaoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TempoResidenciaImigranteType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;
import java.util.Objects;
import java.util.Set;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TRABALHADOR") 
public class TrabalhadorModel extends BaseModelPrincipal {
	
    /**
     * The key comes from Hibernate's increment strategy: the table's highest current value plus
     * one. The copy constructor leaves it null, so a copy receives its own key when saved.
     */
    @Id
    @GeneratedValue(generator = "TrabalhadorModelGenerator")
    @GenericGenerator(
            name = "TrabalhadorModelGenerator",
            strategy = "increment"
    )
	private BigInteger idTrabalhador;

	/**
	 * The related PessoaModel is fetched lazily on first access rather than with the worker.
	 * Validation rejects a worker without one.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="IDPESSOA")
	@NotNull
	private PessoaModel pessoa;

	/**
	 * Stored as the enum constant's name, so renaming a constant breaks reading existing rows,
	 * while reordering constants does not; the same holds for every enumerated field below.
	 */
	@Enumerated(EnumType.STRING)
	private GrauInstrucaoType grauInstr;

	@Length(min=2, max=70)
	private String nmSoc;	
	
	/**
	 * When set, this and the nationality code below must be exactly 3 characters.
	 */
	@Length(min=3, max=3)
	private String paisNascto;
	
	@Length(min=3, max=3)
	private String paisNac;
	
	@Enumerated(EnumType.STRING)
	private TempoResidenciaImigranteType  tmpResid;
	
	@Enumerated(EnumType.STRING)
	private CondicaoIngressoImigranteType  condIng;
	
	@Enumerated(EnumType.STRING)
	private SimNaoType defFisica;
	
	@Enumerated(EnumType.STRING)
	private SimNaoType defVisual;
	
	@Enumerated(EnumType.STRING)
	private SimNaoType defAuditiva;
	
	@Enumerated(EnumType.STRING)
	private SimNaoType defMental;
	
	@Enumerated(EnumType.STRING)
	private SimNaoType defIntelectual;
	
	@Enumerated(EnumType.STRING)
	private SimNaoType reabReadap;
	
	@Enumerated(EnumType.STRING)
	private SimNaoType infoCota;
	
	@Length( max=255 )
	private String observacao;

	/**
	 * When set, the phone must be 8 to 15 characters and the e-mail below 6 to 60.
	 */
	@Length(min=8, max=15)
	private String fonePrinc;
	@Length(min=6, max=60)
	private String emailPrinc;
	
	/**
	 * Inverse side: the contract-link entity's trabalhador field owns the foreign key, so adding
	 * an element to this set alone writes nothing to the database; the same applies to the set
	 * below.
	 */
	@OneToMany(mappedBy="trabalhador", fetch=FetchType.LAZY)
	private Set<ContratoSemVinculoTrabalhadorModel> vinculosTrabalhadorContrato;
	
	@OneToMany(mappedBy="trabalhador", fetch=FetchType.LAZY)
	private Set<ContratoComVinculoTrabalhadorModel> vinculosTrabalhadorContratoComVinculo;

	/**
	 * Date-only column, so any time-of-day part is dropped when stored.
	 */
	@Temporal(TemporalType.DATE)
	private Date dtAlteracao;

	public TrabalhadorModel() {
		super();
	}

	public TrabalhadorModel(TrabalhadorModel model) {
		
		if (model == null)
			return;
			
		// Builds a new PessoaModel from the source's one instead of sharing the same instance; how
		// a null argument is handled is up to PessoaModel's constructor.
		this.pessoa = new PessoaModel( model.getPessoa() );
		
		// The remaining fields are copied by reference. Enums and strings are immutable, but the
		// Date in dtAlteracao ends up shared with the source.
		this.grauInstr = model.grauInstr;
		this.nmSoc = model.nmSoc;
		this.paisNascto = model.paisNascto;
		this.paisNac = model.paisNac; 
		this.tmpResid = model.tmpResid; 
		this.condIng = model.condIng; 
		this.defFisica = model.defFisica; 
		this.defVisual = model.defVisual; 
		this.defAuditiva = model.defAuditiva; 
		this.defMental = model.defMental; 
		this.defIntelectual = model.defIntelectual; 
		this.reabReadap = model.reabReadap;
		this.infoCota = model.infoCota; 
		this.observacao = model.observacao;
		this.fonePrinc = model.fonePrinc;
		this.emailPrinc = model.emailPrinc;
		this.dtAlteracao = model.dtAlteracao;
	}

	/**
	 * Hashes exactly the 18 fields that equals compares, which keeps the equals/hashCode contract.
	 * All of them are mutable, so an instance changed while held in a HashSet or used as a HashMap
	 * key can no longer be found there.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(condIng, defAuditiva, defFisica, defIntelectual, defMental, defVisual, dtAlteracao,
				emailPrinc, fonePrinc, grauInstr, infoCota, nmSoc, observacao, paisNac, paisNascto, pessoa, reabReadap,
				tmpResid);
	}

	/**
	 * Two workers with different keys but identical data are equal, because the key, the link
	 * collections and inherited fields are ignored. An exact class match is required, so a
	 * subclass instance is never equal. Enums compare with ==, and the rest go through
	 * Objects.equals, which treats two nulls as equal and defers to PessoaModel.equals for pessoa.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TrabalhadorModel other = (TrabalhadorModel) obj;
		return condIng == other.condIng && defAuditiva == other.defAuditiva && defFisica == other.defFisica
				&& defIntelectual == other.defIntelectual && defMental == other.defMental && defVisual == other.defVisual
				&& Objects.equals(dtAlteracao, other.dtAlteracao) && Objects.equals(emailPrinc, other.emailPrinc)
				&& Objects.equals(fonePrinc, other.fonePrinc) && grauInstr == other.grauInstr
				&& infoCota == other.infoCota && Objects.equals(nmSoc, other.nmSoc)
				&& Objects.equals(observacao, other.observacao) && Objects.equals(paisNac, other.paisNac)
				&& Objects.equals(paisNascto, other.paisNascto) && Objects.equals(pessoa, other.pessoa)
				&& reabReadap == other.reabReadap && tmpResid == other.tmpResid;
	}

	public BigInteger getIdTrabalhador() {
		return idTrabalhador;
	}
	public PessoaModel getPessoa() {
		return pessoa;
	}
	public GrauInstrucaoType getGrauInstr() {
		return grauInstr;
	}
	public String getNmSoc() {
		return nmSoc;
	}
	public String getPaisNascto() {
		return paisNascto;
	}
	public String getPaisNac() {
		return paisNac;
	}
	public TempoResidenciaImigranteType getTmpResid() {
		return tmpResid;
	}
	public CondicaoIngressoImigranteType getCondIng() {
		return condIng;
	}
	public SimNaoType getDefFisica() {
		return defFisica;
	}
	public SimNaoType getDefVisual() {
		return defVisual;
	}
	public SimNaoType getDefAuditiva() {
		return defAuditiva;
	}
	public SimNaoType getDefMental() {
		return defMental;
	}
	public SimNaoType getDefIntelectual() {
		return defIntelectual;
	}
	public SimNaoType getReabReadap() {
		return reabReadap;
	}
	public SimNaoType getInfoCota() {
		return infoCota;
	}
	public String getObservacao() {
		return observacao;
	}

	public void setIdTrabalhador(BigInteger idTrabalhador) {
		this.idTrabalhador = idTrabalhador;
	}
	public void setPessoa(PessoaModel pessoa) {
		this.pessoa = pessoa;
	}
	public void setGrauInstr(GrauInstrucaoType grauInstr) {
		this.grauInstr = grauInstr;
	}
	public void setNmSoc(String nmSoc) {
		this.nmSoc = nmSoc;
	}
	public void setPaisNascto(String paisNascto) {
		this.paisNascto = paisNascto;
	}
	public void setPaisNac(String paisNac) {
		this.paisNac = paisNac;
	}
	public void setTmpResid(TempoResidenciaImigranteType tmpResid) {
		this.tmpResid = tmpResid;
	}
	public void setCondIng(CondicaoIngressoImigranteType condIng) {
		this.condIng = condIng;
	}
	public void setDefFisica(SimNaoType defFisica) {
		this.defFisica = defFisica;
	}
	public void setDefVisual(SimNaoType defVisual) {
		this.defVisual = defVisual;
	}
	public void setDefAuditiva(SimNaoType defAuditiva) {
		this.defAuditiva = defAuditiva;
	}
	public void setDefMental(SimNaoType defMental) {
		this.defMental = defMental;
	}
	public void setDefIntelectual(SimNaoType defIntelectual) {
		this.defIntelectual = defIntelectual;
	}
	public void setReabReadap(SimNaoType reabReadap) {
		this.reabReadap = reabReadap;
	}
	public void setInfoCota(SimNaoType infoCota) {
		this.infoCota = infoCota;
	}
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
	public String getFonePrinc() {
		return fonePrinc;
	}
	public String getEmailPrinc() {
		return emailPrinc;
	}
	public void setFonePrinc(String fonePrinc) {
		this.fonePrinc = fonePrinc;
	}
	public void setEmailPrinc(String emailPrinc) {
		this.emailPrinc = emailPrinc;
	}
	/**
	 * Returns the collection itself, not a copy. On an instance built with either constructor it
	 * stays null until a set is assigned or the entity is loaded.
	 */
	public Set<ContratoSemVinculoTrabalhadorModel> getVinculosTrabalhadorContrato() {
		return vinculosTrabalhadorContrato;
	}
	public void setVinculosTrabalhadorContrato(
			Set<ContratoSemVinculoTrabalhadorModel> vinculosTrabalhadorContrato) {
		this.vinculosTrabalhadorContrato = vinculosTrabalhadorContrato;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}
	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public Set<ContratoComVinculoTrabalhadorModel> getVinculosTrabalhadorContratoComVinculo() {
		return vinculosTrabalhadorContratoComVinculo;
	}

	public void setVinculosTrabalhadorContratoComVinculo(
			Set<ContratoComVinculoTrabalhadorModel> vinculosTrabalhadorContratoComVinculo) {
		this.vinculosTrabalhadorContratoComVinculo = vinculosTrabalhadorContratoComVinculo;
	}
	
}
