/*
 * Holds one imported file's result and renders it as a text block: file name, event, CPF and name,
 * period for group 3 events, and a status. setStatus(EsMensagens) folds warnings and errors into
 * the status text and type, and toString prints only the filled fields.
 */
package br.com.seltebex.esocial.business.importador.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.GrupoEsocial;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.mensagem.TipoMensagem;

public class ImportadorXmlRetorno {

    private String nomeArquivo;
    private ArquivoEsocial evento;
    private String cpfServidor;
    private String nomeServidor;
    private String periodoApuracao;
    private String status = "";
    private TipoMensagem tipo;
    
    /**
     * Replaces both the text and the type outright, unlike the EsMensagens overload, which
     * appends.
     */
    public void setStatus(String status, TipoMensagem tipo) {
	this.status = status;
	this.tipo = tipo;
    }
    
    /**
     * Does nothing when there is no warning or error; otherwise it appends each message, with a
     * newline before every message after the first, so the first is joined directly to any
     * existing status.
     */
    public void setStatus(EsMensagens esMensagens) {
	if (esMensagens == null || !esMensagens.contemAvisoOuErro()) {
	    return;
	}
	for (int i = 0; i < esMensagens.getMensagens().size(); i++) {
	    if (i > 0) {
		this.status = this.status + "\n";
	    }
	    // The type follows each message while the current one is null, SUCESSO or AVISO; once it
	    // is any other type it stays. E.g. from null, [AVISO, ERRO] ends ERRO, and [ERRO, AVISO]
	    // also ends ERRO.
	    if (this.tipo == null || TipoMensagem.SUCESSO.equals(this.tipo)) {
		this.tipo = esMensagens.getMensagens().get(i).getTipo();
	    } else if (TipoMensagem.AVISO.equals(this.tipo)) {
		this.tipo = esMensagens.getMensagens().get(i).getTipo();
	    }
	    this.status = this.status + esMensagens.getMensagens().get(i).getMensagem();
	}
    }

    @Override
    public String toString() {

	StringBuilder retorno = new StringBuilder();

	if (ValidadorUtils.preenchido(nomeArquivo)) {
	    retorno.append("Nome arquivo: ");
	    retorno.append(nomeArquivo);
	    retorno.append("\n");
	}
	
	if (ValidadorUtils.preenchido(evento)) {
	    retorno.append("Evento: ");
	    retorno.append(evento.getArquivo());
	    retorno.append("\n");
	}
	
	// CPF and name share one line, and a single newline closes it when either was printed.
	boolean inserirEspaco = false;
	
	if (ValidadorUtils.preenchido(cpfServidor)) {
	    retorno.append("CPF servidor(a): ");
	    retorno.append(cpfServidor);
	    inserirEspaco = true;
	}
	
	if (ValidadorUtils.preenchido(nomeServidor)) {
	    retorno.append(" - Nome servidor(a):  ");
	    retorno.append(nomeServidor);
	    inserirEspaco = true;
	}
	
	if (inserirEspaco) {
	    retorno.append("\n");
	}
	
	// The period is printed for group 3 events without checking that periodoApuracao is filled.
	if (ValidadorUtils.preenchido(evento) && evento.getGrupoLote().equals(GrupoEsocial.GRUPO_3)) {
	    retorno.append("Período: ");
	    retorno.append(periodoApuracao);
	    retorno.append("\n");
	}
	
	if (ValidadorUtils.preenchido(status)) {
	    retorno.append("Status: ");
	    retorno.append(status);
	    retorno.append("\n");
	}
	
	// The trailing blank line separates blocks when several results are concatenated.
	retorno.append("\n");

	return retorno.toString();
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public ArquivoEsocial getEvento() {
        return evento;
    }

    public String getCpfServidor() {
        return cpfServidor;
    }

    public String getNomeServidor() {
        return nomeServidor;
    }

    public String getPeriodoApuracao() {
        return periodoApuracao;
    }

    public String getStatus() {
        return status;
    }

    public void setNomeArquivo(final String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public void setEvento(final ArquivoEsocial evento) {
        this.evento = evento;
    }

    public void setCpfServidor(final String cpfServidor) {
        this.cpfServidor = cpfServidor;
    }

    public void setNomeServidor(final String nomeServidor) {
        this.nomeServidor = nomeServidor;
    }

    public void setPeriodoApuracao(final String periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

    public void setTipo(final TipoMensagem tipo) {
        this.tipo = tipo;
    }
    
    public TipoMensagem getTipo() {
	return tipo;
    }
}
