/*
 * Converts a quarantine DTO into quarentena, formatting dtFimQuar with
 * ComunsEsocial.formatarDataEsocial.
 */
package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.QuarentenaDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * XML form of quarentena.
 */
@Getter
@Setter
@XStreamAlias("quarentena")
public class S2399QuarentenaXml {

    private String dtFimQuar;

    public S2399QuarentenaXml(final QuarentenaDTO quarentenaDto) {
        // A null DTO or a null date leaves dtFimQuar null, which makes the group empty.
        if (quarentenaDto != null && quarentenaDto.getDtFimQuar() != null) {
            this.dtFimQuar = ComunsEsocial.formatarDataEsocial(quarentenaDto.getDtFimQuar());
        }
    }
}
