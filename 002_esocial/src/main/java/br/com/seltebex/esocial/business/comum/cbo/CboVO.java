/*
 * Holds an occupation's id, number and description, copied from a CboOcupacaoModel. CboBusiness
 * returns it as the page item.
 */
package br.com.seltebex.esocial.business.comum.cbo;

import br.com.seltebex.esocial.model.comum.cbo.CboOcupacaoModel;

public class CboVO {

	private Integer idOcupacao;
	private String nrOcupacao;
	private String dsOcupacao;

	/**
	 * Values are copied once, so later changes to the model do not show here, and the setters
	 * change only this object.
	 */
	public CboVO(CboOcupacaoModel model) {

		idOcupacao = model.getIdOcupacao();
		nrOcupacao = model.getNrOcupacao();
		dsOcupacao = model.getDsOcupacao();
	}

	public Integer getIdOcupacao() {
		return idOcupacao;
	}

	public String getNrOcupacao() {
		return nrOcupacao;
	}

	public String getDsOcupacao() {
		return dsOcupacao;
	}

	public void setIdOcupacao(final Integer idOcupacao) {
		this.idOcupacao = idOcupacao;
	}

	public void setNrOcupacao(final String nrOcupacao) {
		this.nrOcupacao = nrOcupacao;
	}

	public void setDsOcupacao(final String dsOcupacao) {
		this.dsOcupacao = dsOcupacao;
	}
}
