/*
 * Wraps one codAgntCausador String, and equals and hashCode depend on that value alone, so equal
 * codes, or two nulls, act as one key in hash collections.
 */
package br.com.seltebex.esocial.business.integracao.s2210.dto;

import java.util.Objects;

public class AgenteCausadorDTO {

	private String codAgntCausador;

	@Override
	public int hashCode() {
		return Objects.hash(codAgntCausador);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact runtime classes, so a subclass instance is never equal to this one.
		if (getClass() != obj.getClass())
			return false;
		AgenteCausadorDTO other = (AgenteCausadorDTO) obj;
		return Objects.equals(codAgntCausador, other.codAgntCausador);
	}

	public String getCodAgntCausador() {
		return codAgntCausador;
	}

	public void setCodAgntCausador(final String codAgntCausador) {
		this.codAgntCausador = codAgntCausador;
	}
}
