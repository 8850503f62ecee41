/*
 * Holds a user XML import result as the status name, such as ERRO or AVISO, plus the message text
 * shown to the caller.
 */
package br.com.seltebex.esocial.business.importador.xml;

import br.com.seltebex.utils.front.mensagem.TipoMensagem;

public class ImportadorXmlUsuarioFormulario {

    private String status;
    
    private String msgRetorno;
    
    /**
     * Takes the status text as given, unlike the TipoMensagem overloads, which store the enum
     * constant's name.
     */
    public ImportadorXmlUsuarioFormulario(String status, String msgRetorno) {
	this.status = status;
	this.msgRetorno = msgRetorno;
    }
    
    public ImportadorXmlUsuarioFormulario(TipoMensagem status, String msgRetorno) {
	this.status = status.name();
	this.msgRetorno = msgRetorno;
    }

    public void setStatus(TipoMensagem status) {
        this.status = status.name();
    }

    public String getStatus() {
    	return status;
    }

    public String getMsgRetorno() {
    	return msgRetorno;
    }

    public void setMsgRetorno(final String msgRetorno) {
    	this.msgRetorno = msgRetorno;
    }

    /**
     * Leaves both fields null until set; converterEsMensagemEmFormulario fills them through the
     * setters.
     */
    public ImportadorXmlUsuarioFormulario() {
    }
}
