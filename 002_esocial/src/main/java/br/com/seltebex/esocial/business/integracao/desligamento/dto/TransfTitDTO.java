/*
 * Holds cpfSubstitudo and dtNascto for InfoDesligDTO's transfTit block, either set directly or
 * copied from a DesligamentoModel, and compares instances by the value of both fields.
 */
package br.com.seltebex.esocial.business.integracao.desligamento.dto;

import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import java.util.Date;
import java.util.Objects;

public class TransfTitDTO {
    private String cpfSubstitudo;
    private Date dtNascto;

    /**
     * A null model leaves both fields null, the same result as the no-argument constructor.
     */
    public TransfTitDTO(DesligamentoModel model) {
    	
    	if(model != null) {
    		this.cpfSubstitudo = model.getCpfSubstitudoTransfTit();
    		this.dtNascto = model.getDtNasctoTransfTit();
    	}
    }

	/**
	 * hashCode and equals use the same two fields, so equal instances hash alike; a field added to
	 * one must be added to the other.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(cpfSubstitudo, dtNascto);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass is used rather than instanceof, so an instance of a subclass never equals a
		// plain TransfTitDTO.
		if (getClass() != obj.getClass())
			return false;
		TransfTitDTO other = (TransfTitDTO) obj;
		return Objects.equals(cpfSubstitudo, other.cpfSubstitudo) && Objects.equals(dtNascto, other.dtNascto);
	}

	public String getCpfSubstitudo() {
		return this.cpfSubstitudo;
	}

	public Date getDtNascto() {
		return this.dtNascto;
	}

    public void setCpfSubstitudo(final String cpfSubstitudo) {
        this.cpfSubstitudo = cpfSubstitudo;
    }

    public void setDtNascto(final Date dtNascto) {
        this.dtNascto = dtNascto;
    }
    
    public TransfTitDTO() {}
}
