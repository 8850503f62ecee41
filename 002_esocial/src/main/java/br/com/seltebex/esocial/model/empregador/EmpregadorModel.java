/*
 * Persists one employer record in the EMPREGADOR table, adding tax-classification, indicator,
 * certificate and publication fields to the validity period that BaseModelPrimeiraFase holds. Enum
 * fields are written as constant names, strings carry length caps and dates are stored without a
 * time of day. Value equality covers the inherited validity getters and the content fields but not
 * idEmpregador or fimValidManual. Two rows with different ids but identical content are therefore
 * equal, and hashCode mirrors that same field set.
 */
package br.com.seltebex.esocial.model.empregador;

import br.com.seltebex.esocial.model.comum.base.BaseModelPrimeiraFase;
import br.com.seltebex.esocial.model.types.ConstrutoraType;
import br.com.seltebex.esocial.model.types.CooperativaType;
import br.com.seltebex.esocial.model.types.DesoneracaoFolhaType;
import br.com.seltebex.esocial.model.types.IndicativoProdutorRuralType;
import br.com.seltebex.esocial.model.types.PontoEletronicoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.SimType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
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
@Table(name = "EMPREGADOR")
public class EmpregadorModel extends BaseModelPrimeiraFase {

    @Id
    @GeneratedValue(generator = "EmpregadorModelGenerator")
    @GenericGenerator(name = "EmpregadorModelGenerator", strategy = "increment")
    private BigInteger idEmpregador;

    @NotNull
    @Length(max = 2)
    private String classTrib;

    /**
     * STRING storage keeps the constant name, so reordering the constants of these enums does no
     * harm, but renaming one leaves existing rows that hold the old name unreadable.
     */
    @Enumerated(EnumType.STRING)
    private CooperativaType indCoop;
    @Enumerated(EnumType.STRING)
    private ConstrutoraType indConstr;
    @Enumerated(EnumType.STRING)
    private DesoneracaoFolhaType indDesFolha;
    @Enumerated(EnumType.STRING)
    private IndicativoProdutorRuralType indOpcCP;
    @Enumerated(EnumType.STRING)
    private SimType indPorte;

    /**
     * The only required indicator; every other enum field may be null.
     */
    @NotNull
    @Enumerated(EnumType.STRING)
    private PontoEletronicoType indOptRegEletron;

    /**
     * Capped at 14 characters, the length of an unformatted CNPJ, so a value that includes
     * punctuation fails validation.
     */
    @Length(max = 14)
    private String cnpjEFR;
    /**
     * DATE precision drops the time of day on storage, so a reloaded value can differ under equals
     * from the Date originally set.
     */
    @Temporal(TemporalType.DATE)
    private Date dtTrans11096;

    @Enumerated(EnumType.STRING)
    private SimNaoType indTribFolhaPisCofins;
    @Enumerated(EnumType.STRING)
    private SimType indTribFolhaPisPasep;
    @Enumerated(EnumType.STRING)
    private SimType indPertIRRF;

    /**
     * ideMinLei, nrCertif, nrProtRenov and pagDou carry only length caps, so null passes
     * validation for each of them.
     */
    @Length(max = 70)
    private String ideMinLei;
    @Length(max = 40)
    private String nrCertif;

    @Temporal(TemporalType.DATE)
    private Date dtEmisCertif;

    @Temporal(TemporalType.DATE)
    private Date dtVencCertif;

    @Length(max = 40)
    private String nrProtRenov;

    @Temporal(TemporalType.DATE)
    private Date dtProtRenov;

    @Temporal(TemporalType.DATE)
    private Date dtDou;

    @Length(max = 5)
    private String pagDou;

    @Enumerated(EnumType.STRING)
    private SimType indAcordoIsenMulta;

    @NotNull
    private boolean fimValidManual = false;

    /**
     * Hashes exactly the fields that equals compares, so equal objects get equal codes; all of
     * them are mutable, so changing one while the object sits in a hash-based collection strands
     * it there.
     */
    @Override
    public int hashCode() {
        // The validity values are read through the inherited getters and go first, in the same
        // order as the checks in equals.
        return Objects.hash(getFimValidNovaValidade(),
                getIniValidNovaValidade(),
                getIniValid(), getFimValid(), classTrib, cnpjEFR, dtDou, dtEmisCertif, dtProtRenov, dtTrans11096,
                dtVencCertif, ideMinLei, indAcordoIsenMulta, indConstr, indCoop, indDesFolha, indOpcCP,
                indOptRegEletron, indPorte, indTribFolhaPisCofins, indTribFolhaPisPasep, indPertIRRF, nrCertif,
                nrProtRenov, pagDou);
    }

    /**
     * Because it compares getClass, an instance of any subclass never equals an EmpregadorModel,
     * even when every field matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EmpregadorModel other = (EmpregadorModel) obj;
        // Strings and dates use the null-safe Objects.equals, and Date equality compares
        // millisecond values; enum fields use == because each constant is a single instance, and
        // two nulls count as a match.
        return Objects.equals(getFimValidNovaValidade(), other.getFimValidNovaValidade())
                && Objects.equals(getIniValidNovaValidade(), other.getIniValidNovaValidade())
                && Objects.equals(getIniValid(), other.getIniValid()) && Objects.equals(getFimValid(), other.getFimValid())
                && Objects.equals(classTrib, other.classTrib)
                && Objects.equals(cnpjEFR, other.cnpjEFR) && Objects.equals(dtDou, other.dtDou)
                && Objects.equals(dtEmisCertif, other.dtEmisCertif)
                && Objects.equals(dtProtRenov, other.dtProtRenov)
                && Objects.equals(dtTrans11096, other.dtTrans11096)
                && Objects.equals(dtVencCertif, other.dtVencCertif) && Objects.equals(ideMinLei, other.ideMinLei)
                && indAcordoIsenMulta == other.indAcordoIsenMulta && indConstr == other.indConstr
                && indCoop == other.indCoop && indDesFolha == other.indDesFolha && indOpcCP == other.indOpcCP
                && indOptRegEletron == other.indOptRegEletron && indPorte == other.indPorte
                && indTribFolhaPisCofins == other.indTribFolhaPisCofins
                && indTribFolhaPisPasep == other.indTribFolhaPisPasep && indPertIRRF == other.indPertIRRF
                && Objects.equals(nrCertif, other.nrCertif)
                && Objects.equals(nrProtRenov, other.nrProtRenov) && Objects.equals(pagDou, other.pagDou);
    }

    /**
     * Null on a new instance until persisting assigns the generated value.
     */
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

    /**
     * Returns false until setFimValidManual(true) is called, since the field is initialised to
     * false.
     */
    public boolean isFimValidManual() {
        return fimValidManual;
    }

    public void setIdEmpregador(BigInteger idEmpregador) {
        this.idEmpregador = idEmpregador;
    }

    public void setClassTrib(String classTrib) {
        this.classTrib = classTrib;
    }

    public void setIndCoop(CooperativaType indCoop) {
        this.indCoop = indCoop;
    }

    public void setIndConstr(ConstrutoraType indConstr) {
        this.indConstr = indConstr;
    }

    public void setIndDesFolha(DesoneracaoFolhaType indDesFolha) {
        this.indDesFolha = indDesFolha;
    }

    public void setIndOpcCP(IndicativoProdutorRuralType indOpcCP) {
        this.indOpcCP = indOpcCP;
    }

    public void setIndPorte(SimType indPorte) {
        this.indPorte = indPorte;
    }

    public void setIndOptRegEletron(PontoEletronicoType indOptRegEletron) {
        this.indOptRegEletron = indOptRegEletron;
    }

    public void setCnpjEFR(String cnpjEFR) {
        this.cnpjEFR = cnpjEFR;
    }

    public void setDtTrans11096(Date dtTrans11096) {
        this.dtTrans11096 = dtTrans11096;
    }

    public void setIndTribFolhaPisCofins(SimNaoType indTribFolhaPisCofins) {
        this.indTribFolhaPisCofins = indTribFolhaPisCofins;
    }

    public void setIndTribFolhaPisPasep(SimType indTribFolhaPisPasep) {
        this.indTribFolhaPisPasep = indTribFolhaPisPasep;
    }

    public void setIndPertIRRF(SimType indPertIRRF) {
        this.indPertIRRF = indPertIRRF;
    }

    public void setIdeMinLei(String ideMinLei) {
        this.ideMinLei = ideMinLei;
    }

    public void setNrCertif(String nrCertif) {
        this.nrCertif = nrCertif;
    }

    public void setDtEmisCertif(Date dtEmisCertif) {
        this.dtEmisCertif = dtEmisCertif;
    }

    public void setDtVencCertif(Date dtVencCertif) {
        this.dtVencCertif = dtVencCertif;
    }

    public void setNrProtRenov(String nrProtRenov) {
        this.nrProtRenov = nrProtRenov;
    }

    public void setDtProtRenov(Date dtProtRenov) {
        this.dtProtRenov = dtProtRenov;
    }

    public void setDtDou(Date dtDou) {
        this.dtDou = dtDou;
    }

    public void setPagDou(String pagDou) {
        this.pagDou = pagDou;
    }

    public void setIndAcordoIsenMulta(SimType indAcordoIsenMulta) {
        this.indAcordoIsenMulta = indAcordoIsenMulta;
    }

    /**
     * Changing this flag leaves equals and hashCode results unchanged.
     */
    public void setFimValidManual(boolean fimValidManual) {
        this.fimValidManual = fimValidManual;
    }

}
