/*
 * Describes one payment demonstrative of a worker, identified by ideDmDev together with codCateg,
 * with optional infoPerApur, infoPerAnt, RRA and complementary blocks. Its total is the sum of the
 * two period blocks, and each block sums its own nested establishments down to the remuneration
 * items. EvtRemunDTO uses the identity check to decide which entries to merge, and uses the total
 * and the registration lookup to report on each demonstrative.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.InfoRraDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.SimType;

import java.math.BigDecimal;
import java.util.Objects;

public class DmDevDTO {

    private String ideDmDev;
    private String codCateg;
    private SimType indRRA;
    private String notAFT;

    private InfoRraDTO infoRRA;

    private InfoPerApurDTO infoPerApur;

    private InfoPerAntDTO infoPerAnt;

    private InfoComplContDTO infoComplCont;

    /**
     * Two entries match when both ideDmDev and codCateg are equal under Objects.equals, so null
     * matches null. A null argument never matches, and EvtRemunDTO.addDmDev relies on this check
     * to pair entries.
     */
    public boolean ehIgualIdeDmDevECodCateg(DmDevDTO dmDevComparar) {

	if (dmDevComparar == null) {
	    return false;
	}

	return Objects.equals(dmDevComparar.ideDmDev, this.ideDmDev)
		&& Objects.equals(dmDevComparar.codCateg, this.codCateg);
    }

    /**
     * Adds the infoPerApur and infoPerAnt totals and skips whichever block is null; infoRRA and
     * infoComplCont add nothing. Example: 100.00 from infoPerApur and 20.50 from infoPerAnt give
     * 120.50, and with both blocks null the result is 0.
     */
    public BigDecimal retornarValorTotal() {
	BigDecimal somatorio = BigDecimal.ZERO;
	if (infoPerApur != null) {
	    somatorio = somatorio.add(infoPerApur.retornarValorTotal());
	}
	if (infoPerAnt != null) {
	    somatorio = somatorio.add(infoPerAnt.retornarValorTotal());
	}
	return somatorio;
    }

    /**
     * Copies each nested block through its own copy constructor, but only when
     * ComunsEsocial.verificarCamposDaClasseSaoNulos returns false for it; otherwise that block
     * stays null in the copy. A null dto leaves every field null.
     */
    public DmDevDTO(DmDevDTO dto) {
	if (dto == null) return;
	this.ideDmDev = dto.ideDmDev;
	this.codCateg = dto.codCateg;
	this.indRRA = dto.indRRA;
	this.notAFT = dto.notAFT;
	if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.infoRRA)) {
	    this.infoRRA = new InfoRraDTO(dto.infoRRA);
	}
	if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.infoPerApur)) {
	    this.infoPerApur = new InfoPerApurDTO(dto.infoPerApur);
	}
	if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.infoPerAnt)) {
	    this.infoPerAnt = new InfoPerAntDTO(dto.infoPerAnt);
	}
	if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.infoComplCont)) {
	    this.infoComplCont = new InfoComplContDTO(dto.infoComplCont);
	}
    }

    /**
     * Uses the nrInsc of the first ideEstabLot in infoPerApur whenever that list is non-empty,
     * even if that nrInsc is null. Only otherwise does it follow infoPerAnt to the first ideADC,
     * then its first period, then that period's first establishment. A null or empty link anywhere
     * along either path gives null.
     */
    public String retornarNrInscEstabelecimento() {
	if (infoPerApur != null && infoPerApur.getIdeEstabLot() != null && !infoPerApur.getIdeEstabLot().isEmpty()) {
	    return infoPerApur.getIdeEstabLot().get(0).getNrInsc();
	} else if (infoPerAnt != null && infoPerAnt.getIdeADC() != null && !infoPerAnt.getIdeADC().isEmpty()
		&& infoPerAnt.getIdeADC().get(0).getIdePeriodo() != null
		&& !infoPerAnt.getIdeADC().get(0).getIdePeriodo().isEmpty() && infoPerAnt.getIdeADC().get(0)
			.getIdePeriodo().get(0).getIdeEstabLot() != null
		&& !infoPerAnt.getIdeADC().get(0).getIdePeriodo().get(0).getIdeEstabLot().isEmpty()) {
	    return infoPerAnt.getIdeADC().get(0).getIdePeriodo().get(0).getIdeEstabLot().get(0).getNrInsc();
	}
	return null;
    }

    public String getIdeDmDev() {
        return ideDmDev;
    }

    public String getCodCateg() {
        return codCateg;
    }

    public SimType getIndRRA() {
        return indRRA;
    }

    public String getNotAFT() {
        return notAFT;
    }

    public InfoRraDTO getInfoRRA() {
        return infoRRA;
    }

    public InfoPerApurDTO getInfoPerApur() {
        return infoPerApur;
    }

    public InfoPerAntDTO getInfoPerAnt() {
        return infoPerAnt;
    }

    public InfoComplContDTO getInfoComplCont() {
        return infoComplCont;
    }

    public void setIdeDmDev(final String ideDmDev) {
        this.ideDmDev = ideDmDev;
    }

    public void setCodCateg(final String codCateg) {
        this.codCateg = codCateg;
    }

    public void setIndRRA(final SimType indRRA) {
        this.indRRA = indRRA;
    }

    public void setNotAFT(final String notAFT) {
        this.notAFT = notAFT;
    }

    public void setInfoRRA(final InfoRraDTO infoRRA) {
        this.infoRRA = infoRRA;
    }

    public void setInfoPerApur(final InfoPerApurDTO infoPerApur) {
        this.infoPerApur = infoPerApur;
    }

    public void setInfoPerAnt(final InfoPerAntDTO infoPerAnt) {
        this.infoPerAnt = infoPerAnt;
    }

    public void setInfoComplCont(final InfoComplContDTO infoComplCont) {
        this.infoComplCont = infoComplCont;
    }

    public DmDevDTO() {
    }

}
