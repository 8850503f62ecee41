/*
 * Builds the infoDeslig element from the termination model and turns each value into the string
 * the XML needs. Dates go through ComunsEsocial.formatarDataEsocial, amounts through
 * formatarValorEsocial, and option values through their export code. Optional values stay null so
 * that XStream leaves them out. The repeating groups become lists only when the model has entries,
 * and the single-purpose groups are built from the same model and then dropped when none of their
 * fields were filled. All of this happens once, in the constructor, which the parent evtDeslig
 * calls.
 */
package br.com.seltebex.esocial.envio.desligamento.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("infoDeslig")
public class DesligamentoInfoDesligXml {

    private String mtvDeslig;
    private String dtDeslig;
    private String dtAvPrv;
    private String indPagtoAPI;
    private String dtProjFimAPI;
    private String pensAlim;
    private String percAliment;
    private String vrAlim;
    private String nrProcTrab;
    private String indPDV;

    /**
     * Implicit collection: each item is written as a sibling infoInterm element directly under
     * infoDeslig, with no wrapping list element, and a null list writes nothing.
     */
    @XStreamImplicit(itemFieldName = "infoInterm")
    private List<DesligamentoInfoIntermXml> infoInterms;

    /**
     * Same implicit mapping, so each observation becomes its own observacoes element.
     */
    @XStreamImplicit(itemFieldName = "observacoes")
    private List<DesligamentoObservacaoXml> observacoes;

    private DesligamentoSucessaoVincXml sucessaoVinc;
    private DesligamentoTransfTitXml transfTit;
    private DesligamentoMudancaCpfXml mudancaCPF;
    private DesligamentoQuarentenaXml quarentena;

    /**
     * Each consignment becomes a repeated consigFGTS element directly inside infoDeslig.
     */
    @XStreamImplicit(itemFieldName = "consigFGTS")
    private List<DesligamentoConsigFgtsXml> consigFGTSs;

    public DesligamentoInfoDesligXml(final DesligamentoModel model) {
        // A null model leaves every field null, which gives an empty infoDeslig element.
        if (model != null) {
            mtvDeslig = model.getMtvDeslig();
            // The three dates are formatted without a null check here, so an absent date is
            // handled by formatarDataEsocial.
            dtDeslig = ComunsEsocial.formatarDataEsocial(model.getDtDeslig());
            dtAvPrv = ComunsEsocial.formatarDataEsocial(model.getDtAvPrv());

            // getCodigoExportacao is called only when preenchido accepts the value; otherwise the
            // field stays null and is not written.
            if (ValidadorUtils.preenchido(model.getIndPagtoAPI())) {
                indPagtoAPI = model.getIndPagtoAPI().getCodigoExportacao();
            }

            dtProjFimAPI = ComunsEsocial.formatarDataEsocial(model.getDtProjFimAPI());

            if (ValidadorUtils.preenchido(model.getPensAlim())) {
                pensAlim = model.getPensAlim().getCodigoExportacao();
            }

            // Amounts are formatted only when present, so an absent percentage or value stays out
            // of the XML instead of being passed as null to the formatter.
            if (model.getPercAliment() != null) {
                percAliment = ComunsEsocial.formatarValorEsocial(model.getPercAliment());
            }

            if (model.getVrAlim() != null) {
                vrAlim = ComunsEsocial.formatarValorEsocial(model.getVrAlim());
            }

            // The process number is copied as given, with no formatting.
            nrProcTrab = model.getNrProcTrab();

            if (ValidadorUtils.preenchido(model.getIndPDV())) {
                indPDV = model.getIndPDV().getCodigoExportacao();
            }

            // The list is created only for a non-empty source, so an empty model list leaves the
            // field null and writes no infoInterm elements. Example: three intermittent days give
            // three infoInterm elements, in the order of the model list.
            if (model.getInfoInterms() != null && !model.getInfoInterms().isEmpty()) {
                infoInterms = new ArrayList<>();
                model.getInfoInterms().forEach(infoInterm -> infoInterms.add(new DesligamentoInfoIntermXml(infoInterm)));
            }

            // Same null-or-filled rule as for infoInterms.
            if (model.getObservacoes() != null && !model.getObservacoes().isEmpty()) {
                observacoes = new ArrayList<>();
                model.getObservacoes().forEach(observacao -> observacoes.add(new DesligamentoObservacaoXml(observacao)));
            }

            // grupos sem nenhum campo preenchido ficam nulos e não são gerados no XML
            sucessaoVinc = new DesligamentoSucessaoVincXml(model);
            // Example: if neither the tpInsc nor the nrInsc value is set on the model, the check
            // reports all fields null and sucessaoVinc becomes null, so no element is written.
            // Setting only one of the two keeps the group.
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(sucessaoVinc)) {
                sucessaoVinc = null;
            }

            // transfTit also holds a formatted date, so the group is kept when either the
            // substitute CPF or that date is non-null.
            transfTit = new DesligamentoTransfTitXml(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(transfTit)) {
                transfTit = null;
            }

            mudancaCPF = new DesligamentoMudancaCpfXml(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(mudancaCPF)) {
                mudancaCPF = null;
            }

            // quarentena has only the formatted end date, so whether it is kept depends on that
            // one value.
            quarentena = new DesligamentoQuarentenaXml(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(quarentena)) {
                quarentena = null;
            }

            // Same null-or-filled rule. Each model entry is mapped through
            // DesligamentoConsigFgtsXml, which copies nothing for a null entry.
            if (model.getConsigFGTSs() != null && !model.getConsigFGTSs().isEmpty()) {
                consigFGTSs = new ArrayList<>();
                model.getConsigFGTSs().forEach(consigFGTS -> consigFGTSs.add(new DesligamentoConsigFgtsXml(consigFGTS)));
            }
        }
    }

    public String getMtvDeslig() {
        return mtvDeslig;
    }

    public String getDtDeslig() {
        return dtDeslig;
    }

    public String getDtAvPrv() {
        return dtAvPrv;
    }

    public String getIndPagtoAPI() {
        return indPagtoAPI;
    }

    public String getDtProjFimAPI() {
        return dtProjFimAPI;
    }

    public String getPensAlim() {
        return pensAlim;
    }

    public String getPercAliment() {
        return percAliment;
    }

    public String getVrAlim() {
        return vrAlim;
    }

    public String getNrProcTrab() {
        return nrProcTrab;
    }

    public String getIndPDV() {
        return indPDV;
    }

    public List<DesligamentoInfoIntermXml> getInfoInterms() {
        return infoInterms;
    }

    public List<DesligamentoObservacaoXml> getObservacoes() {
        return observacoes;
    }

    public DesligamentoSucessaoVincXml getSucessaoVinc() {
        return sucessaoVinc;
    }

    public DesligamentoTransfTitXml getTransfTit() {
        return transfTit;
    }

    public DesligamentoMudancaCpfXml getMudancaCPF() {
        return mudancaCPF;
    }

    public DesligamentoQuarentenaXml getQuarentena() {
        return quarentena;
    }

    public List<DesligamentoConsigFgtsXml> getConsigFGTSs() {
        return consigFGTSs;
    }

    public void setMtvDeslig(final String mtvDeslig) {
        this.mtvDeslig = mtvDeslig;
    }

    public void setDtDeslig(final String dtDeslig) {
        this.dtDeslig = dtDeslig;
    }

    public void setDtAvPrv(final String dtAvPrv) {
        this.dtAvPrv = dtAvPrv;
    }

    public void setIndPagtoAPI(final String indPagtoAPI) {
        this.indPagtoAPI = indPagtoAPI;
    }

    public void setDtProjFimAPI(final String dtProjFimAPI) {
        this.dtProjFimAPI = dtProjFimAPI;
    }

    public void setPensAlim(final String pensAlim) {
        this.pensAlim = pensAlim;
    }

    public void setPercAliment(final String percAliment) {
        this.percAliment = percAliment;
    }

    public void setVrAlim(final String vrAlim) {
        this.vrAlim = vrAlim;
    }

    public void setNrProcTrab(final String nrProcTrab) {
        this.nrProcTrab = nrProcTrab;
    }

    public void setIndPDV(final String indPDV) {
        this.indPDV = indPDV;
    }

    public void setInfoInterms(final List<DesligamentoInfoIntermXml> infoInterms) {
        this.infoInterms = infoInterms;
    }

    public void setObservacoes(final List<DesligamentoObservacaoXml> observacoes) {
        this.observacoes = observacoes;
    }

    public void setSucessaoVinc(final DesligamentoSucessaoVincXml sucessaoVinc) {
        this.sucessaoVinc = sucessaoVinc;
    }

    public void setTransfTit(final DesligamentoTransfTitXml transfTit) {
        this.transfTit = transfTit;
    }

    public void setMudancaCPF(final DesligamentoMudancaCpfXml mudancaCPF) {
        this.mudancaCPF = mudancaCPF;
    }

    public void setQuarentena(final DesligamentoQuarentenaXml quarentena) {
        this.quarentena = quarentena;
    }

    public void setConsigFGTSs(final List<DesligamentoConsigFgtsXml> consigFGTSs) {
        this.consigFGTSs = consigFGTSs;
    }

}
