package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.PlanSaudeDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this class to the planSaude element; null fields are omitted from the XML.
 */
@XStreamAlias("planSaude")
public class S1210PlanSaudeXml {

    private String cnpjOper;
    private String regANS;
    private String vlrSaudeTit;
    /**
     * Implicit collection: each dependant is written as a repeated infoDepSau element with no
     * wrapper, and a null list writes none.
     */
    @XStreamImplicit(itemFieldName = "infoDepSau")
    private List<S1210InfoDepSauXml> infoDepSau;

    /**
     *
     * @param dto o DTO de PlanSaude.
     */
    public S1210PlanSaudeXml(PlanSaudeDTO dto) {
        // A null DTO leaves every field null, producing an empty planSaude element.
        if (dto == null) {
            return;
        }

        // CNPJ and registration are copied as given, with no formatting; null values omit their
        // elements.
        cnpjOper = dto.getCnpjOper();
        regANS = dto.getRegANS();

        if (dto.getVlrSaudeTit() != null) {
            vlrSaudeTit = ComunsEsocial.formatarValorEsocial(dto.getVlrSaudeTit());
        }

        // The result of montarListaInfoDepSau is stored as is.
        infoDepSau = S1210InfoDepSauXml.montarListaInfoDepSau(dto.getInfoDepSau());
    }

    /**
     *
     * @param lista a lista de {@link PlanSaudeDTO}
     * @return a lista de {@link S1210PlanSaudeXml}
     */
    public static List<S1210PlanSaudeXml> montarListaPlanSaude(List<PlanSaudeDTO> lista) {
        // Null or empty input returns null, not an empty list, so no planSaude elements are
        // written.
        if (lista == null || lista.isEmpty()) {
            return null;
        }

        List<S1210PlanSaudeXml> retorno = new ArrayList<>();

        // A null entry still adds an object with all fields null.
        lista.stream().forEach(planSaude -> retorno.add(new S1210PlanSaudeXml(planSaude)));

        return retorno;
    }

    /**
     *
     * @return the cnpjOper
     */
    public String getCnpjOper() {
        return cnpjOper;
    }

    /**
     *
     * @return the regANS
     */
    public String getRegANS() {
        return regANS;
    }

    /**
     *
     * @return the vlrSaudeTit
     */
    public String getVlrSaudeTit() {
        return vlrSaudeTit;
    }

    /**
     *
     * @return the infoDepSau
     */
    public List<S1210InfoDepSauXml> getInfoDepSau() {
        return infoDepSau;
    }

    /**
     *
     * @param cnpjOper the cnpjOper to set
     */
    public void setCnpjOper(final String cnpjOper) {
        this.cnpjOper = cnpjOper;
    }

    /**
     *
     * @param regANS the regANS to set
     */
    public void setRegANS(final String regANS) {
        this.regANS = regANS;
    }

    /**
     *
     * @param vlrSaudeTit the vlrSaudeTit to set
     */
    public void setVlrSaudeTit(final String vlrSaudeTit) {
        this.vlrSaudeTit = vlrSaudeTit;
    }

    /**
     *
     * @param infoDepSau the infoDepSau to set
     */
    public void setInfoDepSau(final List<S1210InfoDepSauXml> infoDepSau) {
        this.infoDepSau = infoDepSau;
    }

}
