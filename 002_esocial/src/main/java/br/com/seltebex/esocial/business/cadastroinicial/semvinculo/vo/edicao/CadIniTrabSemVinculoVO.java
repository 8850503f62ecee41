/*
 * Wraps one initial-registration record for a worker without an employment contract as two parts:
 * the worker's data and the contract start information. Each constructor fills both parts from the
 * matching source, either persistence models or an integration DTO. The worker part is handled by
 * CadIniTrabSemVinculoTrabalhadorVO.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.IntegracaoTrabalhadorContratoSemVinculoDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.List;
import java.util.Objects;

public class CadIniTrabSemVinculoVO {

	private CadIniTrabSemVinculoTrabalhadorVO trabalhador;
	private CadIniTrabSemVinculoInfoTSVInicioVO infoTSVInicio;

	public CadIniTrabSemVinculoVO() {

	}

	/**
	 * Both parts are always built. A null trabalhadorModel fails inside the worker constructor.
	 */
	public CadIniTrabSemVinculoVO(final ContratoTrabalhadorSemVinculoModel contrato, final TrabalhadorModel trabalhadorModel) {
		this.trabalhador = new CadIniTrabSemVinculoTrabalhadorVO(trabalhadorModel);
		this.infoTSVInicio = new CadIniTrabSemVinculoInfoTSVInicioVO(contrato);
	}

	/**
	 * The dependents and addresses arrive in this order but are passed to the worker constructor
	 * as addresses first, then dependents.
	 */
	public CadIniTrabSemVinculoVO(final ContratoTrabalhadorSemVinculoModel contrato, final TrabalhadorModel trabalhadorModel, final PessoaModel pessoaModel, final List<DependenteModel> dependentesModel, final List<EnderecoModel> enderecosMode) {
		this.trabalhador = new CadIniTrabSemVinculoTrabalhadorVO(trabalhadorModel, pessoaModel, enderecosMode, dependentesModel);
		this.infoTSVInicio = new CadIniTrabSemVinculoInfoTSVInicioVO(contrato);
	}

	/**
	 * A null dto, or a null trabalhador or infoTSV within it, leaves the matching part null
	 * instead of failing.
	 */
	public CadIniTrabSemVinculoVO(final IntegracaoTrabalhadorContratoSemVinculoDTO dto) {
		if (dto != null) {
			if (dto.getTrabalhador() != null) {
				this.trabalhador = new CadIniTrabSemVinculoTrabalhadorVO(dto.getTrabalhador());
			}
			if (dto.getInfoTSV() != null) {
				this.infoTSVInicio = new CadIniTrabSemVinculoInfoTSVInicioVO(dto.getInfoTSV());
			}
		}
	}

	@Override
	public int hashCode() {
		// Matches equals by using both parts, so equality follows the nested VOs' own equals.
		return Objects.hash(infoTSVInicio, trabalhador);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		CadIniTrabSemVinculoVO other = (CadIniTrabSemVinculoVO) obj;
		return Objects.equals(infoTSVInicio, other.infoTSVInicio) && Objects.equals(trabalhador, other.trabalhador);
	}

	public CadIniTrabSemVinculoTrabalhadorVO getTrabalhador() {
		return this.trabalhador;
	}

	public CadIniTrabSemVinculoInfoTSVInicioVO getInfoTSVInicio() {
		return this.infoTSVInicio;
	}

	public void setTrabalhador(final CadIniTrabSemVinculoTrabalhadorVO trabalhador) {
		this.trabalhador = trabalhador;
	}

	public void setInfoTSVInicio(final CadIniTrabSemVinculoInfoTSVInicioVO infoTSVInicio) {
		this.infoTSVInicio = infoTSVInicio;
	}

}
