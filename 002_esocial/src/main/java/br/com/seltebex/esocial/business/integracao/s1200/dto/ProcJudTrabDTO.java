/*
 * Plain holder for tpTrib, nrProcJud and codSusp; instances are shared, not copied, when
 * IdeTrabalhadorDTO copies its list.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import br.com.seltebex.esocial.model.types.AbrangenciaDecisaoType;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class ProcJudTrabDTO
{
    private AbrangenciaDecisaoType tpTrib;
    private String nrProcJud;
    private Integer codSusp;
}
