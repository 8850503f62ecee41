/*
 * Removes zero-valued 22007 rubrica items from an S-1200 remuneration form. The public method
 * walks every dmDev and rewrites the item lists on two branches. The current-period branch runs
 * infoPerApur → ideEstabLot → remunPerApur. The prior-period branch runs infoPerAnt → ideADC →
 * idePeriodo → ideEstabLot → remunPerAnt. The form is changed in place and the same instance is
 * returned; a null or empty group at any level is skipped, not treated as an error.
 */
package br.com.seltebex.esocial.business.integracao.periodico.remocaorubrica;

import br.com.seltebex.esocial.business.integracao.s1200.IntegracaoS1200Formulario;
import br.com.seltebex.esocial.business.integracao.s1200.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeADCDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotApurDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoPerApurDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.ItensRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerApurDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RemocaoRubrica22007_ZeradaS1200 {

    /**
     * A missing form, event or dmDev list returns the argument untouched, so callers can always
     * reassign the result. Both branches are stored back through setters because the list filter
     * builds a new list instead of editing the old one.
     */
    public static IntegracaoS1200Formulario removerRubrica22007_Zerada(IntegracaoS1200Formulario formulario) {

        if(formulario == null ||
                formulario.getEvtRemun() == null ||
                formulario.getEvtRemun().getDmDev() == null ||
                formulario.getEvtRemun().getDmDev().isEmpty()) {
            return formulario;
        }

        for(DmDevDTO dmDev : formulario.getEvtRemun().getDmDev()) {
            if(dmDev == null) {
                continue;
            }

            dmDev.setInfoPerApur(removerRubrica22007_ZeradaDoGrupoInfoPerApur(dmDev.getInfoPerApur()));
            dmDev.setInfoPerAnt(removerRubrica22007_ZeradaDoGrupoInfoPerAnt(dmDev.getInfoPerAnt()));

        }

        return formulario;
    }

    /**
     * Only the remunPerApur item lists are replaced. The InfoPerApurDTO itself is returned, so the
     * caller's setter stores the same reference it read.
     */
    private static InfoPerApurDTO removerRubrica22007_ZeradaDoGrupoInfoPerApur(InfoPerApurDTO infoPerApur) {

        if(infoPerApur == null ||
                infoPerApur.getIdeEstabLot() == null ||
                infoPerApur.getIdeEstabLot().isEmpty()) {
            return infoPerApur;
        }

        for(IdeEstabLotApurDTO ideEstabLotApur : infoPerApur.getIdeEstabLot()) {
            if(ideEstabLotApur == null ||
                    ideEstabLotApur.getRemunPerApur() == null ||
                    ideEstabLotApur.getRemunPerApur().isEmpty()) {
                continue;
            }

            for(RemunPerApurDTO remunPerApur : ideEstabLotApur.getRemunPerApur()) {
                if(remunPerApur == null) {
                    continue;
                }

                remunPerApur.setItensRemun(removerRubrica22007_ZeradaDaListaItensRemun(remunPerApur.getItensRemun()));
            }
        }

        return infoPerApur;
    }

    /**
     * Four levels of lists lie between infoPerAnt and its item lists. A null or empty list at any
     * level only skips that branch.
     */
    private static InfoPerAntDTO removerRubrica22007_ZeradaDoGrupoInfoPerAnt(InfoPerAntDTO infoPerAnt) {

        if(infoPerAnt == null ||
                infoPerAnt.getIdeADC() == null ||
                infoPerAnt.getIdeADC().isEmpty()) {
            return infoPerAnt;
        }

        for(IdeADCDTO ideADC : infoPerAnt.getIdeADC()) {
            if(ideADC == null ||
                    ideADC.getIdePeriodo() == null ||
                    ideADC.getIdePeriodo().isEmpty()) {
                continue;
            }

            for(IdePeriodoDTO idePeriodo : ideADC.getIdePeriodo()){
                if(idePeriodo == null ||
                        idePeriodo.getIdeEstabLot() == null ||
                        idePeriodo.getIdeEstabLot().isEmpty()) {
                    continue;
                }

                for(IdeEstabLotAntDTO ideEstabLot : idePeriodo.getIdeEstabLot())  {
                    if(ideEstabLot == null ||
                            ideEstabLot.getRemunPerAnt() == null ||
                            ideEstabLot.getRemunPerAnt().isEmpty()) {
                        continue;
                    }

                    for(RemunPerAntDTO remunPerAnt : ideEstabLot.getRemunPerAnt()) {
                        if(remunPerAnt == null) {
                            continue;
                        }

                        remunPerAnt.setItensRemun(removerRubrica22007_ZeradaDaListaItensRemun(remunPerAnt.getItensRemun()));
                    }
                }
            }
        }

        return infoPerAnt;
    }

    /**
     * Builds a new list holding every non-null item except a 22007 rubrica with a zero value. A
     * null or empty input is returned as is, so a null list stays null rather than becoming empty.
     */
    private static List<ItensRemunDTO> removerRubrica22007_ZeradaDaListaItensRemun(List<ItensRemunDTO> itensRemun) {

        if(itensRemun == null ||
                itensRemun.isEmpty()) {
            return itensRemun;
        }

        List<ItensRemunDTO> novaListaItensRemun = new ArrayList<ItensRemunDTO>();

        for(ItensRemunDTO itemRemun : itensRemun) {
            // Null entries are left out of the rebuilt list, not copied through.
            if(itemRemun == null) {
                continue;
            }

            // Non-digits are stripped before comparing, so "22.007" or "22-007" still matches,
            // while "122007" does not.
            String codRubr = itemRemun.getCodRubr().replaceAll("[^0-9]", "");

            // compareTo ignores scale, so 0, 0.00 and 0E+2 all count as zero, where equals would
            // reject 0.00 against ZERO. An item coded 22007 with value 15.30 is kept.
            if(codRubr.equals("22007") &&
                    itemRemun.getVrRubr().compareTo(BigDecimal.ZERO) == 0) {
                continue;
            }
            novaListaItensRemun.add(itemRemun);
        }
        return novaListaItensRemun;
    }
}
