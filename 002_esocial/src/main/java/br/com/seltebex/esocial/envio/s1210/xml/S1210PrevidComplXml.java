package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.PrevidComplDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this class to the previdCompl element; null fields are omitted from the XML.
 */
@XStreamAlias("previdCompl")
public class S1210PrevidComplXml {

    private String tpPrev;
    private String cnpjEntidPC;
    private String vlrDedPC;
    private String vlrDedPC13;
    private String vlrPatrocFunp;
    private String vlrPatrocFunp13;

    /**
     *
     * @param dto o DTO PrevidCompl.
     */
    public S1210PrevidComplXml(PrevidComplDTO dto) {
        // A null DTO leaves every field null, producing an empty previdCompl element.
        if (dto == null) {
            return;
        }

        // tpPrev is set only when preenchido accepts the enum value; otherwise the element is
        // omitted.
        if (ValidadorUtils.preenchido(dto.getTpPrev())) {
            tpPrev = dto.getTpPrev().getCodigoExportacao();
        }

        // The CNPJ is copied as given, with no formatting; a null value omits the element.
        cnpjEntidPC = dto.getCnpjEntidPC();

        // Each of the four amounts is formatted on its own, so any one can be present while the
        // others are absent. For example, vlrDedPC13 can appear without vlrDedPC.
        if (dto.getVlrDedPC() != null) {
            vlrDedPC = ComunsEsocial.formatarValorEsocial(dto.getVlrDedPC());
        }

        if (dto.getVlrDedPC13() != null) {
            vlrDedPC13 = ComunsEsocial.formatarValorEsocial(dto.getVlrDedPC13());
        }

        if (dto.getVlrPatrocFunp() != null) {
            vlrPatrocFunp = ComunsEsocial.formatarValorEsocial(dto.getVlrPatrocFunp());
        }

        if (dto.getVlrPatrocFunp13() != null) {
            vlrPatrocFunp13 = ComunsEsocial.formatarValorEsocial(dto.getVlrPatrocFunp13());
        }
    }

    /**
     *
     * @param lista a lista de {@link PrevidComplDTO}
     * @return a lista de {@link S1210PrevidComplXml}
     */
    public static List<S1210PrevidComplXml> montarListaPrevidCompl(List<PrevidComplDTO> lista) {
        // Null or empty input returns null, not an empty list, so no previdCompl elements are
        // written.
        if (lista == null || lista.isEmpty()) {
            return null;
        }

        List<S1210PrevidComplXml> retorno = new ArrayList<>();

        // A null entry still adds an object with all fields null.
        lista.stream().forEach(previdCompl -> retorno.add(new S1210PrevidComplXml(previdCompl)));

        return retorno;
    }

    /**
     *
     * @return the tpPrev
     */
    public String getTpPrev() {
        return tpPrev;
    }

    /**
     *
     * @return the cnpjEntidPC
     */
    public String getCnpjEntidPC() {
        return cnpjEntidPC;
    }

    /**
     *
     * @return the vlrDedPC
     */
    public String getVlrDedPC() {
        return vlrDedPC;
    }

    /**
     *
     * @return the vlrDedPC13
     */
    public String getVlrDedPC13() {
        return vlrDedPC13;
    }

    /**
     *
     * @return the vlrPatrocFunp
     */
    public String getVlrPatrocFunp() {
        return vlrPatrocFunp;
    }

    /**
     *
     * @return the vlrPatrocFunp13
     */
    public String getVlrPatrocFunp13() {
        return vlrPatrocFunp13;
    }

    /**
     *
     * @param tpPrev the tpPrev to set
     */
    public void setTpPrev(final String tpPrev) {
        this.tpPrev = tpPrev;
    }

    /**
     *
     * @param cnpjEntidPC the cnpjEntidPC to set
     */
    public void setCnpjEntidPC(final String cnpjEntidPC) {
        this.cnpjEntidPC = cnpjEntidPC;
    }

    /**
     *
     * @param vlrDedPC the vlrDedPC to set
     */
    public void setVlrDedPC(final String vlrDedPC) {
        this.vlrDedPC = vlrDedPC;
    }

    /**
     *
     * @param vlrDedPC13 the vlrDedPC13 to set
     */
    public void setVlrDedPC13(final String vlrDedPC13) {
        this.vlrDedPC13 = vlrDedPC13;
    }

    /**
     *
     * @param vlrPatrocFunp the vlrPatrocFunp to set
     */
    public void setVlrPatrocFunp(final String vlrPatrocFunp) {
        this.vlrPatrocFunp = vlrPatrocFunp;
    }

    /**
     *
     * @param vlrPatrocFunp13 the vlrPatrocFunp13 to set
     */
    public void setVlrPatrocFunp13(final String vlrPatrocFunp13) {
        this.vlrPatrocFunp13 = vlrPatrocFunp13;
    }

}
