/*
 * Wraps an address that has an optional Brazilian part and an optional foreign part, built from
 * stored EnderecoModel entries or from an EnderecoDTO. From a Set or a List of models, it keeps
 * only the first element of the list that Ordenador.ordenarDesc returns for the "dataCriacao" key
 * and converts that entry's parts. From a DTO, it wraps whichever parts are present. Either part,
 * both or neither may end up null, and equality compares the two parts through their own equals.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.EnderecoDTO;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public class CadIniTrabSemVinculoEnderecoVO {
	/**
	 * Registros que identificam o endereço no Brasil.
	 */
	private CadIniTrabSemVinculoEnderecoBrasilVO brasil;
	/**
	 * Registros que identificam o endereço no Exterior.
	 */
	private CadIniTrabSemVinculoEnderecoExteriorVO exterior;
	public CadIniTrabSemVinculoEnderecoVO() {
	}
	public CadIniTrabSemVinculoEnderecoVO(Set<EnderecoModel> enderecosModel) {
		// The collection must hold at least one entry, because index 0 is read from the ordered
		// list; the entry chosen depends only on that ordering by dataCriacao.
		EnderecoModel enderecoMaisRecente = Ordenador.ordenarDesc(enderecosModel, new String[]{"dataCriacao"}).get(0);
		// Each part is checked on its own, so an entry that holds both a national and a foreign
		// address fills both fields.
		if(enderecoMaisRecente.getNacional() != null)
		{
			this.brasil = new CadIniTrabSemVinculoEnderecoBrasilVO(enderecoMaisRecente.getNacional());
		}
		if(enderecoMaisRecente.getExterior() != null)
		{
			this.exterior = new CadIniTrabSemVinculoEnderecoExteriorVO(enderecoMaisRecente.getExterior());
		}
	}
	public CadIniTrabSemVinculoEnderecoVO(List<EnderecoModel> enderecosModel) {
		// Same selection and conversion as the Set constructor, for callers that hold a List.
		EnderecoModel enderecoMaisRecente = Ordenador.ordenarDesc(enderecosModel, new String[]{"dataCriacao"}).get(0);
		if(enderecoMaisRecente.getNacional() != null)
		{
			this.brasil = new CadIniTrabSemVinculoEnderecoBrasilVO(enderecoMaisRecente.getNacional());
		}
		if(enderecoMaisRecente.getExterior() != null)
		{
			this.exterior = new CadIniTrabSemVinculoEnderecoExteriorVO(enderecoMaisRecente.getExterior());
		}
	}
	
	public CadIniTrabSemVinculoEnderecoVO(EnderecoDTO enderecoDTO) {
		// enderecoDTO itself must not be null, since its getters are called without a check; only
		// its two parts may be absent.
		if(enderecoDTO.getBrasil() != null)
		{
			this.brasil = new CadIniTrabSemVinculoEnderecoBrasilVO(enderecoDTO.getBrasil());
		}
		if(enderecoDTO.getExterior() != null)
		{
			this.exterior = new CadIniTrabSemVinculoEnderecoExteriorVO(enderecoDTO.getExterior());
		}
	}
	
	@Override
	public int hashCode() {
		// Delegates to the parts' own hashCode, which stays consistent with equals because both
		// compare the same pair of fields.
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
		CadIniTrabSemVinculoEnderecoVO other = (CadIniTrabSemVinculoEnderecoVO) obj;
		return Objects.equals(brasil, other.brasil) && Objects.equals(exterior, other.exterior);
	}
	public CadIniTrabSemVinculoEnderecoBrasilVO getBrasil() {
		return brasil;
	}
	public CadIniTrabSemVinculoEnderecoExteriorVO getExterior() {
		return exterior;
	}
	public void setBrasil(final CadIniTrabSemVinculoEnderecoBrasilVO brasil) {
		this.brasil = brasil;
	}
	public void setExterior(final CadIniTrabSemVinculoEnderecoExteriorVO exterior) {
		this.exterior = exterior;
	}
}
