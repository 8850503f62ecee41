/*
 * Builds the root evtCAT object that XStream writes out, with the Id attribute and the event,
 * employer, worker-link and CAT groups. One constructor works from a stored CAT record plus system
 * configuration, the other from a downloaded event and its parsed DTO. Both fill the same four
 * child groups in the same order.
 */
package br.com.seltebex.esocial.envio.s2210.xml;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s2210.IntegracaoS2210Formulario;
import br.com.seltebex.esocial.business.integracao.s2210.dto.EvtCATDTO;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@XStreamAlias("evtCAT")
public class S2210EvtCATXml {

    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String id;

    @XStreamAlias("ideEvento")
    private EventoXml ideEvento;

    @XStreamAlias("ideEmpregador")
    private IdentificacaoEmpregadorXml ideEmpregador;

    @XStreamAlias("ideVinculo")
    private S2210IdeVinculoXml ideVinculo;

    @XStreamAlias("cat")
    private S2210CatXml cat;

    /**
     * Reads the CAT contents from the JSON saved on catModel, parsed into
     * IntegracaoS2210Formulario. The worker link comes from catModel's own getters instead.
     */
    public S2210EvtCATXml(ConfiguracaoModel configuracao, ComunicacaoAcidenteTrabalhoModel catModel, String idEvento, TipoEnvio tipoEnvio, String recibo) {
        this.id = idEvento;

        // A RETIFICACAO send yields indicator "2" and any other TipoEnvio yields "1"; recibo is
        // passed as given for EventoXml to use.
        this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
        this.ideVinculo = new S2210IdeVinculoXml(catModel);
        IntegracaoS2210Formulario formulario = ComunsEsocial.recuperarObjetoDoJson(catModel.getJson().getJson(), IntegracaoS2210Formulario.class);
        this.cat = new S2210CatXml(formulario.getEvtCAT().getCat());
    }

    public S2210EvtCATXml(EvtCATDTO dto, DownloadArquivoXml downloadXml) {
        this.id = downloadXml.getId();
        // Here the first EventoXml argument is the download's TipoEnvio description instead of the
        // "1"/"2" choice, and the environment code comes from the downloaded tpAmb.
        this.ideEvento = new EventoXml(downloadXml.getTipoEnvio().getDescricao(), downloadXml.getNrRec(), downloadXml.getTpAmb().getCodigoExportacao());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(downloadXml.getTpInscEmpregador(), downloadXml.getNrInscEmpregador());
        this.ideVinculo = new S2210IdeVinculoXml(dto.getIdeVinculo());
        this.cat = new S2210CatXml(dto.getCat());
    }
}
