/*
 * Builds the change-details group: the change date, the activity nature's export code, and the
 * complementary-information subtree that holds most of the event's data. The contract model must
 * be non-null, because it is dereferenced at once.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

public class ContratoSemVinculoInfoAlteracaoXml {

	private String dtAlteracao;

	private String natAtividade;

	private ContratoSemVinculoInfoComplementaresXml infoComplementares;

	public ContratoSemVinculoInfoAlteracaoXml(ContratoTrabalhadorSemVinculoModel contratoTrabalhadorSemVinculoModel) {
		super();
		// The model date is converted to the date text format by ComunsEsocial before it is
		// stored.
		this.dtAlteracao = ComunsEsocial.formatarDataEsocial(contratoTrabalhadorSemVinculoModel.getDtAlteracao());
		// natAtividade stays null, and so is omitted, unless the model's value passes
		// ValidadorUtils.preenchido; the enum's export code is stored, not its name.
		if (ValidadorUtils.preenchido(contratoTrabalhadorSemVinculoModel.getNatAtividade())) {
			this.natAtividade = contratoTrabalhadorSemVinculoModel.getNatAtividade().getCodigoExportacao();
		}

		// Always created, so infoComplementares is never null after construction, even when all
		// its subgroups end up null.
		this.infoComplementares = new ContratoSemVinculoInfoComplementaresXml(contratoTrabalhadorSemVinculoModel);

	}

	// Getters and Setters

	public String getDtAlteracao() {
		return this.dtAlteracao;
	}

	public String getNatAtividade() {
		return this.natAtividade;
	}

	public ContratoSemVinculoInfoComplementaresXml getInfoComplementares() {
		return this.infoComplementares;
	}

	/**
	 * 
	 * @param dtAlteracao Value for dtAlteracao
	 */
	public void setDtAlteracao(final String dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	/**
	 * 
	 * @param natAtividade Value for natAtividade
	 */
	public void setNatAtividade(final String natAtividade) {
		this.natAtividade = natAtividade;
	}

	/**
	 * 
	 * @param infoComplementares Value for infoComplementares
	 */
	public void setInfoComplementares(final ContratoSemVinculoInfoComplementaresXml infoComplementares) {
		this.infoComplementares = infoComplementares;
	}

}
