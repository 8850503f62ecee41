/*
 * Holds one event's query result and keeps the returned XML only as zip bytes. Lombok @Data
 * supplies the plain accessors, while the XmlRetornoStr pair zips and unzips through Compactador
 * and Descompactador.
 */
package br.com.seltebex.esocial.business.lote.consulta;

import br.com.seltebex.utils.zip.Compactador;
import br.com.seltebex.utils.zip.Descompactador;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class RetornoLoteItemEsocial {

    private String identificadorEsocial;
    private String numeroRecibo;
    private String statusEnvio;
    private List<OcorrenciaLoteItem> ocorrencias = new ArrayList<OcorrenciaLoteItem>();
    private byte[] xmlRetorno;

    public String getXmlRetornoStr() {
        if (xmlRetorno == null) return null;

        Descompactador descompactador = new Descompactador();
        byte[] xml = descompactador.descompactar(xmlRetorno);

        try {
            return new String(xml, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return new String(xml);
        }
    }

    /**
     * The zip entry is named after identificadorEsocial, so set that first; with it null, the
     * entry is "null.xml". A null argument clears the stored bytes.
     */
    public void setXmlRetornoStr( String xmlRetorno ) {
        if (xmlRetorno == null) {
            this.xmlRetorno = null;
            return;
        }

        Compactador compactador = new Compactador();

        compactador.adicionarByteArray(identificadorEsocial + ".xml", xmlRetorno.getBytes(StandardCharsets.UTF_8));
        this.xmlRetorno = compactador.fecharRetornandoZip();
    }

    @Override
    public String toString() {
        // Returns the unzipped XML, or null when none is stored.
        return getXmlRetornoStr();
    }
}
