/*
 * Carries the causing-agent code from an AgenteCausadorDTO into the object that S2210CatXml nests
 * in the CAT group.
 */
package br.com.seltebex.esocial.envio.s2210.xml;

import br.com.seltebex.esocial.business.integracao.s2210.dto.AgenteCausadorDTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class S2210AgenteCausadorXml {

    private String codAgntCausador;

    public S2210AgenteCausadorXml(AgenteCausadorDTO agenteCausador) {
        this.codAgntCausador = agenteCausador.getCodAgntCausador();
    }
}
