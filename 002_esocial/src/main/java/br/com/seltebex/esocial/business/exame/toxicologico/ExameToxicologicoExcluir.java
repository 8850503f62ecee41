/*
 * Removes a stored toxicological exam and its S_2221 send state. Pending entries for the exam are
 * cleared first. If a lote item for the exam was already sent successfully, the exam is queued for
 * an exclusion send; otherwise it is deleted together with its stored JSON. Only a success message
 * is returned, and failures surface as exceptions.
 */
package br.com.seltebex.esocial.business.exame.toxicologico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.exame.toxicologico.ExameToxicologicoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ExameToxicologicoExcluir {

	public static EsMensagens excluir(ExameToxicologicoModel model, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		// A null model yields an empty message set: nothing is deleted and no success message is
		// added.
		if (model == null) {
			return esMensagens;
		}
		excluirPendencias(model, conexao);
		excluirGerarPendencias(model, conexao);
		esMensagens.adicionarNovoSucesso("Exame toxicológico excluido");
		return esMensagens;
	}

	private static void excluirPendencias(ExameToxicologicoModel model, Conexao conexao) {
		new PendeciaExcluirPersistence(conexao).remover(ArquivoEsocial.S_2221, model.getIdExameToxicologico(),
				model.getIdCliente());
	}

	private static void excluirGerarPendencias(ExameToxicologicoModel model, Conexao conexao) throws Exception {
		LoteItemPersistence persistence = new LoteItemPersistence(conexao);
		// Once the event was accepted, a new EXCLUSAO pending entry is recorded, and the model is
		// then passed to excluirLogicamente rather than excluir.
		if (persistence.registroJaEnviadoComSuesso(model.getIdExameToxicologico(), ArquivoEsocial.S_2221)) {
			String descricao = ExameToxicologicoUtils.descricaoPendencia(model.getCpfTrab(), model.getNome(),
					model.getMatricula(), model.getDtExame());
			PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, model.getIdCliente(),
					model.getIdExameToxicologico(), ArquivoEsocial.S_2221, descricao, TipoEnvio.EXCLUSAO);
			conexao.excluirLogicamente(model);
		} else {
			// The JSON reference is read before the model is deleted, then deleted as a separate
			// step.
			JsonEventoModel jsonModel = model.getJson();
			conexao.excluir(model);
			conexao.excluir(jsonModel);
		}
	}

}
