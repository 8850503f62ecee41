/*
 * Maps one row of the CONTRABSEMVINC table as a JPA entity with four optional one-to-one detail
 * rows and a lazily loaded set of link rows that point back to it. The detail rows are referenced
 * through foreign-key columns in this table. The copy constructor builds an unsaved duplicate:
 * scalar values are shared, while the detail objects and every link are rebuilt as new instances,
 * and each new link is pointed at the duplicate. Equality and hashing use only the thirty business
 * fields. The database id, the link set and the inherited client id never affect them.
 */
package br.com.seltebex.esocial.model.contrato.semvinculo;

import br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

/**
 * Inherits getIdCliente and setIdCliente from BaseModelPrincipal; that client id is copied by the
 * copy constructor but plays no part in equals or hashCode.
 */
@Entity
@Table(name = "CONTRABSEMVINC")
public class ContratoTrabalhadorSemVinculoModel extends BaseModelPrincipal {

	/**
	 * The Hibernate "increment" generator assigns the highest id already in the table plus one
	 * when the row is inserted, so a new instance has a null id until it is persisted; with ids 1
	 * to 7 stored, the next insert gets 8.
	 */
	@Id
	@GeneratedValue(generator = "ContratoTrabalhadorSemVinculoGenerator")
	@GenericGenerator(name = "ContratoTrabalhadorSemVinculoGenerator", strategy = "increment")
	@Column(name = "IDCONTRABSEMVINC")
	private BigInteger idContratoTrabalhadorSemVinculo;

	/**
	 * Required, and stored as the enum constant's name, so renaming a SimNaoType constant leaves
	 * rows already saved unreadable as that constant.
	 */
	@NotNull
	@Enumerated(EnumType.STRING)
	private SimNaoType cadIni;

	@Length(max = 30)
	private String matricula;

	private String matriculaSrh;

	@NotNull
	@Length(max = 3)
	private String codCateg;

	/**
	 * Required; TemporalType.DATE keeps only the calendar date, so a time of day set here does not
	 * survive a save and reload.
	 */
	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtInicio;

	@Temporal(TemporalType.DATE)
	private Date dtAlteracao;

	@Length(max = 20)
	private String nrProcTrab;

	@Enumerated(EnumType.STRING)
	private NaturezaAtividadeType natAtividade;

	@Length(max = 100)
	private String nmCargo;

	@Length(max = 6)
	private String cBOCargo;

	@Length(max = 100)
	private String nmFuncao;

	@Length(max = 6)
	private String cBOFuncao;

	/**
	 * Compared in equals with BigDecimal.equals, which also compares scale: 1500.0 and 1500.00
	 * make two otherwise identical models unequal although the amounts match.
	 */
	private BigDecimal vrSalFx;

	@Enumerated(EnumType.STRING)
	private UnidadePagamentoType undSalFixo;

	@Length(max = 999)
	private String dscSalVar;

	@Temporal(TemporalType.DATE)
	private Date dtOpcFGTS;

	/**
	 * This table holds the foreign key IDDIRIGSINDICAL; the detail is optional and fetched lazily,
	 * as are the three associations below.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDDIRIGSINDICAL")
	private DirigenteSindicalModel infoDirigenteSindical;

	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCEDIDO")
	private CedidoModel infoTrabCedido;

	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDMANDELETIVO")
	private MandatoEletivoModel infoMandElet;

	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDESTAGIARIO")		
	private EstagiarioModel infoEstagiario;

	private String tpInscLocalTrabGeral;

	/**
	 * Null passes this check; a present value must have 12 to 14 characters, so an 11-character
	 * value fails validation.
	 */
	@Length(min = 12, max = 14)
	private String nrInscLocalTrabGeral;

	@Length(max = 80)
	private String descCompLocalTrabGeral;

	@Length(max = 11)
	private String cpfAnt;

	@Length(max = 30)
	private String matricAnt;

	@Temporal(TemporalType.DATE)
	private Date dtAltCPF;

	@Length(max = 255)
	private String observacao;

	@Temporal(TemporalType.DATE)
	private Date dtIniAfast;

	@Length(max = 2)
	private String codMotAfast;

	@Temporal(TemporalType.DATE)
	private Date dtTerm;
	
	/**
	 * Inverse side of the relationship: the links' contratoTrabalhadorSemVinculo field owns it, so
	 * adding to this set alone writes no foreign key; each link must also have its back-reference
	 * set.
	 */
	@OneToMany(mappedBy = "contratoTrabalhadorSemVinculo", fetch = FetchType.LAZY)
	private Set<ContratoSemVinculoTrabalhadorModel> vinculosContratoTrabalhador;
	
	public ContratoTrabalhadorSemVinculoModel() {
	}

	/**
	 * Produces a duplicate meant to be saved as new rows: the id stays null so the generator
	 * assigns one. Strings, dates, enums and the BigDecimal are shared by reference, while detail
	 * models and links become new objects. The source's link set must not be null, since it is
	 * iterated without a check; an empty set yields an empty set. Reading the source's lazy
	 * associations here may trigger loading them.
	 */
	public ContratoTrabalhadorSemVinculoModel(final ContratoTrabalhadorSemVinculoModel model) {
	    this.cadIni = model.getCadIni();
	    this.matricula = model.getMatricula();
	    this.matriculaSrh = model.getMatriculaSrh();
	    this.codCateg = model.getCodCateg();
	    this.dtInicio = model.getDtInicio();
	    this.dtAlteracao = model.getDtAlteracao();
	    this.nrProcTrab = model.getNrProcTrab();
	    this.natAtividade = model.getNatAtividade();
	    this.nmCargo = model.getNmCargo();
	    this.cBOCargo = model.getCBOCargo();
	    this.nmFuncao = model.getNmFuncao();
	    this.cBOFuncao = model.getCBOFuncao();
	    this.vrSalFx = model.getVrSalFx();
	    this.undSalFixo = model.getUndSalFixo();
	    this.dscSalVar = model.getDscSalVar();
	    this.dtOpcFGTS = model.getDtOpcFGTS();

	    // Each detail is copied only when present, so a missing detail stays null; the
	    // DirigenteSindicalModel copy leaves its id null and is therefore inserted as a new row.
	    if(Objects.nonNull(model.getInfoDirigenteSindical())) {
	        this.infoDirigenteSindical = new DirigenteSindicalModel(model.getInfoDirigenteSindical());
	    }

	    if(Objects.nonNull(model.getInfoTrabCedido())) {
	        this.infoTrabCedido = new CedidoModel(model.getInfoTrabCedido());
	    }

	    if(Objects.nonNull(model.getInfoMandElet())) {
	        this.infoMandElet = new MandatoEletivoModel(model.getInfoMandElet());
	    }

	    if(Objects.nonNull(model.getInfoEstagiario())) {
	        this.infoEstagiario = new EstagiarioModel(model.getInfoEstagiario());
	    }

	    this.tpInscLocalTrabGeral = model.getTpInscLocalTrabGeral();
	    this.nrInscLocalTrabGeral = model.getNrInscLocalTrabGeral();
	    this.descCompLocalTrabGeral = model.getDescCompLocalTrabGeral();
	    this.cpfAnt = model.getCpfAnt();
	    this.matricAnt = model.getMatricAnt();
	    this.dtAltCPF = model.getDtAltCPF();
	    this.observacao = model.getObservacao();
	    this.dtIniAfast = model.getDtIniAfast();
	    this.codMotAfast = model.getCodMotAfast();
	    this.dtTerm = model.getDtTerm();
	    
	    // A fresh set is built so the duplicate and the source never share one collection.
	    this.vinculosContratoTrabalhador = new HashSet<>();
	    for (final ContratoSemVinculoTrabalhadorModel vinculo : model.getVinculosContratoTrabalhador()) {
	        final ContratoSemVinculoTrabalhadorModel novo = new ContratoSemVinculoTrabalhadorModel(vinculo);
	        // Because this side is mappedBy, only the link's own field decides which contract its
	        // saved foreign key points to; pointing it at the duplicate keeps the copied link from
	        // staying attached to the source.
	        novo.setContratoTrabalhadorSemVinculo(this);
	        this.vinculosContratoTrabalhador.add(novo);
	    }
	    
	    // Copied through the inherited setter because the client id has no field in this class.
	    this.setIdCliente(model.getIdCliente());
	}

	/**
	 * Hashes the same thirty fields that equals compares, keeping the two consistent. All of them
	 * are mutable, so changing one while the model is in a HashSet or is a HashMap key leaves it
	 * in the wrong bucket. The detail models contribute their own hashCode.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(cBOCargo, cBOFuncao, cadIni, codCateg, codMotAfast, cpfAnt, descCompLocalTrabGeral,
				dscSalVar, dtAltCPF, dtAlteracao, dtIniAfast, dtInicio, dtOpcFGTS, dtTerm, infoDirigenteSindical,
				infoEstagiario, infoMandElet, infoTrabCedido, matricAnt, matricula, matriculaSrh, natAtividade, nmCargo,
				nmFuncao, nrInscLocalTrabGeral, nrProcTrab, observacao, tpInscLocalTrabGeral, undSalFixo, vrSalFx);
	}

	/**
	 * Value equality over the thirty business fields: two rows with different ids but the same
	 * data are equal. The detail models are compared through their own equals. The getClass() test
	 * means an instance of a subclass never equals an instance of this class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		var other = (ContratoTrabalhadorSemVinculoModel) obj;
		// Enums compare with == because each constant is a single instance; every other field goes
		// through Objects.equals, which treats two nulls as equal.
		return Objects.equals(cBOCargo, other.cBOCargo) && Objects.equals(cBOFuncao, other.cBOFuncao)
				&& cadIni == other.cadIni && Objects.equals(codCateg, other.codCateg)
				&& Objects.equals(codMotAfast, other.codMotAfast) && Objects.equals(cpfAnt, other.cpfAnt)
				&& Objects.equals(descCompLocalTrabGeral, other.descCompLocalTrabGeral)
				&& Objects.equals(dscSalVar, other.dscSalVar) && Objects.equals(dtAltCPF, other.dtAltCPF)
				&& Objects.equals(dtAlteracao, other.dtAlteracao) && Objects.equals(dtIniAfast, other.dtIniAfast)
				&& Objects.equals(dtInicio, other.dtInicio) && Objects.equals(dtOpcFGTS, other.dtOpcFGTS)
				&& Objects.equals(dtTerm, other.dtTerm)
				&& Objects.equals(infoDirigenteSindical, other.infoDirigenteSindical)
				&& Objects.equals(infoEstagiario, other.infoEstagiario)
				&& Objects.equals(infoMandElet, other.infoMandElet)
				&& Objects.equals(infoTrabCedido, other.infoTrabCedido) && Objects.equals(matricAnt, other.matricAnt)
				&& Objects.equals(matricula, other.matricula) && Objects.equals(matriculaSrh, other.matriculaSrh)
				&& natAtividade == other.natAtividade && Objects.equals(nmCargo, other.nmCargo)
				&& Objects.equals(nmFuncao, other.nmFuncao)
				&& Objects.equals(nrInscLocalTrabGeral, other.nrInscLocalTrabGeral)
				&& Objects.equals(nrProcTrab, other.nrProcTrab) && Objects.equals(observacao, other.observacao)
				&& Objects.equals(tpInscLocalTrabGeral, other.tpInscLocalTrabGeral) && undSalFixo == other.undSalFixo
				&& Objects.equals(vrSalFx, other.vrSalFx);
	}

	public BigInteger getIdContratoTrabalhadorSemVinculo() {
		return idContratoTrabalhadorSemVinculo;
	}

	public SimNaoType getCadIni() {
		return cadIni;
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

	public Date getDtInicio() {
		return dtInicio;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public String getNrProcTrab() {
		return nrProcTrab;
	}

	public NaturezaAtividadeType getNatAtividade() {
		return natAtividade;
	}

	public String getNmCargo() {
		return nmCargo;
	}

	public String getCBOCargo() {
		return cBOCargo;
	}

	public String getNmFuncao() {
		return nmFuncao;
	}

	public String getCBOFuncao() {
		return cBOFuncao;
	}

	public BigDecimal getVrSalFx() {
		return vrSalFx;
	}

	public UnidadePagamentoType getUndSalFixo() {
		return undSalFixo;
	}

	public String getDscSalVar() {
		return dscSalVar;
	}

	public Date getDtOpcFGTS() {
		return dtOpcFGTS;
	}

	public DirigenteSindicalModel getInfoDirigenteSindical() {
		return infoDirigenteSindical;
	}

	public CedidoModel getInfoTrabCedido() {
		return infoTrabCedido;
	}

	public MandatoEletivoModel getInfoMandElet() {
		return infoMandElet;
	}

	public EstagiarioModel getInfoEstagiario() {
		return infoEstagiario;
	}

	public String getTpInscLocalTrabGeral() {
		return tpInscLocalTrabGeral;
	}

	public String getNrInscLocalTrabGeral() {
		return nrInscLocalTrabGeral;
	}

	public String getDescCompLocalTrabGeral() {
		return descCompLocalTrabGeral;
	}

	public String getCpfAnt() {
		return cpfAnt;
	}

	public String getMatricAnt() {
		return matricAnt;
	}

	public Date getDtAltCPF() {
		return dtAltCPF;
	}

	public String getObservacao() {
		return observacao;
	}

	public Date getDtIniAfast() {
		return dtIniAfast;
	}

	public String getCodMotAfast() {
		return codMotAfast;
	}

	public Date getDtTerm() {
		return dtTerm;
	}

	public Set<ContratoSemVinculoTrabalhadorModel> getVinculosContratoTrabalhador() {
		return vinculosContratoTrabalhador;
	}

	public void setIdContratoTrabalhadorSemVinculo(final BigInteger idContratoTrabalhadorSemVinculo) {
		this.idContratoTrabalhadorSemVinculo = idContratoTrabalhadorSemVinculo;
	}

	public void setCadIni(final SimNaoType cadIni) {
		this.cadIni = cadIni;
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

	public void setDtInicio(final Date dtInicio) {
		this.dtInicio = dtInicio;
	}

	public void setDtAlteracao(final Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public void setNrProcTrab(final String nrProcTrab) {
		this.nrProcTrab = nrProcTrab;
	}

	public void setNatAtividade(final NaturezaAtividadeType natAtividade) {
		this.natAtividade = natAtividade;
	}

	public void setNmCargo(final String nmCargo) {
		this.nmCargo = nmCargo;
	}

	public void setCBOCargo(final String cBOCargo) {
		this.cBOCargo = cBOCargo;
	}

	public void setNmFuncao(final String nmFuncao) {
		this.nmFuncao = nmFuncao;
	}

	public void setCBOFuncao(final String cBOFuncao) {
		this.cBOFuncao = cBOFuncao;
	}

	public void setVrSalFx(final BigDecimal vrSalFx) {
		this.vrSalFx = vrSalFx;
	}

	public void setUndSalFixo(final UnidadePagamentoType undSalFixo) {
		this.undSalFixo = undSalFixo;
	}

	public void setDscSalVar(final String dscSalVar) {
		this.dscSalVar = dscSalVar;
	}

	public void setDtOpcFGTS(final Date dtOpcFGTS) {
		this.dtOpcFGTS = dtOpcFGTS;
	}

	public void setInfoDirigenteSindical(final DirigenteSindicalModel infoDirigenteSindical) {
		this.infoDirigenteSindical = infoDirigenteSindical;
	}

	public void setInfoTrabCedido(final CedidoModel infoTrabCedido) {
		this.infoTrabCedido = infoTrabCedido;
	}

	public void setInfoMandElet(final MandatoEletivoModel infoMandElet) {
		this.infoMandElet = infoMandElet;
	}

	public void setInfoEstagiario(final EstagiarioModel infoEstagiario) {
		this.infoEstagiario = infoEstagiario;
	}

	public void setTpInscLocalTrabGeral(final String tpInscLocalTrabGeral) {
		this.tpInscLocalTrabGeral = tpInscLocalTrabGeral;
	}

	public void setNrInscLocalTrabGeral(final String nrInscLocalTrabGeral) {
		this.nrInscLocalTrabGeral = nrInscLocalTrabGeral;
	}

	public void setDescCompLocalTrabGeral(final String descCompLocalTrabGeral) {
		this.descCompLocalTrabGeral = descCompLocalTrabGeral;
	}

	public void setCpfAnt(final String cpfAnt) {
		this.cpfAnt = cpfAnt;
	}

	public void setMatricAnt(final String matricAnt) {
		this.matricAnt = matricAnt;
	}

	public void setDtAltCPF(final Date dtAltCPF) {
		this.dtAltCPF = dtAltCPF;
	}

	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}

	public void setDtIniAfast(final Date dtIniAfast) {
		this.dtIniAfast = dtIniAfast;
	}

	public void setCodMotAfast(final String codMotAfast) {
		this.codMotAfast = codMotAfast;
	}

	public void setDtTerm(final Date dtTerm) {
		this.dtTerm = dtTerm;
	}

	/**
	 * Stores the given collection reference as is, without setting any link's back-reference, so
	 * links placed here need contratoTrabalhadorSemVinculo set separately before saving.
	 */
	public void setVinculosContratoTrabalhador(
			final Set<ContratoSemVinculoTrabalhadorModel> vinculosContratoTrabalhador) {
		this.vinculosContratoTrabalhador = vinculosContratoTrabalhador;
	}
}
