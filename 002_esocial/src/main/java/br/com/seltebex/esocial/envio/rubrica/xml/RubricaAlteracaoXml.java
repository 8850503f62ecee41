/*
 * Builds the "alteracao" element of the rubric table event from a RubricaModel. The identification
 * and data groups are always filled. The new-validity group is built only when the model has a new
 * start or a new end, and is otherwise left null.
 */
package br.com.seltebex.esocial.envio.rubrica.xml;

import br.com.seltebex.esocial.envio.comum.NovaValidadeXml;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * S-1010
 */
@XStreamAlias("alteracao")
public class RubricaAlteracaoXml {

    private RubricaIdeRubricaXml ideRubrica;
    private RubricaDadosRubricaXml dadosRubrica;
    private NovaValidadeXml novaValidade;

    public RubricaAlteracaoXml(RubricaModel model, Integer iniValidEmpregador) {
        ideRubrica = new RubricaIdeRubricaXml(model, iniValidEmpregador);
        dadosRubrica = new RubricaDadosRubricaXml(model);
        
        // Either bound alone is enough to create the group; when both are null the field stays
        // null and XStream writes no novaValidade element.
        if (model.getIniValidNovaValidade() != null || model.getFimValidNovaValidade() != null) {
        	novaValidade = new NovaValidadeXml(model.getIniValidNovaValidade(), model.getFimValidNovaValidade(), iniValidEmpregador);
        }
    }

	public RubricaIdeRubricaXml getIdeRubrica() {
		return ideRubrica;
	}

	public RubricaDadosRubricaXml getDadosRubrica() {
		return dadosRubrica;
	}

	public NovaValidadeXml getNovaValidade() {
		return novaValidade;
	}

	public void setIdeRubrica(final RubricaIdeRubricaXml ideRubrica) {
		this.ideRubrica = ideRubrica;
	}

	public void setDadosRubrica(final RubricaDadosRubricaXml dadosRubrica) {
		this.dadosRubrica = dadosRubrica;
	}

	public void setNovaValidade(final NovaValidadeXml novaValidade) {
		this.novaValidade = novaValidade;
	}    
}
