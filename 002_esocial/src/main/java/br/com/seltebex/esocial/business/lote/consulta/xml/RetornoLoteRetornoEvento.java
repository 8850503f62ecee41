/*
 * XStream mapping of retornoEvento; its child element named any is read into xmlRetono as a
 * string.
 */
package br.com.seltebex.esocial.business.lote.consulta.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@XStreamAlias("retornoEvento")
@Getter
@Setter
public class RetornoLoteRetornoEvento {
	
    @XStreamAlias("any")
    private String xmlRetono;
}
