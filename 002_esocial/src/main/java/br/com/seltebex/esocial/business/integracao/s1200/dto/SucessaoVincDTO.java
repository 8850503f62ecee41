/*
 * Holds succession data from a previous employer, with a copy constructor that copies all five
 * fields by reference.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter @NoArgsConstructor
public class SucessaoVincDTO
{
    private String tpInsc;
    private String nrInsc;
    private String matricAnt;
    private Date dtAdm;
    private String observacao;
	
	public SucessaoVincDTO(final SucessaoVincDTO sucessaoVinc)
	{
		if(sucessaoVinc == null)
		{
			return;
		}
		
		this.tpInsc = sucessaoVinc.tpInsc; 
		this.nrInsc = sucessaoVinc.nrInsc; 
		this.matricAnt = sucessaoVinc.matricAnt; 
		// dtAdm is a shared Date; the strings are immutable, so only the date links the copy to
		// its source.
		this.dtAdm = sucessaoVinc.dtAdm; 
		this.observacao = sucessaoVinc.observacao;
	}

}
