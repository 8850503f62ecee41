/*
 * Holds the worker name, birth date and an optional sucessaoVinc, which the copy constructor
 * rebuilds through SucessaoVincDTO's own copy constructor.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter @NoArgsConstructor
public class InfoComplemDTO
{
	private String nmTrab;
	private Date dtNascto;
    private SucessaoVincDTO sucessaoVinc;
	
	public InfoComplemDTO(final InfoComplemDTO infoComplem)
	{
		if(infoComplem == null)
		{
			return;
		}
		
		this.nmTrab = infoComplem.nmTrab;
		// The Date reference is shared with the source, so mutating it affects both objects.
		this.dtNascto = infoComplem.dtNascto;
		
		if(!ComunsEsocial.verificarCamposDaClasseSaoNulos(infoComplem.sucessaoVinc))
		{
			this.sucessaoVinc = new SucessaoVincDTO(infoComplem.sucessaoVinc);
		}
		
	}

}
