/*
 * Holds worker identification data, with a copy constructor that rebuilds infoMV and infoComplem
 * through their own copy constructors and copies both lists as new ArrayList instances that share
 * the original elements.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter @NoArgsConstructor
public class IdeTrabalhadorDTO
{
	private String cpfTrab;
	private InfoMVDTO infoMV;
	private InfoComplemDTO infoComplem;
	private List<ProcJudTrabDTO> procJudTrab;
    private List<InfoIntermDTO> infoInterm;
	
	public IdeTrabalhadorDTO(final IdeTrabalhadorDTO ideTrabalhador)
	{
		if(ideTrabalhador == null)
		{
			return;
		}
		
		this.cpfTrab = ideTrabalhador.cpfTrab;
		
		// Nested objects are copied only when ComunsEsocial.verificarCamposDaClasseSaoNulos
		// returns false; otherwise the field stays null.
		if(!ComunsEsocial.verificarCamposDaClasseSaoNulos(ideTrabalhador.infoMV))
		{
			this.infoMV = new InfoMVDTO(ideTrabalhador.infoMV);
		};
		
		if(!ComunsEsocial.verificarCamposDaClasseSaoNulos(ideTrabalhador.infoComplem))
		{
			this.infoComplem = new InfoComplemDTO(ideTrabalhador.infoComplem);
		};
		
		// An empty source list leaves the field null rather than empty, so callers must null-check
		// the getters.
		if(ideTrabalhador.procJudTrab != null && !ideTrabalhador.procJudTrab.isEmpty())
		{
			this.procJudTrab = new ArrayList<ProcJudTrabDTO>(ideTrabalhador.procJudTrab);
		}
		
		if(ideTrabalhador.infoInterm != null && !ideTrabalhador.infoInterm.isEmpty())
		{
			this.infoInterm = new ArrayList<InfoIntermDTO>(ideTrabalhador.infoInterm);
		}
		
	}

}
