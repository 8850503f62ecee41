/*
 * Builds the root `evtMonit` element of an S-2220 event for XStream. Header, employer, worker link
 * and exam data are combined into one object that is serialised as a whole. One constructor
 * prepares a send: it takes the employer and environment from configuration, the worker link from
 * the stored model's own fields, and the exam data by re-parsing the model's saved JSON form. The
 * other constructor rebuilds an event that was downloaded back, taking the header from the
 * download metadata and the body from an already parsed DTO. Value equality and hashing cover all
 * five fields.
 */
package br.com.seltebex.esocial.envio.s2220.xml;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s2220.IntegracaoS2220Formulario;
import br.com.seltebex.esocial.business.integracao.s2220.dto.EvtMonitDTO;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.MonitoramentoSaudeTrabalhadorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("evtMonit")
public class S2220EvtMonitXml {

    /**
     * Written as the `Id` attribute of the root element instead of as a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String id;
    @XStreamAlias("ideEvento")
    private EventoXml ideEvento;
    @XStreamAlias("ideEmpregador")
    private IdentificacaoEmpregadorXml ideEmpregador;
    @XStreamAlias("ideVinculo")
    private S2220IdeVinculoXml ideVinculo;
    @XStreamAlias("exMedOcup")
    private S2220ExMedOcupXml exMedOcup;

    public S2220EvtMonitXml(ConfiguracaoModel configuracao, MonitoramentoSaudeTrabalhadorModel mstModel,
            String idEvento, TipoEnvio tipoEnvio, String recibo) {
        this.id = idEvento;

        // Any send type other than `RETIFICACAO` is marked "1", and a rectification is marked "2".
        // The receipt is passed along with it, for the rectification case.
        this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo,
                configuracao.getTipoAmbiente());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(),
                configuracao.getNumeroInscricao());
        this.ideVinculo = new S2220IdeVinculoXml(mstModel);

        // Only the exam section comes from the JSON. The worker link was already taken from the
        // model's columns, so the two sources can differ if they are out of step.
        IntegracaoS2220Formulario formulario = ComunsEsocial.recuperarObjetoDoJson(mstModel.getJson().getJson(),
                IntegracaoS2220Formulario.class);
        this.exMedOcup = new S2220ExMedOcupXml(formulario.getEvtMonit().getExMedOcup());
    }

    public S2220EvtMonitXml(EvtMonitDTO dto, DownloadArquivoXml downloadXml) {
        this.id = downloadXml.getId();

        // Here the indicator is taken from the send type's description and the environment from
        // its export code. The first constructor, by contrast, computes the indicator itself.
        this.ideEvento = new EventoXml(downloadXml.getTipoEnvio().getDescricao(), downloadXml.getNrRec(),
                downloadXml.getTpAmb().getCodigoExportacao());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(downloadXml.getTpInscEmpregador(),
                downloadXml.getNrInscEmpregador());
        this.ideVinculo = new S2220IdeVinculoXml(dto.getIdeVinculo());

        this.exMedOcup = new S2220ExMedOcupXml(dto.getExMedOcup());
    }

    public String getId() {
        return this.id;
    }

    public EventoXml getIdeEvento() {
        return this.ideEvento;
    }

    public IdentificacaoEmpregadorXml getIdeEmpregador() {
        return this.ideEmpregador;
    }

    public S2220IdeVinculoXml getIdeVinculo() {
        return this.ideVinculo;
    }

    public S2220ExMedOcupXml getExMedOcup() {
        return this.exMedOcup;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setIdeEvento(final EventoXml ideEvento) {
        this.ideEvento = ideEvento;
    }

    public void setIdeEmpregador(final IdentificacaoEmpregadorXml ideEmpregador) {
        this.ideEmpregador = ideEmpregador;
    }

    public void setIdeVinculo(final S2220IdeVinculoXml ideVinculo) {
        this.ideVinculo = ideVinculo;
    }

    public void setExMedOcup(final S2220ExMedOcupXml exMedOcup) {
        this.exMedOcup = exMedOcup;
    }

    /**
     * Compares all five fields in turn, treating two nulls as equal. It also asks the other
     * object's `canEqual`, so a subclass that narrows `canEqual` stays unequal to this class in
     * both directions.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof S2220EvtMonitXml))
            return false;
        final S2220EvtMonitXml other = (S2220EvtMonitXml) o;
        if (!other.canEqual((Object) this))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id))
            return false;
        final Object this$ideEvento = this.getIdeEvento();
        final Object other$ideEvento = other.getIdeEvento();
        if (this$ideEvento == null ? other$ideEvento != null : !this$ideEvento.equals(other$ideEvento))
            return false;
        final Object this$ideEmpregador = this.getIdeEmpregador();
        final Object other$ideEmpregador = other.getIdeEmpregador();
        if (this$ideEmpregador == null ? other$ideEmpregador != null : !this$ideEmpregador.equals(other$ideEmpregador))
            return false;
        final Object this$ideVinculo = this.getIdeVinculo();
        final Object other$ideVinculo = other.getIdeVinculo();
        if (this$ideVinculo == null ? other$ideVinculo != null : !this$ideVinculo.equals(other$ideVinculo))
            return false;
        final Object this$exMedOcup = this.getExMedOcup();
        final Object other$exMedOcup = other.getExMedOcup();
        if (this$exMedOcup == null ? other$exMedOcup != null : !this$exMedOcup.equals(other$exMedOcup))
            return false;
        return true;
    }

    /**
     * Lets equality stay symmetric when subclasses exist: an object only equals another whose
     * class accepts this one.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof S2220EvtMonitXml;
    }

    /**
     * Folds each field into the result as result*59 plus the field hash, using 43 for a null
     * field. With every field null this gives 102, then 6061, 357642, 21100921 and finally
     * 1244954382. Objects that are equal under `equals` get the same value.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $ideEvento = this.getIdeEvento();
        result = result * PRIME + ($ideEvento == null ? 43 : $ideEvento.hashCode());
        final Object $ideEmpregador = this.getIdeEmpregador();
        result = result * PRIME + ($ideEmpregador == null ? 43 : $ideEmpregador.hashCode());
        final Object $ideVinculo = this.getIdeVinculo();
        result = result * PRIME + ($ideVinculo == null ? 43 : $ideVinculo.hashCode());
        final Object $exMedOcup = this.getExMedOcup();
        result = result * PRIME + ($exMedOcup == null ? 43 : $exMedOcup.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "S2220EvtMonitXml(id=" + this.getId() + ", ideEvento=" + this.getIdeEvento() + ", ideEmpregador="
                + this.getIdeEmpregador() + ", ideVinculo=" + this.getIdeVinculo() + ", exMedOcup="
                + this.getExMedOcup() + ")";
    }

}
