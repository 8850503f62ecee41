/*
 * Assembles the complementary-information group from one contract model, deciding which subgroups
 * appear. Job, pay and general workplace are always built and then cleared when every one of their
 * fields is null. Union officer, ceded worker, elected office and intern are built only when the
 * matching sub-object exists on the model. Because XStream skips null fields, a cleared or unset
 * subgroup produces no element.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

public class ContratoSemVinculoInfoComplementaresXml {

	private ContratoSemVinculoCargoFuncaoXml cargoFuncao;

	private ContratoSemVinculoRemuneracaoXml remuneracao;

	private ContratoSemVinculoInfoDirigenteSindicalXml infoDirigenteSindical;

	private ContratoSemVinculoInfoTrabCedidoXml infoTrabCedido;

	private ContratoSemVinculoInfoMandEletXml infoMandElet;

	private ContratoSemVinculoInfoEstagiarioXml infoEstagiario;

	private ContratoSemVinculoLocalTrabGeralXml localTrabGeral;

	/**
	 * The model must be non-null; its getters are called without a guard.
	 */
	public ContratoSemVinculoInfoComplementaresXml(ContratoTrabalhadorSemVinculoModel contratoTrabalhadorSemVinculoModel) {
		super();
		// Grupos com todos os campos nulos são omitidos do XML
		this.cargoFuncao = new ContratoSemVinculoCargoFuncaoXml(contratoTrabalhadorSemVinculoModel);
		// Clearing after construction relies on the child constructors copying nulls through. For
		// example, a contract with no job title, function or CBO codes yields four null fields,
		// and the group is dropped.
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.cargoFuncao)) {
			this.cargoFuncao = null;
		}
		// The pay group follows the same build-then-clear rule as the job group.
		this.remuneracao = new ContratoSemVinculoRemuneracaoXml(contratoTrabalhadorSemVinculoModel);

		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.remuneracao)) {
			this.remuneracao = null;
		}
		// These four groups are not checked for emptiness. A sub-model with no exportable values,
		// such as a union officer without tpRegPrev, still yields an object whose fields are all
		// null.
		if (contratoTrabalhadorSemVinculoModel.getInfoDirigenteSindical() != null) {
			this.infoDirigenteSindical = new ContratoSemVinculoInfoDirigenteSindicalXml(contratoTrabalhadorSemVinculoModel.getInfoDirigenteSindical());
		}
		if (contratoTrabalhadorSemVinculoModel.getInfoTrabCedido() != null) {
			this.infoTrabCedido = new ContratoSemVinculoInfoTrabCedidoXml(contratoTrabalhadorSemVinculoModel.getInfoTrabCedido());
		}
		if (contratoTrabalhadorSemVinculoModel.getInfoMandElet() != null) {
			this.infoMandElet = new ContratoSemVinculoInfoMandEletXml(contratoTrabalhadorSemVinculoModel.getInfoMandElet());
		}
		if (contratoTrabalhadorSemVinculoModel.getInfoEstagiario() != null) {
			this.infoEstagiario = new ContratoSemVinculoInfoEstagiarioXml(contratoTrabalhadorSemVinculoModel.getInfoEstagiario());
		}

		// The general workplace group is checked last with the same null-fields test and cleared
		// when it is empty.
		this.localTrabGeral = new ContratoSemVinculoLocalTrabGeralXml(contratoTrabalhadorSemVinculoModel);
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.localTrabGeral)) {
			this.localTrabGeral = null;
		}
	}

	// Getters and Setters

	public ContratoSemVinculoCargoFuncaoXml getCargoFuncao() {
		return this.cargoFuncao;
	}

	public ContratoSemVinculoRemuneracaoXml getRemuneracao() {
		return this.remuneracao;
	}

	public ContratoSemVinculoInfoDirigenteSindicalXml getInfoDirigenteSindical() {
		return this.infoDirigenteSindical;
	}

	public ContratoSemVinculoInfoTrabCedidoXml getInfoTrabCedido() {
		return this.infoTrabCedido;
	}

	public ContratoSemVinculoInfoMandEletXml getInfoMandElet() {
		return this.infoMandElet;
	}

	public ContratoSemVinculoInfoEstagiarioXml getInfoEstagiario() {
		return this.infoEstagiario;
	}

	public ContratoSemVinculoLocalTrabGeralXml getLocalTrabGeral() {
		return this.localTrabGeral;
	}

	/**
	 * 
	 * @param cargoFuncao Value for cargoFuncao
	 */
	public void setCargoFuncao(final ContratoSemVinculoCargoFuncaoXml cargoFuncao) {
		this.cargoFuncao = cargoFuncao;
	}

	/**
	 * 
	 * @param remuneracao Value for remuneracao
	 */
	public void setRemuneracao(final ContratoSemVinculoRemuneracaoXml remuneracao) {
		this.remuneracao = remuneracao;
	}

	/**
	 * 
	 * @param infoDirigenteSindical Value for infoDirigenteSindical
	 */
	public void setInfoDirigenteSindical(final ContratoSemVinculoInfoDirigenteSindicalXml infoDirigenteSindical) {
		this.infoDirigenteSindical = infoDirigenteSindical;
	}

	/**
	 * 
	 * @param infoTrabCedido Value for infoTrabCedido
	 */
	public void setInfoTrabCedido(final ContratoSemVinculoInfoTrabCedidoXml infoTrabCedido) {
		this.infoTrabCedido = infoTrabCedido;
	}

	/**
	 * 
	 * @param infoMandElet Value for infoMandElet
	 */
	public void setInfoMandElet(final ContratoSemVinculoInfoMandEletXml infoMandElet) {
		this.infoMandElet = infoMandElet;
	}

	/**
	 * 
	 * @param infoEstagiario Value for infoEstagiario
	 */
	public void setInfoEstagiario(final ContratoSemVinculoInfoEstagiarioXml infoEstagiario) {
		this.infoEstagiario = infoEstagiario;
	}

	/**
	 * 
	 * @param localTrabGeral Value for localTrabGeral
	 */
	public void setLocalTrabGeral(final ContratoSemVinculoLocalTrabGeralXml localTrabGeral) {
		this.localTrabGeral = localTrabGeral;
	}

}
