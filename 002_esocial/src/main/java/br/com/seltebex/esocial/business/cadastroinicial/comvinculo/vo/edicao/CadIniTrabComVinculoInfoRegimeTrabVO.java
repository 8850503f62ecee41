/*
 * Groups the two possible regime blocks of a worker contract, a celetista one and a statutory one,
 * each wrapped in its own VO. Either constructor builds a child only when the matching source part
 * is non-null, so an absent part stays null instead of becoming an empty VO. Both children may end
 * up set, or both null. equals and hashCode delegate to the children's own equality.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.InfoRegimeTrabDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import java.util.Objects;

public class CadIniTrabComVinculoInfoRegimeTrabVO {

	private CadIniTrabComVinculoInfoCeletistaVO infoCeletista;

	private CadIniTrabComVinculoInfoEstatutarioVO infoEstatutario;

	/**
	 * From the persisted contract the two parts come from getCeletista and getEstatutario; a null
	 * contract leaves both fields null.
	 */
	public CadIniTrabComVinculoInfoRegimeTrabVO(ContratoTrabalhadorComVinculoModel modeloTrab) {
		if (modeloTrab != null) {
			if (modeloTrab.getCeletista() != null) {
				this.infoCeletista = new CadIniTrabComVinculoInfoCeletistaVO(modeloTrab.getCeletista());
			}
			if (modeloTrab.getEstatutario() != null) {
				this.infoEstatutario = new CadIniTrabComVinculoInfoEstatutarioVO(modeloTrab.getEstatutario());
			}
		}
	}

	/**
	 * Mirrors the model constructor for the integration DTO with the same null checks, so both
	 * sources yield comparable VOs.
	 */
	public CadIniTrabComVinculoInfoRegimeTrabVO(InfoRegimeTrabDTO dto) {
		if (dto != null) {
			if (dto.getInfoCeletista() != null) {
				this.infoCeletista = new CadIniTrabComVinculoInfoCeletistaVO(dto.getInfoCeletista());
			}
			if (dto.getInfoEstatutario() != null) {
				this.infoEstatutario = new CadIniTrabComVinculoInfoEstatutarioVO(dto.getInfoEstatutario());
			}
		}
	}

	@Override
	public int hashCode() {
		// Objects.hash accepts null children, which is what an absent regime block leaves behind.
		return Objects.hash(infoCeletista, infoEstatutario);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabComVinculoInfoRegimeTrabVO other = (CadIniTrabComVinculoInfoRegimeTrabVO) obj;
		// Two instances match only when both children are equal or both are null.
		return Objects.equals(infoCeletista, other.infoCeletista)
				&& Objects.equals(infoEstatutario, other.infoEstatutario);
	}

	public CadIniTrabComVinculoInfoCeletistaVO getInfoCeletista() {
		return infoCeletista;
	}

	public CadIniTrabComVinculoInfoEstatutarioVO getInfoEstatutario() {
		return infoEstatutario;
	}

	public void setInfoCeletista(final CadIniTrabComVinculoInfoCeletistaVO infoCeletista) {
		this.infoCeletista = infoCeletista;
	}

	public void setInfoEstatutario(final CadIniTrabComVinculoInfoEstatutarioVO infoEstatutario) {
		this.infoEstatutario = infoEstatutario;
	}

	public CadIniTrabComVinculoInfoRegimeTrabVO() {

	}
}
