/*
 * Holds one string, novoCPF, either set directly or copied from a TerminoModel, and compares by
 * that value only, so instances with equal novoCPF are equal and hash alike.
 */
package br.com.seltebex.esocial.business.integracao.termino.dto;

import br.com.seltebex.esocial.model.termino.TerminoModel;

import java.util.Objects;

public class MudancaCpfDTO {

	private String novoCPF;

	public MudancaCpfDTO() {

	}

	/**
	 * A null model leaves novoCPF null instead of throwing.
	 */
	public MudancaCpfDTO(TerminoModel model) {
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
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class check means a subclass instance never equals a plain MudancaCpfDTO.
		if (getClass() != obj.getClass())
			return false;
		MudancaCpfDTO other = (MudancaCpfDTO) obj;
		return Objects.equals(novoCPF, other.novoCPF);
	}

	public String getNovoCPF() {
		return novoCPF;
	}

	public void setNovoCPF(final String novoCPF) {
		this.novoCPF = novoCPF;
	}

}
