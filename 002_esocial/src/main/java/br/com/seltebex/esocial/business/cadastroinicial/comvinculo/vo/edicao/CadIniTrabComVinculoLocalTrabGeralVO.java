/*
 * Holds the general work-location registration: tpInsc, nrInsc and descComp, all strings. The
 * model constructor reads them from flat getters on the contract itself, while the DTO constructor
 * reads them from a nested LocalTrabGeralDTO. A null source leaves all three null, and the
 * work-location VO uses that state to discard an empty instance.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.LocalTrabGeralDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import java.util.Objects;

public class CadIniTrabComVinculoLocalTrabGeralVO {

	private String tpInsc;

	private String nrInsc;

	private String descComp;

	/**
	 * Takes the whole contract rather than a sub-object because the contract exposes these values
	 * through getters with a LocalTrabGeral suffix.
	 */
	public CadIniTrabComVinculoLocalTrabGeralVO(ContratoTrabalhadorComVinculoModel modelo) {
		if (modelo != null) {
			this.tpInsc = modelo.getTpInscLocalTrabGeral();
			this.nrInsc = modelo.getNrInscLocalTrabGeral();
			this.descComp = modelo.getDescCompLocalTrabGeral();
		}
	}

	public CadIniTrabComVinculoLocalTrabGeralVO(LocalTrabGeralDTO dto) {
		if (dto != null) {
			this.tpInsc = dto.getTpInsc();
			this.nrInsc = dto.getNrInsc();
			this.descComp = dto.getDescComp();
		}
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal instances share a hash code.
		return Objects.hash(descComp, nrInsc, tpInsc);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabComVinculoLocalTrabGeralVO other = (CadIniTrabComVinculoLocalTrabGeralVO) obj;
		// The strings compare with Objects.equals, so a null field matches only another null.
		return Objects.equals(descComp, other.descComp) && Objects.equals(nrInsc, other.nrInsc)
				&& Objects.equals(tpInsc, other.tpInsc);
	}

	public String getTpInsc() {
		return tpInsc;
	}

	public String getNrInsc() {
		return nrInsc;
	}

	public String getDescComp() {
		return descComp;
	}

	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

	public void setDescComp(final String descComp) {
		this.descComp = descComp;
	}

	public CadIniTrabComVinculoLocalTrabGeralVO() {

	}
}
