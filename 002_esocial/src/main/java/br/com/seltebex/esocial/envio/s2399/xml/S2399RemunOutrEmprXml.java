/*
 * Converts one other-employer remuneration DTO into remunOutrEmpr. The registration type, number
 * and category are copied, and the amount is formatted.
 */
package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.RemunOutrEmprDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * XML form of remunOutrEmpr: tpInsc, nrInsc, codCateg, vlrRemunOE.
 */
@Getter
@Setter
@XStreamAlias("remunOutrEmpr")
public class S2399RemunOutrEmprXml {

    private String tpInsc;
    private String nrInsc;
    private String codCateg;
    private String vlrRemunOE;

    public S2399RemunOutrEmprXml(final RemunOutrEmprDTO remunOutrEmprDto) {
        if (remunOutrEmprDto == null) {
            return;
        }
        this.tpInsc = remunOutrEmprDto.getTpInsc();
        this.nrInsc = remunOutrEmprDto.getNrInsc();
        this.codCateg = remunOutrEmprDto.getCodCateg();
        // Only vlrRemunOE is formatted, and a null amount stays null so its element is omitted.
        // The three copied strings pass through unchanged, null included.
        if (remunOutrEmprDto.getVlrRemunOE() != null) {
            this.vlrRemunOE = ComunsEsocial.formatarValorEsocial(remunOutrEmprDto.getVlrRemunOE());
        }
    }
}
