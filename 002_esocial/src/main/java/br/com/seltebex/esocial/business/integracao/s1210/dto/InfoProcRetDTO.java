/*
 * Holds tpProcRet, nrProcRet and codSusp plus an infoValores list. It is the middle link between
 * InfoIRCRDTO and InfoValoresDTO in both the copy chain and the null-cleanup chain.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import br.com.seltebex.esocial.model.types.TipoProcessoType;

import java.util.ArrayList;
import java.util.List;

public class InfoProcRetDTO {

    private TipoProcessoType                           tpProcRet;
    private String                                     nrProcRet;
    private String                                     codSusp;

    private List<InfoValoresDTO>                       infoValores;


    /**
     * A null source gives an object with all fields null. infoValores is rebuilt element by
     * element with InfoValoresDTO's copy constructor, so a null entry becomes an empty
     * InfoValoresDTO, not a null; for example, [v, null] yields two objects.
     */
    public InfoProcRetDTO(InfoProcRetDTO dto) {

        if (dto == null) {
            return;
        }

        this.tpProcRet = dto.tpProcRet;
        this.nrProcRet = dto.nrProcRet;
        this.codSusp = dto.codSusp;

        if (dto.infoValores != null) {
            this.infoValores = new ArrayList<>();
            dto.infoValores.stream().forEach(e -> this.infoValores.add(new InfoValoresDTO(e)));
        }
    }

    /**
     * Drops null entries before asking each InfoValoresDTO to clean its dedSusp list. The list is
     * changed in place, so a list set from outside is altered for its owner too.
     */
    public void limparListasComObjetosNulos() {
        if (this.infoValores != null) {
            this.infoValores.removeIf(e -> e == null);
            for (InfoValoresDTO dto : this.infoValores) {
                dto.limparListasComObjetosNulos();
            }
        }
    }

    public TipoProcessoType getTpProcRet() {
        return this.tpProcRet;
    }

    public String getNrProcRet() {
        return this.nrProcRet;
    }

    public String getCodSusp() {
        return this.codSusp;
    }

    public List<InfoValoresDTO> getInfoValores() {
        return this.infoValores;
    }

    public void setTpProcRet(final TipoProcessoType tpProcRet) {
        this.tpProcRet = tpProcRet;
    }

    public void setNrProcRet(final String nrProcRet) {
        this.nrProcRet = nrProcRet;
    }

    public void setCodSusp(final String codSusp) {
        this.codSusp = codSusp;
    }

    public void setInfoValores(final List<InfoValoresDTO> infoValores) {
        this.infoValores = infoValores;
    }

    public InfoProcRetDTO() {}

}
