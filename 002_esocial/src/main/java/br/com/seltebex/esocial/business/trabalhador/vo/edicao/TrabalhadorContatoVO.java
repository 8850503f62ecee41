/*
 * Carries a worker's main phone and email, copied from the stored model or from the ContatoDTO of
 * either integration; a null source leaves both fields null.
 */
package br.com.seltebex.esocial.business.trabalhador.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.ContatoDTO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.Objects;

public class TrabalhadorContatoVO {

	private String fonePrinc;
	
	private String emailPrinc;
	
	public TrabalhadorContatoVO(final TrabalhadorModel model) {
		if (model != null) {
			this.fonePrinc = model.getFonePrinc();
			this.emailPrinc = model.getEmailPrinc();
		}
	}
	
	public TrabalhadorContatoVO(final ContatoDTO contatoDTO) {
		if (contatoDTO != null) {
			this.fonePrinc = contatoDTO.getFonePrinc();
			this.emailPrinc = contatoDTO.getEmailPrinc();
		}
	}
	
	/**
	 * Fully qualified because the with-contract ContatoDTO already holds the simple name through
	 * the import; the mapping is the same.
	 */
	public TrabalhadorContatoVO(final br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.ContatoDTO contatoDTO) {
		if (contatoDTO != null) {
			this.fonePrinc = contatoDTO.getFonePrinc();
			this.emailPrinc = contatoDTO.getEmailPrinc();
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(emailPrinc, fonePrinc);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		final TrabalhadorContatoVO other = (TrabalhadorContatoVO) obj;
		// Both fields decide equality, and TrabalhadorDadosTrabalhadorVO compares contacts through
		// this; two instances with null phone and null email are equal.
		return Objects.equals(emailPrinc, other.emailPrinc) && Objects.equals(fonePrinc, other.fonePrinc);
	}

	public String getFonePrinc() {
		return fonePrinc;
	}

	public String getEmailPrinc() {
		return emailPrinc;
	}

	public void setFonePrinc(final String fonePrinc) {
		this.fonePrinc = fonePrinc;
	}

	public void setEmailPrinc(final String emailPrinc) {
		this.emailPrinc = emailPrinc;
	}

	/**
	 * Leaves both fields null for filling through the setters.
	 */
	public TrabalhadorContatoVO() {
	}
}
