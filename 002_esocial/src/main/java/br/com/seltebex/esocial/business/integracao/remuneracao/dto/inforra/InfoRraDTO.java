/*
 * Holds a remuneration's RRA information: process type and number, a description, a month count,
 * an optional DespProcJudDTO and a list of IdeAdvDTO. The copy constructor gives the new instance
 * its own copies of the nested DTO and the list. The setters store whatever they are given.
 */
package br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.TipoProcessoRraType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InfoRraDTO {


    private TipoProcessoRraType tpProcRRA;
    private String nrProcRRA;
    private String descRRA;
    private BigDecimal qtdMesesRRA;
    private DespProcJudDTO despProcJud;
    private List<IdeAdvDTO> ideAdv;

    /**
     * A null source gives an instance with every field null. Scalar fields are copied by
     * reference.
     */
    public InfoRraDTO(InfoRraDTO dto) {
        if (dto == null) {
            return;
        }
        this.tpProcRRA = dto.tpProcRRA;
        this.nrProcRRA = dto.nrProcRRA;
        this.descRRA = dto.descRRA;
        this.qtdMesesRRA = dto.qtdMesesRRA;
        // despProcJud is copied only when ComunsEsocial.verificarCamposDaClasseSaoNulos returns
        // false for the source's value; otherwise it stays null.
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.despProcJud)) {
            this.despProcJud = new DespProcJudDTO(dto.despProcJud);
        }
        // A null or empty source list leaves ideAdv null rather than empty. Otherwise each element
        // is copied one by one, so a list of two entries yields a new list holding two new
        // IdeAdvDTO objects.
        if (dto.ideAdv != null && !dto.ideAdv.isEmpty()) {
            this.ideAdv = new ArrayList<>();
            for (IdeAdvDTO elemento : dto.ideAdv) {
                this.ideAdv.add(new IdeAdvDTO(elemento));
            }
        }
    }

    public TipoProcessoRraType getTpProcRRA() {
        return tpProcRRA;
    }

    public String getNrProcRRA() {
        return nrProcRRA;
    }

    public String getDescRRA() {
        return descRRA;
    }

    public BigDecimal getQtdMesesRRA() {
        return qtdMesesRRA;
    }

    public DespProcJudDTO getDespProcJud() {
        return despProcJud;
    }

    public List<IdeAdvDTO> getIdeAdv() {
        return ideAdv;
    }

    public void setTpProcRRA(final TipoProcessoRraType tpProcRRA) {
        this.tpProcRRA = tpProcRRA;
    }

    public void setNrProcRRA(final String nrProcRRA) {
        this.nrProcRRA = nrProcRRA;
    }

    public void setDescRRA(final String descRRA) {
        this.descRRA = descRRA;
    }

    public void setQtdMesesRRA(final BigDecimal qtdMesesRRA) {
        this.qtdMesesRRA = qtdMesesRRA;
    }

    public void setDespProcJud(final DespProcJudDTO despProcJud) {
        this.despProcJud = despProcJud;
    }

    /**
     * Stores the caller's list itself, unlike the copy constructor, so later changes to that list
     * show through this DTO.
     */
    public void setIdeAdv(final List<IdeAdvDTO> ideAdv) {
        this.ideAdv = ideAdv;
    }

    public InfoRraDTO() {
    }


}
