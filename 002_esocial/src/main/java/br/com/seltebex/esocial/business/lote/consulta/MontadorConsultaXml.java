/*
 * Builds the SOAP envelope for the eSocial lote query, placing the given protocol number in
 * protocoloEnvio inside the eSocial and consultaLoteEventos elements.
 */
package br.com.seltebex.esocial.business.lote.consulta;

public class MontadorConsultaXml {

    public String montarConsulta(String protocolo) {
        StringBuilder xmlConsulta = new StringBuilder();

        xmlConsulta.append( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
        xmlConsulta.append( "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:v1=\"http://www.esocial.gov.br/schema/lote/eventos/envio/v1_1_1\">" );
        xmlConsulta.append( "<soap:Body>" );
        xmlConsulta.append( "<v1:ConsultarLoteEventos>" );
        xmlConsulta.append( "<v1:loteEventos>" );
        xmlConsulta.append( "<eSocial xmlns=\"http://www.esocial.gov.br/schema/lote/eventos/envio/consulta/retornoProcessamento/v1_0_0\">" );
        xmlConsulta.append( "<consultaLoteEventos>" );
        xmlConsulta.append( "<protocoloEnvio>" );
        // The protocol is appended as is, with no escaping, so it must already be valid XML text
        // content.
        xmlConsulta.append( protocolo );
        xmlConsulta.append( "</protocoloEnvio>" );
        xmlConsulta.append( "</consultaLoteEventos>" );
        xmlConsulta.append( "</eSocial>" );
        xmlConsulta.append( "</v1:loteEventos>" );
        xmlConsulta.append( "</v1:ConsultarLoteEventos>" );
        xmlConsulta.append( "</soap:Body>" );
        xmlConsulta.append( "</soap:Envelope>" );

        return xmlConsulta.toString();
    }
}
