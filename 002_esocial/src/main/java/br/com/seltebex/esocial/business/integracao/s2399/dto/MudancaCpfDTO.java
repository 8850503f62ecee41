/*
 * Holds one novoCPF value, either copied from a TerminoModel or set directly, and compares
 * instances by that value alone.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

import br.com.seltebex.esocial.model.termino.TerminoModel;

import java.util.Objects;

public class MudancaCpfDTO {
	private String novoCPF;

	public MudancaCpfDTO(TerminoModel model) {
		super();

		// A null model leaves novoCPF null instead of failing.
		if (model != null) {
			this.novoCPF = model.getNovoCpfMudancaCpf();
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(novoCPF);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so an instance of a subclass never equals an instance of
		// this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		MudancaCpfDTO other = (MudancaCpfDTO) obj;
		return Objects.equals(novoCPF, other.novoCPF);
	}

	public String getNovoCPF() {
		return this.novoCPF;
	}

	public void setNovoCPF(final String novoCPF) {
		this.novoCPF = novoCPF;
	}

	public MudancaCpfDTO() {

	}
}
