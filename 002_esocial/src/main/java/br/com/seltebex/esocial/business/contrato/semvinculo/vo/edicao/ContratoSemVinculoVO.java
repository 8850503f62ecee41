/*
 * Top-level VO for editing such a contract, pairing the worker identification with the
 * start/change data. From the model, it looks up the worker with
 * TrabalhadorUtils.recuperarUltimoTrabalhadorSemVinculo to get the CPF, and it flags the record as
 * current by its end date. From a DTO, it builds the identification, and it builds the change data
 * only when ComunsEsocial.verificarCamposDaClasseSaoNulos returns false for the DTO's infoTSV.
 * registroAtual is not part of equals or hashCode.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.IntegracaoTrabalhadorContratoSemVinculoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.Objects;

public class ContratoSemVinculoVO {

	private ContratoSemVinculoIdeTrabSemVinculoVO ideTrabSemVinculo;
	private ContratoSemVinculoInfoTSVAlteracaoVO infoTSVAlteracao;

	private Boolean registroAtual;

	public ContratoSemVinculoVO() {
	}

	/**
	 * Requires the lookup to return a worker that has a person record; otherwise
	 * getPessoa().getCpf() throws NullPointerException.
	 */
	public ContratoSemVinculoVO(final ContratoTrabalhadorSemVinculoModel contratoModel) {
		final TrabalhadorModel trabalhadorModel = TrabalhadorUtils
				.recuperarUltimoTrabalhadorSemVinculo(contratoModel.getVinculosContratoTrabalhador());

		this.ideTrabSemVinculo = new ContratoSemVinculoIdeTrabSemVinculoVO(trabalhadorModel.getPessoa().getCpf(),
				contratoModel.getMatricula(), contratoModel.getCodCateg(), contratoModel.getMatriculaSrh());
		this.infoTSVAlteracao = new ContratoSemVinculoInfoTSVAlteracaoVO(contratoModel);

		// É o registro atual quando a data final é a competência máxima
		if (contratoModel.getDataFim() != null
				&& contratoModel.getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO)) {
			this.registroAtual = true;
		} else {
			this.registroAtual = false;
		}
	}

	/**
	 * registroAtual stays null here, unlike the model constructor, which always sets true or
	 * false. A null dto leaves every field null.
	 */
	public ContratoSemVinculoVO(final IntegracaoTrabalhadorContratoSemVinculoDTO dto) {
		if (dto != null) {
			this.ideTrabSemVinculo = new ContratoSemVinculoIdeTrabSemVinculoVO(dto);

			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInfoTSV())) {
				this.infoTSVAlteracao = new ContratoSemVinculoInfoTSVAlteracaoVO(dto.getInfoTSV());
			}
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(ideTrabSemVinculo, infoTSVAlteracao);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final ContratoSemVinculoVO other = (ContratoSemVinculoVO) obj;
		return Objects.equals(ideTrabSemVinculo, other.ideTrabSemVinculo)
				&& Objects.equals(infoTSVAlteracao, other.infoTSVAlteracao);
	}

	public ContratoSemVinculoIdeTrabSemVinculoVO getIdeTrabSemVinculo() {
		return ideTrabSemVinculo;
	}

	public ContratoSemVinculoInfoTSVAlteracaoVO getInfoTSVAlteracao() {
		return infoTSVAlteracao;
	}

	public Boolean getRegistroAtual() {
		return registroAtual;
	}

	public void setIdeTrabSemVinculo(final ContratoSemVinculoIdeTrabSemVinculoVO ideTrabSemVinculo) {
		this.ideTrabSemVinculo = ideTrabSemVinculo;
	}

	public void setInfoTSVAlteracao(final ContratoSemVinculoInfoTSVAlteracaoVO infoTSVAlteracao) {
		this.infoTSVAlteracao = infoTSVAlteracao;
	}

	public void setRegistroAtual(final Boolean registroAtual) {
		this.registroAtual = registroAtual;
	}

}
