/*
 * Plain mutable holder for tpInsc, nrInsc, codCateg and the BigDecimal vlrRemunOE.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class RemunOutrEmprDTO
{
	private String tpInsc;
	private String nrInsc;
	private String codCateg;
	private BigDecimal vlrRemunOE;

}
