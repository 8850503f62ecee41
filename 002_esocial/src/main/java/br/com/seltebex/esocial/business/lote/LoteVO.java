/*
 * Builds display rows for a three-level tree: a batch at level 0, a batch item at level 1 and an
 * item error at level 2. Each constructor composes the row text from the model and sets the flags
 * that show the retify, import-receipt or resend controls. For errors, the event and error code
 * decide which control appears. In one case the row id is replaced by the batch item id so that
 * the action targets the item.
 */
package br.com.seltebex.esocial.business.lote;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.StatusLoteEsocial;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.UUID;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class LoteVO {
	private UUID id;
	private String descricao;
	private Integer nivel;
	private boolean expansivel;
	private boolean loading;
	private StatusLoteEsocial status;
	private ArquivoEsocial evento;
	private UUID idArquivo;
	private BigInteger idRegistro;
	private String infoComplementar;
	private String numeroReciboRetificar;
	private boolean exibirBtnRetificar;
	private boolean exibirMsgReenvio = false;
	private String eventoImpoortarRecibo;
	private String descricaoImportarRecibo;
	private boolean exibirBtnImportarRecibo = false;

	public LoteVO(final LoteModel lote) {
		this.id = lote.getIdLote();

		SimpleDateFormat formataData = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		// The creation date is formatted with the pattern dd/MM/yyyy HH:mm:ss and appended after
		// the status description.
		this.descricao = lote.getStatus().getDescricao() + " - " + formataData.format(lote.getDataCriacaoLote());

		// A protocol number wins over the error text, so at most one of the two is appended.
		if (lote.getNumeroProtocolo() != null) {
			this.descricao += " - Protocolo: " + lote.getNumeroProtocolo();
		} else if (lote.getErroLote() != null) {
			this.descricao += " - Erro: " + lote.getErroLote();
		}

		this.nivel = 0;
		this.expansivel = true;
		this.loading = false;
		this.exibirBtnRetificar = false;
	}

	public LoteVO(final LoteItemModel item, boolean expansivel) {
		this.id = item.getIdLoteItem();
		this.descricao = item.getArquivo().getDescricao() + " - " + item.getDescricao() + " - "
				+ item.getTipoEnvio().getDescricao();

		if (item.getNumeroRecibo() != null) {
			this.descricao += " - Recibo: " + item.getNumeroRecibo();
		} else if (item.getNumeroRecibo() == null && item.getStatusRetorno() != null) {
			this.descricao += " - Retorno eSocial: " + item.getStatusRetorno();
		}

		this.nivel = 1;
		this.expansivel = expansivel;
		this.loading = false;
		// The status comes from the return code's prefix. For example, "201…" or "202…" gives
		// PROCESSADO_OK, while "301…" or a null return gives PROCESSADO_ERRO.
		if (item.getStatusRetorno() != null && (item.getStatusRetorno().startsWith("201") || item.getStatusRetorno().startsWith("202"))   ) {
			this.status = StatusLoteEsocial.PROCESSADO_OK;
		} else {
			this.status = StatusLoteEsocial.PROCESSADO_ERRO;
		}
		this.evento = item.getArquivo();
		this.idArquivo = item.getIdArquivo();
		this.idRegistro = item.getIdRegistro();
	}

	public LoteVO(final ErroLoteItemModel erro) {
		this.id = erro.getIdErroLoteItem();
		this.descricao = erro.getCodigoErro() + " - " + erro.getDescricao();

		if (erro.getComplementoErro() != null) {
			this.descricao += " - Complemento: " + erro.getComplementoErro();
		}

		this.nivel = 2;
		this.expansivel = false;
		this.loading = false;

		// Codes 106 and 536 on an S_2230 item turn the row into an import-receipt action. The id
		// switches to the batch item id, and the item's event and description feed the button.
		if ((erro.getCodigoErro().equals("106") || erro.getCodigoErro().equals("536"))
				&& verificarEventoPerteceListaImportacaoRecibo(erro.getLoteItem().getArquivo())) {
			this.id = erro.getLoteItem().getIdLoteItem();
			this.eventoImpoortarRecibo = erro.getLoteItem().getArquivo().getDescricao();
			this.descricaoImportarRecibo = erro.getLoteItem().getDescricao();
			this.exibirBtnImportarRecibo = true;
		}
		else if (verificarEventoPertenceListaRetificaveis(erro.getLoteItem().getArquivo())) {
			// Only code 304 whose description starts with "Alteracao" can carry a receipt. The
			// receipt is the 23 characters starting two past the first '-'. For example, with '-'
			// at index 20 the receipt spans indexes 22 to 44, so the description needs at least 45
			// characters.
			if (erro.getCodigoErro().equals("304") && erro.getDescricao().substring(0, 9).equals("Alteracao")) {
				int inicioNumRecibo = erro.getDescricao().indexOf('-');
				if (inicioNumRecibo == -1) {
					return;
				}
				
				inicioNumRecibo += 2;
				if (erro.getDescricao().length() < inicioNumRecibo + 23) {
					// Too short to hold a receipt, so the button stays hidden.
					return;
				}

				this.exibirBtnRetificar = true;
				this.numeroReciboRetificar = erro.getDescricao().substring(inicioNumRecibo, inicioNumRecibo + 23);
			}
		} else {
			this.exibirBtnRetificar = false;
		}
	}

	private boolean verificarEventoPerteceListaImportacaoRecibo(ArquivoEsocial evento) {
		// The null check must come before the switch, because switching on a null enum throws
		// NullPointerException.
		if (evento == null || ArquivoEsocial.NAO_ENUMERADO.equals(evento)) {
			return false;
		}

		switch (evento) {
		case S_2230:
			return true;
		default:
			return false;
		}
	}

	public LoteVO(final ErroLoteItemModel erro, ArquivoEsocial evento) {
		this.id = erro.getIdErroLoteItem();
		this.descricao = erro.getCodigoErro() + " - " + erro.getDescricao();

		if (erro.getComplementoErro() != null) {
			this.descricao += " - Complemento: " + erro.getComplementoErro();
		}

		this.nivel = 2;
		this.expansivel = false;
		this.loading = false;
		this.evento = evento;

		// In this overload the event is passed in, not read from the item. Only S_2205 and S_2405
		// show the retify button.
		if (ArquivoEsocial.S_2205.equals(evento) || ArquivoEsocial.S_2405.equals(evento)) {
			this.exibirBtnRetificar = true;
		} else {
			this.exibirBtnRetificar = false;
		}
	}

	public LoteVO(final ErroLoteItemModel erro, ArquivoEsocial evento, boolean exibirMsgReenvio) {
		this(erro, evento);
		// Reuses the two-argument constructor, then always hides the retify button, even for
		// S_2205 or S_2405.
		this.exibirBtnRetificar = false;

		this.exibirMsgReenvio = exibirMsgReenvio;
	}

	/**
	 * Five events are retifiable: S_2299, S_2399, their 3_FASE variants, and S_2420.
	 */
	private boolean verificarEventoPertenceListaRetificaveis(ArquivoEsocial evento) {
		if (ArquivoEsocial.S_2299.equals(evento)) {
			return true;
		}
		if (ArquivoEsocial.S_2299_3_FASE.equals(evento)) {
			return true;
		}
		if (ArquivoEsocial.S_2399.equals(evento)) {
			return true;
		}
		if (ArquivoEsocial.S_2399_3_FASE.equals(evento)) {
			return true;
		}
		if (ArquivoEsocial.S_2420.equals(evento)) {
			return true;
		}
		return false;
	}
}
