/*
 * Wraps one termination record for workers without an employment bond for the edit screen,
 * splitting it into an identification part and a termination-info part, each built by its own VO
 * from either a stored TerminoModel or an integration DTO. Equality and hashing look only at the
 * termination-info part, so two instances whose identification data differs still compare equal.
 */
package br.com.seltebex.esocial.business.termino.vo.edicao;

import br.com.seltebex.esocial.business.integracao.termino.dto.IntegracaoTerminoDTO;
import br.com.seltebex.esocial.model.termino.TerminoModel;

import java.util.Objects;

/**
 * Informações de Término na funcionalidade de Trabalhadores sem vínculo.
 * 
 */
public class TerminoVO {
	private TerminoIdeTrabSemVinculoVO ideTrabSemVinculo;
	private TerminoInfoTSVTerminoVO infoTSVTermino;
	private Boolean registroAtual;
	
	/**
	 * A null model leaves all three fields null; a non-null one also marks the record as current.
	 */
	public TerminoVO(TerminoModel model) {
		if(model != null) {
			this.ideTrabSemVinculo = new TerminoIdeTrabSemVinculoVO(model);
			this.infoTSVTermino = new TerminoInfoTSVTerminoVO(model);
			this.registroAtual = true;
		}
	}

	/**
	 * Unlike the model constructor, this one never sets registroAtual, so it stays null; a null
	 * dto leaves every field null.
	 */
	public TerminoVO(IntegracaoTerminoDTO dto) {
		if(dto != null) {
			this.ideTrabSemVinculo = new TerminoIdeTrabSemVinculoVO(dto.getIdeTrabSemVinculo());
			this.infoTSVTermino = new TerminoInfoTSVTerminoVO(dto.getInfoTSVTermino());
		}
	}

	/**
	 * Kept consistent with equals, which compares the same single field.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(infoTSVTermino);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		TerminoVO other = (TerminoVO) obj;
		return Objects.equals(infoTSVTermino, other.infoTSVTermino);
	}

	public TerminoIdeTrabSemVinculoVO getIdeTrabSemVinculo() {
		return this.ideTrabSemVinculo;
	}
	public TerminoInfoTSVTerminoVO getInfoTSVTermino() {
		return this.infoTSVTermino;
	}
	public Boolean getRegistroAtual() {
		return this.registroAtual;
	}
	
	public void setIdeTrabSemVinculo(final TerminoIdeTrabSemVinculoVO ideTrabSemVinculo) {
		this.ideTrabSemVinculo = ideTrabSemVinculo;
	}
	public void setInfoTSVTermino(final TerminoInfoTSVTerminoVO infoTSVTermino) {
		this.infoTSVTermino = infoTSVTermino;
	}
	public void setRegistroAtual(final Boolean registroAtual) {
		this.registroAtual = registroAtual;
	}

	public TerminoVO() { }
 
}
