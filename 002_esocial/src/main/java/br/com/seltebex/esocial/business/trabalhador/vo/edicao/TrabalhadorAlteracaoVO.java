/*
 * Holds the date of a worker change, cut to midnight, together with the worker's personal data as
 * a TrabalhadorDadosTrabalhadorVO. It is filled from the stored TrabalhadorModel or from the
 * with-contract or without-contract integration DTO, and each constructor accepts null input
 * without throwing. The model constructor always creates the worker-data object, even for a null
 * model. The DTO constructors leave it null when the DTO or its worker part is null, so the two
 * sources can differ in equals even when both inputs are empty.
 */
package br.com.seltebex.esocial.business.trabalhador.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.IntegracaoTrabalhadorContratoComVinculoDTO;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.IntegracaoTrabalhadorContratoSemVinculoDTO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

/**
 * Alteration date plus worker data, built from a TrabalhadorModel or from either integration DTO.
 * hashCode covers only the worker data, the one field that equals always compares.
 */
public class TrabalhadorAlteracaoVO {

	private Date dtAlteracao;
	
	private TrabalhadorDadosTrabalhadorVO dadosTrabalhador;
	
	public TrabalhadorAlteracaoVO(final TrabalhadorModel model) {
		if (model != null) {
			// Time of day is dropped so that dates taken from the model and from a DTO, which may
			// carry different hours, compare equal in equals.
			if (model.getDtAlteracao() != null) this.dtAlteracao = TrataData.ajustaHoraParaZeroHoras(model.getDtAlteracao());
		}
		// Runs outside the null check, so a null model still yields a non-null worker-data object
		// whose fields are all null.
		this.dadosTrabalhador = new TrabalhadorDadosTrabalhadorVO(model);
	}
	
	public TrabalhadorAlteracaoVO(final IntegracaoTrabalhadorContratoComVinculoDTO integracaoTrabalhadorContratoComVinculoDTO) {
		if (integracaoTrabalhadorContratoComVinculoDTO != null) {
			if (integracaoTrabalhadorContratoComVinculoDTO.getAltContratual() != null) this.dtAlteracao = TrataData.ajustaHoraParaZeroHoras(integracaoTrabalhadorContratoComVinculoDTO.getAltContratual().getDtAlteracao());
			if (integracaoTrabalhadorContratoComVinculoDTO.getTrabalhador() != null) this.dadosTrabalhador = new TrabalhadorDadosTrabalhadorVO(integracaoTrabalhadorContratoComVinculoDTO.getTrabalhador());
		}
	}
	
	public TrabalhadorAlteracaoVO(final IntegracaoTrabalhadorContratoSemVinculoDTO integracaoTrabalhadorContratoSemVinculoDTO) {
		if (integracaoTrabalhadorContratoSemVinculoDTO != null) {
			if (integracaoTrabalhadorContratoSemVinculoDTO.getInfoTSV() != null) this.dtAlteracao = TrataData.ajustaHoraParaZeroHoras(integracaoTrabalhadorContratoSemVinculoDTO.getInfoTSV().getDtAlteracao());
			if (integracaoTrabalhadorContratoSemVinculoDTO.getTrabalhador() != null) this.dadosTrabalhador = new TrabalhadorDadosTrabalhadorVO(integracaoTrabalhadorContratoSemVinculoDTO.getTrabalhador());
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(dadosTrabalhador);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		final TrabalhadorAlteracaoVO other = (TrabalhadorAlteracaoVO) obj;
		// When only this side lacks a date, only the worker data is compared. If a has no date, b
		// has one and the worker data match, a.equals(b) is true, while b.equals(a) reaches the
		// next line and returns false because b's date differs from null.
		if (dtAlteracao == null && other.getDtAlteracao() != null) return Objects.equals(dadosTrabalhador, other.dadosTrabalhador);
		return Objects.equals(dtAlteracao, other.dtAlteracao) && Objects.equals(dadosTrabalhador, other.dadosTrabalhador);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public TrabalhadorDadosTrabalhadorVO getDadosTrabalhador() {
		return dadosTrabalhador;
	}

	public void setDtAlteracao(final Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public void setDadosTrabalhador(final TrabalhadorDadosTrabalhadorVO dadosTrabalhador) {
		this.dadosTrabalhador = dadosTrabalhador;
	}

	public TrabalhadorAlteracaoVO() {
	}
}
