/*
 * Maps a detReembTit DTO into the XStream detReembTit element. The inscription type becomes its
 * export code, nrInsc is copied, and the current and earlier reimbursement amounts become
 * eSocial-formatted text. montarListaDetReembTit converts a list of DTOs in order, one element
 * each.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.DetReembTitDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("detReembTit")
public class S1210DetReembTitXml {

    private String tpInsc;
    private String nrInsc;
    private String vlrReemb;
    private String vlrReembAnt;

    public S1210DetReembTitXml(DetReembTitDTO dto) {

        if(dto == null) {
            return;
        }

        // tpInsc is converted whenever it is non-null, with no ValidadorUtils.preenchido test as
        // the sibling converters use; when it is null the field stays null and no tpInsc child is
        // written.
        if (dto.getTpInsc() != null) {
            this.tpInsc = dto.getTpInsc().getCodigoExportacao();
        }

        this.nrInsc = dto.getNrInsc();

        // Each amount is formatted on its own, so a record may carry vlrReemb, vlrReembAnt, both
        // or neither.
        if(dto.getVlrReemb() != null) {
            this.vlrReemb = ComunsEsocial.formatarValorEsocial(dto.getVlrReemb());
        }

        if(dto.getVlrReembAnt() != null) {
            this.vlrReembAnt = ComunsEsocial.formatarValorEsocial(dto.getVlrReembAnt());
        }
    }

    public static List<S1210DetReembTitXml> montarListaDetReembTit(List<DetReembTitDTO> lista){
        // Null or empty input returns null instead of an empty list, so no detReembTit elements
        // are written for it.
        if(lista == null || lista.isEmpty()) {
            return null;
        }

        List<S1210DetReembTitXml> retorno = new ArrayList<>();
        lista.stream().forEach(detReembTit -> {
            retorno.add(new S1210DetReembTitXml(detReembTit));
        });

        return retorno;
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public String getVlrReemb() {
        return vlrReemb;
    }

    public String getVlrReembAnt() {
        return vlrReembAnt;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setVlrReemb(final String vlrReemb) {
        this.vlrReemb = vlrReemb;
    }

    public void setVlrReembAnt(final String vlrReembAnt) {
        this.vlrReembAnt = vlrReembAnt;
    }
}
