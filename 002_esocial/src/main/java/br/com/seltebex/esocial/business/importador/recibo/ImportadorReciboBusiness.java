/*
 * Runs a JSON receipt import for one client and tracks its progress so that it can be polled while
 * it runs. Each client UUID maps to one shared instance. iniciarImportacao reads the upload,
 * checks the entity CNPJ against the client's configuration, and passes each entry of the eventos
 * array to an event-specific importer inside one database transaction.
 * getProgressoImportadorRecibo reads the counters, timestamps and message that iniciarImportacao
 * updates. After the run, retornarArquivoDeResposta joins the per-event results into a text file.
 */
package br.com.seltebex.esocial.business.importador.recibo;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.importador.fase1.s1000.ImportadorS1000Business;
import br.com.seltebex.esocial.business.importador.fase1.s1005.ImportadorS1005Business;
import br.com.seltebex.esocial.business.importador.fase1.s1010.ImportadorS1010Business;
import br.com.seltebex.esocial.business.importador.fase1.s1020.ImportadorS1020Business;
import br.com.seltebex.esocial.business.importador.fase1.s1070.ImportadorS1070Business;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.model.Arquivo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.springframework.web.multipart.MultipartFile;

public class ImportadorReciboBusiness {

	private boolean emExecucao = false;
	private int totalRegistrosEmExecucao = 0;
	private int totalRegistrosProcessados = 0;
	private long tempoInicioExecucao = 0l;
	private long tempoFinalExecucao = 0l;
	private String msgRetorno;
	private List<ImportadorReciboRetorno> retornos;

	/**
	 * Holds one instance per client id for the life of the class, created by get on first use, so
	 * the last import's progress stays readable until the next run resets it.
	 */
	private static Map<UUID, ImportadorReciboBusiness> controladores = Collections.synchronizedMap(new HashMap<>());

	private ImportadorReciboBusiness() {
	}

	public static ImportadorReciboBusiness get(UUID idCliente) {
		return controladores.computeIfAbsent(idCliente, id -> new ImportadorReciboBusiness());
	}

	/**
	 * Marks the run as started and clears counters and results. The start time stamped here is
	 * what montarStringTempoExecucao measures from.
	 */
	public void prepararParaIniciarImportacao() {
		emExecucao = true;
		totalRegistrosEmExecucao = 0;
		totalRegistrosProcessados = 0;
		tempoInicioExecucao = System.currentTimeMillis();
		tempoFinalExecucao = 0l;
		msgRetorno = "Carregando arquivo para processamento";
		retornos = new ArrayList<ImportadorReciboRetorno>();
	}

	public void iniciarImportacao(MultipartFile arquivo, EsocialSessaoJwt sessaoJwt) {

		// Resets only if prepararParaIniciarImportacao was not already called. A caller can call
		// it first so that polling shows a running import at once.
		if (emExecucao == false) {
			prepararParaIniciarImportacao();
		}

		if (arquivo == null || arquivo.isEmpty()) {
			msgRetorno = "Arquivo informado vazio ou invalido";
			emExecucao = false;
			tempoFinalExecucao = System.currentTimeMillis();
			return;
		}

		UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
		JsonObject arquivoJson;

		try {
			arquivoJson = carregarEvetnosDoArquivo(arquivo);

			if (arquivoJson == null) {
				msgRetorno = "Erro na conversão do arquivo para json.";
				emExecucao = false;
				tempoFinalExecucao = System.currentTimeMillis();
				return;
			}

			// Carregando o CNPJ da entidade
			String cnpjEntidade = carregarCnpjEntidade(arquivoJson);
			if (cnpjEntidade == null) {
				msgRetorno = "Cnpj da entidade não informado ou invalido.";
				emExecucao = false;
				tempoFinalExecucao = System.currentTimeMillis();
				return;
			}

			// The connection is closed when this block ends, including on the early returns for a
			// missing configuration or a foreign CNPJ.
			try (Conexao conexao = new Conexao(sessaoJwt);) {
				ConfiguracaoDAO configDAO = new ConfiguracaoDAO(conexao);

				ConfiguracaoModel configuracao = configDAO.buscarConfiguracaoPorIdCliente(idCliente);

				if (configuracao == null) {
					msgRetorno = "Não encontrado as configurações do cliente";

					emExecucao = false;
					tempoFinalExecucao = System.currentTimeMillis();
					return;
				}

				if (validarSeCnpjInformadoPertenceEntidade(cnpjEntidade, configuracao) != true) {
					msgRetorno = "CNPJ da entidade não pertence ao cliente";

					emExecucao = false;
					tempoFinalExecucao = System.currentTimeMillis();
					return;
				}

				// Cleared so that progress carries no message while events are processed, and none
				// after a successful commit.
				msgRetorno = null;

				// A missing or non-array eventos throws here, outside the transaction block, and
				// ends in the generic catch below.
				JsonArray eventos = arquivoJson.get("eventos").getAsJsonArray();

				totalRegistrosEmExecucao = eventos.size();

				// All events share one transaction. Errors recorded in a result undo nothing, but
				// any exception rolls back every event already written.
				conexao.beginTransaction();

				try {
					// The counter is both the loop index and the progress count. The event at
					// index i is read before the pre-increment and numbered i+1, so index 0
					// becomes record 1.
					while (totalRegistrosProcessados < totalRegistrosEmExecucao) {
						retornos.add(importarReciboComTransacaoAberta(eventos.get(totalRegistrosProcessados)
								.getAsJsonObject(), ++totalRegistrosProcessados, configuracao, conexao));
					}

					conexao.commitTransaction();

				} catch (Exception e) {
					// The results are cleared, so retornarArquivoDeResposta returns null.
					// totalRegistrosProcessados keeps the count reached.
					conexao.rollbackTransaction();
					retornos.clear();
					e.printStackTrace();
					msgRetorno = "Erro ao gravar os dados no banco. - " + e.getMessage();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			msgRetorno = "Erro na leitura do arquivo. - " + e.getMessage();

		} catch (JSONException e) {
			e.printStackTrace();
			msgRetorno = "Erro na manipulação do json. - " + e.getMessage();
		}

		catch (Exception e) {
			e.printStackTrace();
			msgRetorno = "Erro não mapeado. - " + e.getMessage();
		}

		emExecucao = false;
		tempoFinalExecucao = System.currentTimeMillis();
	}

	/**
	 * Decodes the whole upload as UTF-8, and the top-level JSON value must be an object or
	 * getAsJsonObject throws.
	 */
	private JsonObject carregarEvetnosDoArquivo(MultipartFile arquivo) throws JSONException, IOException {
		String eventos = new String(arquivo.getBytes(), StandardCharsets.UTF_8);
		JsonElement jsonElemento = JsonParser.parseString(eventos);
		return jsonElemento.getAsJsonObject();
	}

	/**
	 * Returns null when cnpjEntidade is JSON null, is blank, or fails validation. A value of
	 * exactly 8 characters skips ehCnpjValido, and any other length must pass it.
	 */
	private String carregarCnpjEntidade(JsonObject json) {

		if (json.get("cnpjEntidade").isJsonNull()) {
			return null;
		}

		String cnpj = json.get("cnpjEntidade").getAsString();

		if (cnpj == null || cnpj.isBlank()) {
			return null;
		}

		if (cnpj.length() != 8 && !ValidadorDeDocumento.ehCnpjValido(cnpj)) {
			return null;
		}

		return cnpj;
	}

	/**
	 * This is a prefix match against the configured registration number: with "1234", both "1234"
	 * and "12345678" pass.
	 */
	private boolean validarSeCnpjInformadoPertenceEntidade(String cnpj, ConfiguracaoModel configuracao) {

		return cnpj.startsWith(configuracao.getNumeroInscricao());
	}

	/**
	 * evento may hold either the code or the event name, and both forms reach the same importer.
	 * That importer returns the result that is kept. A missing or unknown evento becomes a
	 * recorded error. Exceptions from importers or from reading dadosEvento escape to the
	 * transaction's catch.
	 */
	private ImportadorReciboRetorno importarReciboComTransacaoAberta(JsonObject json, int linhaDoRegistro,
			ConfiguracaoModel configuracao, Conexao conexao) {

		ImportadorReciboRetorno retorno = new ImportadorReciboRetorno();
		retorno.setNumeroDoRegistro(linhaDoRegistro);
		String evento = null;

		if (json.get("evento") == null || json.get("evento").isJsonNull()) {
			retorno.adicionarErro("Campo evento não informado");
			return retorno;
		}

		evento = json.get("evento").getAsString();

		switch (evento) {
		case "S_1000":
		case "evtInfoEmpregador":
			retorno = ImportadorS1000Business.importarComTransacaoAberta(json.get("dadosEvento").getAsJsonObject(),
					retorno, configuracao, conexao);
			break;

		case "S_1005":
		case "evtTabEstab":
			retorno = ImportadorS1005Business.importarComTransacaoAberta(json.get("dadosEvento").getAsJsonObject(),
					retorno, configuracao, conexao);
			break;

		case "S_1010":
		case "evtTabRubrica":
			retorno = ImportadorS1010Business.importarComTransacaoAberta(json.get("dadosEvento").getAsJsonObject(),
					retorno, configuracao, conexao);
			break;

		case "S_1020":
		case "evtTabLotacao":
			retorno = ImportadorS1020Business.importarComTransacaoAberta(json.get("dadosEvento").getAsJsonObject(),
					retorno, configuracao, conexao);
			break;

		case "S_1070":
		case "evtTabProcesso":
			retorno = ImportadorS1070Business.importarComTransacaoAberta(json.get("dadosEvento").getAsJsonObject(),
					retorno, configuracao, conexao);
			break;

		default:
			retorno.adicionarErro(evento + " não implementado");
			break;
		}
		return retorno;
	}

	/**
	 * Copies the shared state, including while a run is in progress. The message stays unset when
	 * msgRetorno is null.
	 */
	public ProgressoImportadorReciboFormulario getProgressoImportadorRecibo() {
		ProgressoImportadorReciboFormulario progresso = new ProgressoImportadorReciboFormulario();

		progresso.setEmExecucao(emExecucao);
		progresso.setTotalRecibosEmExecucao(totalRegistrosEmExecucao);
		progresso.setTotalRecibosProcessadas(totalRegistrosProcessados);
		progresso.setTempoExecucao(montarStringTempoExecucao());

		if (msgRetorno != null) {
			progresso.setMensagemRetorno(msgRetorno);
		}

		return progresso;
	}

	/**
	 * Formats elapsed whole seconds as HH:MM:SS, counting up to now while no end time is set. For
	 * example, 3725 s gives 1 h with 125 s left, which is 2 min 5 s, so "01:02:05". Hours are
	 * padded to two digits but not capped.
	 */
	private String montarStringTempoExecucao() {
		if (tempoInicioExecucao == 0l) {
			return "00:00:00";
		}

		String retorno = "";

		long tempo = 0;

		if (tempoFinalExecucao == 0l) {
			tempo = System.currentTimeMillis() / 1000l;
		} else {
			tempo = tempoFinalExecucao / 1000l;
		}

		tempo = tempo - (tempoInicioExecucao / 1000l);

		long horas = tempo / 3600l;
		long minutos = (tempo % 3600l) / 60l;
		long segundos = (tempo % 3600l) % 60l;

		if (horas < 10l) {
			retorno += "0";
		}
		retorno += String.valueOf(horas) + ":";

		if (minutos < 10l) {
			retorno += "0";
		}
		retorno += String.valueOf(minutos) + ":";

		if (segundos < 10l) {
			retorno += "0";
		}
		retorno += String.valueOf(segundos);

		return retorno;
	}

	/**
	 * Returns null while running, or when there are no results, as after a rollback or an early
	 * failure. Otherwise it joins each result's text in record order.
	 */
	public Arquivo retornarArquivoDeResposta() {

		if (emExecucao) {
			return null;
		}

		if (retornos == null || retornos.isEmpty()) {
			return null;
		}

		String conteudo = "";
		for (ImportadorReciboRetorno retorno : retornos) {
			conteudo += retorno.toString();
		}
		return new Arquivo("resultado_Importação_Recibo.txt", conteudo.getBytes(StandardCharsets.UTF_8));
	}
}
