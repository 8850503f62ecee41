/*
 * Collects the outcome of importing one event: its record number, the event file it produced, and
 * any error texts. Importers add errors through either adicionarErro overload. toString renders
 * the block that retornarArquivoDeResposta concatenates into the answer file.
 */
package br.com.seltebex.esocial.business.importador.recibo;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.mensagem.Mensagem;

import java.util.ArrayList;
import java.util.List;

public class ImportadorReciboRetorno {

	private Integer numeroDoRegistro;
	private ArquivoEsocial evento;
	private List<String> erros;

	public void setNumeroDoRegistro(Integer numeroDoRegistro) {
		this.numeroDoRegistro = numeroDoRegistro;
	}

	public void setEvento(ArquivoEsocial evento) {
		this.evento = evento;
	}

	/**
	 * Copies the text of every message, but only when the set holds a warning or an error. The
	 * list is created on first use, so erros stays null for a clean record.
	 */
	public void adicionarErro(EsMensagens esMensagens) {
		if (esMensagens == null || esMensagens.contemAvisoOuErro() == false) {
			return;
		}
		if (erros == null) {
			erros = new ArrayList<String>();
		}

		for (int i = 0; i < esMensagens.getMensagens().size(); i++) {
			erros.add(esMensagens.getMensagens().get(i).getMensagem());
		}
	}

	public void adicionarErro(String e) {
		if (e == null || e.isBlank()) {
			return;
		}

		if (erros == null) {
			erros = new ArrayList<String>();
		}

		erros.add(e);
	}

	public boolean comtemErro() {
		if (erros != null && erros.isEmpty() == false) {
			return true;
		}

		return false;
	}

	/**
	 * Writes a dashed line, then "Registro: n", plus " - " and the event's file when one is set.
	 * After that comes either the success line or one " - " line per error.
	 */
	@Override
	public String toString() {
		StringBuilder retorno = new StringBuilder();

		retorno.append("--------------------------------------------------");
		retorno.append("\n");
		retorno.append("Registro: ");
		retorno.append(this.numeroDoRegistro);

		if (evento != null) {
			retorno.append(" - ");
			retorno.append(evento.getArquivo());	
		}		
		retorno.append("\n");

		if (erros == null || erros.isEmpty()) {
			retorno.append("Importado com sucesso.");
			retorno.append("\n");

		} else {
			retorno.append("Erro na importação");
			retorno.append("\n");

			for (String e : erros) {
				retorno.append(" - ");
				retorno.append(e);
				retorno.append("\n");
			}
		}
		return retorno.toString();
	}
}
