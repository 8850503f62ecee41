/*
 * Removes zero-valued 22007 rubrica items from an S-1207 benefits form. Here the item lists hang
 * directly off IdeEstabDTO, with no remuneration group in between. The same type serves the
 * current period (infoPerApur → ideEstab) and prior periods (infoPerAnt → idePeriodo → ideEstab).
 * Each dmDev is rewritten in place and the same form is returned.
 */
package br.com.seltebex.esocial.business.integracao.periodico.remocaorubrica;

import br.com.seltebex.esocial.business.integracao.s1207.IntegracaoS1207Formulario;
import br.com.seltebex.esocial.business.integracao.s1207.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.IdeEstabDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.InfoPerApurDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.ItensRemunDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RemocaoRubrica22007_ZeradaS1207 {

    /**
     * With no form, event or dmDev entries there is nothing to filter, so the form is handed back
     * as is.
     */
    public static IntegracaoS1207Formulario removerRubrica22007_Zerada(IntegracaoS1207Formulario formulario) {

        if(formulario == null ||
                formulario.getEvtBenPrRP() == null ||
                formulario.getEvtBenPrRP().getDmDev() == null ||
                formulario.getEvtBenPrRP().getDmDev().isEmpty()) {
            return formulario;
        }

        for(DmDevDTO dmDev : formulario.getEvtBenPrRP().getDmDev()) {
            if(dmDev == null) {
                continue;
            }

            dmDev.setInfoPerApur(removerRubrica22007_ZeradaDoGrupoInfoPerApur(dmDev.getInfoPerApur()));
            dmDev.setInfoPerAnt(removerRubrica22007_ZeradaDoGrupoInfoPerAnt(dmDev.getInfoPerAnt()));

        }

        return formulario;
    }

    /**
     * An ideEstab is visited even when its item list is null, because the filter returns a null
     * list unchanged.
     */
    private static InfoPerApurDTO removerRubrica22007_ZeradaDoGrupoInfoPerApur(InfoPerApurDTO infoPerApur) {

        if(infoPerApur == null ||
                infoPerApur.getIdeEstab() == null ||
                infoPerApur.getIdeEstab().isEmpty()) {
            return infoPerApur;
        }

        for(IdeEstabDTO ideEstab : infoPerApur.getIdeEstab()) {
            if(ideEstab == null) {
                continue;
            }

            ideEstab.setItensRemun(removerRubrica22007_ZeradaDaListaItensRemun(ideEstab.getItensRemun()));
        }

        return infoPerApur;
    }

    private static InfoPerAntDTO removerRubrica22007_ZeradaDoGrupoInfoPerAnt(InfoPerAntDTO infoPerAnt) {

        if(infoPerAnt == null ||
                infoPerAnt.getIdePeriodo() == null ||
                infoPerAnt.getIdePeriodo().isEmpty()) {
            return infoPerAnt;
        }

        // Prior periods reuse IdeEstabDTO, so the same setter and filter apply as in the
        // current-period branch.
        for(IdePeriodoDTO idePeriodo : infoPerAnt.getIdePeriodo()) {
            if(idePeriodo == null ||
                    idePeriodo.getIdeEstab() == null ||
                    idePeriodo.getIdeEstab().isEmpty()) {
                continue;
            }

            for(IdeEstabDTO ideEstab : idePeriodo.getIdeEstab())  {
                if(ideEstab == null) {
                    continue;
                }

                ideEstab.setItensRemun(removerRubrica22007_ZeradaDaListaItensRemun(ideEstab.getItensRemun()));
            }
        }

        return infoPerAnt;
    }

    /**
     * Rebuilds the list without nulls and without any item whose digit-only code is 22007 and
     * whose value equals zero. For example, code "22.007" with 0.00 is dropped, but with 0.01 it
     * is kept.
     */
    private static List<ItensRemunDTO> removerRubrica22007_ZeradaDaListaItensRemun(List<ItensRemunDTO> itensRemun) {

        if(itensRemun == null ||
                itensRemun.isEmpty()) {
            return itensRemun;
        }

        List<ItensRemunDTO> novaListaItensRemun = new ArrayList<ItensRemunDTO>();

        for(ItensRemunDTO itemRemun : itensRemun) {
            if(itemRemun == null) {
                continue;
            }

            String codRubr = itemRemun.getCodRubr().replaceAll("[^0-9]", "");

            if(codRubr.equals("22007") &&
                    itemRemun.getVrRubr().compareTo(BigDecimal.ZERO) == 0) {
                continue;
            }
            novaListaItensRemun.add(itemRemun);
        }
        return novaListaItensRemun;
    }
}
