package br.com.seltebex.esocial.business;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors, equals and hashCode over all four fields; the no-arg constructor
 * leaves them null.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode
public class OpcaoTrabalhadorVO {

	private String tipo;
	private String matricula;
	private String codigoCategoria;
	private String descricaoCategoria;

	public OpcaoTrabalhadorVO(final String tipo, final String matricula, final String codigoCategoria, final String descricaoCategoria) {
		this.tipo = tipo;
		this.matricula = matricula;
		this.codigoCategoria = codigoCategoria;
		this.descricaoCategoria = descricaoCategoria;
	}

}
