/*
 * Carries a tpCR code and four child lists, with two operations over them. The copy constructor
 * builds new lists by passing each source element to its type's copy constructor.
 * limparListasComObjetosNulos removes null entries from every list and then cascades into each
 * remaining InfoProcRetDTO. InfoIRComplemDTO keeps these objects in its infoIRCR list and reaches
 * them through both operations.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import br.com.seltebex.esocial.model.types.CodigoReceitaIRType;

import java.util.ArrayList;
import java.util.List;

public class InfoIRCRDTO {

    private CodigoReceitaIRType                        tpCR;

    private List<DedDepenDTO>                          dedDepen;

    private List<PenAlimDTO>                           penAlim;

    private List<PrevidComplDTO>                       previdCompl;

    private List<InfoProcRetDTO>                       infoProcRet;


    /**
     * A null source leaves every field null. A non-null list becomes a new ArrayList with the same
     * size and order, and a null list stays null, so an absent list stays distinct from an empty
     * one. For PenAlimDTO, PrevidComplDTO and InfoProcRetDTO, a null element becomes an instance
     * with all fields null rather than a null. For example, a source penAlim of [a, null] copies
     * to two PenAlimDTO objects.
     */
    public InfoIRCRDTO(InfoIRCRDTO dto) {

        if (dto == null) {
            return;
        }

        this.tpCR = dto.tpCR;

        if (dto.dedDepen != null) {
            this.dedDepen = new ArrayList<>();
            dto.dedDepen.stream().forEach(e -> this.dedDepen.add(new DedDepenDTO(e)));
        }

        if (dto.penAlim != null) {
            this.penAlim = new ArrayList<>();
            dto.penAlim.stream().forEach(e -> this.penAlim.add(new PenAlimDTO(e)));
        }

        if (dto.previdCompl != null) {
            this.previdCompl = new ArrayList<>();
            dto.previdCompl.stream().forEach(e -> this.previdCompl.add(new PrevidComplDTO(e)));
        }

        if (dto.infoProcRet != null) {
            this.infoProcRet = new ArrayList<>();
            dto.infoProcRet.stream().forEach(e -> this.infoProcRet.add(new InfoProcRetDTO(e)));
        }
    }

    /**
     * The lists are changed in place. The setters store the caller's list without copying, so the
     * caller sees the removals, and a list that does not support removal can make removeIf throw
     * UnsupportedOperationException. Only infoProcRet is descended into; the other three lists are
     * only filtered.
     */
    public void limparListasComObjetosNulos() {
        if (this.dedDepen != null) {
            this.dedDepen.removeIf(e -> e == null);
        }

        if (this.penAlim != null) {
            this.penAlim.removeIf(e -> e == null);
        }

        if (this.previdCompl != null) {
            this.previdCompl.removeIf(e -> e == null);
        }

        if (this.infoProcRet != null) {
            // Null entries are removed before the loop because the loop calls a method on every element.
            this.infoProcRet.removeIf(e -> e == null);
            for (InfoProcRetDTO dto : this.infoProcRet) {
                dto.limparListasComObjetosNulos();
            }
        }

    }

    public CodigoReceitaIRType getTpCR() {
        return this.tpCR;
    }

    public List<DedDepenDTO> getDedDepen() {
        return this.dedDepen;
    }

    public List<PenAlimDTO> getPenAlim() {
        return this.penAlim;
    }

    public List<PrevidComplDTO> getPrevidCompl() {
        return this.previdCompl;
    }

    public List<InfoProcRetDTO> getInfoProcRet() {
        return this.infoProcRet;
    }

    public void setTpCR(final CodigoReceitaIRType tpCR) {
        this.tpCR = tpCR;
    }

    public void setDedDepen(final List<DedDepenDTO> dedDepen) {
        this.dedDepen = dedDepen;
    }

    public void setPenAlim(final List<PenAlimDTO> penAlim) {
        this.penAlim = penAlim;
    }

    public void setPrevidCompl(final List<PrevidComplDTO> previdCompl) {
        this.previdCompl = previdCompl;
    }

    public void setInfoProcRet(final List<InfoProcRetDTO> infoProcRet) {
        this.infoProcRet = infoProcRet;
    }

    public InfoIRCRDTO() {}
}
