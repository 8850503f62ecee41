package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoValoresDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this class to the infoValores element. XStream leaves out null fields, so each optional
 * value below stays null, and its element is omitted, unless the DTO supplies it.
 */
@XStreamAlias("infoValores")
public class S1210InfoValoresXml {

    private String indApuracao;
    private String vlrNRetido;
    private String vlrDepJud;
    private String vlrCmpAnoCal;
    private String vlrCmpAnoAnt;
    private String vlrRendSusp;
    /**
     * Implicit collection: each item is written as a repeated dedSusp element with no wrapper
     * element, and a null list writes none.
     */
    @XStreamImplicit(itemFieldName = "dedSusp")
    private List<S1210DedSuspXml> dedSusp;

    /**
     *
     * @param dto o DTO de InfoValores.
     */
    public S1210InfoValoresXml(InfoValoresDTO dto) {
        // A null DTO leaves every field null, which serializes as an empty infoValores element
        // instead of throwing.
        if (dto == null) {
            return;
        }

        // The code is set only when preenchido accepts the enum value; otherwise the element is
        // omitted.
        if (ValidadorUtils.preenchido(dto.getIndApuracao())) {
            indApuracao = dto.getIndApuracao().getCodigoExportacao();
        }

        // Each amount is formatted by formatarValorEsocial only when present, so a null amount
        // omits its element.
        if (dto.getVlrNRetido() != null) {
            vlrNRetido = ComunsEsocial.formatarValorEsocial(dto.getVlrNRetido());
        }

        if (dto.getVlrDepJud() != null) {
            vlrDepJud = ComunsEsocial.formatarValorEsocial(dto.getVlrDepJud());
        }

        if (dto.getVlrCmpAnoCal() != null) {
            vlrCmpAnoCal = ComunsEsocial.formatarValorEsocial(dto.getVlrCmpAnoCal());
        }

        if (dto.getVlrCmpAnoAnt() != null) {
            vlrCmpAnoAnt = ComunsEsocial.formatarValorEsocial(dto.getVlrCmpAnoAnt());
        }

        if (dto.getVlrRendSusp() != null) {
            vlrRendSusp = ComunsEsocial.formatarValorEsocial(dto.getVlrRendSusp());
        }

        // The result of montarListaDedSusp is stored as is; a null result writes no dedSusp
        // elements.
        dedSusp = S1210DedSuspXml.montarListaDedSusp(dto.getDedSusp());

    }

    /**
     *
     * @param lista a lista de {@link InfoValoresDTO}
     * @return a lista de {@link S1210InfoValoresXml}
     */
    public static List<S1210InfoValoresXml> montarListaInfoValores(List<InfoValoresDTO> lista) {
        // Null or empty input returns null, not an empty list, so a field holding the result
        // writes nothing.
        if (lista == null || lista.isEmpty()) {
            return null;
        }

        List<S1210InfoValoresXml> retorno = new ArrayList<>();

        // A null entry is not skipped; it adds an object whose fields are all null.
        lista.stream().forEach(infoValores -> retorno.add(new S1210InfoValoresXml(infoValores)));

        return retorno;
    }

    /**
     *
     * @return the indApuracao
     */
    public String getIndApuracao() {
        return indApuracao;
    }

    /**
     *
     * @return the vlrNRetido
     */
    public String getVlrNRetido() {
        return vlrNRetido;
    }

    /**
     *
     * @return the vlrDepJud
     */
    public String getVlrDepJud() {
        return vlrDepJud;
    }

    /**
     *
     * @return the vlrCmpAnoCal
     */
    public String getVlrCmpAnoCal() {
        return vlrCmpAnoCal;
    }

    /**
     *
     * @return the vlrCmpAnoAnt
     */
    public String getVlrCmpAnoAnt() {
        return vlrCmpAnoAnt;
    }

    /**
     *
     * @return the vlrRendSusp
     */
    public String getVlrRendSusp() {
        return vlrRendSusp;
    }

    /**
     *
     * @return the dedSusp
     */
    public List<S1210DedSuspXml> getDedSusp() {
        return dedSusp;
    }

    /**
     *
     * @param indApuracao the indApuracao to set
     */
    public void setIndApuracao(final String indApuracao) {
        this.indApuracao = indApuracao;
    }

    /**
     *
     * @param vlrNRetido the vlrNRetido to set
     */
    public void setVlrNRetido(final String vlrNRetido) {
        this.vlrNRetido = vlrNRetido;
    }

    /**
     *
     * @param vlrDepJud the vlrDepJud to set
     */
    public void setVlrDepJud(final String vlrDepJud) {
        this.vlrDepJud = vlrDepJud;
    }

    /**
     *
     * @param vlrCmpAnoCal the vlrCmpAnoCal to set
     */
    public void setVlrCmpAnoCal(final String vlrCmpAnoCal) {
        this.vlrCmpAnoCal = vlrCmpAnoCal;
    }

    /**
     *
     * @param vlrCmpAnoAnt the vlrCmpAnoAnt to set
     */
    public void setVlrCmpAnoAnt(final String vlrCmpAnoAnt) {
        this.vlrCmpAnoAnt = vlrCmpAnoAnt;
    }

    /**
     *
     * @param vlrRendSusp the vlrRendSusp to set
     */
    public void setVlrRendSusp(final String vlrRendSusp) {
        this.vlrRendSusp = vlrRendSusp;
    }

    /**
     *
     * @param dedSusp the dedSusp to set
     */
    public void setDedSusp(final List<S1210DedSuspXml> dedSusp) {
        this.dedSusp = dedSusp;
    }

}
