/*
 * Converts one remuneration item DTO into the itensRemun element. Codes are copied as they are,
 * and the three numeric amounts go through ComunsEsocial.formatarValorEsocial. The enumerated
 * indApurIR is written as its export code, and descFolha is nested only when filled. Fields left
 * null are omitted from the XML.
 */
package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.ItensRemunDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps an ItensRemunDTO onto itensRemun. Numeric values are formatted here, optional ones only
 * when present.
 */
@Getter
@Setter
@XStreamAlias("itensRemun")
public class S1200ItensRemunXml {

    private String codRubr;
    private String ideTabRubr;
    private String qtdRubr;
    private String fatorRubr;
    private String vrRubr;
    private String indApurIR;
    private S1200DescFolhaXml descFolha;

    public S1200ItensRemunXml(final ItensRemunDTO itensRemunDto) {
        if (itensRemunDto == null) {
            return;
        }
        codRubr = itensRemunDto.getCodRubr();
        ideTabRubr = itensRemunDto.getIdeTabRubr();
        // qtdRubr, fatorRubr and vrRubr are each checked on their own, so a zero amount is still
        // formatted and written while a null one is omitted.
        if (itensRemunDto.getQtdRubr() != null) {
            qtdRubr = ComunsEsocial.formatarValorEsocial(itensRemunDto.getQtdRubr());
        }
        if (itensRemunDto.getFatorRubr() != null) {
            fatorRubr = ComunsEsocial.formatarValorEsocial(itensRemunDto.getFatorRubr());
        }
        if (itensRemunDto.getVrRubr() != null) {
            vrRubr = ComunsEsocial.formatarValorEsocial(itensRemunDto.getVrRubr());
        }
        // indApurIR is an enumerated type, and its export code, not its name, is what reaches the
        // XML.
        if (ValidadorUtils.preenchido(itensRemunDto.getIndApurIR())) {
            indApurIR = itensRemunDto.getIndApurIR().getCodigoExportacao();
        }
        // descFolha is built only when one of its fields is filled, so no empty element is written.
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(itensRemunDto.getDescFolha())) {
            descFolha = new S1200DescFolhaXml(itensRemunDto.getDescFolha());
        }
    }
}
