/*
 * Copies the state, municipality code and court identifier of a judicial process into the
 * "dadosProcJud" element; DadosProcessoXml creates it only for a judicial process whose matter
 * code is "1".
 */
package br.com.seltebex.esocial.envio.processo.grupo;

import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("dadosProcJud")
public class DadosProcessoJudicialXml {
    private String ufVara;
    private String codMunic;
    private String idVara;

    public DadosProcessoJudicialXml(InformacaoProcessoModel processo) {
        this.ufVara = processo.getUfVara();
        // The numeric municipality code is turned into text only when present, since calling
        // toString on null would throw a NullPointerException; otherwise codMunic stays null and
        // is not written.
        if(processo.getCodigoMunicipio() != null) {
            this.codMunic = processo.getCodigoMunicipio().toString();
        }
        this.idVara = processo.getIdentificacaoVara();
    }

    public String getUfVara() {
        return ufVara;
    }

    public String getCodMunic() {
        return codMunic;
    }

    public String getIdVara() {
        return idVara;
    }

    public void setUfVara(final String ufVara) {
        this.ufVara = ufVara;
    }

    public void setCodMunic(final String codMunic) {
        this.codMunic = codMunic;
    }

    public void setIdVara(final String idVara) {
        this.idVara = idVara;
    }
}
