package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerAntDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps a RemunPerAntDTO onto remunPerAnt: matricula, indSimples, the itensRemun list and
 * infoAgNocivo.
 */
@Getter
@Setter
@XStreamAlias("remunPerAnt")
public class S1200RemunPerAntXml {

    private String matricula;
    private String indSimples;

    @XStreamImplicit
    private List<S1200ItensRemunXml> itensRemun;

    private S1200InfoAgNocivoXml infoAgNocivo;

    /**
     * infoAgNocivo is written only for categories that may carry it (COD_CATEG_AG_NOCIVO and the
     * ceded categories of COD_CATEG_AG_NOCIVO_CEDIDO) and only when it is filled.
     */
    public S1200RemunPerAntXml(final RemunPerAntDTO remunPerAntDto, final String codCateg) {
        if (remunPerAntDto == null) {
            return;
        }
        matricula = remunPerAntDto.getMatricula();
        if (ValidadorUtils.preenchido(remunPerAntDto.getIndSimples())) {
            indSimples = remunPerAntDto.getIndSimples().getCodigoExportacao();
        }
        // A null or empty list stays null, so no itensRemun element is written.
        if (remunPerAntDto.getItensRemun() != null && !remunPerAntDto.getItensRemun().isEmpty()) {
            itensRemun = new ArrayList<>();
            remunPerAntDto.getItensRemun().forEach(r -> itensRemun.add(new S1200ItensRemunXml(r)));
        }
        if (ValidadorUtils.possuiValor(codCateg, ValidadorUtils.COD_CATEG_AG_NOCIVO)
                || ValidadorUtils.possuiValor(codCateg, ValidadorUtils.COD_CATEG_AG_NOCIVO_CEDIDO)) {
            infoAgNocivo = new S1200InfoAgNocivoXml(remunPerAntDto.getInfoAgNocivo());
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoAgNocivo)) {
                infoAgNocivo = null;
            }
        }
    }
}
