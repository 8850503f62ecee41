/*
 * Holds one contract change record: the change date, the effective date, a description and a
 * nested vinculo value object. It can be built from the stored contract model or from the
 * integration DTO, so the two sides can be compared with equals. Both constructors pass each
 * non-null date through TrataData.ajustaHoraParaZeroHoras, so dates from either source are
 * normalized the same way before any comparison.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.IntegracaoTrabalhadorContratoComVinculoDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class ContratoComVinculoAltContratualVO {

	private Date dtAlteracao;
	private Date dtEf;
	private String dscAlt;
	private ContratoComVinculoVinculoVO vinculo;
	
	/**
	 * A null model leaves every field null. Otherwise the vinculo is built from this same model
	 * object, and a null date stays null instead of being passed to TrataData.
	 */
	public ContratoComVinculoAltContratualVO(final ContratoTrabalhadorComVinculoModel contratoComVinculoModel) {
		if (contratoComVinculoModel != null) 
		{
			if (contratoComVinculoModel.getDtAlteracao() != null) {
				this.dtAlteracao = TrataData.ajustaHoraParaZeroHoras(contratoComVinculoModel.getDtAlteracao());
			}

			if (contratoComVinculoModel.getDtEf() != null) {
				this.dtEf =  TrataData.ajustaHoraParaZeroHoras(contratoComVinculoModel.getDtEf());
			}

			this.dscAlt = contratoComVinculoModel.getDscAlt();
			
			this.vinculo = new ContratoComVinculoVinculoVO(contratoComVinculoModel);
		} 
	}
	
	/**
	 * The three change fields are read only when the DTO carries an altContratual block. The
	 * vinculo is still built from dto.getVinculo() whenever the DTO itself is non-null, even if
	 * that block is absent.
	 */
	public ContratoComVinculoAltContratualVO(final IntegracaoTrabalhadorContratoComVinculoDTO dto) {
		if (dto != null) 
		{
			if (dto.getAltContratual() != null) {
				
				if (dto.getAltContratual().getDtAlteracao() != null) {
					this.dtAlteracao = TrataData.ajustaHoraParaZeroHoras(dto.getAltContratual().getDtAlteracao());
				}

				if (dto.getAltContratual().getDtEf() != null) {
					this.dtEf =  TrataData.ajustaHoraParaZeroHoras(dto.getAltContratual().getDtEf());
				}

				this.dscAlt = dto.getAltContratual().getDscAlt();
			}
			
			this.vinculo = new ContratoComVinculoVinculoVO(dto.getVinculo());
		} 
	}

	/**
	 * Only vinculo is hashed because equals may ignore the other three fields. For example, a VO
	 * whose dates and description are all null equals one that has them set, as long as both
	 * vinculos match. Hashing the dates would give those two equal objects different hashes.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(vinculo);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoComVinculoAltContratualVO other = (ContratoComVinculoAltContratualVO) obj;
		
		// When dtAlteracao, dtEf and dscAlt are all null on either side, only vinculo decides
		// equality. Otherwise dtAlteracao, dscAlt, dtEf and vinculo must all match.
		if((this.dtAlteracao == null && this.dtEf == null && this.dscAlt == null)
				|| (other.dtAlteracao == null && other.dtEf == null && other.dscAlt == null)) {
			return Objects.equals(vinculo, other.vinculo);
		} else {
			return Objects.equals(dtAlteracao, other.dtAlteracao)
					&& Objects.equals(dscAlt, other.dscAlt) && Objects.equals(dtEf, other.dtEf)
					&& Objects.equals(vinculo, other.vinculo);
		}
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public Date getDtEf() {
		return dtEf;
	}

	public String getDscAlt() {
		return dscAlt;
	}

	public ContratoComVinculoVinculoVO getVinculo() {
		return vinculo;
	}

	public void setDtAlteracao(final Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public void setDtEf(final Date dtEf) {
		this.dtEf = dtEf;
	}

	public void setDscAlt(final String dscAlt) {
		this.dscAlt = dscAlt;
	}

	public void setVinculo(final ContratoComVinculoVinculoVO vinculo) {
		this.vinculo = vinculo;
	}

	/**
	 * Leaves all fields null. Under equals, such an instance compares by vinculo alone.
	 */
	public ContratoComVinculoAltContratualVO() {
	}
}
