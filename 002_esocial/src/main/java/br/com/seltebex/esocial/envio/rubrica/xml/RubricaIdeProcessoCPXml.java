/*
 * Maps a process model to the "ideProcessoCP" element. The process type and decision extent are
 * written as export codes only when filled, and otherwise stay null and are omitted. The number
 * and suspension code are copied as they are.
 */
package br.com.seltebex.esocial.envio.rubrica.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaProcessoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Ambiente jurídico e decisão
 */
@XStreamAlias("ideProcessoCP")
public class RubricaIdeProcessoCPXml {
	private String tpProc;
	private String nrProc;
	private String extDecisao;
	private String codSusp;
	
	public RubricaIdeProcessoCPXml(RubricaProcessoModel model) {
		
		// An unfilled type leaves tpProc null, so XStream writes no tpProc element.
		if (ValidadorUtils.preenchido(model.getTpProc())) {
			this.tpProc = model.getTpProc().getCodigoExportacao();
		}
		
		this.nrProc = model.getNrProc();

		if (ValidadorUtils.preenchido(model.getExtDecisao())) {
			this.extDecisao = model.getExtDecisao().getCodigoExportacao();
		}
		
		this.codSusp = model.getCodSusp();
	}

	public String getTpProc() {
		return tpProc;
	}

	public String getNrProc() {
		return nrProc;
	}

	public String getExtDecisao() {
		return extDecisao;
	}

	public String getCodSusp() {
		return codSusp;
	}
	
	public void setTpProc(final String tpProc) {
		this.tpProc = tpProc;
	}

	public void setNrProc(final String nrProc) {
		this.nrProc = nrProc;
	}

	public void setExtDecisao(final String extDecisao) {
		this.extDecisao = extDecisao;
	}

	public void setCodSusp(final String codSusp) {
		this.codSusp = codSusp;
	}
}
