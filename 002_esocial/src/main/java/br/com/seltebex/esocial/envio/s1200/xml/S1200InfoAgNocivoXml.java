package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoAgNocivoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps an InfoAgNocivoDTO onto infoAgNocivo. An unfilled grauExp leaves the group empty, and the
 * parent drops it.
 */
@Getter
@Setter
@XStreamAlias("infoAgNocivo")
public class S1200InfoAgNocivoXml {

    private String grauExp;

    public S1200InfoAgNocivoXml(final InfoAgNocivoDTO infoAgNocivoDto) {
        if (infoAgNocivoDto != null && ValidadorUtils.preenchido(infoAgNocivoDto.getGrauExp())) {
            grauExp = infoAgNocivoDto.getGrauExp();
        }
    }
}
