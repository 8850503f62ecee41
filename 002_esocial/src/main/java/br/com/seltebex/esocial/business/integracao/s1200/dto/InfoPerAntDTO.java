/*
 * Wraps a list of IdeADCDTO and totals them by summing each element's retornarValorTotal.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter @NoArgsConstructor
public class InfoPerAntDTO
{
	private List<IdeADCDTO> ideADC;
	
	public InfoPerAntDTO(final InfoPerAntDTO infoPerAntDTO)
	{
		if(infoPerAntDTO == null || infoPerAntDTO.ideADC == null)
		{
			return;
		}
		
		// New list, same element objects; an empty source list is copied as empty rather than left
		// null.
		this.ideADC = new ArrayList<IdeADCDTO>(infoPerAntDTO.ideADC);
	}
	
	public BigDecimal retornarValorTotal()
	{
		 BigDecimal somatorio = BigDecimal.ZERO;
		
		 if(this.ideADC == null || this.ideADC.isEmpty())
		 {
			 return somatorio;
		 }
		 
		 // Example: two entries totalling 10.50 and 4.25 give 14.75.
		 for (IdeADCDTO dto : this.ideADC) 
		 {
			 somatorio = somatorio.add(dto.retornarValorTotal());
		 }
		 
		 return somatorio;
	}

}
