/*
 * Maps one DESLIGAMENTO row as a JPA entity extending BaseModelPrincipal, holding the worker's
 * identifiers, the dates and codes of the termination, and three lazily loaded child collections.
 * The children DesligamentoTrabalhoIntermitenteModel, DesligamentoObservacaoModel and
 * DesligamentoConsigFgtsModel each own the foreign key through their desligamento field, so this
 * class only reads those links. It declares no constructor, equals or hashCode of its own.
 */
package br.com.seltebex.esocial.model.desligamento;

import br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal;
import br.com.seltebex.esocial.model.types.PensaoAlimenticiaType;
import br.com.seltebex.esocial.model.types.SimNaoType;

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
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.Set;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "DESLIGAMENTO")
public class DesligamentoModel extends BaseModelPrincipal {

	/**
	 * The increment generator seeds its counter from the largest idDesligamento already in the
	 * table and counts up in memory.
	 */
	@Id
	@GeneratedValue(generator = "DesligamentoModelGenerator")
	@GenericGenerator(name = "DesligamentoModelGenerator", strategy = "increment")
	private BigInteger idDesligamento;

	/**
	 * Required and exactly 11 characters, so a 10-character value fails validation.
	 */
	@NotNull
	@Length(min = 11, max = 11)
	private String cpfTrab;

	/**
	 * JPA neither saves nor loads it, so after a query it holds null until code sets it.
	 */
	@Transient // Campo ignorado para não ir junto para o banco de dados!
	private String nmTrab;

	@NotNull
	@Length(min = 1, max = 30)
	private String matricula;

	/**
	 * Carries no length or null constraint, unlike matricula.
	 */
	private String matriculaSrh;

	/**
	 * Required and exactly two characters: "01" passes, "1" fails.
	 */
	@NotNull
	@Length(min = 2, max = 2)
	private String mtvDeslig;

	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtDeslig;

	@Temporal(TemporalType.DATE)
	private Date dtAvPrv;

	/**
	 * Required and stored by constant name; the other enum fields here may be null.
	 */
	@NotNull
	@Enumerated(EnumType.STRING)
	private SimNaoType indPagtoAPI;

	@Temporal(TemporalType.DATE)
	private Date dtProjFimAPI;

	@Enumerated(EnumType.STRING)
	private PensaoAlimenticiaType pensAlim;

	/**
	 * Neither value carries a validation constraint, so null and any scale are accepted; no link
	 * to pensAlim is enforced in this class.
	 */
	private BigDecimal percAliment;
	private BigDecimal vrAlim;

	/**
	 * Exactly 20 characters when set; null passes.
	 */
	@Length(min = 20, max = 20)
	private String nrProcTrab;

	@Enumerated(EnumType.STRING)
	private SimNaoType indPDV;

	/**
	 * Inverse side of the child's desligamento field: adding an element here without setting that
	 * field saves no link. The set is null on a new instance until a setter assigns it, and being
	 * lazy it is loaded on first access while the session is open.
	 */
	@OneToMany(mappedBy = "desligamento", fetch = FetchType.LAZY)
	private Set<DesligamentoTrabalhoIntermitenteModel> infoInterms;

	@OneToMany(mappedBy = "desligamento", fetch = FetchType.LAZY)
	private Set<DesligamentoObservacaoModel> observacoes;

	@Length(max = 3)
	private String tpInscSucessaoVinc;

	/**
	 * Accepts any length from 11 to 14 when set, so 11-, 12- and 14-character values all pass.
	 */
	@Length(min = 11, max = 14)
	private String nrInscSucessaoVinc;

	/**
	 * Exactly 11 characters when set; the same rule applies to novoCpfMudancaCPF.
	 */
	@Length(min = 11, max = 11)
	private String cpfSubstitudoTransfTit;

	@Temporal(TemporalType.DATE)
	private Date dtNasctoTransfTit;

	@Length(min = 11, max = 11)
	private String novoCpfMudancaCPF;

	@Temporal(TemporalType.DATE)
	private Date dtFimQuar;

	/**
	 * Inverse side of DesligamentoConsigFgtsModel.desligamento; entries are linked only by setting
	 * that field on each child.
	 */
	@OneToMany(mappedBy = "desligamento", fetch = FetchType.LAZY)
	private Set<DesligamentoConsigFgtsModel> consigFGTSs;

	public BigInteger getIdDesligamento() {
		return idDesligamento;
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

	public String getMtvDeslig() {
		return mtvDeslig;
	}

	public Date getDtDeslig() {
		return dtDeslig;
	}

	public Date getDtAvPrv() {
		return dtAvPrv;
	}

	public SimNaoType getIndPagtoAPI() {
		return indPagtoAPI;
	}

	public Date getDtProjFimAPI() {
		return dtProjFimAPI;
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

	public SimNaoType getIndPDV() {
		return indPDV;
	}

	public Set<DesligamentoTrabalhoIntermitenteModel> getInfoInterms() {
		return infoInterms;
	}

	public Set<DesligamentoObservacaoModel> getObservacoes() {
		return observacoes;
	}

	public String getTpInscSucessaoVinc() {
		return tpInscSucessaoVinc;
	}

	public String getNrInscSucessaoVinc() {
		return nrInscSucessaoVinc;
	}

	public String getCpfSubstitudoTransfTit() {
		return cpfSubstitudoTransfTit;
	}

	public Date getDtNasctoTransfTit() {
		return dtNasctoTransfTit;
	}

	public String getNovoCpfMudancaCPF() {
		return novoCpfMudancaCPF;
	}

	public Date getDtFimQuar() {
		return dtFimQuar;
	}

	public Set<DesligamentoConsigFgtsModel> getConsigFGTSs() {
		return consigFGTSs;
	}

	public void setIdDesligamento(final BigInteger idDesligamento) {
		this.idDesligamento = idDesligamento;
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

	public void setMtvDeslig(final String mtvDeslig) {
		this.mtvDeslig = mtvDeslig;
	}

	public void setDtDeslig(final Date dtDeslig) {
		this.dtDeslig = dtDeslig;
	}

	public void setDtAvPrv(final Date dtAvPrv) {
		this.dtAvPrv = dtAvPrv;
	}

	public void setIndPagtoAPI(final SimNaoType indPagtoAPI) {
		this.indPagtoAPI = indPagtoAPI;
	}

	public void setDtProjFimAPI(final Date dtProjFimAPI) {
		this.dtProjFimAPI = dtProjFimAPI;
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

	public void setIndPDV(final SimNaoType indPDV) {
		this.indPDV = indPDV;
	}

	public void setInfoInterms(final Set<DesligamentoTrabalhoIntermitenteModel> infoInterms) {
		this.infoInterms = infoInterms;
	}

	public void setObservacoes(final Set<DesligamentoObservacaoModel> observacoes) {
		this.observacoes = observacoes;
	}

	public void setTpInscSucessaoVinc(final String tpInscSucessaoVinc) {
		this.tpInscSucessaoVinc = tpInscSucessaoVinc;
	}

	public void setNrInscSucessaoVinc(final String nrInscSucessaoVinc) {
		this.nrInscSucessaoVinc = nrInscSucessaoVinc;
	}

	public void setCpfSubstitudoTransfTit(final String cpfSubstitudoTransfTit) {
		this.cpfSubstitudoTransfTit = cpfSubstitudoTransfTit;
	}

	public void setDtNasctoTransfTit(final Date dtNasctoTransfTit) {
		this.dtNasctoTransfTit = dtNasctoTransfTit;
	}

	public void setNovoCpfMudancaCPF(final String novoCpfMudancaCPF) {
		this.novoCpfMudancaCPF = novoCpfMudancaCPF;
	}

	public void setDtFimQuar(final Date dtFimQuar) {
		this.dtFimQuar = dtFimQuar;
	}

	public void setConsigFGTSs(final Set<DesligamentoConsigFgtsModel> consigFGTSs) {
		this.consigFGTSs = consigFGTSs;
	}

}
