/*
 * Wraps an address as an optional Brazilian part and an optional foreign part, each built by its
 * own VO from a model or a DTO. The two model-based constructors share montarEndereco, and the
 * collection constructor first picks one address from the collection. Either part, both or neither
 * may end up set. Equality compares the two parts through their own equals.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.EnderecoDTO;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.Collection;
import java.util.Objects;

public class CadIniTrabComVinculoEnderecoVO {
	
	private CadIniTrabComVinculoEnderecoBrasilVO brasil;
	private CadIniTrabComVinculoEnderecoExteriorVO exterior;
	
	public CadIniTrabComVinculoEnderecoVO(EnderecoModel model) {
		montarEndereco(model);
	}
	
	public CadIniTrabComVinculoEnderecoVO(Collection<EnderecoModel> enderecos) {
		// Usa o endereço criado mais recentemente
		EnderecoModel endereco = Ordenador.ordenarDesc(enderecos, new String[]{"dataCriacao"}).get(0);
		montarEndereco(endereco);
	}

	public CadIniTrabComVinculoEnderecoVO(EnderecoDTO dto) {
		if(dto != null) {
			// Each part is built only when the DTO carries it, so an absent part stays null
			// instead of becoming an empty VO.
			if(dto.getBrasil() != null) {
				this.brasil = new CadIniTrabComVinculoEnderecoBrasilVO(dto.getBrasil());
			}
			if(dto.getExterior() != null) {
				this.exterior = new CadIniTrabComVinculoEnderecoExteriorVO(dto.getExterior());
			}
		}
	}

	private void montarEndereco(EnderecoModel model) {
		if(model != null) {
			// The same rule applies to the model: only the parts it holds are built, and a null
			// model leaves both parts null.
			if(model.getNacional() != null) {
				this.brasil = new CadIniTrabComVinculoEnderecoBrasilVO(model.getNacional());
			}
			if(model.getExterior() != null) {
				this.exterior = new CadIniTrabComVinculoEnderecoExteriorVO(model.getExterior());
			}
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
		CadIniTrabComVinculoEnderecoVO other = (CadIniTrabComVinculoEnderecoVO) obj;
		return Objects.equals(brasil, other.brasil) && Objects.equals(exterior, other.exterior);
	}

	public CadIniTrabComVinculoEnderecoBrasilVO getBrasil() {
		return brasil;
	}

	public CadIniTrabComVinculoEnderecoExteriorVO getExterior() {
		return exterior;
	}

	public void setBrasil(final CadIniTrabComVinculoEnderecoBrasilVO brasil) {
		this.brasil = brasil;
	}

	public void setExterior(final CadIniTrabComVinculoEnderecoExteriorVO exterior) {
		this.exterior = exterior;
	}
	
	public CadIniTrabComVinculoEnderecoVO() {
	}
}
