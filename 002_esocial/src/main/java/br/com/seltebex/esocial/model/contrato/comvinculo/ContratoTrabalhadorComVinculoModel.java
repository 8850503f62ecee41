/*
 * Stores one contract record as a JPA entity in table CONTRABCOMVINC. It holds the contract's
 * registration, regime, job, pay, working-hours and workplace data, plus several dated change
 * records, and most text fields carry length limits. Observations, trainings and
 * ContratoComVinculoTrabalhadorModel rows point back to this contract through their own fields.
 * Celetista, estatutario and localTempDom are single rows that this table points to by foreign
 * key. The copy constructor builds an unsaved deep copy with its own associated objects. equals
 * and hashCode compare content rather than the generated id.
 */
package br.com.seltebex.esocial.model.contrato.comvinculo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoContratoParcialType;
import br.com.seltebex.esocial.model.types.TipoContratoType;
import br.com.seltebex.esocial.model.types.TipoJornadaType;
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

@Entity
@Table( name = "CONTRABCOMVINC" )
public class ContratoTrabalhadorComVinculoModel extends BaseModelPrincipal {
    
    /**
     * Hashes the same fields that equals compares. The generated id, matriculaSrh and
     * vinculosContratoTrabalhador are left out, so an unsaved copy and its saved source can share
     * a hash. A field added to the class belongs in both methods together, or two objects that
     * equals accepts may hash differently.
     */
    @Override
    public int hashCode() {
        // Objects.hash folds each value in the order listed, and a null field contributes zero.
        // The two sets contribute Set.hashCode, which is the sum of their elements' hashes, so
        // element order does not change the result. The three associated entities contribute
        // through their own hashCode.
        return Objects.hash(CBOCargo, CBOFuncao, acumCargo, cadIni, celetista, clauAssec, codCateg, codMotAfast,
                cpfAntMudancaCpf, cpfSubstituidoTransfDom, descCompLocalTrabGeral, dscAlt, dscJorn, dscSalVar,
                dtAltCPFMudancaCpf, dtAlteracao, dtDeslig, dtEf, dtIngrCargo, dtIniAfast, dtIniCessao, dtTerm,
                dtTransfSucessaoVinc, dtTransfTransfDom, estatutario, horNoturno, localTempDom, matricAntMudancaCpf,
                matricAntSucessaoVinc, matricAntTransfDom, matricula, nmCargo, nmFuncao, nrInscLocalTrabGeral,
                nrInscSucessaoVinc, nrProcJud, objDet, observacaoMudancaCpf, observacaoSucessaoVinc, observacoes,
                qtdHrsSem, tmpParc, tpContr, tpInscLocalTrabGeral, tpInscSucessaoVinc, tpJornada, tpRegPrev, tpRegTrab,
                treinamentos, undSalFixo, vrSalFx);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing classes with getClass rather than instanceof means an instance never equals an
        // instance of a subclass, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        // super.equals is not called, so no state held in BaseModelPrincipal, such as the client
        // id, affects the result.
        ContratoTrabalhadorComVinculoModel other = (ContratoTrabalhadorComVinculoModel) obj;
        // Enum fields are compared with ==, which is enough because each constant is a single
        // instance. The two sets go through ComunsEsocial.comparaListas instead of Set.equals.
        // BigDecimal.equals also compares scale, so a vrSalFx of 1500.0 does not equal 1500.00.
        // Dates compare to the millisecond, so two values that differ only in time of day differ
        // here, although the DATE column keeps only the day.
        return Objects.equals(CBOCargo, other.CBOCargo) && Objects.equals(CBOFuncao, other.CBOFuncao)
                && acumCargo == other.acumCargo && cadIni == other.cadIni && Objects.equals(celetista, other.celetista)
                && clauAssec == other.clauAssec && Objects.equals(codCateg, other.codCateg)
                && Objects.equals(codMotAfast, other.codMotAfast)
                && Objects.equals(cpfAntMudancaCpf, other.cpfAntMudancaCpf)
                && Objects.equals(cpfSubstituidoTransfDom, other.cpfSubstituidoTransfDom)
                && Objects.equals(descCompLocalTrabGeral, other.descCompLocalTrabGeral)
                && Objects.equals(dscAlt, other.dscAlt) && Objects.equals(dscJorn, other.dscJorn)
                && Objects.equals(dscSalVar, other.dscSalVar) && Objects.equals(dtAltCPFMudancaCpf, other.dtAltCPFMudancaCpf)
                && Objects.equals(dtAlteracao, other.dtAlteracao) && Objects.equals(dtDeslig, other.dtDeslig)
                && Objects.equals(dtEf, other.dtEf) && Objects.equals(dtIngrCargo, other.dtIngrCargo)
                && Objects.equals(dtIniAfast, other.dtIniAfast) && Objects.equals(dtIniCessao, other.dtIniCessao)
                && Objects.equals(dtTerm, other.dtTerm) && Objects.equals(dtTransfSucessaoVinc, other.dtTransfSucessaoVinc)
                && Objects.equals(dtTransfTransfDom, other.dtTransfTransfDom) && Objects.equals(estatutario, other.estatutario)
                && horNoturno == other.horNoturno && Objects.equals(localTempDom, other.localTempDom)
                && Objects.equals(matricAntMudancaCpf, other.matricAntMudancaCpf)
                && Objects.equals(matricAntSucessaoVinc, other.matricAntSucessaoVinc)
                && Objects.equals(matricAntTransfDom, other.matricAntTransfDom) && Objects.equals(matricula, other.matricula)
                && Objects.equals(nmCargo, other.nmCargo) && Objects.equals(nmFuncao, other.nmFuncao)
                && Objects.equals(nrInscLocalTrabGeral, other.nrInscLocalTrabGeral)
                && Objects.equals(nrInscSucessaoVinc, other.nrInscSucessaoVinc) && Objects.equals(nrProcJud, other.nrProcJud)
                && Objects.equals(objDet, other.objDet) && Objects.equals(observacaoMudancaCpf, other.observacaoMudancaCpf)
                && Objects.equals(observacaoSucessaoVinc, other.observacaoSucessaoVinc)
                && ComunsEsocial.comparaListas(observacoes, other.observacoes) && Objects.equals(qtdHrsSem, other.qtdHrsSem) && tmpParc == other.tmpParc
                && tpContr == other.tpContr && Objects.equals(tpInscLocalTrabGeral, other.tpInscLocalTrabGeral)
                && Objects.equals(tpInscSucessaoVinc, other.tpInscSucessaoVinc) && tpJornada == other.tpJornada
                && tpRegPrev == other.tpRegPrev && tpRegTrab == other.tpRegTrab && ComunsEsocial.comparaListas(treinamentos, other.treinamentos)
                && undSalFixo == other.undSalFixo && Objects.equals(vrSalFx, other.vrSalFx);
    }

    /**
     * Hibernate's increment generator reads the highest stored id once and then counts up in
     * memory. For example, with 41 as the current maximum, the next two inserts get 42 and 43.
     */
    @Id
    @GeneratedValue(generator = "ContratoTrabalhadorComVinculoModelGenerator")
    @GenericGenerator(name = "ContratoTrabalhadorComVinculoModelGenerator", strategy = "increment")
    @Column(name="IDCONTRABCOMVINC")
    private BigInteger idContratoTrabalhadorComVinculo;
    
    /**
     * This is the inverse side of the link: the foreign key is written from each element's
     * contratoTrabalhadorComVinculo field. Adding an element here without setting that field
     * therefore stores no link. equals and hashCode never read this set.
     */
    @OneToMany(mappedBy = "contratoTrabalhadorComVinculo", fetch = FetchType.LAZY)
    private Set<ContratoComVinculoTrabalhadorModel> vinculosContratoTrabalhador;
    
	@NotNull
    @Length(max = 30)
    private String matricula;
    
    /**
     * Has no constraints and is left out of equals and hashCode, so two contracts that differ only
     * in this field compare equal.
     */
    private String matriculaSrh;
    
    /**
     * Enums are stored by constant name, here and on every other enum field. Renaming a constant
     * leaves existing rows holding a name that no longer maps, while reordering constants is
     * harmless.
     */
    @Enumerated(EnumType.STRING)
	@NotNull
    private RegimeTrabalhistaType tpRegTrab;
    
    @Enumerated(EnumType.STRING)
	@NotNull
    private RegimePrevidenciarioType tpRegPrev;
    
    @Enumerated(EnumType.STRING)
	@NotNull
    private SimNaoType cadIni;
    
    /**
     * This is the owning one-to-one, so this table's IDCELETISTA column holds the key. No cascade
     * is declared, so a new CeletistaModel, including one built by the copy constructor, has to be
     * persisted on its own.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDCELETISTA")
    private CeletistaModel celetista;
    
    /**
     * Same arrangement as celetista, with the key held in IDESTATUTARIO.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDESTATUTARIO")
    private EstatutarioModel estatutario;

    @Length(max = 100)
    private String nmCargo;
    
    @Length(min = 6, max = 6)
    private String CBOCargo;
    
    @Temporal(TemporalType.DATE)
    private Date dtIngrCargo;

    @Length(max = 100)
    private String nmFuncao;
    
    @Length(min = 6, max = 6)
    private String CBOFuncao;
    
    @Enumerated(EnumType.STRING)
    private SimNaoType acumCargo;
    
    @NotNull
    @Length(min = 3, max = 3)
    private String codCateg;
    
    /**
     * No precision or scale is declared, so the column definition decides how many decimals
     * survive storage. A reloaded value with a different scale makes equals report a difference.
     */
    private BigDecimal vrSalFx;
    
    @Enumerated(EnumType.STRING)
    private UnidadePagamentoType undSalFixo;

    @Length(max = 999)
    private String dscSalVar;
    
    @Enumerated(EnumType.STRING)
    private TipoContratoType tpContr;
    
    @Temporal(TemporalType.DATE)
    private Date dtTerm;
    
    @Enumerated(EnumType.STRING)
    private SimNaoType clauAssec;
    
    @Length(max = 255)
    private String objDet;
    
    /**
     * Unlike the registration number beside it, this is a plain string with no length or value
     * limit.
     */
    private String tpInscLocalTrabGeral;
    
    /**
     * A set value must be 12 to 14 characters long: a 14-character value passes and an
     * 11-character one fails.
     */
    @Length(min = 12, max = 14)
    private String nrInscLocalTrabGeral;
    
    @Length(max = 80)
    private String descCompLocalTrabGeral;
    
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDENDERECONACIONAL")
    private EnderecoNacionalModel localTempDom;
    
    /**
     * Compared with BigDecimal.equals, so 44 and 44.00 weekly hours count as different values.
     */
    private BigDecimal qtdHrsSem;
    
    @Enumerated(EnumType.STRING)
    private TipoJornadaType tpJornada;
    
    @Enumerated(EnumType.STRING)
    private TipoContratoParcialType tmpParc;
    
    @Enumerated(EnumType.STRING)
    private SimNaoType horNoturno;
    
    @Length(max = 999)
    private String dscJorn;
    
    @Length(min = 20, max = 20)
    private String nrProcJud;
    
    /**
     * This is the inverse side keyed by each observation's contrato field, which is why the copy
     * constructor sets that field on every copied element. hashCode iterates this set, so hashing
     * a loaded contract reads its observations.
     */
    @OneToMany(mappedBy = "contrato", fetch = FetchType.LAZY)
    private Set<ContratoTrabalhadorComVinculoObservacaoModel> observacoes;
    
    /**
     * Mapped the same way as observacoes, through each training's contrato field, and also read by
     * hashCode and equals.
     */
    @OneToMany(mappedBy = "contrato", fetch = FetchType.LAZY)
    private Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> treinamentos;
    
    private String tpInscSucessaoVinc;
    
    /**
     * A set value must be 8 to 14 characters, a lower minimum than the 12 required by
     * nrInscLocalTrabGeral.
     */
    @Length(min = 8, max = 14)
    private String nrInscSucessaoVinc;
    
    @Length(max = 30)
    private String matricAntSucessaoVinc;
    
    @Temporal(TemporalType.DATE)
    private Date dtTransfSucessaoVinc;
    
    @Length(max = 255)
    private String observacaoSucessaoVinc;
    
    /**
     * Exactly 11 characters when set, the same rule as cpfAntMudancaCpf.
     */
    @Length(min = 11, max = 11)
    private String cpfSubstituidoTransfDom;
    
    @Length(max = 30)
    private String matricAntTransfDom;
    
    @Temporal(TemporalType.DATE)
    private Date dtTransfTransfDom;
    
    @Length(min = 11, max = 11)
    private String cpfAntMudancaCpf;
    
    @Length(max = 30)
    private String matricAntMudancaCpf;
    
    @Temporal(TemporalType.DATE)
    private Date dtAltCPFMudancaCpf;
    
    @Length(max = 255)
    private String observacaoMudancaCpf;
    
    @Temporal(TemporalType.DATE)
    private Date dtIniAfast;
    
    @Length(max = 2)
    private String codMotAfast;
    
    @Temporal(TemporalType.DATE)
    private Date dtDeslig;
    
    @Temporal(TemporalType.DATE)
    private Date dtIniCessao;
    
    @Temporal(TemporalType.DATE)
    private Date dtAlteracao;
    
    @Temporal(TemporalType.DATE)
    private Date dtEf;
    
    @Length(max = 150)
    private String dscAlt;

    /**
     * This is the no-argument constructor JPA uses to build loaded rows. Every field starts null
     * here, including all three sets.
     */
    public ContratoTrabalhadorComVinculoModel() {
    	
    }
    
    /**
     * Builds an unsaved deep copy of model, which must be non-null because its getters are called
     * directly. Associated entities are rebuilt through their own copy constructors and re-pointed
     * at this object, so the copy shares no entity with model. Strings, enums, BigDecimals and
     * Dates are shared by reference.
     */
    public ContratoTrabalhadorComVinculoModel(final ContratoTrabalhadorComVinculoModel model) {
    	
    	// As with observacoes and treinamentos, the copy always gets a non-null set, even when the
    	// source set is null, as on a contract stored earlier in the same import.
    	this.vinculosContratoTrabalhador = new HashSet<ContratoComVinculoTrabalhadorModel>();
    	if ( model.getVinculosContratoTrabalhador() != null ) {
    		for ( final ContratoComVinculoTrabalhadorModel vinculo : model.getVinculosContratoTrabalhador() ) {
    			
    			// Each element is a new object, so the copy's set never shares a link entity with
    			// model's set.
    			final ContratoComVinculoTrabalhadorModel novo = new ContratoComVinculoTrabalhadorModel(vinculo);
    			// The back-reference decides which contract the stored link names. Without this
    			// call, the clone would keep whatever parent its copy constructor gave it.
    			novo.setContratoTrabalhadorComVinculo(this);
    			
    			this.vinculosContratoTrabalhador.add( novo );
    		}
    	}
    	
    	// idContratoTrabalhadorComVinculo is not assigned anywhere in this constructor, so the
    	// copy's id stays null and it persists as a new row.
    	this.matricula = model.getMatricula();
    	this.matriculaSrh = model.getMatriculaSrh();
    	this.tpRegTrab = model.getTpRegTrab();
    	this.tpRegPrev = model.getTpRegPrev();
    	this.cadIni = model.getCadIni();
    	// A null celetista, estatutario or localTempDom stays null in the copy. Otherwise the copy
    	// gets a new object that still needs its own save, because no cascade is mapped.
    	if ( model.getCeletista() != null ) {
    		this.celetista = new CeletistaModel(model.getCeletista());
    	}
    	if ( model.getEstatutario() != null ) {
    		this.estatutario = new EstatutarioModel(model.getEstatutario());
    	}
    	this.nmCargo = model.getNmCargo();
    	this.CBOCargo = model.getCBOCargo();
    	// Dates are assigned by reference, here and for every other date below. java.util.Date is
    	// mutable, so calling setTime on either object's date changes both contracts.
    	this.dtIngrCargo = model.getDtIngrCargo();
    	this.nmFuncao = model.getNmFuncao();
    	this.CBOFuncao = model.getCBOFuncao();
    	this.acumCargo = model.getAcumCargo();
    	this.codCateg = model.getCodCateg();
    	this.vrSalFx = model.getVrSalFx();
    	this.undSalFixo = model.getUndSalFixo();
    	this.dscSalVar = model.getDscSalVar();
    	this.tpContr = model.getTpContr();
    	this.dtTerm = model.getDtTerm();
    	this.clauAssec = model.getClauAssec();
    	this.objDet = model.getObjDet();
    	this.tpInscLocalTrabGeral = model.getTpInscLocalTrabGeral();
    	this.nrInscLocalTrabGeral = model.getNrInscLocalTrabGeral();
    	this.descCompLocalTrabGeral = model.getDescCompLocalTrabGeral();
    	if ( model.getLocalTempDom() != null ) {
    		this.localTempDom = new EnderecoNacionalModel( model.getLocalTempDom() );
    	}
    	this.qtdHrsSem = model.getQtdHrsSem();
    	this.tpJornada = model.getTpJornada();
    	this.tmpParc = model.getTmpParc();
    	this.horNoturno = model.getHorNoturno();
    	this.dscJorn = model.getDscJorn();
    	this.nrProcJud = model.getNrProcJud();
    	
    	// The isEmpty test only skips an empty loop: an empty source and a null source both leave
    	// an empty set.
    	this.observacoes = new HashSet<ContratoTrabalhadorComVinculoObservacaoModel>();
    	if ( model.getObservacoes() != null 
    		&& !model.getObservacoes().isEmpty() ) {
    		
    		for ( final ContratoTrabalhadorComVinculoObservacaoModel observacaoModel : model.getObservacoes() ) {
    		
    			final ContratoTrabalhadorComVinculoObservacaoModel novo = new ContratoTrabalhadorComVinculoObservacaoModel(observacaoModel);
        		// contrato is set before add, so each element already refers to its final parent
        		// when the HashSet computes its hash.
        		novo.setContrato( this );
        		
        		this.observacoes.add( novo );
    		}
    	}
    	
    	this.treinamentos = new HashSet<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel>();
    	if ( model.getTreinamentos() != null
        		&& !model.getTreinamentos().isEmpty() ) {
        		
        		for ( final ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel treinamentoModel : model.getTreinamentos() ) {
        			
        			final ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel novo = new ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel(treinamentoModel);
        			// Same order as for observations: the training is re-pointed at the copy
        			// before it enters the set.
        			novo.setContrato( this );
        			
        			this.treinamentos.add( novo );
        		}
        	}
    	
		this.tpInscSucessaoVinc = model.getTpInscSucessaoVinc();
		this.nrInscSucessaoVinc = model.getNrInscSucessaoVinc();
		this.matricAntSucessaoVinc = model.getMatricAntSucessaoVinc();
		this.dtTransfSucessaoVinc = model.getDtTransfSucessaoVinc();
		this.observacaoSucessaoVinc = model.getObservacaoSucessaoVinc();
		this.cpfSubstituidoTransfDom = model.getCpfSubstituidoTransfDom();
		this.matricAntTransfDom = model.getMatricAntTransfDom();
		this.dtTransfTransfDom = model.getDtTransfTransfDom();
		this.cpfAntMudancaCpf = model.getCpfAntMudancaCpf();
		this.matricAntMudancaCpf = model.getMatricAntMudancaCpf();
		this.dtAltCPFMudancaCpf = model.getDtAltCPFMudancaCpf();
		this.observacaoMudancaCpf = model.getObservacaoMudancaCpf();
		this.dtIniAfast = model.getDtIniAfast();
		this.codMotAfast = model.getCodMotAfast();
		this.dtDeslig = model.getDtDeslig();
		this.dtIniCessao = model.getDtIniCessao();
		this.dtAlteracao = model.getDtAlteracao();
		this.dtEf = model.getDtEf();
		this.dscAlt = model.getDscAlt();
		
		// The client id lives in BaseModelPrincipal and is copied last through its setter. No
		// other superclass setter is called here.
		this.setIdCliente( model.getIdCliente() );
	}

	public BigInteger getIdContratoTrabalhadorComVinculo() {
		return idContratoTrabalhadorComVinculo;
	}

	/**
	 * Getters return the stored references, not copies, so a Set or Date obtained here can be
	 * changed and the change lands in this entity.
	 */
	public Set<ContratoComVinculoTrabalhadorModel> getVinculosContratoTrabalhador() {
		return vinculosContratoTrabalhador;
	}

	public String getMatricula() {
		return matricula;
	}

	public String getMatriculaSrh() {
		return matriculaSrh;
	}

	public RegimeTrabalhistaType getTpRegTrab() {
		return tpRegTrab;
	}

	public RegimePrevidenciarioType getTpRegPrev() {
		return tpRegPrev;
	}

	public SimNaoType getCadIni() {
		return cadIni;
	}

	public CeletistaModel getCeletista() {
		return celetista;
	}

	public EstatutarioModel getEstatutario() {
		return estatutario;
	}

	public String getNmCargo() {
		return nmCargo;
	}

	public String getCBOCargo() {
		return CBOCargo;
	}

	public Date getDtIngrCargo() {
		return dtIngrCargo;
	}

	public String getNmFuncao() {
		return nmFuncao;
	}

	public String getCBOFuncao() {
		return CBOFuncao;
	}

	public SimNaoType getAcumCargo() {
		return acumCargo;
	}

	public String getCodCateg() {
		return codCateg;
	}

	/**
	 * BigDecimal.compareTo treats 1500.0 and 1500.00 as equal, where this class's equals does not.
	 */
	public BigDecimal getVrSalFx() {
		return vrSalFx;
	}

	public UnidadePagamentoType getUndSalFixo() {
		return undSalFixo;
	}

	public String getDscSalVar() {
		return dscSalVar;
	}

	public TipoContratoType getTpContr() {
		return tpContr;
	}

	public Date getDtTerm() {
		return dtTerm;
	}

	public SimNaoType getClauAssec() {
		return clauAssec;
	}

	public String getObjDet() {
		return objDet;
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

	public EnderecoNacionalModel getLocalTempDom() {
		return localTempDom;
	}

	public BigDecimal getQtdHrsSem() {
		return qtdHrsSem;
	}

	public TipoJornadaType getTpJornada() {
		return tpJornada;
	}

	public TipoContratoParcialType getTmpParc() {
		return tmpParc;
	}

	public SimNaoType getHorNoturno() {
		return horNoturno;
	}

	public String getDscJorn() {
		return dscJorn;
	}

	public String getNrProcJud() {
		return nrProcJud;
	}

	/**
	 * Returns null on an instance from the no-argument constructor until a set is assigned.
	 * Instances built by the copy constructor always hold a set.
	 */
	public Set<ContratoTrabalhadorComVinculoObservacaoModel> getObservacoes() {
		return observacoes;
	}

	public Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> getTreinamentos() {
		return treinamentos;
	}

	public String getTpInscSucessaoVinc() {
		return tpInscSucessaoVinc;
	}

	public String getNrInscSucessaoVinc() {
		return nrInscSucessaoVinc;
	}

	public String getMatricAntSucessaoVinc() {
		return matricAntSucessaoVinc;
	}

	public Date getDtTransfSucessaoVinc() {
		return dtTransfSucessaoVinc;
	}

	public String getObservacaoSucessaoVinc() {
		return observacaoSucessaoVinc;
	}

	public String getCpfSubstituidoTransfDom() {
		return cpfSubstituidoTransfDom;
	}

	public String getMatricAntTransfDom() {
		return matricAntTransfDom;
	}

	public Date getDtTransfTransfDom() {
		return dtTransfTransfDom;
	}

	public String getCpfAntMudancaCpf() {
		return cpfAntMudancaCpf;
	}

	public String getMatricAntMudancaCpf() {
		return matricAntMudancaCpf;
	}

	public Date getDtAltCPFMudancaCpf() {
		return dtAltCPFMudancaCpf;
	}

	public String getObservacaoMudancaCpf() {
		return observacaoMudancaCpf;
	}

	public Date getDtIniAfast() {
		return dtIniAfast;
	}

	public String getCodMotAfast() {
		return codMotAfast;
	}

	public Date getDtDeslig() {
		return dtDeslig;
	}

	public Date getDtIniCessao() {
		return dtIniCessao;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public Date getDtEf() {
		return dtEf;
	}

	public String getDscAlt() {
		return dscAlt;
	}

	public void setIdContratoTrabalhadorComVinculo(final BigInteger idContratoTrabalhadorComVinculo) {
		this.idContratoTrabalhadorComVinculo = idContratoTrabalhadorComVinculo;
	}

	/**
	 * Replaces only this side of the link. Each element's contratoTrabalhadorComVinculo field
	 * still decides which contract row it is stored against.
	 */
	public void setVinculosContratoTrabalhador(final Set<ContratoComVinculoTrabalhadorModel> vinculosContratoTrabalhador) {
		this.vinculosContratoTrabalhador = vinculosContratoTrabalhador;
	}

	public void setMatricula(final String matricula) {
		this.matricula = matricula;
	}

	public void setMatriculaSrh(final String matriculaSrh) {
		this.matriculaSrh = matriculaSrh;
	}

	public void setTpRegTrab(final RegimeTrabalhistaType tpRegTrab) {
		this.tpRegTrab = tpRegTrab;
	}

	public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev) {
		this.tpRegPrev = tpRegPrev;
	}

	public void setCadIni(final SimNaoType cadIni) {
		this.cadIni = cadIni;
	}

	/**
	 * Replaces the reference only. The previous CeletistaModel row is not deleted, since no orphan
	 * removal is mapped.
	 */
	public void setCeletista(final CeletistaModel celetista) {
		this.celetista = celetista;
	}

	public void setEstatutario(final EstatutarioModel estatutario) {
		this.estatutario = estatutario;
	}

	public void setNmCargo(final String nmCargo) {
		this.nmCargo = nmCargo;
	}

	/**
	 * The field name starts with capitals, so it is assigned without "this."; the parameter's
	 * lower-case first letter keeps the two names distinct.
	 */
	public void setCBOCargo(final String cBOCargo) {
		CBOCargo = cBOCargo;
	}

	public void setDtIngrCargo(final Date dtIngrCargo) {
		this.dtIngrCargo = dtIngrCargo;
	}

	public void setNmFuncao(final String nmFuncao) {
		this.nmFuncao = nmFuncao;
	}

	public void setCBOFuncao(final String cBOFuncao) {
		CBOFuncao = cBOFuncao;
	}

	public void setAcumCargo(final SimNaoType acumCargo) {
		this.acumCargo = acumCargo;
	}

	public void setCodCateg(final String codCateg) {
		this.codCateg = codCateg;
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

	public void setTpContr(final TipoContratoType tpContr) {
		this.tpContr = tpContr;
	}

	public void setDtTerm(final Date dtTerm) {
		this.dtTerm = dtTerm;
	}

	public void setClauAssec(final SimNaoType clauAssec) {
		this.clauAssec = clauAssec;
	}

	public void setObjDet(final String objDet) {
		this.objDet = objDet;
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

	/**
	 * As with celetista, a new address passed here is persisted separately, since this mapping
	 * declares no cascade.
	 */
	public void setLocalTempDom(final EnderecoNacionalModel localTempDom) {
		this.localTempDom = localTempDom;
	}

	public void setQtdHrsSem(final BigDecimal qtdHrsSem) {
		this.qtdHrsSem = qtdHrsSem;
	}

	public void setTpJornada(final TipoJornadaType tpJornada) {
		this.tpJornada = tpJornada;
	}

	public void setTmpParc(final TipoContratoParcialType tmpParc) {
		this.tmpParc = tmpParc;
	}

	public void setHorNoturno(final SimNaoType horNoturno) {
		this.horNoturno = horNoturno;
	}

	public void setDscJorn(final String dscJorn) {
		this.dscJorn = dscJorn;
	}

	public void setNrProcJud(final String nrProcJud) {
		this.nrProcJud = nrProcJud;
	}

	/**
	 * As with the bond links, the stored relation follows each element's contrato field, not
	 * membership in the set passed here.
	 */
	public void setObservacoes(final Set<ContratoTrabalhadorComVinculoObservacaoModel> observacoes) {
		this.observacoes = observacoes;
	}

	/**
	 * Same rule as setObservacoes: every training passed in needs its contrato field pointing at
	 * this contract.
	 */
	public void setTreinamentos(final Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> treinamentos) {
		this.treinamentos = treinamentos;
	}

	public void setTpInscSucessaoVinc(final String tpInscSucessaoVinc) {
		this.tpInscSucessaoVinc = tpInscSucessaoVinc;
	}

	public void setNrInscSucessaoVinc(final String nrInscSucessaoVinc) {
		this.nrInscSucessaoVinc = nrInscSucessaoVinc;
	}

	public void setMatricAntSucessaoVinc(final String matricAntSucessaoVinc) {
		this.matricAntSucessaoVinc = matricAntSucessaoVinc;
	}

	public void setDtTransfSucessaoVinc(final Date dtTransfSucessaoVinc) {
		this.dtTransfSucessaoVinc = dtTransfSucessaoVinc;
	}

	public void setObservacaoSucessaoVinc(final String observacaoSucessaoVinc) {
		this.observacaoSucessaoVinc = observacaoSucessaoVinc;
	}

	public void setCpfSubstituidoTransfDom(final String cpfSubstituidoTransfDom) {
		this.cpfSubstituidoTransfDom = cpfSubstituidoTransfDom;
	}

	public void setMatricAntTransfDom(final String matricAntTransfDom) {
		this.matricAntTransfDom = matricAntTransfDom;
	}

	public void setDtTransfTransfDom(final Date dtTransfTransfDom) {
		this.dtTransfTransfDom = dtTransfTransfDom;
	}

	public void setCpfAntMudancaCpf(final String cpfAntMudancaCpf) {
		this.cpfAntMudancaCpf = cpfAntMudancaCpf;
	}

	public void setMatricAntMudancaCpf(final String matricAntMudancaCpf) {
		this.matricAntMudancaCpf = matricAntMudancaCpf;
	}

	public void setDtAltCPFMudancaCpf(final Date dtAltCPFMudancaCpf) {
		this.dtAltCPFMudancaCpf = dtAltCPFMudancaCpf;
	}

	public void setObservacaoMudancaCpf(final String observacaoMudancaCpf) {
		this.observacaoMudancaCpf = observacaoMudancaCpf;
	}

	public void setDtIniAfast(final Date dtIniAfast) {
		this.dtIniAfast = dtIniAfast;
	}

	public void setCodMotAfast(final String codMotAfast) {
		this.codMotAfast = codMotAfast;
	}

	public void setDtDeslig(final Date dtDeslig) {
		this.dtDeslig = dtDeslig;
	}

	public void setDtIniCessao(final Date dtIniCessao) {
		this.dtIniCessao = dtIniCessao;
	}

	public void setDtAlteracao(final Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public void setDtEf(final Date dtEf) {
		this.dtEf = dtEf;
	}

	/**
	 * Like the other setters, this stores the given object itself. For the date setters, later
	 * changes the caller makes to that Date reach this entity.
	 */
	public void setDscAlt(final String dscAlt) {
		this.dscAlt = dscAlt;
	}
	
}
