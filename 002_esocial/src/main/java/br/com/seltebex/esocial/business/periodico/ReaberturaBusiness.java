/*
 * Saves a reopening record for a client. A new record is inserted, while one that already exists
 * for the same establishment inscription and assessment period is updated. The public entry point
 * first checks the key fields, then looks the record up and sends it to either the insert path or
 * the update path. Every path reports its outcome in an EsMensagens object rather than by
 * throwing. Only the insert path registers a pending send through PendenciaTerceiraFaseBusiness.
 */
package br.com.seltebex.esocial.business.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.terceirafase.PendenciaTerceiraFaseBusiness;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.ReaberturaModel;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.periodico.ReaberturaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class ReaberturaBusiness {

	/**
	 * If PeriodicosUtils reports any warning or error on the key fields, those messages are
	 * returned at once, with no lookup and no write. Otherwise the stored record with the same
	 * establishment inscription, period and client decides the path. When there is none, the
	 * record is inserted; when there is one, it is updated.
	 */
	public static EsMensagens inserir(ReaberturaModel reabertura, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		
		esMensagens.adicionar(PeriodicosUtils.validarCamposChavePreenchidos(reabertura));
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}

		ReaberturaModel reaberturaDoBanco = buscarReabertura(reabertura, idCliente, conexao);
		if (reaberturaDoBanco == null) {
			return inserirNovo(reabertura, idCliente, conexao);
		}
		return atualizar(reaberturaDoBanco, reabertura, conexao);
	}

	private static EsMensagens inserirNovo(ReaberturaModel reabertura, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();

		reabertura.getJson().setIdCliente(idCliente);
		reabertura.setIdCliente(idCliente);
		
		// The JSON row is inserted before the model, and the model's JSON reference is replaced by
		// the instance the insert returns. The model is therefore saved pointing at the persisted
		// JSON.
		reabertura.setJson(conexao.inserir(reabertura.getJson()));
		reabertura = conexao.inserir(reabertura);
		
		// The pending send is created from the model that the insert returned, not from the
		// caller's input.
		PendenciaTerceiraFaseBusiness.inserirPendenciaEnvio(conexao, reabertura);

		esMensagens.adicionarNovoSucesso("Reabertura inserida com sucesso");
		return esMensagens;
	}

	private static EsMensagens atualizar(ReaberturaModel reaberturaDoBanco, ReaberturaModel reabertura,Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();

		// A record whose S-1298 lot item is already marked as sent successfully is rejected with
		// an error and left unchanged.
		if (verificarSeReaberturaJaEnviadoComSucesso(reaberturaDoBanco, conexao)) {
			esMensagens.adicionarNovoErro("Reabertura já cadastrado");
			return esMensagens;
		}

		// Only the JSON content is copied from the incoming model onto the stored one. The other
		// fields of the stored record are written back as they were loaded.
		reaberturaDoBanco.getJson().setJson(reabertura.getJson().getJson());
		reaberturaDoBanco.setJson(conexao.atualizar(reaberturaDoBanco.getJson()));

		reaberturaDoBanco = conexao.atualizar(reaberturaDoBanco);

		esMensagens.adicionarNovoSucesso("Reabertura atualizado com sucesso");
		return esMensagens;
	}

	private static boolean verificarSeReaberturaJaEnviadoComSucesso(ReaberturaModel reabertura, Conexao conexao) {
		LoteItemPersistence persistence = new LoteItemPersistence(conexao);
		return persistence.registroJaEnviadoComSuesso(reabertura.getIdReabertura(), ArquivoEsocial.S_1298);
	}

	private static ReaberturaModel buscarReabertura(ReaberturaModel reabertura, UUID idCliente, Conexao conexao) {
		ReaberturaPersistence persistence = new ReaberturaPersistence(conexao);
		return persistence.buscarReaberturaPeloEstabelecimentoPeriodoApuracao(reabertura.getNrInscEstabelecimento(), reabertura.getPeriodoApuracao(), idCliente);
	}

}
