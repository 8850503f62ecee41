/*
 * One remuneration item with its codRubr, quantity, factor, value, indApurIR and optional
 * descFolha details. Both constructors copy another item. The first keeps its descFolha and flag,
 * and the second takes the flag from its argument.
 */
package br.com.seltebex.esocial.business.integracao.s1202.dto;

import br.com.seltebex.esocial.model.types.IndicativoTipoApuracaoIrType;

import java.math.BigDecimal;
import java.util.Objects;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class ItensRemunDTO {

	private String codRubr;
	private String ideTabRubr;
	private BigDecimal qtdRubr;
	private BigDecimal fatorRubr;
	private BigDecimal vrRubr;
	private IndicativoTipoApuracaoIrType indApurIR;
	private DescFolhaDTO descFolha;
	private boolean permitidoDescFolha;

	/**
	 * Copies descFolha into a new object; permitidoDescFolha is copied as well.
	 */
	public ItensRemunDTO(ItensRemunDTO dto) {
		this.codRubr = dto.codRubr;
		this.ideTabRubr = dto.ideTabRubr;
		this.qtdRubr = dto.qtdRubr;
		this.fatorRubr = dto.fatorRubr;
		this.vrRubr = dto.vrRubr;
		this.indApurIR = dto.indApurIR;
		if (Objects.nonNull(dto.getDescFolha())) {
			this.descFolha = new DescFolhaDTO(dto.descFolha);
		}
		this.permitidoDescFolha = dto.permitidoDescFolha;
	}

	/**
	 * descFolha stays null here. A null source gives an empty item whose flag stays false, because
	 * the return comes before the assignment.
	 */
	public ItensRemunDTO(ItensRemunDTO dto, boolean permitidoDescFolha) {
		if (dto == null) {
			return;
		}

		this.codRubr = dto.codRubr;
		this.ideTabRubr = dto.ideTabRubr;
		this.qtdRubr = dto.qtdRubr;
		this.fatorRubr = dto.fatorRubr;
		this.vrRubr = dto.vrRubr;
		this.indApurIR = dto.indApurIR;
		this.permitidoDescFolha = permitidoDescFolha;
	}

}
