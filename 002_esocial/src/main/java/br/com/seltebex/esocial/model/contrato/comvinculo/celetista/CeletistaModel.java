/*
 * JPA entity for the employment-contract data of a celetista worker, stored in table CELETISTA. It
 * optionally owns one TrabalhadorTemporarioModel and one AprendizModel through lazy one-to-one
 * foreign keys. The copy constructor rebuilds both children with their own copy constructors, so
 * the copy and its subtree can be persisted as new rows. equals and hashCode cover every content
 * field and delegate to the children's own equals and hashCode, leaving out idCeletista.
 */
package br.com.seltebex.esocial.model.contrato.comvinculo.celetista;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.types.IndicativoAdmissaoType;
import br.com.seltebex.esocial.model.types.MesType;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.esocial.model.types.RegimeJornadaEmpregadoType;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;
import java.util.Objects;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "CELETISTA")
public class CeletistaModel extends BaseModelSecundaria {
	/**
	 * Generated by Hibernate's increment strategy at persist time; never copied, so a copy starts
	 * unsaved.
	 */
	@Id
	@GeneratedValue(generator = "CeletistaModelGenerator")
	@GenericGenerator(name = "CeletistaModelGenerator", strategy = "increment")
	private BigInteger idCeletista;

	/**
	 * Bean Validation rejects null here, and TemporalType.DATE keeps only the calendar date,
	 * dropping the time.
	 */
	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtAdm;

	@NotNull
	@Enumerated(EnumType.STRING)
	private TipoAdmissaoType tpAdmissao;

	@NotNull
	@Enumerated(EnumType.STRING)
	private IndicativoAdmissaoType indAdmissao;

	/**
	 * Optional, but when set it must be exactly 20 characters.
	 */
	@Length(min = 20, max = 20)
	private String nrProcTrab;

	@NotNull
	@Enumerated(EnumType.STRING)
	private RegimeJornadaEmpregadoType tpRegJor;

	@NotNull
	@Enumerated(EnumType.STRING)
	private NaturezaAtividadeType natAtividade;

	/**
	 * A month enum stored by constant name, not a date despite its name.
	 */
	@Enumerated(EnumType.STRING)
	private MesType dtBase;

	@NotNull
	@Length(min = 14, max = 14)
	private String cnpjSindCategProf;

	/**
	 * Optional; when present it must hold 1 to 30 characters, so an empty string fails.
	 */
	@Length(min = 1, max = 30)
	private String matAnotJud;

	@Temporal(TemporalType.DATE)
	private Date dtOpcFGTS;

	/**
	 * Foreign key IDTRABALHADORTEMPORARIO lives in CELETISTA; being lazy, the getter may return an
	 * uninitialized proxy until it is accessed in a session.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDTRABALHADORTEMPORARIO")
	private TrabalhadorTemporarioModel trabalhadorTemporario;

	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDAPRENDIZ")
	private AprendizModel aprendiz;

	public CeletistaModel() {
		//CONSTRUTOR PADRÃO PARA FRAMEWORK
	}

	/**
	 * Enums and Strings are shared with the source, and the two Date fields share the same Date
	 * instances, so mutating a date affects both objects. A null child stays null, and a non-null
	 * one becomes a new child with a null id.
	 */
	public CeletistaModel(CeletistaModel model) {
		this.dtAdm = model.getDtAdm();
		this.tpAdmissao = model.getTpAdmissao();
		this.indAdmissao = model.getIndAdmissao();
		this.nrProcTrab = model.getNrProcTrab();
		this.tpRegJor = model.getTpRegJor();
		this.natAtividade = model.getNatAtividade();
		this.dtBase = model.getDtBase();
		this.cnpjSindCategProf = model.getCnpjSindCategProf();
		this.matAnotJud = model.getMatAnotJud();
		this.dtOpcFGTS = model.getDtOpcFGTS();
		if(model.getTrabalhadorTemporario() != null)
			this.trabalhadorTemporario = new TrabalhadorTemporarioModel(model.getTrabalhadorTemporario());
		if(model.getAprendiz() != null)
			this.aprendiz = new AprendizModel(model.getAprendiz());
	}

	/**
	 * Hashes the children by their content hashes, which leave out their ids. A copied child
	 * therefore hashes the same as its source.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(aprendiz, cnpjSindCategProf, dtAdm, dtBase,
				dtOpcFGTS, indAdmissao, matAnotJud, natAtividade, nrProcTrab,
				tpAdmissao, tpRegJor, trabalhadorTemporario);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CeletistaModel other = (CeletistaModel) obj;
		// Child equality is decided by AprendizModel.equals and TrabalhadorTemporarioModel.equals,
		// which compare content and not ids; enum fields use == and everything else goes through
		// null-safe Objects.equals.
		return Objects.equals(aprendiz, other.aprendiz)
				&& Objects.equals(cnpjSindCategProf, other.cnpjSindCategProf)
				&& Objects.equals(dtAdm, other.dtAdm) && dtBase == other.dtBase
				&& Objects.equals(dtOpcFGTS, other.dtOpcFGTS)
				&& indAdmissao == other.indAdmissao
				&& Objects.equals(matAnotJud, other.matAnotJud)
				&& natAtividade == other.natAtividade
				&& Objects.equals(nrProcTrab, other.nrProcTrab)
				&& tpAdmissao == other.tpAdmissao && tpRegJor == other.tpRegJor
				&& Objects.equals(trabalhadorTemporario,
						other.trabalhadorTemporario);
	}

	public BigInteger getIdCeletista() {
		return idCeletista;
	}

	public Date getDtAdm() {
		return dtAdm;
	}

	public TipoAdmissaoType getTpAdmissao() {
		return tpAdmissao;
	}

	public IndicativoAdmissaoType getIndAdmissao() {
		return indAdmissao;
	}

	public String getNrProcTrab() {
		return nrProcTrab;
	}

	public RegimeJornadaEmpregadoType getTpRegJor() {
		return tpRegJor;
	}

	public NaturezaAtividadeType getNatAtividade() {
		return natAtividade;
	}

	public MesType getDtBase() {
		return dtBase;
	}

	public String getCnpjSindCategProf() {
		return cnpjSindCategProf;
	}

	public String getMatAnotJud() {
		return matAnotJud;
	}

	public Date getDtOpcFGTS() {
		return dtOpcFGTS;
	}

	public TrabalhadorTemporarioModel getTrabalhadorTemporario() {
		return trabalhadorTemporario;
	}

	public AprendizModel getAprendiz() {
		return aprendiz;
	}

	public void setIdCeletista(final BigInteger idCeletista) {
		this.idCeletista = idCeletista;
	}

	public void setDtAdm(final Date dtAdm) {
		this.dtAdm = dtAdm;
	}

	public void setTpAdmissao(final TipoAdmissaoType tpAdmissao) {
		this.tpAdmissao = tpAdmissao;
	}

	public void setIndAdmissao(final IndicativoAdmissaoType indAdmissao) {
		this.indAdmissao = indAdmissao;
	}

	public void setNrProcTrab(final String nrProcTrab) {
		this.nrProcTrab = nrProcTrab;
	}

	public void setTpRegJor(final RegimeJornadaEmpregadoType tpRegJor) {
		this.tpRegJor = tpRegJor;
	}

	public void setNatAtividade(final NaturezaAtividadeType natAtividade) {
		this.natAtividade = natAtividade;
	}

	public void setDtBase(final MesType dtBase) {
		this.dtBase = dtBase;
	}

	public void setCnpjSindCategProf(final String cnpjSindCategProf) {
		this.cnpjSindCategProf = cnpjSindCategProf;
	}

	public void setMatAnotJud(final String matAnotJud) {
		this.matAnotJud = matAnotJud;
	}

	public void setDtOpcFGTS(final Date dtOpcFGTS) {
		this.dtOpcFGTS = dtOpcFGTS;
	}

	public void setTrabalhadorTemporario(final TrabalhadorTemporarioModel trabalhadorTemporario) {
		this.trabalhadorTemporario = trabalhadorTemporario;
	}

	public void setAprendiz(final AprendizModel aprendiz) {
		this.aprendiz = aprendiz;
	}
}
