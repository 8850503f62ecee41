/*
 * Holds the start/change data of such a contract: the change date, the activity nature and a
 * nested complementary-information VO. From the model all three are set, and the nested VO is
 * built from the whole model. From a DTO the nested VO is built only when the DTO part is present
 * and ComunsEsocial.verificarCamposDaClasseSaoNulos returns false for it.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoTSVInicioAlteracaoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;

import java.util.Date;
import java.util.Objects;

public class ContratoSemVinculoInfoTSVAlteracaoVO {

	private Date dtAlteracao;
	private NaturezaAtividadeType natAtividade;

	private ContratoSemVinculoInfoComplementaresVO infoComplementares;

	public ContratoSemVinculoInfoTSVAlteracaoVO() {
	}

	public ContratoSemVinculoInfoTSVAlteracaoVO(final ContratoTrabalhadorSemVinculoModel contratoModel) {
		this.dtAlteracao = contratoModel.getDtAlteracao();
		this.natAtividade = contratoModel.getNatAtividade();
		this.infoComplementares = new ContratoSemVinculoInfoComplementaresVO(contratoModel);
	}

	/**
	 * A null dto is accepted and leaves every field null, the same state the no-argument
	 * constructor gives.
	 */
	public ContratoSemVinculoInfoTSVAlteracaoVO(final InfoTSVInicioAlteracaoDTO dto) {
		if (dto != null) {
			this.dtAlteracao = dto.getDtAlteracao();
			this.natAtividade = dto.getNatAtividade();

			if (dto.getInfoComplementares() != null
					&& !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInfoComplementares())) {
				this.infoComplementares = new ContratoSemVinculoInfoComplementaresVO(dto.getInfoComplementares());
			}
		}
	}

	/**
	 * dtAlteracao is left out of both hashCode and equals, so two instances that differ only in
	 * change date are equal. For example, changes on different days with the same activity nature
	 * and the same complementary data compare equal.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(infoComplementares, natAtividade);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final ContratoSemVinculoInfoTSVAlteracaoVO other = (ContratoSemVinculoInfoTSVAlteracaoVO) obj;
		return Objects.equals(infoComplementares, other.infoComplementares) && natAtividade == other.natAtividade;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public NaturezaAtividadeType getNatAtividade() {
		return natAtividade;
	}

	public ContratoSemVinculoInfoComplementaresVO getInfoComplementares() {
		return infoComplementares;
	}

	public void setDtAlteracao(final Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public void setNatAtividade(final NaturezaAtividadeType natAtividade) {
		this.natAtividade = natAtividade;
	}

	public void setInfoComplementares(final ContratoSemVinculoInfoComplementaresVO infoComplementares) {
		this.infoComplementares = infoComplementares;
	}

}
