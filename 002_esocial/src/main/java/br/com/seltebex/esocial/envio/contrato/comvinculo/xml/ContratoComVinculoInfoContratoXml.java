/*
 * Builds the infoContrato XML node from a ContratoTrabalhadorComVinculoModel. The constructor
 * copies the job and category strings and turns the accumulation enum into its export code. It
 * attaches each nested node (remuneration, duration, workplace, contractual hours, judicial
 * permit) only when that node's guard method finds data for it. Observation and training lists get
 * one XML element per model entry. XStream then serializes the object, and a field left null emits
 * no element, so the guards decide which child elements appear.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias(value = "infoContrato")
public class ContratoComVinculoInfoContratoXml {

    private String nmCargo;
    /**
     * Field names double as XML element names, so the upper-case spelling of CBOCargo and
     * CBOFuncao shapes the output and must stay as is.
     */
    private String CBOCargo;
    private String nmFuncao;
    private String CBOFuncao;
    private String acumCargo;
    private String codCateg;

    /**
     * These nested nodes stay null unless the matching guard in the constructor returns true.
     * XStream writes fields in declaration order, so moving these lines changes the element order
     * in the output.
     */
    private ContratoComVinculoRemuneracaoXml remuneracao;
    private ContratoComVinculoDuracaoXml duracao;
    private ContratoComVinculoLocalTrabalhoXml localTrabalho;
    private ContratoComVinculoHorContratualXml horContratual;
    private ContratoComVinculoAlvaraJudicialXml alvaraJudicial;

    @XStreamImplicit(itemFieldName = "observacoes")
    private List<br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml.ContratoComVinculoObservacaoXml> observacoes;

    /**
     * Each training entry becomes a repeated treiCap element, also typed from the cadastroinicial
     * package. A null list emits nothing.
     */
    @XStreamImplicit(itemFieldName = "treiCap")
    private List<br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml.ContratoComVinculoTreiCapXml> treiCaps;

    public ContratoComVinculoInfoContratoXml(final ContratoTrabalhadorComVinculoModel contratoTrabalhador) {
        // A null model leaves every field null, which produces an infoContrato element with no
        // children.
        if(contratoTrabalhador != null) {
            this.nmCargo = contratoTrabalhador.getNmCargo();
            this.CBOCargo = contratoTrabalhador.getCBOCargo();
            this.nmFuncao = contratoTrabalhador.getNmFuncao();
            this.CBOFuncao = contratoTrabalhador.getCBOFuncao();
            // acumCargo is set only when ValidadorUtils.preenchido accepts the enum, because
            // getCodigoExportacao is then called on it. Otherwise the field stays null and no
            // element is written.
            if(ValidadorUtils.preenchido(contratoTrabalhador.getAcumCargo())) this.acumCargo = contratoTrabalhador.getAcumCargo().getCodigoExportacao();
            this.codCateg = contratoTrabalhador.getCodCateg();

            // Each child is created only when its guard sees data, so the output carries no empty
            // child element. Every child reads its values from this same model object.
            if(deveConstruirRemuneracao(contratoTrabalhador)) this.remuneracao = new ContratoComVinculoRemuneracaoXml(contratoTrabalhador);
            if(deveConstruirDuracao(contratoTrabalhador)) this.duracao = new ContratoComVinculoDuracaoXml(contratoTrabalhador);
            if(deveConstruirLocalTrabalho(contratoTrabalhador)) this.localTrabalho = new ContratoComVinculoLocalTrabalhoXml(contratoTrabalhador);
            if(deveConstruirHorContratual(contratoTrabalhador)) this.horContratual = new ContratoComVinculoHorContratualXml(contratoTrabalhador);
            if(deveConstruirAlvaraJudicial(contratoTrabalhador)) this.alvaraJudicial = new ContratoComVinculoAlvaraJudicialXml(contratoTrabalhador);

            // The list is created only for a non-null, non-empty source, so the field stays null
            // and nothing is written otherwise. For example, three observations give three
            // observacoes elements in source order.
            if(contratoTrabalhador.getObservacoes() != null && !contratoTrabalhador.getObservacoes().isEmpty()) {
                this.observacoes = new ArrayList<>();
                contratoTrabalhador.getObservacoes().forEach(e -> this.observacoes.add(new br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml.ContratoComVinculoObservacaoXml(e)));
            }

            if(contratoTrabalhador.getTreinamentos() != null && !contratoTrabalhador.getTreinamentos().isEmpty()) {
                this.treiCaps = new ArrayList<>();
                contratoTrabalhador.getTreinamentos().forEach(e -> this.treiCaps.add(new br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml.ContratoComVinculoTreiCapXml(e)));
            }
        }
    }

    /**
     * Remuneration is built when either the fixed salary value or its unit is non-null. A model
     * with only dscSalVar filled gets no remuneracao element.
     */
    private boolean deveConstruirRemuneracao(final ContratoTrabalhadorComVinculoModel contratoTrabalhador) {
        if(contratoTrabalhador.getVrSalFx() != null || contratoTrabalhador.getUndSalFixo() != null) return true;
        return false;
    }

    /**
     * Duration depends on tpContr alone being non-null.
     */
    private boolean deveConstruirDuracao(final ContratoTrabalhadorComVinculoModel contratoTrabalhador) {
        if(contratoTrabalhador.getTpContr() != null) return true;
        return false;
    }

    /**
     * Delegates to the workplace class so that this guard and that class's constructor use the
     * same tests. As a result, a localTrabalho created here has at least one child.
     */
    private boolean deveConstruirLocalTrabalho(final ContratoTrabalhadorComVinculoModel contratoTrabalhador) {
        return ContratoComVinculoLocalTrabalhoXml.deveConstruirLocalTrabalho(contratoTrabalhador);
    }

    /**
     * Any one of the three journey fields that ValidadorUtils.preenchido accepts is enough. The
     * checks run in order and stop at the first match.
     */
    private boolean deveConstruirHorContratual(final ContratoTrabalhadorComVinculoModel contratoTrabalhador) {
        if(ValidadorUtils.preenchido(contratoTrabalhador.getTpJornada())) return true;
        if(ValidadorUtils.preenchido(contratoTrabalhador.getTmpParc())) return true;
        if(ValidadorUtils.preenchido(contratoTrabalhador.getDscJorn())) return true;
        return false;
    }

    /**
     * The judicial permit node depends on the process number alone.
     */
    private boolean deveConstruirAlvaraJudicial(final ContratoTrabalhadorComVinculoModel contratoTrabalhador) {
        return ValidadorUtils.preenchido(contratoTrabalhador.getNrProcJud());
    }

    public String getNmCargo() {
        return this.nmCargo;
    }

    public String getCBOCargo() {
        return this.CBOCargo;
    }

    public String getNmFuncao() {
        return this.nmFuncao;
    }

    public String getCBOFuncao() {
        return this.CBOFuncao;
    }

    public String getAcumCargo() {
        return this.acumCargo;
    }

    public String getCodCateg() {
        return this.codCateg;
    }

    public ContratoComVinculoRemuneracaoXml getRemuneracao() {
        return this.remuneracao;
    }

    public ContratoComVinculoDuracaoXml getDuracao() {
        return this.duracao;
    }

    public ContratoComVinculoLocalTrabalhoXml getLocalTrabalho() {
        return this.localTrabalho;
    }

    public ContratoComVinculoHorContratualXml getHorContratual() {
        return this.horContratual;
    }

    public ContratoComVinculoAlvaraJudicialXml getAlvaraJudicial() {
        return this.alvaraJudicial;
    }

    public List<br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml.ContratoComVinculoObservacaoXml> getObservacoes() {
        return this.observacoes;
    }

    public List<br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml.ContratoComVinculoTreiCapXml> getTreiCaps() {
        return this.treiCaps;
    }

    public void setNmCargo(final String nmCargo) {
        this.nmCargo = nmCargo;
    }

    public void setCBOCargo(final String CBOCargo) {
        this.CBOCargo = CBOCargo;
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

    public void setRemuneracao(final ContratoComVinculoRemuneracaoXml remuneracao) {
        this.remuneracao = remuneracao;
    }

    public void setDuracao(final ContratoComVinculoDuracaoXml duracao) {
        this.duracao = duracao;
    }

    public void setLocalTrabalho(final ContratoComVinculoLocalTrabalhoXml localTrabalho) {
        this.localTrabalho = localTrabalho;
    }

    public void setHorContratual(final ContratoComVinculoHorContratualXml horContratual) {
        this.horContratual = horContratual;
    }

    public void setAlvaraJudicial(final ContratoComVinculoAlvaraJudicialXml alvaraJudicial) {
        this.alvaraJudicial = alvaraJudicial;
    }

    public void setObservacoes(final List<br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml.ContratoComVinculoObservacaoXml> observacoes) {
        this.observacoes = observacoes;
    }

    public void setTreiCaps(final List<br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml.ContratoComVinculoTreiCapXml> treiCaps) {
        this.treiCaps = treiCaps;
    }
}
