package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.MudancaCpfDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * XML form of mudancaCPF. The field name novoCPF is the element name.
 */
@Getter
@Setter
@XStreamAlias("mudancaCPF")
public class S2399MudancaCpfXml {

    private String novoCPF;

    public S2399MudancaCpfXml(final MudancaCpfDTO mudancaCpfDto) {
        if (mudancaCpfDto != null) {
            this.novoCPF = mudancaCpfDto.getNovoCPF();
        }
    }
}
