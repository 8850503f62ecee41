/*
 * Describes a contract's duration: the contract type, the end date and the objDet text. It is
 * filled from the contract model or a DuracaoDTO. The end date is normalized through TrataData so
 * that values from both sources compare alike in equals.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.DuracaoDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.types.TipoContratoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class ContratoComVinculoDuracaoVO {
	   
	private TipoContratoType tpContr;
	private Date dtTerm;
	private String objDet;
	
	/**
	 * A null model leaves all fields null. dtTerm is normalized only when it is present, so a null
	 * end date is never passed to TrataData.
	 */
	public ContratoComVinculoDuracaoVO(final ContratoTrabalhadorComVinculoModel contratoComVinculoModel) {
		if (contratoComVinculoModel != null) {
			this.tpContr = contratoComVinculoModel.getTpContr();
			
			if (contratoComVinculoModel.getDtTerm() != null) {
				this.dtTerm = TrataData.ajustaHoraParaZeroHoras(contratoComVinculoModel.getDtTerm());
			}

			this.objDet = contratoComVinculoModel.getObjDet();
		}
	}
	
	/**
	 * Mirrors the model constructor. For the same data, the two constructors yield equal
	 * instances.
	 */
	public ContratoComVinculoDuracaoVO(final DuracaoDTO dto) {
		if (dto != null) {
			this.tpContr = dto.getTpContr();
			
			if (dto.getDtTerm() != null) {
				this.dtTerm = TrataData.ajustaHoraParaZeroHoras(dto.getDtTerm());
			}

			this.objDet = dto.getObjDet();
		}
	}

	/**
	 * Hashes the same three fields that equals compares.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(dtTerm, objDet, tpContr);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoComVinculoDuracaoVO other = (ContratoComVinculoDuracaoVO) obj;
		// tpContr is compared by identity with ==, while the date and the text use Objects.equals,
		// so nulls on both sides match.
		return Objects.equals(dtTerm, other.dtTerm) && Objects.equals(objDet, other.objDet) && tpContr == other.tpContr;
	}

	public TipoContratoType getTpContr() {
		return tpContr;
	}

	public Date getDtTerm() {
		return dtTerm;
	}

	public String getObjDet() {
		return objDet;
	}

	public void setTpContr(final TipoContratoType tpContr) {
		this.tpContr = tpContr;
	}

	public void setDtTerm(final Date dtTerm) {
		this.dtTerm = dtTerm;
	}

	public void setObjDet(final String objDet) {
		this.objDet = objDet;
	}

	public ContratoComVinculoDuracaoVO() {
	}
}
