/*
 * Builds the "exclusao" element, which carries only the rubric identification, built from the
 * model and the given start of validity.
 */
package br.com.seltebex.esocial.envio.rubrica.xml;

import br.com.seltebex.esocial.model.rubrica.RubricaModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * S-1010
 */
@XStreamAlias("exclusao")
public class RubricaExclusaoXml {
    private RubricaIdeRubricaXml ideRubrica;

    public RubricaExclusaoXml(RubricaModel rubrica, Integer inicioValidade) {
        this.ideRubrica = new RubricaIdeRubricaXml(rubrica, inicioValidade);
    }

	public RubricaIdeRubricaXml getIdeRubrica() {
		return ideRubrica;
	}

	public void setIdeRubrica(final RubricaIdeRubricaXml ideRubrica) {
		this.ideRubrica = ideRubrica;
	}
}
