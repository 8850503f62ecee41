/*
 * Top-level container for three parts, ideTrabSemVinculo, infoTSVTermino and exclusao, each a
 * separate DTO held by reference. Nothing here enforces which parts are filled, so any of them may
 * be null and consumers must check.
 */
package br.com.seltebex.esocial.business.integracao.termino.dto;

public class IntegracaoTerminoDTO {

	private IdeTrabSemVinculoDTO ideTrabSemVinculo;
	private InfoTSVTerminoDTO infoTSVTermino;
	private ExclusaoTerminoDTO exclusao;

	public IdeTrabSemVinculoDTO getIdeTrabSemVinculo() {
		return ideTrabSemVinculo;
	}

	public InfoTSVTerminoDTO getInfoTSVTermino() {
		return infoTSVTermino;
	}

	public ExclusaoTerminoDTO getExclusao() {
		return exclusao;
	}

	public void setIdeTrabSemVinculo(final IdeTrabSemVinculoDTO ideTrabSemVinculo) {
		this.ideTrabSemVinculo = ideTrabSemVinculo;
	}

	public void setInfoTSVTermino(final InfoTSVTerminoDTO infoTSVTermino) {
		this.infoTSVTermino = infoTSVTermino;
	}

	public void setExclusao(final ExclusaoTerminoDTO exclusao) {
		this.exclusao = exclusao;
	}

}
