/*
 * Maps the infoPerAnt element of a dmDev. remunOrgSuc is turned into its export code, and each
 * IdePeriodoDTO becomes a repeated idePeriodo child. This is the entry point of the
 * previous-period chain: infoPerAnt, then idePeriodo, then ideEstab, then remunPerAnt.
 */
package br.com.seltebex.esocial.envio.s1202.xml;

import br.com.seltebex.esocial.business.integracao.s1202.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.InfoPerAntDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("infoPerAnt")
public class S1202InfoPerAntXml {

	private String remunOrgSuc;
	
	@XStreamImplicit(itemFieldName = "idePeriodo")
	private List<S1202IdePeriodoXml> idePeriodos; 
	
	public S1202InfoPerAntXml(final InfoPerAntDTO dto) {
		if (dto != null) {
			// A null flag leaves remunOrgSuc null, so its element is omitted while the periods are
			// still written.
			if (dto.getRemunOrgSuc() != null) {
				this.remunOrgSuc = dto.getRemunOrgSuc().getCodigoExportacao();
			}
			// The period list must be non-null once the DTO is non-null. An empty list produces
			// infoPerAnt with no idePeriodo children.
			this.idePeriodos = new ArrayList<>();
			for (final IdePeriodoDTO periodo : dto.getIdePeriodo()) {
				this.idePeriodos.add(new S1202IdePeriodoXml(periodo));
			}
		}
	}
	
	
	public String getRemunOrgSuc() {
		return this.remunOrgSuc;
	}
	
	
	public List<S1202IdePeriodoXml> getIdePeriodos() {
		return this.idePeriodos;
	}
	
	
	public void setRemunOrgSuc(final String remunOrgSuc) {
		this.remunOrgSuc = remunOrgSuc;
	}
	
	
	public void setIdePeriodos(final List<S1202IdePeriodoXml> idePeriodos) {
		this.idePeriodos = idePeriodos;
	}
}
