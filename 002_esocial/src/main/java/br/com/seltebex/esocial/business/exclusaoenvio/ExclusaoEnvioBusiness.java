/*
 * Checks whether an event's pending send state may be removed, and removes it. Each operation has
 * one overload keyed by a BigInteger record id and one keyed by a UUID file id, and each call
 * creates a fresh ExclusaoEventoPersistence. validarSeExclusaoPodeSerProcessada combines the
 * checks for the BigInteger key. excluirMovimentoDeEnvio removes the pending entry and then the
 * unsent lote items.
 */
package br.com.seltebex.esocial.business.exclusaoenvio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.motorenvio.TarefaMontadorLoteGerador;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.StatusLoteEsocial;
import br.com.seltebex.esocial.persistence.exclusaoevento.ExclusaoEventoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.UUID;

public class ExclusaoEnvioBusiness {

	public static boolean verificarEventoPodeSerExcluido(ArquivoEsocial evento, BigInteger idRegistro, UUID idCliente,
			Conexao conexao) {
		LoteModel lote = new ExclusaoEventoPersistence(conexao).buscarLoteDoEventoSemSucesso(evento, idRegistro,
				idCliente);
		return lotePodeSerExcluido(lote);
	}

	public static boolean verificarEventoPodeSerExcluido(ArquivoEsocial evento, UUID idArquivo, UUID idCliente,
			Conexao conexao) {
		LoteModel lote = new ExclusaoEventoPersistence(conexao).buscarLoteDoEventoSemSucesso(evento, idArquivo,
				idCliente);
		return lotePodeSerExcluido(lote);
	}

	// Sem lote, ou com lote já finalizado, o evento pode ser excluído
	private static boolean lotePodeSerExcluido(LoteModel lote) {
		// A lote whose status is none of these four blocks deletion. A null lote short-circuits
		// before getStatus is called, while a lote with a null status throws NullPointerException.
		if (lote != null && !lote.getStatus().equals(StatusLoteEsocial.PROCESSADO_OK)
				&& !lote.getStatus().equals(StatusLoteEsocial.PROCESSADO_COM_AVISOS)
				&& !lote.getStatus().equals(StatusLoteEsocial.PROCESSADO_ERRO)
				&& !lote.getStatus().equals(StatusLoteEsocial.CANCELADO)) {
			return false;
		}
		return true;
	}

	public static void excluirMovimentoDeEnvio(ArquivoEsocial evento, BigInteger idRegistro, UUID idCliente,
			Conexao conexao) {
		ExclusaoEventoPersistence persistence = new ExclusaoEventoPersistence(conexao);
		// The pending entry is removed before the lote items without a send, using the same event,
		// id and client.
		persistence.excluirPendencia(evento, idRegistro, idCliente);
		persistence.excluirLoteItemSemEnvio(evento, idRegistro, idCliente);
	}

	public static void excluirMovimentoDeEnvio(ArquivoEsocial evento, UUID idArquivo, UUID idCliente, Conexao conexao) {
		ExclusaoEventoPersistence persistence = new ExclusaoEventoPersistence(conexao);
		persistence.excluirPendencia(evento, idArquivo, idCliente);
		persistence.excluirLoteItemSemEnvio(evento, idArquivo, idCliente);
	}

	public static boolean verificarEventoComSuesso(ArquivoEsocial evento, BigInteger idRegistro, UUID idCliente,
			Conexao conexo) {
		return new ExclusaoEventoPersistence(conexo).verificarEventoComSuesso(evento, idRegistro, idCliente);
	}

	public static boolean verificarEventoComSuesso(ArquivoEsocial evento, UUID idArquivo, UUID idCliente,
			Conexao conexo) {
		return new ExclusaoEventoPersistence(conexo).verificarEventoComSuesso(evento, idArquivo, idCliente);
	}

	public static EsMensagens validarSeExclusaoPodeSerProcessada(BigInteger idRegistro, ArquivoEsocial evento,
			UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		// The running-generator check comes first and returns at once, so at most one error is
		// reported and the lote lookup is skipped while a generation runs.
		if (TarefaMontadorLoteGerador.get().isEmExecucao()) {
			esMensagens.adicionarNovoErro(
					"Existe um processamento de envio em execução. Aguarde o término do processo e repita a operação");
			return esMensagens;
		}
		if (!verificarEventoPodeSerExcluido(evento, idRegistro, idCliente, conexao)) {
			esMensagens.adicionarNovoErro(
					"Evento sendo processado pelo governo. Aguarde o término do processo e repita a operação");
			return esMensagens;
		}
		// An empty message set means the exclusion may proceed.
		return esMensagens;
	}

}
