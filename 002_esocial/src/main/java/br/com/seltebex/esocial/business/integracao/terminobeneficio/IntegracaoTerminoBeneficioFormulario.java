/*
 * Request form for benefit-termination integration. It extends IntegracaoCabecalho, whose header
 * data, including the access key, is validated first, and it carries either an exclusao DTO or a
 * terminoBeneficio VO. If both are set, IntegracaoTerminoBeneficioBusiness treats the request as
 * an exclusion.
 */
package br.com.seltebex.esocial.business.integracao.terminobeneficio;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.terminobeneficio.dto.ExclusaoTerminoBeneficioDTO;
import br.com.seltebex.esocial.business.terminobeneficio.vo.edicao.TerminoBeneficioVO;

public class IntegracaoTerminoBeneficioFormulario extends IntegracaoCabecalho {

	private TerminoBeneficioVO terminoBeneficio;
	private ExclusaoTerminoBeneficioDTO exclusao;

	public TerminoBeneficioVO getTerminoBeneficio() {
		return terminoBeneficio;
	}

	public ExclusaoTerminoBeneficioDTO getExclusao() {
		return exclusao;
	}

	public void setTerminoBeneficio(final TerminoBeneficioVO terminoBeneficio) {
		this.terminoBeneficio = terminoBeneficio;
	}

	public void setExclusao(final ExclusaoTerminoBeneficioDTO exclusao) {
		this.exclusao = exclusao;
	}

}
