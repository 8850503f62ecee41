/*
 * Maps a dedSusp DTO into the XStream dedSusp element. The deduction type becomes its export code
 * and both amounts become eSocial text. The benefPen entries are built by S1210BenefPenXml and
 * written as repeated benefPen children directly inside dedSusp, with no wrapping element.
 * montarListaDedSusp converts a list of DTOs one by one.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.DedSuspDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("dedSusp")
public class S1210DedSuspXml {

    private String indTpDeducao;
    private String vlrDedSusp;
    private String cnpjEntidPC;
    private String vlrPatrocFunp;
    /**
     * Implicit collection: each item becomes its own benefPen element, and a null list writes
     * none.
     */
    @XStreamImplicit(itemFieldName = "benefPen")
    private List<S1210BenefPenXml> benefPen;

    public S1210DedSuspXml(DedSuspDTO dto) {

        if(dto == null) {
            return;
        }

        // indTpDeducao and each amount are converted only when present. A missing one stays null,
        // so its element is left out.
        if(ValidadorUtils.preenchido(dto.getIndTpDeducao())) {
            this.indTpDeducao = dto.getIndTpDeducao().getCodigoExportacao();
        }

        if(dto.getVlrDedSusp() != null) {
            this.vlrDedSusp = ComunsEsocial.formatarValorEsocial(dto.getVlrDedSusp());
        }

        // cnpjEntidPC is copied without any formatting.
        this.cnpjEntidPC = dto.getCnpjEntidPC();

        if(dto.getVlrPatrocFunp() != null) {
            this.vlrPatrocFunp = ComunsEsocial.formatarValorEsocial(dto.getVlrPatrocFunp());
        }

        // A null or empty DTO list leaves this field null, because montarListaBenefPen returns
        // null in that case.
        this.benefPen = S1210BenefPenXml.montarListaBenefPen(dto.getBenefPen());
    }

    public static List<S1210DedSuspXml> montarListaDedSusp(List<DedSuspDTO> lista) {
        // Returns null for null or empty input, so a field holding the result is omitted when
        // serialized.
        if(lista == null || lista.isEmpty()) {
            return null;
        }

        List<S1210DedSuspXml> retorno = new ArrayList<>();
        lista.stream().forEach(dedSusp -> {
            retorno.add(new S1210DedSuspXml(dedSusp));
        });

        return retorno;
    }

    public String getIndTpDeducao() {
        return indTpDeducao;
    }

    public String getVlrDedSusp() {
        return vlrDedSusp;
    }

    public String getCnpjEntidPC() {
        return cnpjEntidPC;
    }

    public String getVlrPatrocFunp() {
        return vlrPatrocFunp;
    }

    public List<S1210BenefPenXml> getBenefPen() {
        return benefPen;
    }

    public void setIndTpDeducao(final String indTpDeducao) {
        this.indTpDeducao = indTpDeducao;
    }

    public void setVlrDedSusp(final String vlrDedSusp) {
        this.vlrDedSusp = vlrDedSusp;
    }

    public void setCnpjEntidPC(final String cnpjEntidPC) {
        this.cnpjEntidPC = cnpjEntidPC;
    }

    public void setVlrPatrocFunp(final String vlrPatrocFunp) {
        this.vlrPatrocFunp = vlrPatrocFunp;
    }

    public void setBenefPen(final List<S1210BenefPenXml> benefPen) {
        this.benefPen = benefPen;
    }
}
