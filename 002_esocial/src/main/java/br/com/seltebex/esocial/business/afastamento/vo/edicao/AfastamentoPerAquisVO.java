/*
 * Holds the dtInicio and dtFim pair nested under AfastamentoIniAfastamentoVO, read either from an
 * AfastamentoModel or from a PerAquisDTO. Each date goes through TrataData.ajustaHoraParaZeroHoras
 * only when it is present, so a missing date stays null. A null source or the no-argument
 * constructor leaves both dates null.
 */
package br.com.seltebex.esocial.business.afastamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.afastamento.dto.PerAquisDTO;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class AfastamentoPerAquisVO{

	private Date dtInicio;
	
	private Date dtFim;

	public AfastamentoPerAquisVO(final AfastamentoModel afastamento) {
		if(afastamento != null) {
			// The guard keeps a null date away from the normalizer, so the field keeps its default
			// null.
			if(afastamento.getDtInicio() != null)
				this.dtInicio = TrataData.ajustaHoraParaZeroHoras(afastamento.getDtInicio());
				
			if(afastamento.getDtFim() != null)
				this.dtFim = TrataData.ajustaHoraParaZeroHoras(afastamento.getDtFim());
		}
	}
	
	/**
	 * Same rules as the model constructor, but it reads from the integration DTO's own getters.
	 */
	public AfastamentoPerAquisVO(final PerAquisDTO perAquis) {
		if(perAquis != null) {
			if(perAquis.getDtInicio() != null)
				this.dtInicio = TrataData.ajustaHoraParaZeroHoras(perAquis.getDtInicio());
				
			if(perAquis.getDtFim() != null)
				this.dtFim = TrataData.ajustaHoraParaZeroHoras(perAquis.getDtFim());
		}
	}
	
	public Date getDtInicio() {
		return dtInicio;
	}

	public Date getDtFim() {
		return dtFim;
	}

	public void setDtInicio(final Date dtInicio) {
		this.dtInicio = dtInicio;
	}

	public void setDtFim(final Date dtFim) {
		this.dtFim = dtFim;
	}

	
	public AfastamentoPerAquisVO() {

	}
	
	
	/**
	 * Both dates take part in hashing and equality. Date.equals compares to the millisecond, so
	 * two periods match only when start and end are identical instants.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(dtFim, dtInicio);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AfastamentoPerAquisVO other = (AfastamentoPerAquisVO) obj;
		return Objects.equals(dtFim, other.dtFim) && Objects.equals(dtInicio, other.dtInicio);
	}
	

	
}
