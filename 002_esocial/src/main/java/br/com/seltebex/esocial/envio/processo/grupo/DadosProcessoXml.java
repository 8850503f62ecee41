/*
 * Builds the "dadosProc" element from a process model by setting each field only when its own
 * condition holds, so any field whose condition fails stays null and is left out of the XML. Both
 * constructors apply the same rules and differ only in where the suspensions come from: the list
 * argument in the first, processo.getInfoSusp() in the second. Because the rules are duplicated, a
 * change to one constructor has to be repeated in the other. Through @XStreamImplicit, each
 * suspension becomes its own repeated "infoSusp" element with no wrapping list element.
 */
package br.com.seltebex.esocial.envio.processo.grupo;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.processo.opcao.Materia;
import br.com.seltebex.esocial.envio.processo.opcao.TipoProcesso;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;
import br.com.seltebex.utils.tratamento.TrataString;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("dadosProc")
public class DadosProcessoXml {

    private String indAutoria;
    private String indMatProc;
    private String observacao;
    private DadosProcessoJudicialXml dadosProcJud;
    @XStreamImplicit(itemFieldName = "infoSusp")
    private List<InformacaoSuspencaoXml> infoSusp;

    public DadosProcessoXml(InformacaoProcessoModel processo, List<InformacaoProcessoSuspensaoModel> suspensoes) {
        // Authorship is sent only when it is filled and the process type equals the judicial
        // export code; for any other type it is dropped even if filled.
        if (ValidadorUtils.preenchido(processo.getAutoria()) && TipoProcesso.JUDICIAL.getCodigoExportacao().equals(processo.getTipoProcesso())) {
            this.indAutoria = processo.getAutoria();
        }

        if (ValidadorUtils.preenchido(processo.getMateriaProcesso())) {
            this.indMatProc = processo.getMateriaProcesso();
        }

        if (ValidadorUtils.preenchido(processo.getObservacao())) {
            // The observation is passed through TrataString so that accented characters are
            // replaced by their unaccented equivalents before serialization.
            this.observacao = TrataString.trocarCaracterPeloEquivalenteSemAcento(processo.getObservacao());
        }

        // The court group is emitted only when both conditions hold, for example a judicial
        // process with matter "1"; a judicial process with any other matter gets no
        // "dadosProcJud".
        if (TipoProcesso.JUDICIAL.getCodigoExportacao().equals(processo.getTipoProcesso()) && "1".equals(processo.getMateriaProcesso())) {
            this.dadosProcJud = new DadosProcessoJudicialXml(processo);
        }

        // Suspensions are emitted only for a non-empty list and the EXCLUSIVAMENTE_TRIBUTARIA
        // matter; a null or empty list leaves infoSusp null, so no element appears. Each item also
        // receives the process type, which InformacaoSuspencaoXml uses to decide whether indSusp
        // may be sent.
        if (suspensoes != null && !suspensoes.isEmpty() && Materia.EXCLUSIVAMENTE_TRIBUTARIA.getCodigoExportacao().equals(processo.getMateriaProcesso())) {
            this.infoSusp = new ArrayList<>();
            suspensoes.stream().forEach(suspensao -> this.infoSusp.add(new InformacaoSuspencaoXml(suspensao, processo.getTipoProcesso())));
        }
    }

    public DadosProcessoXml(InformacaoProcessoModel processo) {
        if (ValidadorUtils.preenchido(processo.getAutoria()) && TipoProcesso.JUDICIAL.getCodigoExportacao().equals(processo.getTipoProcesso())) {
            this.indAutoria = processo.getAutoria();
        }

        if (ValidadorUtils.preenchido(processo.getMateriaProcesso())) {
            this.indMatProc = processo.getMateriaProcesso();
        }

        if (ValidadorUtils.preenchido(processo.getObservacao())) {
            this.observacao = TrataString.trocarCaracterPeloEquivalenteSemAcento(processo.getObservacao());
        }

        if (TipoProcesso.JUDICIAL.getCodigoExportacao().equals(processo.getTipoProcesso()) && "1".equals(processo.getMateriaProcesso())) {
            this.dadosProcJud = new DadosProcessoJudicialXml(processo);
        }

        // Same suspension rule as the other constructor, but the items come from the model's own
        // infoSusp list.
        if (processo.getInfoSusp() != null && !processo.getInfoSusp().isEmpty() && Materia.EXCLUSIVAMENTE_TRIBUTARIA.getCodigoExportacao().equals(processo.getMateriaProcesso())) {
            this.infoSusp = new ArrayList<>();
            processo.getInfoSusp().stream().forEach(suspensao -> this.infoSusp.add(new InformacaoSuspencaoXml(suspensao, processo.getTipoProcesso())));
        }
    }

    public String getIndAutoria() {
        return indAutoria;
    }

    public String getIndMatProc() {
        return indMatProc;
    }

    public String getObservacao() {
        return observacao;
    }

    public DadosProcessoJudicialXml getDadosProcJud() {
        return dadosProcJud;
    }

    public List<InformacaoSuspencaoXml> getInfoSusp() {
        return infoSusp;
    }

    public void setIndAutoria(final String indAutoria) {
        this.indAutoria = indAutoria;
    }

    public void setIndMatProc(final String indMatProc) {
        this.indMatProc = indMatProc;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }

    public void setDadosProcJud(final DadosProcessoJudicialXml dadosProcJud) {
        this.dadosProcJud = dadosProcJud;
    }

    public void setInfoSusp(final List<InformacaoSuspencaoXml> infoSusp) {
        this.infoSusp = infoSusp;
    }
}
