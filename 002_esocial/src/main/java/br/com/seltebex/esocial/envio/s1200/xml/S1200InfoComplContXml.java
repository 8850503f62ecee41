/*
 * Converts an InfoComplContDTO into infoComplCont. A null DTO returns at once and leaves all three
 * fields null.
 */
package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoComplContDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps an InfoComplContDTO onto infoComplCont: codCBO, natAtividade, qtdDiasTrab.
 */
@Getter
@Setter
@XStreamAlias("infoComplCont")
public class S1200InfoComplContXml {

    private String codCBO;
    private String natAtividade;
    private String qtdDiasTrab;

    public S1200InfoComplContXml(final InfoComplContDTO infoComplContDto) {
        if (infoComplContDto == null) {
            return;
        }
        // codCBO is copied as is, with no preenchido check, unlike natAtividade.
        codCBO = infoComplContDto.getCodCBO();
        if (ValidadorUtils.preenchido(infoComplContDto.getNatAtividade())) {
            natAtividade = infoComplContDto.getNatAtividade().getCodigoExportacao();
        }
        // The count is written through its toString, so 22 becomes "22". A null count stays null
        // and is left out of the element.
        if (infoComplContDto.getQtdDiasTrab() != null) {
            qtdDiasTrab = infoComplContDto.getQtdDiasTrab().toString();
        }
    }
}
