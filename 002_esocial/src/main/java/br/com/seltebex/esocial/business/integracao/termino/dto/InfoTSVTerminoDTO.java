/*
 * Mutable holder that IntegracaoTerminoDTO keeps as its infoTSVTermino part. It carries a date,
 * two enum values, two decimal amounts, a process-number string and two nested holders,
 * MudancaCpfDTO and QuarentenaDTO. No field is checked or defaulted here.
 */
package br.com.seltebex.esocial.business.integracao.termino.dto;

import br.com.seltebex.esocial.model.types.MotivoDesligamentoTSVType;
import br.com.seltebex.esocial.model.types.PensaoAlimenticiaType;

import java.math.BigDecimal;
import java.util.Date;

public class InfoTSVTerminoDTO {

	/**
	 * The getter returns this same mutable Date instance, so a caller that changes it also changes
	 * the date held here.
	 */
	private Date dtTerm;
	private MotivoDesligamentoTSVType mtvDesligTSV;
	private PensaoAlimenticiaType pensAlim;
	/**
	 * BigDecimal keeps decimal values without binary rounding; no scale or range is enforced for
	 * either amount.
	 */
	private BigDecimal percAliment;
	private BigDecimal vrAlim;
	private String nrProcTrab;
	/**
	 * Both nested holders are kept by reference and stay null unless set, so readers must
	 * null-check them before use.
	 */
	private MudancaCpfDTO mudancaCPF;
	private QuarentenaDTO quarentena;

	public Date getDtTerm() {
		return dtTerm;
	}

	public MotivoDesligamentoTSVType getMtvDesligTSV() {
		return mtvDesligTSV;
	}

	public PensaoAlimenticiaType getPensAlim() {
		return pensAlim;
	}

	public BigDecimal getPercAliment() {
		return percAliment;
	}

	public BigDecimal getVrAlim() {
		return vrAlim;
	}

	public String getNrProcTrab() {
		return nrProcTrab;
	}

	public MudancaCpfDTO getMudancaCPF() {
		return mudancaCPF;
	}

	public QuarentenaDTO getQuarentena() {
		return quarentena;
	}

	public void setDtTerm(final Date dtTerm) {
		this.dtTerm = dtTerm;
	}

	public void setMtvDesligTSV(final MotivoDesligamentoTSVType mtvDesligTSV) {
		this.mtvDesligTSV = mtvDesligTSV;
	}

	public void setPensAlim(final PensaoAlimenticiaType pensAlim) {
		this.pensAlim = pensAlim;
	}

	public void setPercAliment(final BigDecimal percAliment) {
		this.percAliment = percAliment;
	}

	public void setVrAlim(final BigDecimal vrAlim) {
		this.vrAlim = vrAlim;
	}

	public void setNrProcTrab(final String nrProcTrab) {
		this.nrProcTrab = nrProcTrab;
	}

	public void setMudancaCPF(final MudancaCpfDTO mudancaCPF) {
		this.mudancaCPF = mudancaCPF;
	}

	public void setQuarentena(final QuarentenaDTO quarentena) {
		this.quarentena = quarentena;
	}

}
