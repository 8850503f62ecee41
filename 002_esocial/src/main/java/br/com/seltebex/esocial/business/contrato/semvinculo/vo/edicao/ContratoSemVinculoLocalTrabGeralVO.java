/*
 * Holds the general workplace section of such a contract: inscription type, inscription number and
 * complementary description. They are read from the model's three LocalTrabGeral columns or from
 * an integration DTO. The static possuiValor reports, from the model alone, whether any of those
 * three columns is filled.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.LocalTrabGeralDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import java.util.Objects;

public class ContratoSemVinculoLocalTrabGeralVO {

	private String tpInsc;
	private String nrInsc;
	private String descComp;

	/**
	 * There is no no-argument constructor. A null model or null DTO gives an instance with all
	 * three fields null.
	 */
	public ContratoSemVinculoLocalTrabGeralVO(final ContratoTrabalhadorSemVinculoModel model) {
		if (model != null) {
			this.tpInsc = model.getTpInscLocalTrabGeral();
			this.nrInsc = model.getNrInscLocalTrabGeral();
			this.descComp = model.getDescCompLocalTrabGeral();
		}
	}

	public ContratoSemVinculoLocalTrabGeralVO(final LocalTrabGeralDTO dto) {
		if (dto != null) {
			this.tpInsc = dto.getTpInsc();
			this.nrInsc = dto.getNrInsc();
			this.descComp = dto.getDescComp();
		}
	}

	/**
	 * Unlike the constructors, this requires a non-null model. It checks the three columns in
	 * order and returns true at the first one that ValidadorUtils.preenchido accepts. For example,
	 * with only descComp filled, the first two checks fail and the third returns true.
	 */
	public static boolean possuiValor(final ContratoTrabalhadorSemVinculoModel model) {
		if (ValidadorUtils.preenchido(model.getTpInscLocalTrabGeral()))
			return true;

		if (ValidadorUtils.preenchido(model.getNrInscLocalTrabGeral()))
			return true;

		if (ValidadorUtils.preenchido(model.getDescCompLocalTrabGeral()))
			return true;

		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(descComp, nrInsc, tpInsc);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final ContratoSemVinculoLocalTrabGeralVO other = (ContratoSemVinculoLocalTrabGeralVO) obj;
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

}
