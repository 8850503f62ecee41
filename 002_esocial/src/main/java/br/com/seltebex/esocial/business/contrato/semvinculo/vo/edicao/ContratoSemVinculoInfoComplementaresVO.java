/*
 * Groups the optional sections of a contract without employment bond: cargoFuncao, remuneracao,
 * infoDirigenteSindical, infoTrabCedido, infoMandElet, infoEstagiario and localTrabGeral. Each
 * section is built either from the stored ContratoTrabalhadorSemVinculoModel or from an
 * InfoComplementaresDTO. A section with no data stays null instead of becoming an empty object,
 * and equality compares the nested objects section by section.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoComplementaresDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import java.util.Objects;

public class ContratoSemVinculoInfoComplementaresVO {

	/**
	 * Each section field is null when its section had no data in the source, and equals treats two
	 * null sections as matching.
	 */
	private ContratoSemVinculoCargoFuncaoVO cargoFuncao;

	private ContratoSemVinculoRemuneracaoVO remuneracao;

	private ContratoSemVinculoInfoDirigenteSindicalVO infoDirigenteSindical;

	private ContratoSemVinculoInfoTrabCedidoVO infoTrabCedido;

	private ContratoSemVinculoInfoMandEletVO infoMandElet;

	private ContratoSemVinculoInfoEstagiarioVO infoEstagiario;

	private ContratoSemVinculoLocalTrabGeralVO localTrabGeral;

	public ContratoSemVinculoInfoComplementaresVO() {
	}

	/**
	 * Construtor para recuperar dado do banco de dados
	 */
	public ContratoSemVinculoInfoComplementaresVO(ContratoTrabalhadorSemVinculoModel contratoModel) {
		// Sections whose data sits in flat model columns (cargoFuncao, remuneracao,
		// localTrabGeral) are guarded by their possuiValor check. The others are guarded by a null
		// check on their nested model object, which their constructors read without checking
		// again.
		if (ContratoSemVinculoCargoFuncaoVO.possuiValor(contratoModel)) {
			this.cargoFuncao = new ContratoSemVinculoCargoFuncaoVO(contratoModel);
		}

		if (ContratoSemVinculoRemuneracaoVO.possuiValor(contratoModel)) {
			this.remuneracao = new ContratoSemVinculoRemuneracaoVO(contratoModel);
		}

		if (contratoModel.getInfoDirigenteSindical() != null) {
			// ContratoSemVinculoInfoDirigenteSindicalVO reads getInfoDirigenteSindical() directly,
			// so this null check keeps it from failing.
			this.infoDirigenteSindical = new ContratoSemVinculoInfoDirigenteSindicalVO(contratoModel);
		}

		if (contratoModel.getInfoTrabCedido() != null) {
			this.infoTrabCedido = new ContratoSemVinculoInfoTrabCedidoVO(contratoModel);
		}

		if (contratoModel.getInfoMandElet() != null) {
			this.infoMandElet = new ContratoSemVinculoInfoMandEletVO(contratoModel);
		}

		if (contratoModel.getInfoEstagiario() != null) {
			this.infoEstagiario = new ContratoSemVinculoInfoEstagiarioVO(contratoModel);
		}

		if (ContratoSemVinculoLocalTrabGeralVO.possuiValor(contratoModel)) {
			this.localTrabGeral = new ContratoSemVinculoLocalTrabGeralVO(contratoModel);
		}

	}

	/**
	 * Construtor para receber dados vindo da integração
	 */
	public ContratoSemVinculoInfoComplementaresVO(InfoComplementaresDTO infoComplementaresDTO) {
		// A DTO section becomes a value object only when it is non-null and
		// verificarCamposDaClasseSaoNulos returns false for it; otherwise the field stays null.
		if (infoComplementaresDTO.getCargoFuncao() != null
				&& !ComunsEsocial.verificarCamposDaClasseSaoNulos(infoComplementaresDTO.getCargoFuncao())) {
			this.cargoFuncao = new ContratoSemVinculoCargoFuncaoVO(infoComplementaresDTO.getCargoFuncao());
		}

		if (infoComplementaresDTO.getRemuneracao() != null
				&& !ComunsEsocial.verificarCamposDaClasseSaoNulos(infoComplementaresDTO.getRemuneracao())) {
			this.remuneracao = new ContratoSemVinculoRemuneracaoVO(infoComplementaresDTO.getRemuneracao());
		}

		if (infoComplementaresDTO.getInfoDirigenteSindical() != null
				&& !ComunsEsocial.verificarCamposDaClasseSaoNulos(infoComplementaresDTO.getInfoDirigenteSindical())) {
			this.infoDirigenteSindical = new ContratoSemVinculoInfoDirigenteSindicalVO(infoComplementaresDTO.getInfoDirigenteSindical());
		}

		if (infoComplementaresDTO.getInfoTrabCedido() != null
				&& !ComunsEsocial.verificarCamposDaClasseSaoNulos(infoComplementaresDTO.getInfoTrabCedido())) {
			this.infoTrabCedido = new ContratoSemVinculoInfoTrabCedidoVO(infoComplementaresDTO.getInfoTrabCedido());
		}

		if (infoComplementaresDTO.getInfoMandElet() != null
				&& !ComunsEsocial.verificarCamposDaClasseSaoNulos(infoComplementaresDTO.getInfoMandElet())) {
			this.infoMandElet = new ContratoSemVinculoInfoMandEletVO(infoComplementaresDTO.getInfoMandElet());
		}

		if (infoComplementaresDTO.getInfoEstagiario() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(infoComplementaresDTO.getInfoEstagiario())) {
			this.infoEstagiario = new ContratoSemVinculoInfoEstagiarioVO(infoComplementaresDTO.getInfoEstagiario());
		}

		// Unlike the other sections, no null check comes before this call, so a null
		// getLocalTrabGeral() goes straight to verificarCamposDaClasseSaoNulos, and that method's
		// result alone decides whether the constructor runs.
		if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(infoComplementaresDTO.getLocalTrabGeral())) {
			this.localTrabGeral = new ContratoSemVinculoLocalTrabGeralVO(infoComplementaresDTO.getLocalTrabGeral());
		}

	}

	@Override
	public int hashCode() {
		// Hashes the same seven sections that equals compares, each through its own hashCode.
		return Objects.hash(cargoFuncao, infoDirigenteSindical, infoEstagiario, infoMandElet, infoTrabCedido,
				remuneracao, localTrabGeral);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoSemVinculoInfoComplementaresVO other = (ContratoSemVinculoInfoComplementaresVO) obj;
		// Each section is compared through its own equals, so two groups match only when every
		// section is null on both sides or equal by value; localTrabGeral is read from the other
		// side through its getter.
		return Objects.equals(cargoFuncao, other.cargoFuncao)
				&& Objects.equals(infoDirigenteSindical, other.infoDirigenteSindical)
				&& Objects.equals(infoEstagiario, other.infoEstagiario)
				&& Objects.equals(infoMandElet, other.infoMandElet)
				&& Objects.equals(infoTrabCedido, other.infoTrabCedido)
				&& Objects.equals(remuneracao, other.remuneracao)
				&& Objects.equals(localTrabGeral, other.getLocalTrabGeral());
	}

	public ContratoSemVinculoCargoFuncaoVO getCargoFuncao() {
		return cargoFuncao;
	}

	public ContratoSemVinculoRemuneracaoVO getRemuneracao() {
		return remuneracao;
	}

	public ContratoSemVinculoInfoDirigenteSindicalVO getInfoDirigenteSindical() {
		return infoDirigenteSindical;
	}

	public ContratoSemVinculoInfoTrabCedidoVO getInfoTrabCedido() {
		return infoTrabCedido;
	}

	public ContratoSemVinculoInfoMandEletVO getInfoMandElet() {
		return infoMandElet;
	}

	public ContratoSemVinculoInfoEstagiarioVO getInfoEstagiario() {
		return infoEstagiario;
	}

	public ContratoSemVinculoLocalTrabGeralVO getLocalTrabGeral() {
		return localTrabGeral;
	}

	public void setCargoFuncao(final ContratoSemVinculoCargoFuncaoVO cargoFuncao) {
		this.cargoFuncao = cargoFuncao;
	}

	public void setRemuneracao(final ContratoSemVinculoRemuneracaoVO remuneracao) {
		this.remuneracao = remuneracao;
	}

	public void setInfoDirigenteSindical(final ContratoSemVinculoInfoDirigenteSindicalVO infoDirigenteSindical) {
		this.infoDirigenteSindical = infoDirigenteSindical;
	}

	public void setInfoTrabCedido(final ContratoSemVinculoInfoTrabCedidoVO infoTrabCedido) {
		this.infoTrabCedido = infoTrabCedido;
	}

	public void setInfoMandElet(final ContratoSemVinculoInfoMandEletVO infoMandElet) {
		this.infoMandElet = infoMandElet;
	}

	public void setInfoEstagiario(final ContratoSemVinculoInfoEstagiarioVO infoEstagiario) {
		this.infoEstagiario = infoEstagiario;
	}

	public void setLocalTrabGeral(final ContratoSemVinculoLocalTrabGeralVO localTrabGeral) {
		this.localTrabGeral = localTrabGeral;
	}

}
