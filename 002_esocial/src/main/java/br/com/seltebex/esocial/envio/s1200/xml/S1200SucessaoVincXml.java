/*
 * Converts a succession DTO into sucessaoVinc. The identifying strings and observacao are copied,
 * and the admission date is formatted with ComunsEsocial.formatarDataEsocial.
 */
package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.SucessaoVincDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps a SucessaoVincDTO onto sucessaoVinc: tpInsc, nrInsc, matricAnt, dtAdm, observacao.
 */
@Getter
@Setter
@XStreamAlias("sucessaoVinc")
public class S1200SucessaoVincXml {

    private String tpInsc;
    private String nrInsc;
    private String matricAnt;
    private String dtAdm;
    private String observacao;

    public S1200SucessaoVincXml(final SucessaoVincDTO sucessaoVincDto) {
        if (sucessaoVincDto == null) {
            return;
        }
        tpInsc = sucessaoVincDto.getTpInsc();
        nrInsc = sucessaoVincDto.getNrInsc();
        matricAnt = sucessaoVincDto.getMatricAnt();
        // The date is formatted only when present, so a missing dtAdm is left out of the XML and
        // never passed to the formatter.
        if (sucessaoVincDto.getDtAdm() != null) {
            dtAdm = ComunsEsocial.formatarDataEsocial(sucessaoVincDto.getDtAdm());
        }
        observacao = sucessaoVincDto.getObservacao();
    }
}
