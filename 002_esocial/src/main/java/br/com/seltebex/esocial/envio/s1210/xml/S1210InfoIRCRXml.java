/*
 * Maps an IR withholding-code DTO into an "infoIRCR" element that nests four repeated groups:
 * dependent deductions, alimony, complementary pension and retention processes. The constructor
 * reduces tpCR to its export code and hands each child DTO list to that child class's static list
 * builder. The static montarListaInfoIRCR does the same conversion for a list of this type, for
 * S1210InfoIRComplemXml.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoIRCRDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("infoIRCR")
public class S1210InfoIRCRXml {

	private String tpCR;

	/**
	 * These are implicit collections: each entry is written as a sibling element named by
	 * itemFieldName directly under infoIRCR, with no wrapping list element.
	 */
	@XStreamImplicit(itemFieldName = "dedDepen")
	private List<S1210DedDepenXml> dedDepen;

	@XStreamImplicit(itemFieldName = "penAlim")
	private List<S1210PenAlimXml> penAlim;

	@XStreamImplicit(itemFieldName = "previdCompl")
	private List<S1210PrevidComplXml> previdCompl;

	@XStreamImplicit(itemFieldName = "infoProcRet")
	private List<S1210InfoProcRetXml> infoProcRet;

	public S1210InfoIRCRXml(InfoIRCRDTO dto) {
		// A null DTO leaves tpCR and all four lists null.
		if (dto == null) {
			return;
		}

		// tpCR stays null unless preenchido finds a value, so the export code is never read from
		// an absent type.
		if (ValidadorUtils.preenchido(dto.getTpCR())) {
			tpCR = dto.getTpCR().getCodigoExportacao();
		}

		// Each group is converted independently. A group whose builder returns null is simply left
		// out of the output.
		dedDepen = S1210DedDepenXml.montarListaDepDepen(dto.getDedDepen());
		penAlim = S1210PenAlimXml.montarListaPenAlim(dto.getPenAlim());
		previdCompl = S1210PrevidComplXml.montarListaPrevidCompl(dto.getPrevidCompl());
		infoProcRet = S1210InfoProcRetXml.montarListaInfoProcRet(dto.getInfoProcRet());
	}

	public static List<S1210InfoIRCRXml> montarListaInfoIRCR(List<InfoIRCRDTO> lista) {
		// Null rather than empty, so the parent writes no infoIRCR element.
		if (lista == null || lista.isEmpty()) {
			return null;
		}

		List<S1210InfoIRCRXml> retorno = new ArrayList<>();
		lista.stream().forEach(infoIRCR -> retorno.add(new S1210InfoIRCRXml(infoIRCR)));
		return retorno;
	}

	public String getTpCR() {
		return tpCR;
	}

	public List<S1210DedDepenXml> getDedDepen() {
		return dedDepen;
	}

	public List<S1210PenAlimXml> getPenAlim() {
		return penAlim;
	}

	public List<S1210PrevidComplXml> getPrevidCompl() {
		return previdCompl;
	}

	public List<S1210InfoProcRetXml> getInfoProcRet() {
		return infoProcRet;
	}

	public void setTpCR(final String tpCR) {
		this.tpCR = tpCR;
	}

	public void setDedDepen(final List<S1210DedDepenXml> dedDepen) {
		this.dedDepen = dedDepen;
	}

	public void setPenAlim(final List<S1210PenAlimXml> penAlim) {
		this.penAlim = penAlim;
	}

	public void setPrevidCompl(final List<S1210PrevidComplXml> previdCompl) {
		this.previdCompl = previdCompl;
	}

	public void setInfoProcRet(final List<S1210InfoProcRetXml> infoProcRet) {
		this.infoProcRet = infoProcRet;
	}
}
