package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoComplemDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps an InfoComplemDTO onto infoComplem. A null DTO leaves every field null.
 */
@Getter
@Setter
@XStreamAlias("infoComplem")
public class S1200InfoComplemXml {

    private String nmTrab;
    private String dtNascto;
    private S1200SucessaoVincXml sucessaoVinc;

    public S1200InfoComplemXml(final InfoComplemDTO infoComplemDto) {
        if (infoComplemDto == null) {
            return;
        }
        nmTrab = infoComplemDto.getNmTrab();
        if (infoComplemDto.getDtNascto() != null) {
            dtNascto = ComunsEsocial.formatarDataEsocial(infoComplemDto.getDtNascto());
        }
        // sucessaoVinc is written only when at least one of its fields is set.
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(infoComplemDto.getSucessaoVinc())) {
            sucessaoVinc = new S1200SucessaoVincXml(infoComplemDto.getSucessaoVinc());
        }
    }
}
