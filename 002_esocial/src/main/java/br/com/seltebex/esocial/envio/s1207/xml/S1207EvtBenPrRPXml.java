/*
 * Builds the root evtBenPrRP element of an S-1207 event from an EvtBenPrRPDTO, with the event,
 * employer and beneficiary headers plus one dmDev element per DTO entry. There are three
 * construction paths, each filling the same fields. One takes the configuration and send type for
 * a fresh send, one takes values read from an imported XML, and one takes values from a downloaded
 * return file. The paths differ in where the header values come from and in how they treat an
 * empty dmDev list.
 */
package br.com.seltebex.esocial.envio.s1207.xml;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.business.integracao.s1207.dto.EvtBenPrRPDTO;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XStreamAlias(value = "evtBenPrRP")
public class S1207EvtBenPrRPXml {

  //Atributos

  @XStreamAsAttribute
  @XStreamAlias("Id")
  private String     Id;

  private EventoXml  ideEvento;
  private IdentificacaoEmpregadorXml ideEmpregador;
  private S1207IdeBenefXml   ideBenef;
  /**
   * Implicit list, so each entry is written as a sibling dmDev tag with no wrapping list element.
   */
  @XStreamImplicit(itemFieldName = "dmDev")
  private List<S1207DmDevXml>      dmDev;

  //Construtores

  public S1207EvtBenPrRPXml(ConfiguracaoModel configuracao, EvtBenPrRPDTO dto, String idEvento,
      TipoEnvio tipoEnvio, String recibo, String periodoApuracao){

    this.Id = idEvento;
    // The first argument is "2" for a RETIFICACAO send and "1" for any other send type, and the
    // period comes from the caller rather than the DTO.
    this.ideEvento = new EventoXml(
        tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1",
        recibo,
        dto.getIdeEvento().getIndApuracao(),
        periodoApuracao,
        configuracao.getTipoAmbiente()
    );

    this.ideEmpregador = new IdentificacaoEmpregadorXml(
        configuracao.getTipoInscricao(),
        configuracao.getNumeroInscricao()
    );

    this.ideBenef = new S1207IdeBenefXml(dto.getIdeBenef());


    // A null or empty list leaves dmDev null, so no dmDev tags are produced for this path.
    if(dto.getDmDev() != null && !dto.getDmDev().isEmpty()){
      this.dmDev = new ArrayList<>();
      dto.getDmDev().forEach(r -> this.dmDev.add(new S1207DmDevXml(r)));
    }

  }

  public S1207EvtBenPrRPXml(EvtBenPrRPDTO dto, ImportadorDadosXml dadosXml) {

    // Header values come from the imported XML data and only perApur is taken from the DTO.
    this.Id = dadosXml.getIdEvento();

    this.ideEvento = new EventoXml(
        dadosXml.getTipoEnvio(),
        dadosXml.getNrReciboOriginouEvento(),
        dadosXml.getIndApuracao(),
        dto.getIdeEvento().getPerApur(),
        dadosXml.getIndGuia(),
        dadosXml.getTpAmb(),
        dadosXml.getProcEmi(),
        dadosXml.getVerProc()
    );

    this.ideEmpregador = new IdentificacaoEmpregadorXml(
        dadosXml.getTpInsc(),
        dadosXml.getNrInsc()
    );

    this.ideBenef = new S1207IdeBenefXml(dto.getIdeBenef());

    // Unlike the first constructor, this path always creates the list and requires dto.getDmDev()
    // to be non-null.
    this.dmDev = new ArrayList<>();
    dto.getDmDev().stream().forEach(dm -> {
      this.dmDev.add(new S1207DmDevXml(dm)); }
    );

  }
  public S1207EvtBenPrRPXml(EvtBenPrRPDTO dto, DownloadArquivoXml downloadArquivoXml) {

    this.Id = downloadArquivoXml.getId();

    // indApuracao and perApur come from the DTO, while the sixth argument, indGuia, is passed as
    // null on this path.
    this.ideEvento = new EventoXml(
        downloadArquivoXml.getTipoEnvio(),
        downloadArquivoXml.getNrReciboOriginouEvento(),
        dto.getIdeEvento().getIndApuracao(),
        dto.getIdeEvento().getPerApur(),
        null,
        downloadArquivoXml.getTpAmb(),
        downloadArquivoXml.getProcEmi(),
        downloadArquivoXml.getVerProc()
        );

    this.ideEmpregador = new IdentificacaoEmpregadorXml(
        downloadArquivoXml.getTpInscEmpregador(),
        downloadArquivoXml.getNrInscEmpregador()
    );

    this.ideBenef = new S1207IdeBenefXml(dto.getIdeBenef());


    // As on the import path, the list is always created, and a null DTO dmDev would throw here.
    this.dmDev = new ArrayList<>();
    dto.getDmDev().stream().forEach(dm -> {
      this.dmDev.add(new S1207DmDevXml(dm)); }
    );

  }

}
