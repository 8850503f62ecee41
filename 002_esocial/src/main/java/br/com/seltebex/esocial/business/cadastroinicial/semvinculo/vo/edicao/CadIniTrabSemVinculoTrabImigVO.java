/*
 * Holds the tmpResid and condIng type values, copied from a TrabalhadorModel or a TrabImigDTO.
 * Each source constructor reads its argument at once, so it must not be null.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.TrabImigDTO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.CondicaoIngressoImigranteType;
import br.com.seltebex.esocial.model.types.TempoResidenciaImigranteType;

import java.util.Objects;

public class CadIniTrabSemVinculoTrabImigVO {
	
	private TempoResidenciaImigranteType tmpResid;
	private CondicaoIngressoImigranteType condIng;
	
	public CadIniTrabSemVinculoTrabImigVO() {
		super();
	}
	
	public CadIniTrabSemVinculoTrabImigVO(final TrabalhadorModel trabalhadorModel) {
		this.tmpResid = trabalhadorModel.getTmpResid();
		this.condIng = trabalhadorModel.getCondIng();
	}
	
	public CadIniTrabSemVinculoTrabImigVO(final TrabImigDTO dto) {
		this.tmpResid = dto.getTmpResid();
		this.condIng = dto.getCondIng();
	}

	/**
	 * Both fields feed the hash and are compared by identity in equals. An instance built from the
	 * model matches one built from the DTO when the two values are the same.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(condIng, tmpResid);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabSemVinculoTrabImigVO other = (CadIniTrabSemVinculoTrabImigVO) obj;
		return condIng == other.condIng && tmpResid == other.tmpResid;
	}

	public TempoResidenciaImigranteType getTmpResid() {
		return tmpResid;
	}

	public CondicaoIngressoImigranteType getCondIng() {
		return condIng;
	}

	public void setTmpResid(final TempoResidenciaImigranteType tmpResid) {
		this.tmpResid = tmpResid;
	}

	public void setCondIng(final CondicaoIngressoImigranteType condIng) {
		this.condIng = condIng;
	}
}
