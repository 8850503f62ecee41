/*
 * Holds the infoCaepf group, whose single tpCaepf value is copied unchanged;
 * DadosEstabelecimentoXml creates it only for inscription type "3".
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Grupo infoCaepf.
 */
@XStreamAlias("infoCaepf")
public class InformacaoCaepfXml {

    private String tpCaepf;

    public InformacaoCaepfXml(final String tipoCaepf) {
        this.tpCaepf = tipoCaepf;
    }

    public String getTpCaepf() {
        return tpCaepf;
    }

    public void setTpCaepf(final String tpCaepf) {
        this.tpCaepf = tpCaepf;
    }

}
