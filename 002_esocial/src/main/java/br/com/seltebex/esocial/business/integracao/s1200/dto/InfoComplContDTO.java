/*
 * Carries codCBO, natAtividade and qtdDiasTrab, with a copy constructor that copies all three
 * fields directly.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter @NoArgsConstructor
public class InfoComplContDTO
{
	private String codCBO;
	private NaturezaAtividadeType natAtividade;
	private Integer qtdDiasTrab;
	
	public InfoComplContDTO(final InfoComplContDTO infoComplCont)
	{
		// A null source yields an instance with every field null.
		if(infoComplCont == null)
		{
			return;
		}
		
		this.codCBO = infoComplCont.codCBO;
		this.natAtividade = infoComplCont.natAtividade;
		this.qtdDiasTrab = infoComplCont.qtdDiasTrab;
	}

}
