/*
 * Holds the body of the event: dates, indicators, amounts, text, lists of InfoIntermDTO,
 * ObservacaoDTO and ConsigFgtsDTO, and several nested blocks. Its three query methods sit between
 * EvtDesligDTO and VerbasRescDTO. Each one checks verbasResc for null and otherwise delegates to
 * it, so no other field in this class affects what those methods report. Every other member is a
 * plain accessor with no validation. Lists and dates are stored and returned as the very
 * references the caller passed in.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import br.com.seltebex.esocial.model.types.PensaoAlimenticiaType;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InfoDesligDTO {

    /**
     * Kept as a String, with no check on its contents.
     */
    private String mtvDeslig;
    /**
     * java.util.Date is mutable and the accessors hand out the stored instance, so changing a
     * returned date also changes this object's value; the same holds for dtAvPrv and dtProjFimAPI.
     */
    private Date dtDeslig;
    private Date dtAvPrv;
    private SimNaoType indPagtoAPI;
    private Date dtProjFimAPI;
    private PensaoAlimenticiaType pensAlim;
    /**
     * percAliment and vrAlim are stored independently; nothing here derives one from the other or
     * checks either against pensAlim.
     */
    private BigDecimal percAliment;
    private BigDecimal vrAlim;
    private String nrProcTrab;
    private SimNaoType indPDV;
    /**
     * May be null; unlike the query methods below, nothing here replaces a null list with an empty
     * one.
     */
    private List<InfoIntermDTO> infoInterms;
    private List<ObservacaoDTO> observacoes;
    /**
     * The nested blocks from here down are optional and held by reference. Only verbasResc is read
     * by any method in this class.
     */
    private SucessaoVincDTO sucessaoVinc;
    private TransfTitDTO transfTit;
    private MudancaCpfDTO mudancaCPF;
    private QuarentenaDTO quarentena;
    private RemunAposDesligDTO remunAposDeslig;
    /**
     * The one field the three query methods read. When it is null they fall back to an empty map,
     * an empty set, or null.
     */
    private VerbasRescDTO verbasResc;
    /**
     * Each ConsigFgtsDTO holds an insConsig and an nrContr; the list is kept exactly as given.
     */
    private List<ConsigFgtsDTO> consigFGTSs;

    /**
     * Forwards to verbasResc, returning a new empty HashMap when it is missing, so an absent
     * verbasResc never produces null at this level.
     */
    public Map<String, BigDecimal> retornarValorTotalPorDmDev() {

        if (this.verbasResc == null) {
            return new HashMap<>();
        }

        return this.verbasResc.retornarValorTotalPorDmDev();
    }

    /**
     * Uses the same guard as the method above, with a new empty HashSet as the fallback.
     */
    public Set<String> retornarIdeDemDev() {

        if (this.verbasResc == null) {
            return new HashSet<>();
        }

        return this.verbasResc.retornarIdeDemDev();
    }

    /**
     * Returns null, not an empty string, when verbasResc is absent, and EvtDesligDTO passes that
     * null through unchanged.
     */
    public String getNrInscEstabelecimento() {

        if (verbasResc == null) {
            return null;
        }

        return this.verbasResc.getNrInscEstabelecimento();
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

    public List<InfoIntermDTO> getInfoInterms() {
        return infoInterms;
    }

    public List<ObservacaoDTO> getObservacoes() {
        return observacoes;
    }

    public SucessaoVincDTO getSucessaoVinc() {
        return sucessaoVinc;
    }

    public TransfTitDTO getTransfTit() {
        return transfTit;
    }

    public MudancaCpfDTO getMudancaCPF() {
        return mudancaCPF;
    }

    public QuarentenaDTO getQuarentena() {
        return quarentena;
    }

    public RemunAposDesligDTO getRemunAposDeslig() {
        return remunAposDeslig;
    }

    public VerbasRescDTO getVerbasResc() {
        return verbasResc;
    }

    public List<ConsigFgtsDTO> getConsigFGTSs() {
        return consigFGTSs;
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

    public void setInfoInterms(final List<InfoIntermDTO> infoInterms) {
        this.infoInterms = infoInterms;
    }

    public void setObservacoes(final List<ObservacaoDTO> observacoes) {
        this.observacoes = observacoes;
    }

    public void setSucessaoVinc(final SucessaoVincDTO sucessaoVinc) {
        this.sucessaoVinc = sucessaoVinc;
    }

    public void setTransfTit(final TransfTitDTO transfTit) {
        this.transfTit = transfTit;
    }

    public void setMudancaCPF(final MudancaCpfDTO mudancaCPF) {
        this.mudancaCPF = mudancaCPF;
    }

    public void setQuarentena(final QuarentenaDTO quarentena) {
        this.quarentena = quarentena;
    }

    public void setRemunAposDeslig(final RemunAposDesligDTO remunAposDeslig) {
        this.remunAposDeslig = remunAposDeslig;
    }

    public void setVerbasResc(final VerbasRescDTO verbasResc) {
        this.verbasResc = verbasResc;
    }

    public void setConsigFGTSs(final List<ConsigFgtsDTO> consigFGTSs) {
        this.consigFGTSs = consigFGTSs;
    }
}
