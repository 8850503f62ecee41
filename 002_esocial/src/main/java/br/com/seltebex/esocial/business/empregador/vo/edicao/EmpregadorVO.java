/*
 * Holds an employer's tax classification, certificate and validity data for editing. The data is
 * copied field by field from an EmpregadorModel and then read or changed through plain getters and
 * setters. The copying constructor turns the model's maximum final competence into a null end, so
 * an open-ended validity reaches callers as an empty value. A set of predicates compares classTrib
 * against fixed two-character codes. The public predicates combine the private single-code checks
 * to decide which document type and which payroll options apply.
 */
package br.com.seltebex.esocial.business.empregador.vo.edicao;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.types.ConstrutoraType;
import br.com.seltebex.esocial.model.types.CooperativaType;
import br.com.seltebex.esocial.model.types.DesoneracaoFolhaType;
import br.com.seltebex.esocial.model.types.IndicativoProdutorRuralType;
import br.com.seltebex.esocial.model.types.PontoEletronicoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.SimType;

import java.math.BigInteger;
import java.util.Date;

/**
 * Valor Objeto de Empregador.
 * 
 *
 */
public class EmpregadorVO {

	private BigInteger idEmpregador;
	/**
	 * Every eh predicate compares this code by exact string equality, so a value like "2" instead
	 * of "02" matches none of them.
	 */
	private String classTrib;
	private CooperativaType indCoop;
	private ConstrutoraType indConstr;
	private DesoneracaoFolhaType indDesFolha;
	private IndicativoProdutorRuralType indOpcCP;
	private SimType indPorte;
	private PontoEletronicoType indOptRegEletron;
	private String cnpjEFR;
	private Date dtTrans11096;
	private SimNaoType indTribFolhaPisCofins;
	private SimType indPertIRRF;
	private SimType indTribFolhaPisPasep;
	private String ideMinLei;
	private String nrCertif;
	private Date dtEmisCertif;
	private Date dtVencCertif;
	private String nrProtRenov;
	private Date dtProtRenov;
	private Date dtDou;
	private String pagDou;
	private SimType indAcordoIsenMulta;
	/**
	 * The iniValid/fimValid pair and the NovaValidade pair below hold competences as integers; a
	 * null end means the model carried the maximum final competence, as set by the model
	 * constructor.
	 */
	private Integer iniValid;
	private Integer fimValid;
	private Integer iniValidNovaValidade;
	private Integer fimValidNovaValidade;
	
	/**
	 * Leaves every field null; with classTrib null, ehClassificacaoTributariaParaCnpj is the only
	 * predicate that returns true.
	 */
	public EmpregadorVO(){
		
	}
	
	public EmpregadorVO(EmpregadorModel model) {
		// A null model yields the same all-null object as the no-arg constructor instead of
		// failing.
		if(model == null){
			return;
		}
		this.idEmpregador = model.getIdEmpregador();
		this.iniValid = model.getIniValid();
		// The end is copied only when it differs from MAXIMA_COMPETENCIA_FINAL_NUMERICO, so that
		// value becomes null here; the model's fimValid is unboxed without a null check, so it
		// must be set.
		if(model.getFimValid().intValue() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO){
			this.fimValid = model.getFimValid();
		}
		this.classTrib = model.getClassTrib();
		this.indCoop = model.getIndCoop();
		this.indConstr = model.getIndConstr();
		this.indDesFolha = model.getIndDesFolha();
		this.indOpcCP = model.getIndOpcCP();
		this.indPorte = model.getIndPorte();
		this.indOptRegEletron = model.getIndOptRegEletron();
		this.cnpjEFR = model.getCnpjEFR();
		this.dtTrans11096 = model.getDtTrans11096();
		this.indTribFolhaPisCofins = model.getIndTribFolhaPisCofins();
		this.indTribFolhaPisPasep = model.getIndTribFolhaPisPasep();
		this.indPertIRRF = model.getIndPertIRRF();
		this.ideMinLei = model.getIdeMinLei();
		this.nrCertif = model.getNrCertif();
		this.dtEmisCertif = model.getDtEmisCertif();
		this.dtVencCertif = model.getDtVencCertif();
		this.nrProtRenov = model.getNrProtRenov();
		this.dtProtRenov = model.getDtProtRenov();
		this.dtDou = model.getDtDou();
		this.pagDou = model.getPagDou();
		this.indAcordoIsenMulta = model.getIndAcordoIsenMulta();
		this.iniValidNovaValidade = model.getIniValidNovaValidade();
		// Same rule as fimValid, except that a missing new-validity end is accepted and also
		// leaves the field null.
		if(model.getFimValidNovaValidade() != null && model.getFimValidNovaValidade().intValue() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO){
			this.fimValidNovaValidade = model.getFimValidNovaValidade();
		}
	}
	
	/**
	 * True only for code "80"; a null classTrib gives false because the literal is the receiver of
	 * equals.
	 */
	public boolean ehEntidadeBeneficienteAssistenciaSocialIsentaDeContribuicoesSociais(){
		return "80".equals(this.classTrib);
	}
	
	/**
	 * Codes "21" and "22" count as CPF classifications; for "22" this returns true and
	 * ehClassificacaoTributariaParaCnpj returns false.
	 */
	public boolean ehClassificacaoTributariaParaCpf(){
		return ehPessoaFisicaExcetoSeguradoEspecial() 
				|| ehSeguradoEspecialInclusiveQuandoForEmpregadorDomestico();
	}
	
	/**
	 * Exact negation of ehClassificacaoTributariaParaCpf, so any code other than "21" or "22",
	 * including null or an unknown code, counts as CNPJ.
	 */
	public boolean ehClassificacaoTributariaParaCnpj(){
		return !ehPessoaFisicaExcetoSeguradoEspecial() 
				&& !ehSeguradoEspecialInclusiveQuandoForEmpregadorDomestico();
	}
	
	/**
	 * Accepted codes are "02", "03" and "99"; for example, "03" returns true at the second check,
	 * and "07" or "21" return false.
	 */
	public boolean ehClassificacaoTributariaQueAceitaDesoneracaoDaFolha(){
		return ehEmpresaEnquadradaNoRegimeDeTributacaoSimplesNacionalComTributacaoPrevidenciariaNaoSubstituida()
				|| ehEmpresaEnquadradaNoRegimeDeTributacaoSimplesNacionalComTributacaoPrevidenciariaSubstituidaENaoSubstituida()
				|| ehPessoasJuridicasEmGeral();
	}
	
	/**
	 * Codes "07" and "21" qualify, so "21" is both a CPF classification and a rural-producer one.
	 */
	public boolean ehClassificacaoTributariaDeProdutorRural(){
		return ehProdutorRuralPessoaJuridica() || ehPessoaFisicaExcetoSeguradoEspecial();
	}
	
	/**
	 * Each private helper below matches exactly one code and returns false for null.
	 */
	private boolean ehEmpresaEnquadradaNoRegimeDeTributacaoSimplesNacionalComTributacaoPrevidenciariaNaoSubstituida(){
		return "02".equals(this.classTrib);
	}
	
	private boolean ehEmpresaEnquadradaNoRegimeDeTributacaoSimplesNacionalComTributacaoPrevidenciariaSubstituidaENaoSubstituida(){
		return "03".equals(this.classTrib);
	}
	
	private boolean ehProdutorRuralPessoaJuridica(){
		return "07".equals(this.classTrib);
	}
	
	private boolean ehPessoaFisicaExcetoSeguradoEspecial(){
		return "21".equals(this.classTrib);
	}
	
	private boolean ehSeguradoEspecialInclusiveQuandoForEmpregadorDomestico(){
		return "22".equals(this.classTrib);
	}
	
	private boolean ehPessoasJuridicasEmGeral(){
		return "99".equals(this.classTrib);
	}
	
	public BigInteger getIdEmpregador() {
		return idEmpregador;
	}
	public String getClassTrib() {
		return classTrib;
	}
	public CooperativaType getIndCoop() {
		return indCoop;
	}
	public ConstrutoraType getIndConstr() {
		return indConstr;
	}
	public DesoneracaoFolhaType getIndDesFolha() {
		return indDesFolha;
	}
	public IndicativoProdutorRuralType getIndOpcCP() {
		return indOpcCP;
	}
	
	public SimType getIndPorte() {
		return indPorte;
	}
	public PontoEletronicoType getIndOptRegEletron() {
		return indOptRegEletron;
	}
	public String getCnpjEFR() {
		return cnpjEFR;
	}
	public Date getDtTrans11096() {
		return dtTrans11096;
	}
	public SimNaoType getIndTribFolhaPisCofins() {
		return indTribFolhaPisCofins;
	}
	public SimType getIndTribFolhaPisPasep() {
		return indTribFolhaPisPasep;
	}
	public SimType getIndPertIRRF() {
		return indPertIRRF;
	}
	public String getIdeMinLei() {
		return ideMinLei;
	}
	public String getNrCertif() {
		return nrCertif;
	}
	public Date getDtEmisCertif() {
		return dtEmisCertif;
	}
	public Date getDtVencCertif() {
		return dtVencCertif;
	}
	public String getNrProtRenov() {
		return nrProtRenov;
	}
	public Date getDtProtRenov() {
		return dtProtRenov;
	}
	public Date getDtDou() {
		return dtDou;
	}
	public String getPagDou() {
		return pagDou;
	}
	public SimType getIndAcordoIsenMulta() {
		return indAcordoIsenMulta;
	}

	public Integer getIniValid() {
		return iniValid;
	}

	/**
	 * Returns null when the model held the maximum final competence, not the constant itself.
	 */
	public Integer getFimValid() {
		return fimValid;
	}

	public Integer getIniValidNovaValidade() {
		return iniValidNovaValidade;
	}

	public Integer getFimValidNovaValidade() {
		return fimValidNovaValidade;
	}

	public void setIdEmpregador(final BigInteger idEmpregador) {
		this.idEmpregador = idEmpregador;
	}

	/**
	 * The predicates read classTrib on every call, so a new value changes their results at once;
	 * no validation is done here.
	 */
	public void setClassTrib(final String classTrib) {
		this.classTrib = classTrib;
	}

	public void setIndCoop(final CooperativaType indCoop) {
		this.indCoop = indCoop;
	}

	public void setIndConstr(final ConstrutoraType indConstr) {
		this.indConstr = indConstr;
	}

	public void setIndDesFolha(final DesoneracaoFolhaType indDesFolha) {
		this.indDesFolha = indDesFolha;
	}

	public void setIndOpcCP(final IndicativoProdutorRuralType indOpcCP) {
		this.indOpcCP = indOpcCP;
	}

	
	public void setIndPorte(final SimType indPorte) {
		this.indPorte = indPorte;
	}

	public void setIndOptRegEletron(final PontoEletronicoType indOptRegEletron) {
		this.indOptRegEletron = indOptRegEletron;
	}

	public void setCnpjEFR(final String cnpjEFR) {
		this.cnpjEFR = cnpjEFR;
	}

	public void setDtTrans11096(final Date dtTrans11096) {
		this.dtTrans11096 = dtTrans11096;
	}

	public void setIndTribFolhaPisCofins(final SimNaoType indTribFolhaPisCofins) {
		this.indTribFolhaPisCofins = indTribFolhaPisCofins;
	}

	public void setIndTribFolhaPisPasep(final SimType indTribFolhaPisPasep) {
		this.indTribFolhaPisPasep = indTribFolhaPisPasep;
	}

	public void setIndPertIRRF(final SimType indPertIRRF) {
		this.indPertIRRF = indPertIRRF;
	}

	public void setIdeMinLei(final String ideMinLei) {
		this.ideMinLei = ideMinLei;
	}

	public void setNrCertif(final String nrCertif) {
		this.nrCertif = nrCertif;
	}

	public void setDtEmisCertif(final Date dtEmisCertif) {
		this.dtEmisCertif = dtEmisCertif;
	}

	public void setDtVencCertif(final Date dtVencCertif) {
		this.dtVencCertif = dtVencCertif;
	}

	public void setNrProtRenov(final String nrProtRenov) {
		this.nrProtRenov = nrProtRenov;
	}

	public void setDtProtRenov(final Date dtProtRenov) {
		this.dtProtRenov = dtProtRenov;
	}

	public void setDtDou(final Date dtDou) {
		this.dtDou = dtDou;
	}

	public void setPagDou(final String pagDou) {
		this.pagDou = pagDou;
	}

	public void setIndAcordoIsenMulta(final SimType indAcordoIsenMulta) {
		this.indAcordoIsenMulta = indAcordoIsenMulta;
	}

	public void setIniValid(final Integer iniValid) {
		this.iniValid = iniValid;
	}

	/**
	 * A value passed here is stored as is; only the model constructor turns the maximum final
	 * competence into null.
	 */
	public void setFimValid(final Integer fimValid) {
		this.fimValid = fimValid;
	}

	public void setIniValidNovaValidade(final Integer iniValidNovaValidade) {
		this.iniValidNovaValidade = iniValidNovaValidade;
	}

	public void setFimValidNovaValidade(final Integer fimValidNovaValidade) {
		this.fimValidNovaValidade = fimValidNovaValidade;
	}
	
}
