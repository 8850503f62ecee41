/*
 * Holds one insConsig and nrContr pair, copied from either a DesligamentoConsigFgtsModel or a
 * ConsigFgtsDTO; a null source leaves both fields null. Equality and hash use both fields, so an
 * instance built from a model and one built from a DTO with the same two strings compare equal.
 */
package br.com.seltebex.esocial.business.desligamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.desligamento.dto.ConsigFgtsDTO;
import br.com.seltebex.esocial.model.desligamento.DesligamentoConsigFgtsModel;

import java.util.Objects;

public class DesligamentoConsigFgtsVO{

	private String insConsig;

	private String nrContr;

	public DesligamentoConsigFgtsVO(DesligamentoConsigFgtsModel model) {
		if (model != null) {
			this.insConsig = model.getInsConsig();
			this.nrContr = model.getNrContr();
		}
	}
	public DesligamentoConsigFgtsVO(ConsigFgtsDTO dto) {
		if (dto != null) {
			this.insConsig = dto.getInsConsig();
			this.nrContr = dto.getNrContr();
		}
	}
	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, so equal instances land in the same
		// hash bucket; Objects.hash accepts null for either field.
		return Objects.hash(insConsig, nrContr);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass rather than using instanceof means a subclass instance never equals
		// an instance of this class.
		if (getClass() != obj.getClass())
			return false;
		DesligamentoConsigFgtsVO other = (DesligamentoConsigFgtsVO) obj;
		return Objects.equals(insConsig, other.insConsig) && Objects.equals(nrContr, other.nrContr);
	}
//region <GETTERS/SETTERS>
	public String getInsConsig() {
		return insConsig;
	}

	public String getNrContr() {
		return nrContr;
	}

	public void setInsConsig(final String insConsig) {
		this.insConsig = insConsig;
	}

	public void setNrContr(final String nrContr) {
		this.nrContr = nrContr;
	}

	//endregion </GETTERS/SETTERS>

	public DesligamentoConsigFgtsVO() {
	}
}
