/*
 * Builds "infoReembMed" from a medical-reimbursement DTO. The origin indicator becomes its export
 * code, and the operator CNPJ and ANS registration are copied. Two nested groups are added: the
 * holder's details and per-dependent reimbursements. The static montarListaInfoReembMed converts a
 * list for S1210InfoIRComplemXml and returns null on null or empty input.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoReembMedDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("infoReembMed")
public class S1210InfoReembMedXml {

	private String indOrgReemb;

  private String cnpjOper;

  private String regANS;

  /**
   * The holder's details are repeated detReembTit elements. Dependent details sit one level
   * deeper, inside each infoReembDep.
   */
  @XStreamImplicit(itemFieldName = "detReembTit")
	private List<S1210DetReembTitXml> detReembTit;

  @XStreamImplicit(itemFieldName = "infoReembDep")
	private List<S1210InfoReembDepXml> infoReembDep;

	public S1210InfoReembMedXml(InfoReembMedDTO dto) {
		// A null DTO leaves every field null.
		if (dto == null) {
			return;
		}

		// indOrgReemb stays null unless preenchido finds a value, so the export code is never read
		// from an absent indicator.
		if (ValidadorUtils.preenchido(dto.getIndOrgReemb())) {
			indOrgReemb = dto.getIndOrgReemb().getCodigoExportacao();
		}

		this.cnpjOper = dto.getCnpjOper();
		this.regANS = dto.getRegANS();
		// Both nested groups are built independently of the indicator. Each is delegated to its
		// own class's list builder.
		this.detReembTit = S1210DetReembTitXml.montarListaDetReembTit(dto.getDetReembTit());
		this.infoReembDep = S1210InfoReembDepXml.montarListaInfoReembDep(dto.getInfoReembDep());
	}

	public static List<S1210InfoReembMedXml> montarListaInfoReembMed(List<InfoReembMedDTO> lista) {
		// Null instead of an empty list, so the parent writes no infoReembMed element.
		if (lista == null || lista.isEmpty()) {
			return null;
		}

		List<S1210InfoReembMedXml> retorno = new ArrayList<>();
		// Each entry, including a null one, becomes one instance.
		lista.stream().forEach(infoReembMed -> retorno.add(new S1210InfoReembMedXml(infoReembMed)));
		return retorno;
	}

	public String getIndOrgReemb() {
		return indOrgReemb;
	}

  public String getCnpjOper() {
		return cnpjOper;
	}

	public String getRegANS() {
		return regANS;
	}

	public List<S1210DetReembTitXml> getDetReembTit() {
		return detReembTit;
	}

	public List<S1210InfoReembDepXml> getInfoReembDep() {
		return infoReembDep;
	}

	public void setIndOrgReemb(final String indOrgReemb) {
		this.indOrgReemb = indOrgReemb;
	}

	public void setCnpjOper(final String cnpjOper) {
		this.cnpjOper = cnpjOper;
	}

	public void setRegANS(final String regANS) {
		this.regANS = regANS;
	}

	public void setDetReembTit(final List<S1210DetReembTitXml> detReembTit) {
		this.detReembTit = detReembTit;
	}

	public void setInfoReembDep(final List<S1210InfoReembDepXml> infoReembDep) {
		this.infoReembDep = infoReembDep;
	}
}
