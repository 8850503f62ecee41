/*
 * Receives a closing event form, runs it through staged checks and stores it as a FechamentoModel.
 * The checks are the header validator, the null guards on the nested event,
 * S1299FechaEvPerValidador and a per-client configuration block. Each stage adds to the shared
 * EsMensagens, and any warning or error returns early with an IntegracaoResposta. Before the model
 * is built, the digit-only perApur and the computed evtPgtos are written back into the DTO,
 * because the model serializes that DTO to JSON. The insert and the logical deletion of reopenings
 * share one transaction and are committed only if both succeed.
 */
package br.com.seltebex.esocial.business.integracao.s1299;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.s1299.dto.EvtFechaEvPerDTO;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaSingleston;
import br.com.seltebex.esocial.business.periodico.FechamentoBusiness;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.s1299.validador.S1299FechaEvPerValidador;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.parametro.ParametroSistemaModel;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaPersistence;
import br.com.seltebex.esocial.persistence.periodico.ReaberturaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.util.UUID;

public class IntegracaoS1299Business {

	public IntegracaoResposta receber(IntegracaoS1299Formulario formulario) {
		EsMensagens esMensagens = new EsMensagens();

		// Derived before the connection opens so that every response, including early rejections,
		// carries the client id.
		final UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

		// Try-with-resources closes the connection on every return path below, including the early
		// returns.
		try( Conexao conexao = new Conexao( UsuariosHardcode.USUARIO_WS_INTEGRACAO ) ){

			esMensagens.adicionar( new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1299, conexao, idCliente);
			}

			// Must run before the next line, which dereferences getEvtFechaEvPer().getIdeEvento()
			// without its own null check.
			esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1299, conexao, idCliente);
			}

			final String perApur = PeriodicosUtils.retornarStrSomenteNumerosPerApur(formulario.getEvtFechaEvPer().getIdeEvento().getPerApur());
			// Writes the normalized value back, so the period parsing, the evtPgtos length check
			// and the serialized JSON all see the value returned by
			// retornarStrSomenteNumerosPerApur, not the raw input.
			formulario.getEvtFechaEvPer().getIdeEvento().setPerApur(perApur);
			esMensagens.adicionar(new S1299FechaEvPerValidador(conexao, idCliente).validar(formulario.getEvtFechaEvPer(), formulario.getNrInscEmpregador()));
			if(esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1299, conexao, idCliente);
			}

			esMensagens.adicionar(verificarSeTemConfiguracaoImpedimentoIntegracao(formulario, idCliente, conexao));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1299, conexao, idCliente);
			}

			// Replaces whatever evtPgtos the client sent; this has to happen before
			// instanciarFechamentoModel, which serializes the DTO.
			formulario.getEvtFechaEvPer().getInfoFech().setEvtPgtos(retornaCampoEvtPgtos(perApur));
			final FechamentoModel fechamentoModel = instanciarFechamentoModel(formulario.getEvtFechaEvPer(), formulario.getNrInscEmpregador(), idCliente, conexao);

			// The transaction starts only after every check has passed, so rejected forms never
			// open one.
			conexao.beginTransaction();
			try {
				esMensagens.adicionar(FechamentoBusiness.inserir(fechamentoModel, idCliente, conexao));
				if (esMensagens.contemAvisoOuErro()) {
					conexao.rollbackTransaction();
					return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1299, conexao, idCliente);
				}

				// Runs only after a clean insert; reopenings for the same period and establishment
				// are logically deleted in the same transaction, so a rollback undoes both.
				exclusaoLogicaReabertura(fechamentoModel.getPeriodoApuracao(), fechamentoModel.getNrInscEstabelecimento(), idCliente, conexao);
				conexao.commitTransaction();
			} catch ( Exception e ) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				// Discards all earlier messages, so the response carries only this error.
				esMensagens = new EsMensagens();
				esMensagens.adicionarNovoErro("Erro ao inserir um regitro S-1299." + e);
			}

			// Reached after a commit or after a caught exception.
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1299, conexao, idCliente);
		}
	}

	/**
	 * Returns one error when the form, the event or its ideEvento is null, and an empty
	 * EsMensagens otherwise.
	 */
	private static EsMensagens verificarCamposChavePrenchidos(IntegracaoS1299Formulario formulario) {
		EsMensagens esMensagens = new EsMensagens();
		if(formulario == null || formulario.getEvtFechaEvPer() == null || formulario.getEvtFechaEvPer().getIdeEvento() == null) {
			esMensagens.adicionarNovoErro("Formulário incompleto");
			return esMensagens;
		}
		return esMensagens;
	}

	/**
	 * Returns no error when the client has no parameters or isNaoReceberFechamento is FALSE; a
	 * null flag does not match Boolean.FALSE, so the checks still run. The pending S_1298 check
	 * comes before the in-process lot check, and the first match returns.
	 */
	private EsMensagens verificarSeTemConfiguracaoImpedimentoIntegracao(IntegracaoS1299Formulario formulario,
			UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		ParametroSistemaModel parametros = ParametroSistemaSingleston.get(idCliente);
		if (parametros == null) {
			return esMensagens;
		}
		if (Boolean.FALSE.equals(parametros.isNaoReceberFechamento())) {
			return esMensagens;
		}
		// Hyphens are stripped before parsing so that a value such as "12-34" would become 1234.
		Integer periodoApuracao = Integer.parseInt(formulario.getEvtFechaEvPer().getIdeEvento().getPerApur().replace("-", ""));

		PendenciaPersistence pendenciaPersistence = new PendenciaPersistence(conexao);
		if(pendenciaPersistence.temPendenciaDoEventoParaEnvioNoPeriodo(ArquivoEsocial.S_1298, periodoApuracao, idCliente)) {
			esMensagens.adicionarNovoErro("Existe uma Reabertura para o período pendente de envio.");
			return esMensagens;
		}
		LoteItemPersistence loteItemPersistence = new LoteItemPersistence(conexao);
		if(loteItemPersistence.temEventoSendoConsultadoNoPeriodo(ArquivoEsocial.S_1298, periodoApuracao, idCliente)) {
			esMensagens.adicionarNovoErro("Existe uma Reabertura no período em processamento.");
			return esMensagens;
		}
		return esMensagens;
	}

	/**
	 * cnpjEstabelecimento receives the employer inscription number from receber; it is used both
	 * for the establishment lookup and as the stored number.
	 */
	private FechamentoModel instanciarFechamentoModel(EvtFechaEvPerDTO dto, String cnpjEstabelecimento, UUID idCliente,
			Conexao conexao) {
		FechamentoModel fechamento = new FechamentoModel();
		fechamento.setPeriodoApuracao(Integer.valueOf(dto.getIdeEvento().getPerApur()));
		fechamento.setEstabelecimento(buscarEstabelecimentoVigente(cnpjEstabelecimento, idCliente, conexao));
		fechamento.setNrInscEstabelecimento(cnpjEstabelecimento);
		fechamento.setJson(new JsonEventoModel());
		fechamento.getJson().setJson(new Gson().toJson(dto).getBytes());


		return fechamento;
	}

	private EstabelecimentoModel buscarEstabelecimentoVigente(String rnInscricao, UUID idCliente, Conexao conexao) {
		EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
		return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
	}

	/**
	 * Returns null when perApur is null or ehVersaoMinimaVersaoAtual(VERSAO_1_2) is true;
	 * otherwise a value of length four or less, such as "1234", gives NAO, and a longer one, such
	 * as "123456", gives SIM.
	 */
	private SimNaoType retornaCampoEvtPgtos(String perApur) {
		if (perApur == null) {
			return null;
		}
		if (ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_2)) {
			return null;
		}
		if (perApur.length() <= 4) {
			return SimNaoType.NAO;
		}
		return SimNaoType.SIM;
	}

	/**
	 * Uses the caller's connection, so it joins the transaction opened in receber.
	 */
	private static void exclusaoLogicaReabertura(Integer periodoApuracao, String nrInscEstabelecimento, UUID idCliente, Conexao conexao) {
		ReaberturaPersistence persistence = new ReaberturaPersistence(conexao);
		persistence.exclusaoLogica(nrInscEstabelecimento, periodoApuracao, idCliente);
	}
}
