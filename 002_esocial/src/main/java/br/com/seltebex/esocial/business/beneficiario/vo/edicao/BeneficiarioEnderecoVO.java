/*
 * Reduces a person's set of addresses to the single newest one and splits it into its Brazilian
 * and foreign parts, each held in its own value object. equals and hashCode compare both parts, so
 * two of these match only if their chosen addresses match on every field.
 */
package br.com.seltebex.esocial.business.beneficiario.vo.edicao;

import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.Objects;
import java.util.Set;

public class BeneficiarioEnderecoVO {

	private BeneficiarioEnderecoBrasilVO	brasil;
	private BeneficiarioEnderecoExteriorVO	exterior;

	public BeneficiarioEnderecoVO() {
	}

	/**
	 * enderecos must hold at least one address, since element 0 of the sorted result is read
	 * without a check. Either part stays null when the chosen address lacks it, and both are set
	 * when the address has both.
	 */
	public BeneficiarioEnderecoVO(Set<EnderecoModel> enderecos) {
		// most recently created address
		EnderecoModel endereco = Ordenador.ordenarDesc(enderecos, "dataCriacao").get(0);
		if (endereco.getNacional() != null) {
			this.brasil = new BeneficiarioEnderecoBrasilVO(endereco.getNacional());
		}
		if (endereco.getExterior() != null) {
			this.exterior = new BeneficiarioEnderecoExteriorVO(endereco.getExterior());
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(brasil, exterior);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BeneficiarioEnderecoVO other = (BeneficiarioEnderecoVO) obj;
		return Objects.equals(brasil, other.brasil) && Objects.equals(exterior, other.exterior);
	}

	public BeneficiarioEnderecoBrasilVO getBrasil() {
		return this.brasil;
	}

	public BeneficiarioEnderecoExteriorVO getExterior() {
		return this.exterior;
	}

	public void setBrasil(final BeneficiarioEnderecoBrasilVO brasil) {
		this.brasil = brasil;
	}

	public void setExterior(final BeneficiarioEnderecoExteriorVO exterior) {
		this.exterior = exterior;
	}

}
