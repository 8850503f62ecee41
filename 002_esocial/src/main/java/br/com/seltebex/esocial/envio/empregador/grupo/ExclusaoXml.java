/*
 * Represents the "exclusao" element, which holds only the validity period, built from the two
 * competences the caller passes.
 */
package br.com.seltebex.esocial.envio.empregador.grupo;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Data;

@Data
@XStreamAlias("exclusao")
public class ExclusaoXml {
    private PeriodoValidadeXml idePeriodo;

    public ExclusaoXml(Integer inicioValidade, Integer fimValidade){
        this.idePeriodo = new PeriodoValidadeXml(inicioValidade, fimValidade);
    }



}
