/*
 * Carries a receipt import result back to the caller: a success flag, false by default, and a
 * message list the constructor creates empty so callers can add to it directly.
 */
package br.com.seltebex.esocial.business.importador.xml;

import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ImportadorXmlReciboFormulario {

    private EsMensagens esMensagens;
    
    private boolean sucesso;

    public ImportadorXmlReciboFormulario() {
	this.esMensagens = new EsMensagens();
    }

    public EsMensagens getEsMensagens() {
   	return esMensagens;
    }

    public boolean isSucesso() {
    	return sucesso;
    }

    public void setEsMensagens(final EsMensagens esMensagens) {
    	this.esMensagens = esMensagens;
    }

    public void setSucesso(final boolean sucesso) {
    	this.sucesso = sucesso;
    }

}
