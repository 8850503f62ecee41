package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunOutrEmprDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps a RemunOutrEmprDTO onto remunOutrEmpr: tpInsc, nrInsc, codCateg, vlrRemunOE.
 */
@Getter
@Setter
@XStreamAlias("remunOutrEmpr")
public class S1200RemunOutrEmprXml {

    private String tpInsc;
    private String nrInsc;
    private String codCateg;
    private String vlrRemunOE;

    public S1200RemunOutrEmprXml(final RemunOutrEmprDTO remunOutrEmprDto) {
        if (remunOutrEmprDto == null) {
            return;
        }
        tpInsc = remunOutrEmprDto.getTpInsc();
        nrInsc = remunOutrEmprDto.getNrInsc();
        codCateg = remunOutrEmprDto.getCodCateg();
        // A missing value stays null and is left out of the XML.
        if (remunOutrEmprDto.getVlrRemunOE() != null) {
            vlrRemunOE = ComunsEsocial.formatarValorEsocial(remunOutrEmprDto.getVlrRemunOE());
        }
    }
}
