/*
 * Describes one remuneration item; its copy constructor takes most values from a source item but
 * ideTabRubr and permitidoDescFolha from its own arguments.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import br.com.seltebex.esocial.model.types.IndicativoTipoApuracaoIrType;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter @NoArgsConstructor
public class ItensRemunDTO
{
	private String codRubr;
	private String ideTabRubr;
	private BigDecimal qtdRubr;
	private BigDecimal fatorRubr;
    private BigDecimal vrRubr;
    private IndicativoTipoApuracaoIrType indApurIR;
    private DescFolhaDTO descFolha;
	private boolean permitidoDescFolha;

	public ItensRemunDTO(final ItensRemunDTO itemRemun, String ideTabRubr2, boolean permitirdescfolha)
	{
		if(itemRemun == null)
		{
			return;
		}
		
		this.codRubr = itemRemun.codRubr;
		// ideTabRubr comes from the ideTabRubr2 argument, so the source's value is ignored.
		this.ideTabRubr = ideTabRubr2;
		this.qtdRubr = itemRemun.qtdRubr;
		this.fatorRubr = itemRemun.fatorRubr;
		this.vrRubr = itemRemun.vrRubr;
		this.indApurIR = itemRemun.indApurIR;
		
		// descFolha is rebuilt through DescFolhaDTO's constructor only when present; otherwise it
		// stays null.
		if(itemRemun.getDescFolha() != null)
		{
			this.descFolha = new DescFolhaDTO(itemRemun.descFolha);
		}
		
		this.permitidoDescFolha = permitirdescfolha;
	}

}
