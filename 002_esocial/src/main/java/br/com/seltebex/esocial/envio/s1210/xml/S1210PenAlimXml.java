package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.PenAlimDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this class to the penAlim element; null fields are omitted from the XML.
 */
@XStreamAlias("penAlim")
public class S1210PenAlimXml {

    private String tpRend;
    private String cpfDep;
    private String vlrDedPenAlim;

    /**
     *
     * @param dto o DTO de PenAlim.
     */
    public S1210PenAlimXml(PenAlimDTO dto) {
        if (dto == null) {
            return;
        }

        // tpRend is set only when preenchido accepts the enum value.
        if (ValidadorUtils.preenchido(dto.getTpRend())) {
            tpRend = dto.getTpRend().getCodigoExportacao();
        }

        // The CPF is copied as given, with no formatting; a null value omits the element.
        cpfDep = dto.getCpfDep();

        // The amount is formatted only when present; a null value omits the element.
        if (dto.getVlrDedPenAlim() != null) {
            vlrDedPenAlim = ComunsEsocial.formatarValorEsocial(dto.getVlrDedPenAlim());
        }
    }

    /**
     *
     * @param lista a lista de {@link PenAlimDTO}
     * @return a lista de {@link S1210PenAlimXml}
     */
    public static List<S1210PenAlimXml> montarListaPenAlim(List<PenAlimDTO> lista) {
        // Null or empty input returns null, not an empty list, so nothing is written for it.
        if (lista == null || lista.isEmpty()) {
            return null;
        }

        List<S1210PenAlimXml> retorno = new ArrayList<>();

        // A null entry still adds a penAlim object with all fields null.
        lista.stream().forEach(penAlim -> retorno.add(new S1210PenAlimXml(penAlim)));

        return retorno;
    }

    /**
     *
     * @return the tpRend
     */
    public String getTpRend() {
        return tpRend;
    }

    /**
     *
     * @return the cpfDep
     */
    public String getCpfDep() {
        return cpfDep;
    }

    /**
     *
     * @return the vlrDedPenAlim
     */
    public String getVlrDedPenAlim() {
        return vlrDedPenAlim;
    }

    /**
     *
     * @param tpRend the tpRend to set
     */
    public void setTpRend(final String tpRend) {
        this.tpRend = tpRend;
    }

    /**
     *
     * @param cpfDep the cpfDep to set
     */
    public void setCpfDep(final String cpfDep) {
        this.cpfDep = cpfDep;
    }

    /**
     *
     * @param vlrDedPenAlim the vlrDedPenAlim to set
     */
    public void setVlrDedPenAlim(final String vlrDedPenAlim) {
        this.vlrDedPenAlim = vlrDedPenAlim;
    }

}
