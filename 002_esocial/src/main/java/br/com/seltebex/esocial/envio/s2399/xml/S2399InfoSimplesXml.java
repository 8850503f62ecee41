package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.InfoSimplesDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * XML form of infoSimples. An unfilled indSimples leaves the group empty, and the parent drops it.
 */
@Getter
@Setter
@XStreamAlias("infoSimples")
public class S2399InfoSimplesXml {

    private String indSimples;

    public S2399InfoSimplesXml(final InfoSimplesDTO infoSimplesDto) {
        if (infoSimplesDto != null && ValidadorUtils.preenchido(infoSimplesDto.getIndSimples())) {
            this.indSimples = infoSimplesDto.getIndSimples();
        }
    }
}
