/*
 * Mutable bean holding the detail of one desligamento request: strings, Dates, two SimNaoType
 * indicators, a PensaoAlimenticiaType with two BigDecimal values, three lists and four nested
 * blocks. Every accessor reads or writes one field directly, with no defaults, copying or
 * cross-field checks, so any field can be null.
 */
package br.com.seltebex.esocial.business.integracao.desligamento.dto;

import br.com.seltebex.esocial.model.types.PensaoAlimenticiaType;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class InfoDesligDTO {
    /**
     * mtvDeslig is kept as free text; no code here checks it against a list of codes.
     */
    private String mtvDeslig;
    /**
     * The Dates are held by reference, because the getters and setters neither copy nor normalize
     * them, so a caller that mutates a returned Date changes this object too.
     */
    private Date dtDeslig;
    private Date dtAvPrv;
    /**
     * indPagtoAPI and indPDV are SimNaoType values rather than booleans, so each one can also be
     * null.
     */
    private SimNaoType indPagtoAPI;
    private Date dtProjFimAPI;
    private PensaoAlimenticiaType pensAlim;
    /**
     * percAliment and vrAlim are BigDecimal, which keeps exact decimal values; nothing here ties
     * them to pensAlim or requires one of them.
     */
    private BigDecimal percAliment;
    private BigDecimal vrAlim;
    private String nrProcTrab;
    private SimNaoType indPDV;
    /**
     * The three lists are stored exactly as given and start as null, so code that iterates them
     * must check for null first.
     */
    private List<InfoIntermDTO> infoInterms;
    private List<ObservacaoDTO> observacoes;
    /**
     * sucessaoVinc, transfTit, mudancaCPF and quarentena are single optional blocks that stay null
     * unless set.
     */
    private SucessaoVincDTO sucessaoVinc;
    private TransfTitDTO transfTit;
    private MudancaCpfDTO mudancaCPF;
    private QuarentenaDTO quarentena;
    private List<ConsigFgtsDTO> consigFGTSs;

    public String getMtvDeslig() {
        return this.mtvDeslig;
    }

    public Date getDtDeslig() {
        return this.dtDeslig;
    }

    public Date getDtAvPrv() {
        return this.dtAvPrv;
    }

    public SimNaoType getIndPagtoAPI() {
        return this.indPagtoAPI;
    }

    public Date getDtProjFimAPI() {
        return this.dtProjFimAPI;
    }

    public PensaoAlimenticiaType getPensAlim() {
        return this.pensAlim;
    }

    public BigDecimal getPercAliment() {
        return this.percAliment;
    }

    public BigDecimal getVrAlim() {
        return this.vrAlim;
    }

    public String getNrProcTrab() {
        return this.nrProcTrab;
    }

    public SimNaoType getIndPDV() {
        return this.indPDV;
    }

    public List<InfoIntermDTO> getInfoInterms() {
        return this.infoInterms;
    }

    public List<ObservacaoDTO> getObservacoes() {
        return this.observacoes;
    }

    public SucessaoVincDTO getSucessaoVinc() {
        return this.sucessaoVinc;
    }

    public TransfTitDTO getTransfTit() {
        return this.transfTit;
    }

    public MudancaCpfDTO getMudancaCPF() {
        return this.mudancaCPF;
    }

    public QuarentenaDTO getQuarentena() {
        return this.quarentena;
    }

    public List<ConsigFgtsDTO> getConsigFGTSs() {
        return this.consigFGTSs;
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

    public void setConsigFGTSs(final List<ConsigFgtsDTO> consigFGTSs) {
        this.consigFGTSs = consigFGTSs;
    }
}
