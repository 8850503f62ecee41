/*
 * Wraps one string, the work site's patronal substitution indicator, which XStream writes as the
 * indSubstPatrObra element inside <infoObra>. The constructor stores it as given, with no check.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Grupo referente a raiz <infoObra>
 * 
 */
@XStreamAlias("infoObra")
public class InformacaoObraXml {
    
	private String indSubstPatrObra;
    
	public InformacaoObraXml(String substituicaoPatronalObra) {
        this.indSubstPatrObra = substituicaoPatronalObra;
	}


	public String getIndSubstPatrObra() {
		return indSubstPatrObra;
	}

	public void setIndSubstPatrObra(final String indSubstPatrObra) {
		this.indSubstPatrObra = indSubstPatrObra;
	}
		
}
