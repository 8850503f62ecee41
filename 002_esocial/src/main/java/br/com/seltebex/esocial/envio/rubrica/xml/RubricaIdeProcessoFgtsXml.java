/*
 * Maps a process model to the "ideProcessoFGTS" element, which carries only the process number
 * copied from the model.
 */
package br.com.seltebex.esocial.envio.rubrica.xml;

import br.com.seltebex.esocial.model.rubrica.RubricaProcessoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Ambiente jurídico e decisão
 */
@XStreamAlias("ideProcessoFGTS")
public class RubricaIdeProcessoFgtsXml {
	private String nrProc; // Número do processo

	public RubricaIdeProcessoFgtsXml(RubricaProcessoModel processo) {
		this.nrProc = processo.getNrProc(); // Número do processo
	}

	public String getNrProc() {
		return nrProc;
	}

	public void setNrProc(final String nrProc) {
		this.nrProc = nrProc;
	}

}
