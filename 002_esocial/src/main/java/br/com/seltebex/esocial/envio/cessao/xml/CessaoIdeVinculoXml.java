/*
 * Holds the worker's cpfTrab and matricula for ideVinculo, copied unchanged from the cessão model.
 * A null model leaves both fields null.
 */
package br.com.seltebex.esocial.envio.cessao.xml;

import br.com.seltebex.esocial.model.cessao.CessaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
@XStreamAlias("ideVinculo")
@SuppressWarnings("serial")
public class CessaoIdeVinculoXml{

    private String cpfTrab;

    private String matricula;

    public CessaoIdeVinculoXml(CessaoModel model) {
        if (model != null) {
            this.cpfTrab = model.getCpfTrab();
            this.matricula = model.getMatricula();
        }
    }
}
