/*
 * Maps a dependent's reimbursement DTO into "infoReembDep", holding the beneficiary CPF and
 * repeated detReembDep entries. The details are built with S1210DetReembTitXml's list builder, the
 * same class used for the holder's details. The two therefore share one structure and differ only
 * in element name.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoReembDepDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("infoReembDep")
public class S1210InfoReembDepXml {

	private String cpfBenef;

	/**
	 * itemFieldName makes each entry serialize as detReembDep even though the item class is the
	 * holder-detail type.
	 */
	@XStreamImplicit(itemFieldName = "detReembDep")
	private List<S1210DetReembTitXml> detReembDep;

	public S1210InfoReembDepXml(InfoReembDepDTO dto) {
		// A null DTO leaves the CPF and the detail list null.
		if (dto == null) {
			return;
		}

		this.cpfBenef = dto.getCpfBenef();
		this.detReembDep = S1210DetReembTitXml.montarListaDetReembTit(dto.getDetReembDep());
	}

	public static List<S1210InfoReembDepXml> montarListaInfoReembDep(List<InfoReembDepDTO> lista) {
		// Null rather than empty, so S1210InfoReembMedXml omits the infoReembDep group.
		if (lista == null || lista.isEmpty()) {
			return null;
		}

		List<S1210InfoReembDepXml> retorno = new ArrayList<>();
		// Each entry, including a null one, becomes one instance.
		lista.stream().forEach(infoReembDep -> retorno.add(new S1210InfoReembDepXml(infoReembDep)));
		return retorno;
	}

	public String getCpfBenef() {
		return cpfBenef;
	}

	public List<S1210DetReembTitXml> getDetReembDep() {
		return detReembDep;
	}

	public void setCpfBenef(final String cpfBenef) {
		this.cpfBenef = cpfBenef;
	}

	public void setDetReembDep(final List<S1210DetReembTitXml> detReembDep) {
		this.detReembDep = detReembDep;
	}
}
