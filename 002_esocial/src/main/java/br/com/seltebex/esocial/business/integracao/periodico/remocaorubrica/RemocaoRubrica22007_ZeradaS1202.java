/*
 * Applies the same zero-valued 22007 filter to the S-1202 RPPS remuneration form. For each dmDev
 * it rebuilds the item lists along infoPerApur → ideEstab → remunPerApur and along infoPerAnt →
 * idePeriodo → ideEstab → remunPerAnt. Both paths end in RemunPerDTO, so one filter serves both.
 * Objects are updated in place through setters, the original form is returned, and nulls or empty
 * lists at each level are passed over.
 */
package br.com.seltebex.esocial.business.integracao.periodico.remocaorubrica;

import br.com.seltebex.esocial.business.integracao.s1202.IntegracaoS1202Formulario;
import br.com.seltebex.esocial.business.integracao.s1202.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeEstabPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeEstabPerApurDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.InfoPerApurDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.ItensRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.RemunPerDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RemocaoRubrica22007_ZeradaS1202 {

    /**
     * A null form, event or dmDev list leaves the form exactly as received.
     */
    public static IntegracaoS1202Formulario removerRubrica22007_Zerada(IntegracaoS1202Formulario formulario) {

        if(formulario == null ||
                formulario.getEvtRmnRPPS() == null ||
                formulario.getEvtRmnRPPS().getDmDev() == null ||
                formulario.getEvtRmnRPPS().getDmDev().isEmpty()) {
            return formulario;
        }

        for(DmDevDTO dmDev : formulario.getEvtRmnRPPS().getDmDev()) {
            if(dmDev == null) {
                continue;
            }

            dmDev.setInfoPerApur(removerRubrica22007_ZeradaDoGrupoInfoPerApur(dmDev.getInfoPerApur()));
            dmDev.setInfoPerAnt(removerRubrica22007_ZeradaDoGrupoInfoPerAnt(dmDev.getInfoPerAnt()));

        }

        return formulario;
    }

    private static InfoPerApurDTO removerRubrica22007_ZeradaDoGrupoInfoPerApur(InfoPerApurDTO infoPerApur) {

        if(infoPerApur == null ||
                infoPerApur.getIdeEstab() == null ||
                infoPerApur.getIdeEstab().isEmpty()) {
            return infoPerApur;
        }

        for(IdeEstabPerApurDTO ideEstab : infoPerApur.getIdeEstab()) {
            if(ideEstab == null ||
                    ideEstab.getRemunPerApur() == null ||
                    ideEstab.getRemunPerApur().isEmpty()) {
                continue;
            }

            for(RemunPerDTO remunPer : ideEstab.getRemunPerApur()) {
                if(remunPer == null) {
                    continue;
                }

                remunPer.setItensRemun(removerRubrica22007_ZeradaDaListaItensRemun(remunPer.getItensRemun()));
            }
        }

        return infoPerApur;
    }

    /**
     * Unlike S-1200, prior periods here have no ideADC level: idePeriodo sits directly under
     * infoPerAnt.
     */
    private static InfoPerAntDTO removerRubrica22007_ZeradaDoGrupoInfoPerAnt(InfoPerAntDTO infoPerAnt) {

        if(infoPerAnt == null ||
                infoPerAnt.getIdePeriodo() == null ||
                infoPerAnt.getIdePeriodo().isEmpty()) {
            return infoPerAnt;
        }

        for(IdePeriodoDTO idePeriodo : infoPerAnt.getIdePeriodo()) {
            if(idePeriodo == null ||
                    idePeriodo.getIdeEstab() == null ||
                    idePeriodo.getIdeEstab().isEmpty()) {
                continue;
            }

            for(IdeEstabPerAntDTO ideEstab : idePeriodo.getIdeEstab())  {
                if(ideEstab == null ||
                        ideEstab.getRemunPerAnt() == null ||
                        ideEstab.getRemunPerAnt().isEmpty()) {
                    continue;
                }

                for(RemunPerDTO remunPerAnt : ideEstab.getRemunPerAnt()) {
                    if(remunPerAnt == null) {
                        continue;
                    }

                    remunPerAnt.setItensRemun(removerRubrica22007_ZeradaDaListaItensRemun(remunPerAnt.getItensRemun()));
                }
            }
        }

        return infoPerAnt;
    }

    /**
     * Returns a fresh list without nulls and without 22007 items worth zero. A null or empty
     * argument comes back unchanged.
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

            // Only digits are compared, so punctuation in the code is ignored and "22.007" is
            // treated as 22007.
            String codRubr = itemRemun.getCodRubr().replaceAll("[^0-9]", "");

            // The zero test uses compareTo, so 0.00 matches. Any positive or negative value keeps
            // the item.
            if(codRubr.equals("22007") &&
                    itemRemun.getVrRubr().compareTo(BigDecimal.ZERO) == 0) {
                continue;
            }
            novaListaItensRemun.add(itemRemun);
        }
        return novaListaItensRemun;
    }
}
