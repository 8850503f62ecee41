/*
 * Maps an IdeADCDTO to the ideADC element. The date is formatted by
 * ComunsEsocial.formatarDataEsocial, the type becomes its export code and the description is
 * copied. Each IdePeriodoDTO becomes an S2299IdePeriodoXml, which in turn nests
 * S2299IdeEstabLotXml and S2299DetVerbasXml.
 */
package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeADCDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("ideADC")
public class S2299IdeADCXml {

    private String dtAcConv;

    private String tpAcConv;

    private String dsc;

    /**
     * Implicit list: each entry is written directly as an idePeriodo element, with no element
     * wrapping the group.
     */
    @XStreamImplicit(itemFieldName = "idePeriodo")
    private List<S2299IdePeriodoXml> idePeriodo;

    public S2299IdeADCXml(IdeADCDTO ideADCDTO) {
        if (ideADCDTO != null) {
            // Date and type are converted only when present; otherwise the field stays null and
            // the element is absent.
            if (ideADCDTO.getDtAcConv() != null) {
                this.dtAcConv = ComunsEsocial.formatarDataEsocial(ideADCDTO.getDtAcConv());
            }

            if (ValidadorUtils.preenchido(ideADCDTO.getTpAcConv())) {
                this.tpAcConv = ideADCDTO.getTpAcConv().getCodigoExportacao();
            }

            this.dsc = ideADCDTO.getDsc();

            // The list is created only for a non-empty source, so null or empty input keeps the
            // field null; the entries keep the source order.
            if (ideADCDTO.getIdePeriodo() != null && !ideADCDTO.getIdePeriodo().isEmpty()) {
                this.idePeriodo = new ArrayList<>();
                ideADCDTO.getIdePeriodo().forEach(idePeriodoDto -> this.idePeriodo.add(new S2299IdePeriodoXml(idePeriodoDto)));
            }
        }
    }

    public String getDtAcConv() {
        return dtAcConv;
    }

    public String getTpAcConv() {
        return tpAcConv;
    }

    public String getDsc() {
        return dsc;
    }

    public List<S2299IdePeriodoXml> getIdePeriodo() {
        return idePeriodo;
    }

    public void setDtAcConv(String dtAcConv) {
        this.dtAcConv = dtAcConv;
    }

    public void setTpAcConv(String tpAcConv) {
        this.tpAcConv = tpAcConv;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public void setIdePeriodo(List<S2299IdePeriodoXml> idePeriodo) {
        this.idePeriodo = idePeriodo;
    }
}
