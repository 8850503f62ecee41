/*
 * Builds, as a string, the SOAP envelope for one eSocial batch submission. The envelope holds the
 * batch group code, the employer's inscription type and number from the configuration, and the
 * transmitter's from the send data. Each batch item is then signed with the client certificate and
 * wrapped in an evento element inside eventos. The whole document is built in one StringBuilder,
 * and the signed events are built first and inserted as a block.
 */
package br.com.seltebex.esocial.business.lote.envio;

import br.com.seltebex.esocial.business.lote.certificado.AssinadorXml;
import br.com.seltebex.esocial.business.lote.certificado.Certificado;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.DadosEnvioModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;

import java.util.List;

public class MontadorLoteXml {

  /**
   * Root element name passed to the signer with each item's stored XML.
   */
  private static final String TAG_RAIZ = "eSocial";

  /**
   * The returned string is never null. Items whose signature came back null are left out, so a
   * batch where every signing failed still yields an envelope with an empty eventos element.
   */
  public String montarLote(ConfiguracaoModel configuracao, DadosEnvioModel dadosEnvio,
      Certificado certificado, LoteModel lote, List<LoteItemModel> loteItens) {
    StringBuilder loteXml = new StringBuilder();
    loteXml.append(
        "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:v1=\"http://www.esocial.gov.br/servicos/empregador/lote/eventos/envio/v1_1_0\">");
    loteXml.append("<soapenv:Body>");
    loteXml.append("<v1:EnviarLoteEventos>");
    loteXml.append("<v1:loteEventos>");
    loteXml.append("<eSocial xmlns=\"http://www.esocial.gov.br/schema/lote/eventos/envio/v1_1_1\">");
    loteXml.append("<envioLoteEventos grupo=\"");
    loteXml.append(lote.getGrupo().getCodigoExportacao());
    loteXml.append("\">");
    loteXml.append("<ideEmpregador>");
    loteXml.append("<tpInsc>");
    loteXml.append(configuracao.getTipoInscricao());
    loteXml.append("</tpInsc>");
    loteXml.append("<nrInsc>");
    loteXml.append(configuracao.getNumeroInscricao());
    loteXml.append("</nrInsc>");
    loteXml.append("</ideEmpregador>");
    loteXml.append("<ideTransmissor>");
    loteXml.append("<tpInsc>");
    loteXml.append(dadosEnvio.getTipoTransmissor());
    loteXml.append("</tpInsc>");
    loteXml.append("<nrInsc>");
    loteXml.append(dadosEnvio.getInscricaoTransmissor());
    loteXml.append("</nrInsc>");
    loteXml.append("</ideTransmissor>");
    loteXml.append("<eventos>");
    loteXml.append(montarEventosLote(certificado, loteItens));
    loteXml.append("</eventos>");
    loteXml.append("</envioLoteEventos>");
    loteXml.append("</eSocial>");
    loteXml.append("</v1:loteEventos>");
    loteXml.append("</v1:EnviarLoteEventos>");
    loteXml.append("</soapenv:Body>");
    loteXml.append("</soapenv:Envelope>");
    return loteXml.toString();
  }

  private String montarEventosLote(Certificado certificado, List<LoteItemModel> loteItens) {
    StringBuilder eventos = new StringBuilder();
    // One signer instance is reused for every item in the list.
    AssinadorXml assinador = new AssinadorXml();

    for (LoteItemModel loteItem : loteItens) {
      String evento = assinador.assinarXml(certificado, loteItem.getXmlArquivo(), TAG_RAIZ);
      if (evento != null) {
        // The item's file identification becomes the Id attribute of the wrapping evento element,
        // with the signed XML as its content.
        eventos.append("<evento Id=\"");
        eventos.append(loteItem.getIdentificacaoArquivo());
        eventos.append("\">");
        eventos.append(evento);
        eventos.append("</evento>");
      }
    }

    return eventos.toString();
  }

}
