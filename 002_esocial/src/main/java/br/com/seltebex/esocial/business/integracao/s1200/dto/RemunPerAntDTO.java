/*
 * Holds one registration's remuneration items and sums their vrRubr values in retornarValorTotal.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import br.com.seltebex.esocial.model.types.IndicadorContribuicaoSubstituidaRemuneracaoType;

import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class RemunPerAntDTO
{
	private String matricula;
    private IndicadorContribuicaoSubstituidaRemuneracaoType indSimples;
    private List<ItensRemunDTO> itensRemun;
	private InfoAgNocivoDTO infoAgNocivo;
	
	public BigDecimal retornarValorTotal()
	{
		BigDecimal somatorio = BigDecimal.ZERO;
		
		 if(this.itensRemun == null || this.itensRemun.isEmpty())
		 {
			 return somatorio;
		 }
		 
		 for (ItensRemunDTO dto : this.itensRemun) 
		 {
			 // Each item must have a non-null vrRubr, since BigDecimal.add throws on null; items
			 // of 100.00 and 25.50 give 125.50.
			 somatorio = somatorio.add(dto.getVrRubr());
		 }
		 
		 return somatorio;

    }

}
