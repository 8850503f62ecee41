/*
 * Holds items for matricula and matriculaSrh and totals their vrRubr values in retornarValorTotal,
 * summing the same way as RemunPerAntDTO.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import br.com.seltebex.esocial.model.types.IndicadorContribuicaoSubstituidaRemuneracaoType;

import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class RemunPerApurDTO
{
	private String matricula;
	private String matriculaSrh;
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
			 // vrRubr must be non-null on every item, as BigDecimal.add throws on null; values
			 // 3.10, 2.00 and 0.90 sum to 6.00.
			 somatorio = somatorio.add(dto.getVrRubr());
		 }
		 
		 return somatorio;

    }
}
