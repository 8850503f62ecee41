/*
 * Wraps a worker CPF as the cpfTrab element of an ideTrabalhador XML group; InformacaoExclusaoXml
 * builds it for events that carry a worker.
 */
package br.com.seltebex.esocial.envio.exclusao.grupo;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Data;

@Data
@XStreamAlias("ideTrabalhador")
public class IdentificacaoTrabalhadorXml {

    @XStreamAlias("cpfTrab")
    private String cpfTrabalhador;

    public IdentificacaoTrabalhadorXml(String cpfTrabalhador) {
        this.cpfTrabalhador = cpfTrabalhador;
    }
}
