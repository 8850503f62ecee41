package br.com.seltebex.esocial.business.periodico.vo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Net amount paid for one demonstrativo in an S-1210 payment (one infoPgto).
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PeriodicoVerbaTotalVO {

	private String ideDmDev;
	private String perRef;
	private Date dtPgto;
	private BigDecimal vrLiq;
}
