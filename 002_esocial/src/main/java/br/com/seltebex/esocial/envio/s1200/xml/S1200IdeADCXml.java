/*
 * Builds an ideADC element from an IdeADCDTO. It formats the date, turns two coded values into
 * their getCodigoExportacao() strings, and builds one idePeriodo child per DTO period. The
 * codCateg argument is used only to be handed to each S1200IdePeriodoXml, which passes it on to
 * its ideEstabLot children.
 */
package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeADCDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("ideADC")
public class S1200IdeADCXml {

    private String dtAcConv;

    private String tpAcConv;

    private String dsc;

    private String remunSuc;

    @XStreamImplicit
    private List<S1200IdePeriodoXml> idePeriodo;

    public S1200IdeADCXml(final IdeADCDTO ideAdcDto, final String codCateg) {
        if (ideAdcDto == null) {
            return;
        }
        dsc = ideAdcDto.getDsc();
        // The date goes through ComunsEsocial.formatarDataEsocial before it is stored. dsc and
        // this date are set even when the coded fields below are empty.
        dtAcConv = ComunsEsocial.formatarDataEsocial(ideAdcDto.getDtAcConv());
        if (ValidadorUtils.preenchido(ideAdcDto.getTpAcConv())) {
            tpAcConv = ideAdcDto.getTpAcConv().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(ideAdcDto.getRemunSuc())) {
            remunSuc = ideAdcDto.getRemunSuc().getCodigoExportacao();
        }
        // idePeriodo stays null for a null or empty DTO list, so no idePeriodo element is written;
        // otherwise the entries keep the DTO order.
        if (ideAdcDto.getIdePeriodo() != null && !ideAdcDto.getIdePeriodo().isEmpty()) {
            idePeriodo = new ArrayList<>();
            ideAdcDto.getIdePeriodo().forEach(r -> idePeriodo.add(new S1200IdePeriodoXml(r, codCateg)));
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

    public String getRemunSuc() {
        return remunSuc;
    }

    public List<S1200IdePeriodoXml> getIdePeriodo() {
        return idePeriodo;
    }

    public void setDtAcConv(final String dtAcConv) {
        this.dtAcConv = dtAcConv;
    }

    public void setTpAcConv(final String tpAcConv) {
        this.tpAcConv = tpAcConv;
    }

    public void setDsc(final String dsc) {
        this.dsc = dsc;
    }

    public void setRemunSuc(final String remunSuc) {
        this.remunSuc = remunSuc;
    }

    public void setIdePeriodo(final List<S1200IdePeriodoXml> idePeriodo) {
        this.idePeriodo = idePeriodo;
    }

}
