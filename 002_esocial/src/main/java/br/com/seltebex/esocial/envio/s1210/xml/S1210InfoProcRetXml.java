/*
 * Maps a retention-process DTO into "infoProcRet": the process type becomes its export code, the
 * number and suspension code are copied, and value details are nested through
 * S1210InfoValoresXml.montarListaInfoValores. The static montarListaInfoProcRet converts a list
 * for S1210InfoIRCRXml and returns null on null or empty input.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoProcRetDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("infoProcRet")
public class S1210InfoProcRetXml {

	private String tpProcRet;

	private String nrProcRet;

	private String codSusp;

	/**
	 * Each value-detail entry is written as a repeated infoValores element directly under
	 * infoProcRet.
	 */
	@XStreamImplicit(itemFieldName = "infoValores")
	private List<S1210InfoValoresXml> infoValores;

	public S1210InfoProcRetXml(InfoProcRetDTO dto) {
		// A null DTO leaves all fields, including the nested list, null.
		if (dto == null) {
			return;
		}

		// tpProcRet stays null unless preenchido finds a value.
		if (ValidadorUtils.preenchido(dto.getTpProcRet())) {
			tpProcRet = dto.getTpProcRet().getCodigoExportacao();
		}

		this.nrProcRet = dto.getNrProcRet();
		this.codSusp = dto.getCodSusp();
		this.infoValores = S1210InfoValoresXml.montarListaInfoValores(dto.getInfoValores());
	}

	public static List<S1210InfoProcRetXml> montarListaInfoProcRet(List<InfoProcRetDTO> lista) {
		// Null rather than empty, so S1210InfoIRCRXml writes no infoProcRet group.
		if (lista == null || lista.isEmpty()) {
			return null;
		}

		List<S1210InfoProcRetXml> retorno = new ArrayList<>();
		// Each entry, including a null one, becomes one instance.
		lista.stream().forEach(infoProcRet -> retorno.add(new S1210InfoProcRetXml(infoProcRet)));
		return retorno;
	}

	public String getTpProcRet() {
		return tpProcRet;
	}

	public String getNrProcRet() {
		return nrProcRet;
	}

	public String getCodSusp() {
		return codSusp;
	}

	public List<S1210InfoValoresXml> getInfoValores() {
		return infoValores;
	}

	public void setTpProcRet(final String tpProcRet) {
		this.tpProcRet = tpProcRet;
	}

	public void setNrProcRet(final String nrProcRet) {
		this.nrProcRet = nrProcRet;
	}

	public void setCodSusp(final String codSusp) {
		this.codSusp = codSusp;
	}

	public void setInfoValores(final List<S1210InfoValoresXml> infoValores) {
		this.infoValores = infoValores;
	}
}
