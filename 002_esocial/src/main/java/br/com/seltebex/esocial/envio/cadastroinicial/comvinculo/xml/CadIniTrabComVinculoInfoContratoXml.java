/*
 * Assembles the infoContrato element from a ContratoTrabalhadorComVinculoModel. The constructor
 * copies the scalar contract fields, then calls one private deveConstruir predicate per child
 * element to ask whether that child has enough data, and only then builds the child from the same
 * model. The two lists are built only from non-empty source lists. @XStreamImplicit writes their
 * items as repeated elements directly under infoContrato, with no wrapper. Null children and lists
 * are left out of the XML, so each predicate decides whether a whole block appears.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("infoContrato")
public class CadIniTrabComVinculoInfoContratoXml {

    private String nmCargo;

    /**
     * CBOCargo and CBOFuncao keep their capitalized names because XStream uses the field name as
     * the element name when no alias is set.
     */
    private String CBOCargo;

    private String dtIngrCargo;

    private String nmFuncao;

    private String CBOFuncao;

    private String acumCargo;

    private String codCateg;

    private CadIniTrabComVinculoRemuneracaoXml remuneracao;

    private CadIniTrabComVinculoDuracaoXml duracao;

    private CadIniTrabComVinculoLocalTrabalhoXml localTrabalho;

    private CadIniTrabComVinculoHorContratualXml horContratual;

    private CadIniTrabComVinculoAlvaraJudicialXml alvaraJudicial;

    /**
     * The annotation removes the collection wrapper, so each list item is written as its own
     * observacoes element, in list order.
     */
    @XStreamImplicit(itemFieldName = "observacoes")
    private List<ContratoComVinculoObservacaoXml> observacoes;

    /**
     * The field is named treiCaps, but itemFieldName writes each item as treiCap.
     */
    @XStreamImplicit(itemFieldName = "treiCap")
    private List<ContratoComVinculoTreiCapXml> treiCaps;

    public CadIniTrabComVinculoInfoContratoXml(final ContratoTrabalhadorComVinculoModel model) {
        super();

        if (model != null) {
            this.nmCargo = model.getNmCargo();
            this.CBOCargo = model.getCBOCargo();

            // The date is formatted unconditionally, so a null dtIngrCargo is passed straight to
            // formatarDataEsocial.
            this.dtIngrCargo = ComunsEsocial.formatarDataEsocial(model.getDtIngrCargo());

            this.nmFuncao = model.getNmFuncao();
            this.CBOFuncao = model.getCBOFuncao();

            if (ValidadorUtils.preenchido(model.getAcumCargo())) {
                this.acumCargo = model.getAcumCargo().getCodigoExportacao();
            }
            this.codCateg = model.getCodCateg();

            // Every child constructor receives the full contract model and reads its own fields
            // from it. The predicates only decide whether the child exists.
            if (deveConstruirRemuneracao(model)) {
                this.remuneracao = new CadIniTrabComVinculoRemuneracaoXml(model);
            }
            if (deveConstruirDuracao(model)) {
                this.duracao = new CadIniTrabComVinculoDuracaoXml(model);
            }
            if (deveConstruirLocalTrabalho(model)) {
                this.localTrabalho = new CadIniTrabComVinculoLocalTrabalhoXml(model);
            }
            if (deveConstruirHorContratual(model)) {
                this.horContratual = new CadIniTrabComVinculoHorContratualXml(model);
            }
            if (deveConstruirAlvaraJudicial(model)) {
                this.alvaraJudicial = new CadIniTrabComVinculoAlvaraJudicialXml(model);
            }
            // Both the null check and isEmpty are needed. An empty source list leaves observacoes
            // null, so no element is written, while a list of two observations produces two
            // ContratoComVinculoObservacaoXml entries in the same order.
            if (model.getObservacoes() != null && !model.getObservacoes().isEmpty()) {
                this.observacoes = new ArrayList<>();
                model.getObservacoes().forEach(registro -> this.observacoes.add(new ContratoComVinculoObservacaoXml(registro)));
            }
            // Treinamentos follow the same rule: each model record maps to exactly one treiCap
            // item, and an empty list yields no output.
            if (model.getTreinamentos() != null && !model.getTreinamentos().isEmpty()) {
                this.treiCaps = new ArrayList<>();
                model.getTreinamentos().forEach(registro -> this.treiCaps.add(new ContratoComVinculoTreiCapXml(registro)));
            }
        }
    }

    /**
     * Returns true when either vrSalFx or undSalFixo is non-null, so a model with only undSalFixo
     * set still produces remuneracao.
     */
    private boolean deveConstruirRemuneracao(final ContratoTrabalhadorComVinculoModel model) {
        return model.getVrSalFx() != null || model.getUndSalFixo() != null;
    }

    /**
     * Duracao depends on tpContr alone, tested for null rather than with preenchido.
     */
    private boolean deveConstruirDuracao(final ContratoTrabalhadorComVinculoModel model) {
        return model.getTpContr() != null;
    }

    /**
     * Delegates to a static check on CadIniTrabComVinculoLocalTrabalhoXml, so the rule for that
     * block lives beside the class that builds it.
     */
    private boolean deveConstruirLocalTrabalho(final ContratoTrabalhadorComVinculoModel model) {
        return CadIniTrabComVinculoLocalTrabalhoXml.deveConstruirLocalTrabalho(model);
    }

    /**
     * True when any of tpJornada, tmpParc or dscJorn is filled. qtdHrsSem and horNoturno are not
     * consulted, so a model holding only those two gets no horContratual element and their values
     * are not written.
     */
    private boolean deveConstruirHorContratual(final ContratoTrabalhadorComVinculoModel model) {
        return ValidadorUtils.preenchido(model.getTpJornada()) || ValidadorUtils.preenchido(model.getTmpParc())
                || ValidadorUtils.preenchido(model.getDscJorn());
    }

    /**
     * The alvaraJudicial block appears only when nrProcJud passes preenchido.
     */
    private boolean deveConstruirAlvaraJudicial(final ContratoTrabalhadorComVinculoModel model) {
        return ValidadorUtils.preenchido(model.getNrProcJud());
    }

    public String getNmCargo() {
        return nmCargo;
    }

    public String getCBOCargo() {
        return CBOCargo;
    }

    public String getDtIngrCargo() {
        return dtIngrCargo;
    }

    public String getNmFuncao() {
        return nmFuncao;
    }

    public String getCBOFuncao() {
        return CBOFuncao;
    }

    public String getAcumCargo() {
        return acumCargo;
    }

    public String getCodCateg() {
        return codCateg;
    }

    public CadIniTrabComVinculoRemuneracaoXml getRemuneracao() {
        return remuneracao;
    }

    public CadIniTrabComVinculoDuracaoXml getDuracao() {
        return duracao;
    }

    public CadIniTrabComVinculoLocalTrabalhoXml getLocalTrabalho() {
        return localTrabalho;
    }

    public CadIniTrabComVinculoHorContratualXml getHorContratual() {
        return horContratual;
    }

    public CadIniTrabComVinculoAlvaraJudicialXml getAlvaraJudicial() {
        return alvaraJudicial;
    }

    public List<ContratoComVinculoObservacaoXml> getObservacoes() {
        return observacoes;
    }

    public List<ContratoComVinculoTreiCapXml> getTreiCaps() {
        return treiCaps;
    }

    public void setNmCargo(final String nmCargo) {
        this.nmCargo = nmCargo;
    }

    public void setCBOCargo(final String CBOCargo) {
        this.CBOCargo = CBOCargo;
    }

    public void setDtIngrCargo(final String dtIngrCargo) {
        this.dtIngrCargo = dtIngrCargo;
    }

    public void setNmFuncao(final String nmFuncao) {
        this.nmFuncao = nmFuncao;
    }

    public void setCBOFuncao(final String CBOFuncao) {
        this.CBOFuncao = CBOFuncao;
    }

    public void setAcumCargo(final String acumCargo) {
        this.acumCargo = acumCargo;
    }

    public void setCodCateg(final String codCateg) {
        this.codCateg = codCateg;
    }

    public void setRemuneracao(final CadIniTrabComVinculoRemuneracaoXml remuneracao) {
        this.remuneracao = remuneracao;
    }

    public void setDuracao(final CadIniTrabComVinculoDuracaoXml duracao) {
        this.duracao = duracao;
    }

    public void setLocalTrabalho(final CadIniTrabComVinculoLocalTrabalhoXml localTrabalho) {
        this.localTrabalho = localTrabalho;
    }

    public void setHorContratual(final CadIniTrabComVinculoHorContratualXml horContratual) {
        this.horContratual = horContratual;
    }

    public void setAlvaraJudicial(final CadIniTrabComVinculoAlvaraJudicialXml alvaraJudicial) {
        this.alvaraJudicial = alvaraJudicial;
    }

    public void setObservacoes(final List<ContratoComVinculoObservacaoXml> observacoes) {
        this.observacoes = observacoes;
    }

    public void setTreiCaps(final List<ContratoComVinculoTreiCapXml> treiCaps) {
        this.treiCaps = treiCaps;
    }

}
