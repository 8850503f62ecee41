package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerApurDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps a RemunPerApurDTO onto remunPerApur: matricula, indSimples, the itensRemun list and
 * infoAgNocivo.
 */
@Getter
@Setter
@XStreamAlias("remunPerApur")
public class S1200RemunPerApurXml {

    private String matricula;
    private String indSimples;

    @XStreamImplicit
    private List<S1200ItensRemunXml> itensRemun;

    private S1200InfoAgNocivoXml infoAgNocivo;

    /**
     * infoAgNocivo is written only for categories that may carry it (COD_CATEG_AG_NOCIVO and the
     * ceded categories of COD_CATEG_AG_NOCIVO_CEDIDO) and only when it is filled.
     */
    public S1200RemunPerApurXml(final RemunPerApurDTO remunPerApurDto, final String codCateg) {
        if (remunPerApurDto == null) {
            return;
        }
        // matriculaSrh is internal to the system and is not part of the layout.
        matricula = remunPerApurDto.getMatricula();
        if (ValidadorUtils.preenchido(remunPerApurDto.getIndSimples())) {
            indSimples = remunPerApurDto.getIndSimples().getCodigoExportacao();
        }
        // A null or empty list stays null, so no itensRemun element is written.
        if (remunPerApurDto.getItensRemun() != null && !remunPerApurDto.getItensRemun().isEmpty()) {
            itensRemun = new ArrayList<>();
            remunPerApurDto.getItensRemun().forEach(r -> itensRemun.add(new S1200ItensRemunXml(r)));
        }
        if (ValidadorUtils.possuiValor(codCateg, ValidadorUtils.COD_CATEG_AG_NOCIVO)
                || ValidadorUtils.possuiValor(codCateg, ValidadorUtils.COD_CATEG_AG_NOCIVO_CEDIDO)) {
            infoAgNocivo = new S1200InfoAgNocivoXml(remunPerApurDto.getInfoAgNocivo());
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoAgNocivo)) {
                infoAgNocivo = null;
            }
        }
    }
}
