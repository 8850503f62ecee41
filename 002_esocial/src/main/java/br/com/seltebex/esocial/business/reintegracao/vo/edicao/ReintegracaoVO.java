/*
 * Groups a worker identification and a reintegration record into one editable value, built from a
 * model or a DTO. registroAtual is a separate flag that only the setter fills.
 */
package br.com.seltebex.esocial.business.reintegracao.vo.edicao;

import br.com.seltebex.esocial.business.integracao.reintegracao.dto.IntegracaoReintegracaoDTO;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;

import java.util.Objects;

public class ReintegracaoVO {

	// ====================
	// Attributes

	private ReintegracaoIdeVinculoVO ideVinculo;

	private ReintegracaoInfoReintegrVO infoReintergr;

	/**
	 * No constructor sets this, so it stays null until setRegistroAtual is called.
	 */
	private Boolean registroAtual;

	// ====================
	// Override Methods

	@Override
	public int hashCode() {
		// registroAtual is left out of the hash and of equals, so two records differing only in
		// that flag are equal.
		return Objects.hash(ideVinculo, infoReintergr);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		ReintegracaoVO other = (ReintegracaoVO) obj;
		return Objects.equals(ideVinculo, other.ideVinculo)
				&& Objects.equals(infoReintergr, other.infoReintergr);
	}

	// ====================
	// Constructors

	public ReintegracaoVO() {
	}

	/**
	 * The same model feeds both children, and each copies its own subset of the model's fields.
	 */
	public ReintegracaoVO(ReintegracaoModel model) {
		if (model != null) {
			this.ideVinculo = new ReintegracaoIdeVinculoVO(model);
			this.infoReintergr = new ReintegracaoInfoReintegrVO(model);			
		}
	}
	
	/**
	 * The DTO's two children go to different constructors. A null getIdeVinculo() gives an
	 * all-null ReintegracaoIdeVinculoVO, while a null getInfoReintgr() throws NullPointerException
	 * inside ReintegracaoInfoReintegrVO.
	 */
	public ReintegracaoVO(IntegracaoReintegracaoDTO dto) {
		if (dto != null) {
			this.ideVinculo = new ReintegracaoIdeVinculoVO(dto.getIdeVinculo());
			this.infoReintergr = new ReintegracaoInfoReintegrVO(dto.getInfoReintgr());
		}	
	}

	// ====================
	// Getters & Setters

	public ReintegracaoIdeVinculoVO getIdeVinculo() {
		return ideVinculo;
	}

	public ReintegracaoInfoReintegrVO getInfoReintergr() {
		return infoReintergr;
	}

	public Boolean getRegistroAtual() {
		return registroAtual;
	}

	public void setIdeVinculo(final ReintegracaoIdeVinculoVO ideVinculo) {
		this.ideVinculo = ideVinculo;
	}

	public void setInfoReintergr(final ReintegracaoInfoReintegrVO infoReintergr) {
		this.infoReintergr = infoReintergr;
	}

	public void setRegistroAtual(final Boolean registroAtual) {
		this.registroAtual = registroAtual;
	}
}
