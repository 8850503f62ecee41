/*
 * Maps a process model to the "ideProcessoPisPasep" element by copying the process number and
 * suspension code.
 */
package br.com.seltebex.esocial.envio.rubrica.xml;

import br.com.seltebex.esocial.model.rubrica.RubricaProcessoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Ambiente jurídico e decisão
 */
@XStreamAlias("ideProcessoPisPasep")
public class RubricaIdeProcessoPisPasepXml {
	private String nrProc; // Número do processo
	private String codSusp; // Código de suspensão da exigibilidade
	
	public RubricaIdeProcessoPisPasepXml(RubricaProcessoModel model) {
		// A null model leaves both fields null, which yields an empty element.
		if (model == null) {
			return;
		}
		
		this.nrProc = model.getNrProc();
		this.codSusp = model.getCodSusp();
	}

	public String getNrProc() {
		return nrProc;
	}

	public String getCodSusp() {
		return codSusp;
	}

	public void setNrProc(final String nrProc) {
		this.nrProc = nrProc;
	}

	public void setCodSusp(final String codSusp) {
		this.codSusp = codSusp;
	}

}
