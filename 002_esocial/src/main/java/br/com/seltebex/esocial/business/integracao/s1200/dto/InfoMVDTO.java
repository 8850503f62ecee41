/*
 * Holds indMV and a list of RemunOutrEmprDTO, with a copy constructor that copies indMV and
 * duplicates the list.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import br.com.seltebex.esocial.model.types.IndicadorDescontoContribuicaoPrevidenciariaType;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter @NoArgsConstructor
public class InfoMVDTO
{
	private IndicadorDescontoContribuicaoPrevidenciariaType indMV;
	private List<RemunOutrEmprDTO> remunOutrEmpr;
	
	public InfoMVDTO(final InfoMVDTO infoMV)
	{
		if(infoMV == null)
		{
			return;
		}
		
		this.indMV = infoMV.indMV;	
		
		// The new ArrayList shares element objects with the source; a null or empty source list
		// leaves remunOutrEmpr null.
		if(infoMV.remunOutrEmpr != null && !infoMV.remunOutrEmpr.isEmpty())
		{
			this.remunOutrEmpr = new ArrayList<RemunOutrEmprDTO>(infoMV.remunOutrEmpr);
		}
		
	}

}
