/*
 * Holds a contract's position and function data: the two names nmCargo and nmFuncao and their
 * codes cboCargo and cboFuncao. It is filled either from a stored
 * ContratoTrabalhadorSemVinculoModel or from an integration CargoFuncaoDTO, and compares by value
 * on all four fields. The static possuiValor check lets a caller skip building an empty instance
 * from the model.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.CargoFuncaoDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import java.util.Objects;

public class ContratoSemVinculoCargoFuncaoVO {

	private String nmCargo;

	private String cboCargo;

	private String nmFuncao;

	private String cboFuncao;

	public ContratoSemVinculoCargoFuncaoVO() {
	}

	/**
	 * Para montagem a apartir de registro de banco de dados
	 */
	public ContratoSemVinculoCargoFuncaoVO(ContratoTrabalhadorSemVinculoModel contratoModel) {
		// Copies the four values exactly as the model returns them, with no trimming or blank
		// check, so blank strings stay blank here; the info-complementares constructor calls
		// possuiValor first to avoid an instance with nothing in it.
		this.nmCargo = contratoModel.getNmCargo();
		this.cboCargo = contratoModel.getCBOCargo();
		this.nmFuncao = contratoModel.getNmFuncao();
		this.cboFuncao = contratoModel.getCBOFuncao();
	}

	/**
	 * Para montagem a apartir dos dados vindos da integração
	 */
	public ContratoSemVinculoCargoFuncaoVO(CargoFuncaoDTO cargoFuncaoDTO) {
		this.nmCargo = cargoFuncaoDTO.getNmCargo();
		this.cboCargo = cargoFuncaoDTO.getCboCargo();
		this.nmFuncao = cargoFuncaoDTO.getNmFuncao();
		this.cboFuncao = cargoFuncaoDTO.getCboFuncao();
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields that equals compares, so equal objects always get equal
		// hashes.
		return Objects.hash(cboCargo, cboFuncao, nmCargo, nmFuncao);
	}

	/**
	 * Verifica se possui dados vindos do contrato
	 */
	public static boolean possuiValor(ContratoTrabalhadorSemVinculoModel contratoModel) {
		// Returns true at the first field that is non-null and not blank, where whitespace-only
		// counts as blank; e.g. nmCargo "  " fails this check, and cboCargo "1234" then returns
		// true at the next one.
		if (contratoModel.getNmCargo() != null && !contratoModel.getNmCargo().isBlank()) {
			return true;
		}

		if (contratoModel.getCBOCargo() != null && !contratoModel.getCBOCargo().isBlank()) {
			return true;
		}

		if (contratoModel.getNmFuncao() != null && !contratoModel.getNmFuncao().isBlank()) {
			return true;
		}

		if (contratoModel.getCBOFuncao() != null && !contratoModel.getCBOFuncao().isBlank()) {
			return true;
		}

		// Reached only when all four fields are null or blank.
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoSemVinculoCargoFuncaoVO other = (ContratoSemVinculoCargoFuncaoVO) obj;
		// Equality needs all four fields to match, with null equal to null; the class must match
		// exactly, so a subclass instance never equals this one.
		return Objects.equals(cboCargo, other.cboCargo) && Objects.equals(cboFuncao, other.cboFuncao)
				&& Objects.equals(nmCargo, other.nmCargo) && Objects.equals(nmFuncao, other.nmFuncao);
	}

	public String getNmCargo() {
		return nmCargo;
	}

	public String getCboCargo() {
		return cboCargo;
	}

	public String getNmFuncao() {
		return nmFuncao;
	}

	public String getCboFuncao() {
		return cboFuncao;
	}

	public void setNmCargo(final String nmCargo) {
		this.nmCargo = nmCargo;
	}

	public void setCboCargo(final String cboCargo) {
		this.cboCargo = cboCargo;
	}

	public void setNmFuncao(final String nmFuncao) {
		this.nmFuncao = nmFuncao;
	}

	public void setCboFuncao(final String cboFuncao) {
		this.cboFuncao = cboFuncao;
	}
}
