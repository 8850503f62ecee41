/*
 * Carries five apprentice-contract fields, copied one to one from either AprendizModel or
 * AprendizDTO. The value-based equals and hashCode then let an instance built from stored data be
 * matched against one built from an incoming DTO.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.AprendizDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.AprendizModel;
import br.com.seltebex.esocial.model.types.IndicativoModalidadeContratacaoAprendizType;

import java.util.Objects;

public class ContratoComVinculoAprendVO {
	   
	private IndicativoModalidadeContratacaoAprendizType indAprend;
	private String cnpjEntQual;
	private String tpInsc;
	private String nrInsc;
	private String cnpjPrat;
	
	/**
	 * The early return on a null model leaves all five fields null. A null model and a null DTO
	 * therefore produce equal instances.
	 */
	public ContratoComVinculoAprendVO(final AprendizModel aprend) {
		if (aprend == null) {
			return;
		}
		
		this.indAprend = aprend.getIndAprend();
		this.cnpjEntQual = aprend.getCnpjEntQual();

		this.tpInsc = aprend.getTpInsc();
		this.nrInsc = aprend.getNrInsc();

		this.cnpjPrat = aprend.getCnpjPrat();
	}
	
	/**
	 * Copies the same five fields as the model constructor, in the same way, so both sources fill
	 * an identical set of fields.
	 */
	public ContratoComVinculoAprendVO(final AprendizDTO dto) {
		if (dto == null) {
			return;
		}
		
		this.indAprend = dto.getIndAprend();
		this.cnpjEntQual = dto.getCnpjEntQual();

		this.tpInsc = dto.getTpInsc();
		this.nrInsc = dto.getNrInsc();

		this.cnpjPrat = dto.getCnpjPrat();
	}

	/**
	 * Hashes the same five fields that equals compares, which keeps equal instances on equal
	 * hashes. A field added to one method must also be added to the other.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(indAprend, cnpjEntQual, nrInsc, tpInsc, cnpjPrat);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoComVinculoAprendVO other = (ContratoComVinculoAprendVO) obj;
		// All five fields are compared with Objects.equals, so a field that is null on both sides
		// counts as a match.
		return Objects.equals(indAprend, other.indAprend) && Objects.equals(cnpjEntQual, other.cnpjEntQual)
				&& Objects.equals(nrInsc, other.nrInsc) && Objects.equals(tpInsc, other.tpInsc)
				&& Objects.equals(cnpjPrat, other.cnpjPrat);
	}

	public IndicativoModalidadeContratacaoAprendizType getIndAprend() {
		return indAprend;
	}

	public String getCnpjEntQual() {
		return cnpjEntQual;
	}

	public String getTpInsc() {
		return tpInsc;
	}

	public String getNrInsc() {
		return nrInsc;
	}

	public String getCnpjPrat() {
		return cnpjPrat;
	}

	public void setIndAprend(final IndicativoModalidadeContratacaoAprendizType indAprend) {
		this.indAprend = indAprend;
	}

	public void setCnpjEntQual(final String cnpjEntQual) {
		this.cnpjEntQual = cnpjEntQual;
	}

	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

	public void setCnpjPrat(final String cnpjPrat) {
		this.cnpjPrat = cnpjPrat;
	}

	/**
	 * Leaves every field null. The setters fill it afterwards.
	 */
	public ContratoComVinculoAprendVO() {
	}
}
