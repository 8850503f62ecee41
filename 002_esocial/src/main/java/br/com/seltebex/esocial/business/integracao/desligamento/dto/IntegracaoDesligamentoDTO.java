/*
 * Payload of a desligamento request. When exclusao is non-null, receber treats the request as an
 * exclusion and ignores ideVinculo and infoDeslig; otherwise ideVinculo supplies the lookup keys
 * and the whole object is passed to DesligamentoVO.
 */
package br.com.seltebex.esocial.business.integracao.desligamento.dto;

public class IntegracaoDesligamentoDTO {
    private IdeVinculoDTO ideVinculo;
    private InfoDesligDTO infoDeslig;
    private ExclusaoDesligamentoDTO exclusao;

    public IdeVinculoDTO getIdeVinculo() {
        return this.ideVinculo;
    }

    public InfoDesligDTO getInfoDeslig() {
        return this.infoDeslig;
    }

	public ExclusaoDesligamentoDTO getExclusao() {
		return exclusao;
	}

    public void setIdeVinculo(final IdeVinculoDTO ideVinculo) {
        this.ideVinculo = ideVinculo;
    }

    public void setInfoDeslig(final InfoDesligDTO infoDeslig) {
        this.infoDeslig = infoDeslig;
    }

	public void setExclusao(ExclusaoDesligamentoDTO exclusao) {
		this.exclusao = exclusao;
	}

}
