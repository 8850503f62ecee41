/*
 * Assembles the root of the S-2240 event: an Id attribute plus event, employer, link and
 * exposure-info blocks, each built by its own XML class. One constructor builds it for sending,
 * from configuration, a stored model and a form parsed from JSON. The other rebuilds it from a DTO
 * and the data of a downloaded file. Lombok's Data generates the accessors, equals, hashCode and
 * toString.
 */
package br.com.seltebex.esocial.envio.s2240.xml;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s2240.IntegracaoS2240Formulario;
import br.com.seltebex.esocial.business.integracao.s2240.dto.EvtExpRiscoDTO;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.CondicoesAmbientaisTrabalhoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import lombok.Data;

@Data
@XStreamAlias("evtExpRisco")
public class S2240EvtExpRiscoXml {

  /**
   * Written as an attribute named Id on the evtExpRisco element rather than as a child element.
   */
  @XStreamAsAttribute
  @XStreamAlias("Id")
  private String id;

  @XStreamAlias("ideEvento")
  private EventoXml ideEvento;

  @XStreamAlias("ideEmpregador")
  private IdentificacaoEmpregadorXml ideEmpregador;

  @XStreamAlias("ideVinculo")
  private S2240IdeVinculoXml ideVinculo;

  @XStreamAlias("infoExpRisco")
  private S2240InfoExpRiscoXml infoExpRisco;

  public S2240EvtExpRiscoXml(ConfiguracaoModel configuracao,
      CondicoesAmbientaisTrabalhoModel model,
      String idEvento,
      TipoEnvio tipoEnvio,
      String recibo) {
    this.id = idEvento;

    // A RETIFICACAO send passes "2" as the first argument and any other type passes "1"; the
    // receipt and the configured environment type go along with it.
    this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo,
        configuracao.getTipoAmbiente());
    this.ideEmpregador = new IdentificacaoEmpregadorXml(
        configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
    this.ideVinculo = new S2240IdeVinculoXml(model);

    // The exposure data is read from the JSON stored in the model; apart from this JSON, the model
    // only supplies ideVinculo.
    IntegracaoS2240Formulario formulario =
        ComunsEsocial.recuperarObjetoDoJson(model.getJson().getJson(),
            IntegracaoS2240Formulario.class);

    this.infoExpRisco =
        new S2240InfoExpRiscoXml(formulario.getEvtExpRisco().getInfoExpRisco());
  }

  public S2240EvtExpRiscoXml(EvtExpRiscoDTO dto, DownloadArquivoXml downloadXml) {
    this.id = downloadXml.getId();

    // Every identifying value here comes from the download, including the send type's description
    // and the environment's export code.
    this.ideEvento = new EventoXml(downloadXml.getTipoEnvio().getDescricao(),
        downloadXml.getNrRec(), downloadXml.getTpAmb().getCodigoExportacao());
    this.ideEmpregador = new IdentificacaoEmpregadorXml(
        downloadXml.getTpInscEmpregador(), downloadXml.getNrInscEmpregador());
    this.ideVinculo = new S2240IdeVinculoXml(dto.getIdeVinculo());
    this.infoExpRisco = new S2240InfoExpRiscoXml(dto.getInfoExpRisco());
  }
}
