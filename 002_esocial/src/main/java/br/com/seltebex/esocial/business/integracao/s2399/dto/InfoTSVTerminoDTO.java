/*
 * Holds the fields of a termino record, with nested MudancaCpfDTO, VerbasRescDTO, QuarentenaDTO
 * and RemunAposTermDTO groups, all null until set. The three query methods forward to
 * VerbasRescDTO so callers need not check whether that group exists. When verbasResc is null they
 * answer with an empty map, an empty set or null instead of throwing.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

import br.com.seltebex.esocial.model.types.MotivoDesligamentoTSVType;
import br.com.seltebex.esocial.model.types.PensaoAlimenticiaType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InfoTSVTerminoDTO {
	private Date dtTerm;
	private MotivoDesligamentoTSVType mtvDesligTSV;
	private PensaoAlimenticiaType pensAlim;
	private BigDecimal percAliment;
	private BigDecimal vrAlim;
	private String nrProcTrab;
	private MudancaCpfDTO mudancaCPF;
	private VerbasRescDTO verbasResc;
	private QuarentenaDTO quarentena;
	private RemunAposTermDTO remunAposTerm;

	/**
	 * Returns a new empty HashMap when verbasResc is absent, so callers can iterate without a null
	 * check. Otherwise VerbasRescDTO builds the map, with one entry per DmDevDTO keyed by its
	 * ideDmDev.
	 */
	public Map<String, BigDecimal> retornarValorTotalPorDmDev() {
		if (verbasResc == null) {
			return new HashMap<String, BigDecimal>();
		}
		return verbasResc.retornarValorTotalPorDmDev();
	}

	/**
	 * Uses the same null handling, but yields an empty HashSet. The set holds distinct ideDmDev
	 * values, so duplicates collapse into one.
	 */
	public Set<String> retornarIdeDemDev() {
		if (verbasResc == null) {
			return new HashSet<String>();
		}
		return verbasResc.retornarIdeDemDev();
	}

	/**
	 * Returns null, not an empty string, when verbasResc is missing. VerbasRescDTO also returns
	 * null when its list is null or empty, so callers must handle null from both cases.
	 */
	public String getNrInscEstabelecimento() {
		if (verbasResc == null) {
			return null;
		}
		return verbasResc.getNrInscEstabelecimento();
	}

	public Date getDtTerm() {
		return this.dtTerm;
	}

	public MotivoDesligamentoTSVType getMtvDesligTSV() {
		return this.mtvDesligTSV;
	}

	public PensaoAlimenticiaType getPensAlim() {
		return this.pensAlim;
	}

	public BigDecimal getPercAliment() {
		return this.percAliment;
	}

	public BigDecimal getVrAlim() {
		return this.vrAlim;
	}

	public String getNrProcTrab() {
		return this.nrProcTrab;
	}

	public MudancaCpfDTO getMudancaCPF() {
		return mudancaCPF;
	}

	public VerbasRescDTO getVerbasResc() {
		return verbasResc;
	}

	public QuarentenaDTO getQuarentena() {
		return quarentena;
	}

	public RemunAposTermDTO getRemunAposTerm() {
		return remunAposTerm;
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

	public void setVerbasResc(final VerbasRescDTO verbasResc) {
		this.verbasResc = verbasResc;
	}

	public void setQuarentena(final QuarentenaDTO quarentena) {
		this.quarentena = quarentena;
	}

	public void setRemunAposTerm(final RemunAposTermDTO remunAposTerm) {
		this.remunAposTerm = remunAposTerm;
	}
}
