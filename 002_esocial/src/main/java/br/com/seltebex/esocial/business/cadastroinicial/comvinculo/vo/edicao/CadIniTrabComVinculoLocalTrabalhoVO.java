/*
 * Combines the general work location and the temporary domicile address of a contract into one VO.
 * The model constructor always builds the general part from the contract, then drops it to null
 * when ComunsEsocial.verificarCamposDaClasseSaoNulos reports true for it. It builds the address
 * part only when the contract has one. The DTO constructor builds each part only when the DTO
 * supplies it. Equality compares both parts through their own equals.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.LocalTrabalhoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import java.util.Objects;

public class CadIniTrabComVinculoLocalTrabalhoVO {

	private CadIniTrabComVinculoLocalTrabGeralVO localTrabGeral;

	private CadIniTrabComVinculoLocalTempDomVO localTempDom;

	public CadIniTrabComVinculoLocalTrabalhoVO(ContratoTrabalhadorComVinculoModel modeloTrab) {
		if (modeloTrab != null) {
			// Built before any test because the contract holds these values directly, so there is
			// no sub-object to check for null first.
			this.localTrabGeral = new CadIniTrabComVinculoLocalTrabGeralVO(modeloTrab);
			// Setting the result to null makes it equal to one built from a DTO that has no
			// localTrabGeral, rather than to an empty VO.
			if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.localTrabGeral)) {
				this.localTrabGeral = null;
			}
			if (modeloTrab.getLocalTempDom() != null) {
				this.localTempDom = new CadIniTrabComVinculoLocalTempDomVO(modeloTrab.getLocalTempDom());
			}
		}
	}

	public CadIniTrabComVinculoLocalTrabalhoVO(LocalTrabalhoDTO dto) {
		if (dto != null) {
			if (dto.getLocalTrabGeral() != null) {
				this.localTrabGeral = new CadIniTrabComVinculoLocalTrabGeralVO(dto.getLocalTrabGeral());
			}
			if (dto.getLocalTempDom() != null) {
				this.localTempDom = new CadIniTrabComVinculoLocalTempDomVO(dto.getLocalTempDom());
			}
		}
	}

	@Override
	public int hashCode() {
		// Accepts null parts, which either constructor can leave behind.
		return Objects.hash(localTempDom, localTrabGeral);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabComVinculoLocalTrabalhoVO other = (CadIniTrabComVinculoLocalTrabalhoVO) obj;
		return Objects.equals(localTempDom, other.localTempDom) && Objects.equals(localTrabGeral, other.localTrabGeral);
	}

	public CadIniTrabComVinculoLocalTrabGeralVO getLocalTrabGeral() {
		return localTrabGeral;
	}

	public CadIniTrabComVinculoLocalTempDomVO getLocalTempDom() {
		return localTempDom;
	}

	public void setLocalTrabGeral(final CadIniTrabComVinculoLocalTrabGeralVO localTrabGeral) {
		this.localTrabGeral = localTrabGeral;
	}

	public void setLocalTempDom(final CadIniTrabComVinculoLocalTempDomVO localTempDom) {
		this.localTempDom = localTempDom;
	}

	public CadIniTrabComVinculoLocalTrabalhoVO() {

	}
}
