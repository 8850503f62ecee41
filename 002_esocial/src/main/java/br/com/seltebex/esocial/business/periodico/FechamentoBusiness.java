package br.com.seltebex.esocial.business.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.terceirafase.PendenciaTerceiraFaseBusiness;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.periodico.FechamentoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class FechamentoBusiness {

	/**
	 * Se o fechamento não existe, é inserido
	 * <p>
	 * Se o fechamento já existe, é atualizado
	 * @param fechamento
	 * @param idCliente
	 * @param conexao
	 * @return
	 */
	public static EsMensagens inserir(FechamentoModel fechamento, UUID idCliente, Conexao conexao) {

		EsMensagens esMensagens = new EsMensagens();

		// valida se campos chave estão preenchidos
		esMensagens.adicionar(PeriodicosUtils.validarCamposChavePreenchidos(fechamento));
		// Warnings stop the process as well as errors, and nothing is written.
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}

		// busca fechamento pelo : estabelecimento/periodo de apuracao
		FechamentoPersistence persistence = new FechamentoPersistence(conexao);
		FechamentoModel fechamentoDoBanco = persistence.buscarFechamentoPeloEstabelecimentoPeriodoApuracao(
				fechamento.getNrInscEstabelecimento(), fechamento.getPeriodoApuracao(), idCliente);

		// se não possui um fechamento existente, será inserido um novo
		if (fechamentoDoBanco == null) {

			// Only a new closing queues a send pending. The update path relies on the pending
			// created here.
			return inserirNovo(fechamento, persistence, idCliente, conexao);

		}
		// se já possui um fechamento existente, será atualizado
		else {

			return atualizar(fechamentoDoBanco, fechamento, persistence, idCliente, conexao);

		}
	}

	private static EsMensagens inserirNovo(FechamentoModel fechamento, FechamentoPersistence persistence,
			UUID idCliente, Conexao conexao) {

		EsMensagens esMensagens = new EsMensagens();

		// seta o cliente nos objetos filhos
		fechamento.getJson().setIdCliente(idCliente);
		// Both records carry the client id. The json is inserted first so that the closing is
		// saved pointing at the persisted json.
		fechamento.setIdCliente(idCliente);

		// insere o json do fechamento
		fechamento.setJson(conexao.inserir(fechamento.getJson()));

		// insere o fechamento
		fechamento = conexao.inserir(fechamento);

		// atualiza os pagamentos (os vinculando ao fechamento)
		atualizarPagamentos(fechamento, persistence, idCliente, conexao);

		// insere a pendencia de envio
		PendenciaTerceiraFaseBusiness.inserirPendenciaEnvio(conexao, fechamento);

		esMensagens.adicionarNovoSucesso("Fechamento inserido com sucesso");

		return esMensagens;

	}

	private static EsMensagens atualizar(FechamentoModel fechamentoDoBanco, FechamentoModel fechamento,
			FechamentoPersistence persistence, UUID idCliente, Conexao conexao) {

		EsMensagens esMensagens = new EsMensagens();

		// verifica se fechamento já foi enviado
		if (verificarSeFechamentoJaEnviadoComSucesso(fechamentoDoBanco, conexao)) {

			// Once the S_1299 for this closing has been sent successfully, an update is refused as
			// an error. Unlike payments, there is no rectification path here.
			esMensagens.adicionarNovoErro("Fechamento já cadastrado");
			return esMensagens;

		}

		// atualiza o json do fechamento
		fechamentoDoBanco.getJson().setJson(fechamento.getJson().getJson());
		// Only the json content is copied over. Other fields of the incoming closing are ignored,
		// and the stored ones are kept.
		fechamentoDoBanco.setJson(conexao.atualizar(fechamentoDoBanco.getJson()));

		// atualiza o fechamento
		fechamentoDoBanco = conexao.atualizar(fechamentoDoBanco);

		// atualiza os pagamentos (os vinculando ao fechamento)
		atualizarPagamentos(fechamentoDoBanco, persistence, idCliente, conexao);

		esMensagens.adicionarNovoSucesso("Fechamento atualizado com sucesso");

		return esMensagens;

	}

	private static void atualizarPagamentos(FechamentoModel fechamento, FechamentoPersistence persistence,
			UUID idCliente, Conexao conexao) {

		List<PagamentoModel> pagamentos = persistence.buscarPagamentosPeloEstabelecimentoPeriodoApuracao(
				fechamento.getNrInscEstabelecimento(), fechamento.getPeriodoApuracao(), idCliente);

		if (pagamentos != null && !pagamentos.isEmpty()) {

			for (PagamentoModel pagamento : pagamentos) {

				// Payments saved before the closing existed hold a null closing. This links every
				// payment of the same establishment, period and client to it, on every insert or
				// update.
				pagamento.setFechamento(fechamento);
				conexao.atualizar(pagamento);

			}

		}

	}

	/**
	 * Verifica se o fechamento já foi enviado com sucesso ao Esocial
	 *
	 * @param fechamento
	 * @param conexao
	 * @return
	 */
	private static boolean verificarSeFechamentoJaEnviadoComSucesso(FechamentoModel fechamento, Conexao conexao) {

		LoteItemPersistence persistence = new LoteItemPersistence(conexao);
		// The sent status is looked up by the closing id and event S_1299.
		return persistence.registroJaEnviadoComSuesso(fechamento.getIdFechamento(), ArquivoEsocial.S_1299);

	}

}
