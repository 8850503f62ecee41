package br.com.seltebex.esocial.business.periodico.vo;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;

/**
 * Total of one rubric (code and table) inside one periodic event: the quantities and values of
 * every occurrence of the rubric in the event, summed.
 */
@Getter
@Setter
@NoArgsConstructor
public class PeriodicoVerbaVO {

	private String codRubr;
	private String ideTabRubr;
	private BigDecimal qtdRubr;
	private BigDecimal vrRubr;

	public PeriodicoVerbaVO(String codRubr, String ideTabRubr) {
		this.codRubr = codRubr;
		this.ideTabRubr = ideTabRubr;
	}

	/**
	 * Null values are skipped; a total stays null until a non-null value is added.
	 */
	public void somar(BigDecimal qtdRubr, BigDecimal vrRubr) {
		this.qtdRubr = acumular(this.qtdRubr, qtdRubr);
		this.vrRubr = acumular(this.vrRubr, vrRubr);
	}

	private static BigDecimal acumular(BigDecimal total, BigDecimal valor) {
		if (valor == null) {
			return total;
		}
		return total == null ? valor : total.add(valor);
	}
}
