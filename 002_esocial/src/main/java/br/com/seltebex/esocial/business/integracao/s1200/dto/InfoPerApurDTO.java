/*
 * Collects IdeEstabLotApurDTO entries and totals them through each entry's retornarValorTotal.
 * addIdeEstabLotApur merges entries without duplicates; the copy constructor keeps only entries
 * for which ComunsEsocial.verificarCamposDaClasseSaoNulos returns false.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter @NoArgsConstructor
public class InfoPerApurDTO
{
	private List<IdeEstabLotApurDTO> ideEstabLot;
	
	/**
	 * Creates the list on the first non-empty input; a null or empty argument leaves the state
	 * untouched.
	 */
	public void addIdeEstabLotApur(final List<IdeEstabLotApurDTO> listaEstabelecimento)
	{
	    if(listaEstabelecimento == null || listaEstabelecimento.isEmpty())
	    {
	        return;
	    }
	    
	    if(this.ideEstabLot == null)
	    {
	        this.ideEstabLot = new ArrayList<IdeEstabLotApurDTO>();
	    }
	    
	    for (IdeEstabLotApurDTO ideEstabLotApurDTO : listaEstabelecimento) 
	    {
	        // contains relies on the element's equals and checks the growing list, so repeats
	        // inside the argument are dropped too: existing [A] plus [A, B, B] gives [A, B].
	        if(!this.ideEstabLot.contains(ideEstabLotApurDTO))
	        {
	            this.ideEstabLot.add(ideEstabLotApurDTO);
	        }
        }
	    
	}
	
	public InfoPerApurDTO(final InfoPerApurDTO infoPerAput)
	{
		if(infoPerAput == null)
		{
			return;
		}
		
		if(infoPerAput.ideEstabLot == null || infoPerAput.ideEstabLot.isEmpty())
		{
			return;
		}
		
		// If every source entry is filtered out, ideEstabLot ends up empty rather than null.
		this.ideEstabLot = new ArrayList<IdeEstabLotApurDTO>();
		
		for (IdeEstabLotApurDTO ideEstabLotApur : infoPerAput.ideEstabLot)
		{
			
			if(ComunsEsocial.verificarCamposDaClasseSaoNulos(ideEstabLotApur))
			{
				continue;
			}
			
			this.ideEstabLot.add(ideEstabLotApur);
			
		}
	}
	
	public BigDecimal retornarValorTotal()
	{
		 BigDecimal somatorio = BigDecimal.ZERO;
		
		 if(this.ideEstabLot == null || this.ideEstabLot.isEmpty())
		 {
			 return somatorio;
		 }
		 
		 for (IdeEstabLotApurDTO dto : this.ideEstabLot) 
		 {
			 somatorio = somatorio.add(dto.retornarValorTotal());
		 }
		 
		 return somatorio;
    }

}
