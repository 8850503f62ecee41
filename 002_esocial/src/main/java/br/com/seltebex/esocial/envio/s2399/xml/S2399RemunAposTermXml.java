/*
 * Converts a post-termination remuneration DTO into remunAposTerm, formatting dtFimRemun with
 * ComunsEsocial.formatarDataEsocial.
 */
package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.RemunAposTermDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * XML form of remunAposTerm.
 */
@Getter
@Setter
@XStreamAlias("remunAposTerm")
public class S2399RemunAposTermXml {

    private String dtFimRemun;

    public S2399RemunAposTermXml(final RemunAposTermDTO remunAposTermDto) {
        // Both the DTO and the date are checked, so the formatter never receives null, and an
        // absent date leaves the group empty.
        if (remunAposTermDto != null && remunAposTermDto.getDtFimRemun() != null) {
            this.dtFimRemun = ComunsEsocial.formatarDataEsocial(remunAposTermDto.getDtFimRemun());
        }
    }
}
