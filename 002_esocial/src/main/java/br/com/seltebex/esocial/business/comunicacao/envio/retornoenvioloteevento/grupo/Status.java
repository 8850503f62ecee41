/*
 * Mutable holder for a response code, its description and a list of Ocorrencia items, with plain
 * accessors that neither validate nor copy.
 */
package br.com.seltebex.esocial.business.comunicacao.envio.retornoenvioloteevento.grupo;

import java.util.List;

public class Status {
    private String cdResposta;
    private String descResposta;
    private List<Ocorrencia> ocorrencias;


    /* Getters */

    public String getCdResposta() {
        return cdResposta;
    }

    public String getDescResposta() {
        return descResposta;
    }

    public List<Ocorrencia> getOcorrencias() {
        return ocorrencias;
    }


    /* Setters */

    public void setCdResposta(String cdResposta) {
        this.cdResposta = cdResposta;
    }

    public void setDescResposta(String descResposta) {
        this.descResposta = descResposta;
    }

    public void setOcorrencias(List<Ocorrencia> ocorrencias) {
        // The list is kept by reference: getOcorrencias hands back this same list, so edits
        // through either side are shared; it is null until set.
        this.ocorrencias = ocorrencias;
    }
}
