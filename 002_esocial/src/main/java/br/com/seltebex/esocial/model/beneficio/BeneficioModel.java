/*
 * Maps one row of the BENEFICIO table as a JPA entity holding a benefit's registration, situation,
 * death-pension, approval, succession, CPF-change, termination and suspension data. Lombok
 * generates the accessors and a no-argument constructor. The copy constructor copies the field
 * values of another instance into a new, unsaved entity. Links to beneficiaries live in
 * BeneficiarioBeneficioModel rows, which own the foreign key and appear here as the inverse
 * vinculos set.
 */
package br.com.seltebex.esocial.model.beneficio;

import br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal;
import br.com.seltebex.esocial.model.types.MotivoSuspensaoBeneficioType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.SituacaoBeneficioType;
import br.com.seltebex.esocial.model.types.SituacaoHomologacaoTcType;
import br.com.seltebex.esocial.model.types.TipoDependenteInstituidorPensaoPorMorteType;
import br.com.seltebex.esocial.model.types.TipoPensaoPorMorteType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;
import java.util.Set;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Getter
@Setter
@NoArgsConstructor
@Table(name = "BENEFICIO")
public class BeneficioModel extends BaseModelPrincipal {
	
	/**
	 * No column name is given, so the column follows the naming strategy, and Hibernate's
	 * increment generator supplies the values.
	 */
	@Id
	@GeneratedValue(generator = "BeneficioGenerator")
	@GenericGenerator(name = "BeneficioGenerator", strategy = "increment")
	private BigInteger idBeneficio;

	@Length(max = 30)
	private String matricula;
	
	private String matriculaSrh;
	
	@Length(max = 14)
	private String cnpjOrigem;

	@NotNull
	@Length(max = 20)
	private String nrBeneficio;

	/**
	 * Enum fields are stored by constant name, so renaming a constant in its type leaves values
	 * already saved without a match.
	 */
	@NotNull
	@Enumerated(EnumType.STRING)
	private SimNaoType cadIni;

	@Enumerated(EnumType.STRING)
	private SituacaoBeneficioType indSitBenef;

	/**
	 * TemporalType.DATE keeps only the calendar date, and any time of day in the Date is dropped
	 * when stored.
	 */
	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtIniBeneficio;

	@Temporal(TemporalType.DATE)
	private Date dtPublic;

	@Temporal(TemporalType.DATE)
	private Date dtAltBeneficio;

	@NotNull
	@Length(max = 4)
	private String tpBeneficio;

	@NotNull
	@Enumerated(EnumType.STRING)
	private TipoPlanoSegregacaoType tpPlanRP;

	@Length(max = 255)
	private String dsc;
	
	@Enumerated(EnumType.STRING)
	private SimNaoType indDecJud;
	
	@Enumerated(EnumType.STRING)
	private SimNaoType indSuspensao;

	@Enumerated(EnumType.STRING)
	private TipoPensaoPorMorteType tpPenMorte;

	@Length(min = 11, max = 11)
	private String cpfInst;

	@Temporal(TemporalType.DATE)
	private Date dtInst;
	
	@Enumerated(EnumType.STRING)
	private TipoDependenteInstituidorPensaoPorMorteType tpDepInst;

	@Length(min = 1, max = 100)
	private String descrDepInst;

	@Enumerated(EnumType.STRING)
	private SituacaoHomologacaoTcType sitHomolog;

	@Temporal(TemporalType.DATE)
	private Date dtHomolog;
	
	@Length(max = 14)
	private String cnpjOrgaoAnt;
	
	@Length(max = 20)
	private String nrBeneficioAntSucessaoBenef;

	@Temporal(TemporalType.DATE)
	private Date dtTransf;

	@Length(max = 255)
	private String observacaoSucessaoBenef;
	
	@Length(max = 11)
	private String cpfAnt;
	
	@Length(max = 20)
	private String nrBeneficioAntMudancaCPF;

	@Temporal(TemporalType.DATE)
	private Date dtAltCPF;

	@Length(max = 255)
	private String observacaoMudancaCPF;
	
	@Temporal(TemporalType.DATE)
	private Date dtTermBeneficio;

	@Length(min = 2, max = 2)
	private String mtvTermino;

	@Enumerated(EnumType.STRING)
	private MotivoSuspensaoBeneficioType mtvSuspensao;

	@Length(max = 255)
	private String dscSuspensao;
	
	/**
	 * This is the inverse side of BeneficiarioBeneficioModel.beneficio, so adding to this set
	 * alone writes nothing. The link is saved only through that entity's field.
	 */
	@OneToMany(mappedBy = "beneficio", fetch = FetchType.LAZY)
    private Set<BeneficiarioBeneficioModel> vinculos;
	
	/**
	 * Copies every mapped value from another benefit except idBeneficio and vinculos. The result
	 * is a new entity that receives its own id on persist and has no linked beneficiaries.
	 */
	public BeneficioModel(BeneficioModel beneficio) {
		// A null source yields an instance with every field null, the same as the no-argument
		// constructor.
		if (beneficio == null) {
			return;
		}
		matricula = beneficio.getMatricula();
		matriculaSrh = beneficio.getMatriculaSrh();
		cnpjOrigem = beneficio.getCnpjOrigem();
		nrBeneficio = beneficio.getNrBeneficio();
		cadIni = beneficio.getCadIni();
		indSitBenef = beneficio.getIndSitBenef();
		dtIniBeneficio = beneficio.getDtIniBeneficio();
		dtPublic = beneficio.getDtPublic();
		dtAltBeneficio = beneficio.getDtAltBeneficio();
		tpBeneficio = beneficio.getTpBeneficio();
		tpPlanRP = beneficio.getTpPlanRP();
		dsc = beneficio.getDsc();
		indDecJud = beneficio.getIndDecJud();
		indSuspensao = beneficio.getIndSuspensao();
		tpPenMorte = beneficio.getTpPenMorte();
		cpfInst = beneficio.getCpfInst();
		dtInst = beneficio.getDtInst();
		// These four fields are read directly from the other instance, which gives the same values
		// as their getters.
		tpDepInst = beneficio.tpDepInst;
		descrDepInst = beneficio.descrDepInst;
		sitHomolog = beneficio.sitHomolog;
		dtHomolog = beneficio.dtHomolog;
		cnpjOrgaoAnt = beneficio.getCnpjOrgaoAnt();
		nrBeneficioAntSucessaoBenef = beneficio.getNrBeneficioAntSucessaoBenef();
		dtTransf = beneficio.getDtTransf();
		observacaoSucessaoBenef = beneficio.getObservacaoSucessaoBenef();
		cpfAnt = beneficio.getCpfAnt();
		nrBeneficioAntMudancaCPF = beneficio.getNrBeneficioAntMudancaCPF();
		dtAltCPF = beneficio.getDtAltCPF();
		observacaoMudancaCPF = beneficio.getObservacaoMudancaCPF();
		dtTermBeneficio = beneficio.getDtTermBeneficio();
		mtvTermino = beneficio.getMtvTermino();
		mtvSuspensao = beneficio.getMtvSuspensao();
		dscSuspensao = beneficio.getDscSuspensao();
		// The client id lives in the inherited base class and is carried over through its
		// accessors.
		setIdCliente(beneficio.getIdCliente());
	}
}
