/*
 * Imports a batch of uploaded eSocial XML files for one client and keeps the progress that a
 * polling request reads. Each client gets its own instance from a shared synchronized map;
 * prepararParaReceberArquivos resets the counters, iniciarImportacao opens one database connection
 * and runs importarArquivoXml for every file, and getProgressoImportadorXml and
 * retornarArquivoDeResposta read the same fields. Each file is parsed, checked for validity,
 * employer and an already stored receipt number, and then imported by the importer of its event
 * inside its own transaction. Events with no case in that switch go on to a second path,
 * importarArquivoXmlRefatorar3Fase, which uses a different parser and importer methods.
 */
package br.com.seltebex.esocial.business.importador.xml;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.fase1.s1000.ImportadorS1000Business;
import br.com.seltebex.esocial.business.importador.fase1.s1005.ImportadorS1005Business;
import br.com.seltebex.esocial.business.importador.fase1.s1010.ImportadorS1010Business;
import br.com.seltebex.esocial.business.importador.fase1.s1020.ImportadorS1020Business;
import br.com.seltebex.esocial.business.importador.fase1.s1070.ImportadorS1070Business;
import br.com.seltebex.esocial.business.importador.fase2.s2200.ImportadorS2200Business;
import br.com.seltebex.esocial.business.importador.fase2.s2205.ImportadorS2205Business;
import br.com.seltebex.esocial.business.importador.fase2.s2206.ImportadorS2206Business;
import br.com.seltebex.esocial.business.importador.fase2.s2298.ImportadorS2298Business;
import br.com.seltebex.esocial.business.importador.fase2.s2300.ImportadorS2300Business;
import br.com.seltebex.esocial.business.importador.fase2.s2306.ImportadorS2306Business;
import br.com.seltebex.esocial.business.importador.fase2.s2400.ImportadorS2400Business;
import br.com.seltebex.esocial.business.importador.fase2.s2405.ImportadorS2405Business;
import br.com.seltebex.esocial.business.importador.fase2.s2410.ImportadorS2410Business;
import br.com.seltebex.esocial.business.importador.fase2.s2416.ImportadorS2416Business;
import br.com.seltebex.esocial.business.importador.fase2.s2418.ImportadorS2418Business;
import br.com.seltebex.esocial.business.importador.fase2.s2420.ImportadorS2420Business;
import br.com.seltebex.esocial.business.importador.fase3.S1299.ImportarS1299Business;
import br.com.seltebex.esocial.business.importador.fase3.s1200.ImportarS1200Business;
import br.com.seltebex.esocial.business.importador.fase3.s1202.ImportarS1202Business;
import br.com.seltebex.esocial.business.importador.fase3.s1207.ImportarS1207Business;
import br.com.seltebex.esocial.business.importador.fase3.s1210.ImportarS1210Business;
import br.com.seltebex.esocial.business.importador.fase3.s1298.ImportarS1298Business;
import br.com.seltebex.esocial.business.importador.fase3.s2299.ImportarS2299Business;
import br.com.seltebex.esocial.business.importador.fase3.s2399.ImportarS2399Business;
import br.com.seltebex.esocial.business.importador.fase4.s2210.ImportadorS2210Business;
import br.com.seltebex.esocial.business.importador.fase4.s2220.ImportadorS2220Business;
import br.com.seltebex.esocial.business.importador.fase4.s2240.ImportadorS2240Business;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.mensagem.TipoMensagem;
import br.com.seltebex.utils.model.Arquivo;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.springframework.web.multipart.MultipartFile;

//TODO Tratar 3 fases
public class ImportadorXmlBusiness {

	/**
	 * True from prepararParaReceberArquivos until iniciarImportacao finishes or stops early; while
	 * true, retornarArquivoDeResposta returns null.
	 */
	private boolean emExecucao;

	/**
	 * Files received in this batch against files already handled; polling compares the two to show
	 * progress.
	 */
	private int totalXmlsEmExecucao;
	private int totalXmlsProcessadas;

	/**
	 * Epoch milliseconds, where 0 means not set: a start of 0 shows 00:00:00, an end of 0 means
	 * still running.
	 */
	private long tempoInicioExecucao;
	private long tempoFinalExecucao;

	/**
	 * Per-file outcome counters; a duplicate receipt goes to arquivosDuplicados, not to the
	 * success or error counts.
	 */
	private int importacaoComSucesso;
	private int arquivosDuplicados;
	private int importacaoComErro;

	/**
	 * Batch-level message for polling; null means no message is put on the progress form.
	 */
	private String msgRetorno;

	/**
	 * One result per processed file, in upload order; created by prepararParaReceberArquivos.
	 */
	private List<ImportadorXmlRetorno> retornos;

	/**
	 * One instance per client holds that client's progress state. The upload and the progress
	 * polling read the same counters through get(idCliente).
	 */
	private static Map<UUID, ImportadorXmlBusiness> controladores = Collections.synchronizedMap(new HashMap<>());
	
	/**
	 * Creates the client's instance on first use, so the upload request and the polling request
	 * for one client share the same counters.
	 */
	public static ImportadorXmlBusiness get(UUID idCliente) {
		return controladores.computeIfAbsent(idCliente, id -> new ImportadorXmlBusiness());
	}

	public ImportadorXmlBusiness() {
		emExecucao = false;
		totalXmlsEmExecucao = 0;
		totalXmlsProcessadas = 0;
		tempoInicioExecucao = 0;
		tempoFinalExecucao = 0;
		importacaoComSucesso = 0;
		arquivosDuplicados = 0;
		importacaoComErro = 0;
	}

	/**
	 * Resets all counters and results and records the start time; the only place that sets
	 * emExecucao to true and creates retornos.
	 */
	public void prepararParaReceberArquivos() {
		emExecucao = true;
		totalXmlsEmExecucao = 0;
		totalXmlsProcessadas = 0;
		tempoInicioExecucao = System.currentTimeMillis();
		tempoFinalExecucao = 0;
		importacaoComSucesso = 0;
		arquivosDuplicados = 0;
		importacaoComErro = 0;
		msgRetorno = "Recebendo arquivos para processamento";
		retornos = new ArrayList<>();
	}

	public void iniciarImportacao(List<MultipartFile> xmls, EsocialSessaoJwt sessaoJwt) {

		// The reset runs only when no batch is marked as running, so a caller that already called
		// prepararParaReceberArquivos keeps its start time and retornos is never null below.
		if (!emExecucao) {
			prepararParaReceberArquivos();
		}

		// A missing or empty list ends the batch with one error counted, although no file exists.
		if (xmls == null || xmls.isEmpty()) {
			msgRetorno = "Lista de arquivos invalida ou vazia";
			emExecucao = false;
			tempoFinalExecucao = System.currentTimeMillis();
			importacaoComErro++;

			return;
		}

		UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

		try (Conexao conexao = new Conexao(sessaoJwt)) {

			// Set before the configuration lookup, so a missing configuration leaves this total
			// above zero with nothing processed.
			totalXmlsEmExecucao = xmls.size();

			ConfiguracaoDAO configuracaoDAO = new ConfiguracaoDAO(conexao);
			ConfiguracaoModel configuracao = configuracaoDAO.buscarConfiguracaoPorIdCliente(idCliente);

			// Without the client's configuration the employer check cannot run, so the whole batch
			// stops with one error and no per-file results.
			if (configuracao == null) {
				msgRetorno = "Não encontrado as configuração do cliente";
				emExecucao = false;
				tempoFinalExecucao = System.currentTimeMillis();
				importacaoComErro++;

				return;
			}

			// Cleared so polling shows no batch message while the files are being processed.
			msgRetorno = null;
			for (MultipartFile xml : xmls) {
				// Files run one after another on the same connection; a file's failure is recorded
				// in its result and the loop goes on.
				retornos.add(importarArquivoXml(xml, configuracao, idCliente, conexao));
				totalXmlsProcessadas++;
			}
		}

		// Reached only after the loop; the early returns set the end time and running flag
		// themselves.
		tempoFinalExecucao = System.currentTimeMillis();
		emExecucao = false;
	}

	/**
	 * Imports one file and returns its result, incrementing exactly one outcome counter on each
	 * path, or leaving that to the fallback path for unhandled events.
	 */
	private ImportadorXmlRetorno importarArquivoXml(MultipartFile xml, ConfiguracaoModel configuracao, UUID idCliente,
			Conexao conexao) {

		ImportadorXmlRetorno retorno = new ImportadorXmlRetorno();
		retorno.setNomeArquivo(xml.getOriginalFilename());

		try {

			DownloadArquivoXml dadosXml = new DownloadArquivoXml(xml);

			// Checks run in order of cost: parse validity, then employer, then a database lookup
			// of the receipt number for this event and client.
			if (!dadosXml.isValido()) {
				retorno.setStatus("Arquivo invalido ou não suportado", TipoMensagem.ERRO);
				importacaoComErro++;

				return retorno;
			}

			if (!dadosXml.ehXmlDoEmpregador(configuracao)) {
				retorno.setStatus("Arquivo não pertence ao empregador", TipoMensagem.ERRO);
				importacaoComErro++;

				return retorno;
			}

			// Verificar duplicidade
			if (ImportadorRegistroEventoBusiness.verificarNumeroReciboExisteNaBase(dadosXml.getNrRec(),
					dadosXml.getEvento(), idCliente, conexao)) {
				// A duplicate is reported with SUCESSO status, so an errors-only response log
				// leaves it out, yet it is counted only as a duplicate.
				retorno.setStatus("Número do recibo " + dadosXml.getNrRec() + " já existe na base",
						TipoMensagem.SUCESSO);
				arquivosDuplicados++;

				return retorno;
			}

			// Eventos que ainda falta refatorar
			boolean ehEventoTratadoEmVersaoAnterio = false;

			// Starts empty so the exception handler below can add to it even when no importer
			// returned.
			EsMensagens esMensagens = new EsMensagens();
			// One transaction per file, so a failure undoes only that file's writes. The persistence
			// context is cleared first, so the file reads what earlier files stored, links included.
			conexao.clearEntityManager();
			conexao.beginTransaction();

			try {
				// Each case calls the event's importer inside the open transaction; the importer
				// returns its messages and does not commit.
				switch (dadosXml.getEvento()) {
				case S_1000:
					esMensagens = ImportadorS1000Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;
					
				case S_1005:
					esMensagens = ImportadorS1005Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_1010:
					esMensagens = ImportadorS1010Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_1020:
					esMensagens = ImportadorS1020Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_1070:
					esMensagens = ImportadorS1070Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_1200:
					esMensagens = ImportarS1200Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_1202:
					esMensagens = ImportarS1202Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_1207:
					esMensagens = ImportarS1207Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_1210:
					esMensagens = ImportarS1210Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_1298:
					esMensagens = ImportarS1298Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_1299:
					esMensagens = ImportarS1299Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2200:
					esMensagens = ImportadorS2200Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2205:
					esMensagens = ImportadorS2205Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2206:
					esMensagens = ImportadorS2206Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2210:
					esMensagens = ImportadorS2210Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2220:
					esMensagens = ImportadorS2220Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2240:
					esMensagens = ImportadorS2240Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2298:
					esMensagens = ImportadorS2298Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2299:
					esMensagens = ImportarS2299Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2300:
					esMensagens = ImportadorS2300Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2306:
					esMensagens = ImportadorS2306Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2399:
					esMensagens = ImportarS2399Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2400:
					esMensagens = ImportadorS2400Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2405:
					esMensagens = ImportadorS2405Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2410:
					esMensagens = ImportadorS2410Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2416:
					esMensagens = ImportadorS2416Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2418:
					esMensagens = ImportadorS2418Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				case S_2420:
					esMensagens = ImportadorS2420Business.importarXmlComTransacaoAberta(dadosXml, idCliente, conexao);
					break;

				// Events with no case here are rolled back and handed to the fallback path below.
				default:
					ehEventoTratadoEmVersaoAnterio = true;
					break;
				}

				// Any warning, not only an error, rolls back the file's writes and counts it as an
				// error.
				if (ehEventoTratadoEmVersaoAnterio) {
					conexao.rollbackTransaction();
				} else if (esMensagens.contemAvisoOuErro()) {
					conexao.rollbackTransaction();
					retorno.setStatus(esMensagens);
					importacaoComErro++;
				} else {
					// Commits only when the importer returned no warning or error.
					conexao.commitTransaction();

					retorno.setStatus("Arquivo importado", TipoMensagem.SUCESSO);
					importacaoComSucesso++;
				}

			} catch (Exception e) {
				// The full stack trace becomes the file's status text, so the response log shows
				// where the failure happened.
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				String stackTraceAsString = sw.toString();

				conexao.rollbackTransaction();
				esMensagens.adicionarNovoErro(e.getMessage());
				retorno.setStatus(stackTraceAsString, TipoMensagem.ERRO);

				importacaoComErro++;
			}

			// The result built so far is replaced by the fallback path's result, which also does
			// its own counting.
			if (ehEventoTratadoEmVersaoAnterio) {
				retorno = importarArquivoXmlRefatorar3Fase(xml, configuracao, idCliente, conexao);
			}

		} catch (RuntimeException | IOException e) {
			// Reached by parse failures and runtime errors outside the inner try, where no
			// transaction has been started yet.
			e.printStackTrace();

			retorno.setStatus(e.getMessage(), TipoMensagem.ERRO);
			importacaoComErro++;
		}

		return retorno;
	}

	// TODO refatorar para eSocial3Fase
	private ImportadorXmlRetorno importarArquivoXmlRefatorar3Fase(MultipartFile xml, ConfiguracaoModel configuracao,
			UUID idCliente, Conexao conexao) {

		// Fallback import with ImportadorDadosXml; it repeats the validity and employer checks and
		// dispatches by getEventoEsocial, with no transaction of its own.
		ImportadorXmlRetorno retorno = new ImportadorXmlRetorno();
		retorno.setNomeArquivo(xml.getOriginalFilename());

		try {
			ImportadorDadosXml dadosXml = new ImportadorDadosXml(xml);

			if (!dadosXml.isValido()) {
				retorno.setStatus("Arquivo invalido ou não suportado", TipoMensagem.ERRO);
				importacaoComErro++;
				return retorno;
			}

			if (!dadosXml.ehXmlDoEmpregador(configuracao)) {
				retorno.setStatus("Arquivo não pertence ao empregador", TipoMensagem.ERRO);
				importacaoComErro++;
				return retorno;
			}

			// Only S_1202 and S_1207 have importers here; the importer receives the result object
			// and returns the one to use.
			switch (dadosXml.getEventoEsocial()) {
			
			/********************* ATIVOS ********************/
			case S_1202:
				retorno = ImportarS1202Business.importarXml(dadosXml, retorno, idCliente, conexao);
				break;
				
			case S_1207:
				retorno = ImportarS1207Business.importarXml(dadosXml, retorno, idCliente, conexao);
				break;

			/********************* AINDA NÃO FORAM IMPLEMENTADO ********************/
			default:
				// Unsupported events end with an error status and are counted as errors below.
				retorno.setStatus("Importador para o evento não implementado", TipoMensagem.ERRO);
				break;
			}

		} catch (JSONException | IOException e) {
			e.printStackTrace();

			retorno.setStatus(e.getMessage(), TipoMensagem.ERRO);
		}

		// The file is counted here, once, by its final status, including statuses set by the
		// per-event importers.
		if (TipoMensagem.SUCESSO.equals(retorno.getTipo())) {
			importacaoComSucesso++;
		} else {
			importacaoComErro++;
		}

		return retorno;
	}

	/**
	 * Builds a snapshot of the counters for polling; the elapsed time keeps growing while the
	 * batch runs.
	 */
	public ProgressoImportadorXmlFormulario getProgressoImportadorXml() {
		ProgressoImportadorXmlFormulario progresso = new ProgressoImportadorXmlFormulario();
		progresso.setEmExecucao(emExecucao);
		progresso.setTotalXmlsEmExecucao(totalXmlsEmExecucao);
		progresso.setTotalXmlsProcessadas(totalXmlsProcessadas);
		progresso.setTempoExecucao(montarStringTempoExecucao());
		progresso.setImportacaoComSucesso(importacaoComSucesso);
		progresso.setArquivosDuplicados(arquivosDuplicados);
		progresso.setImportacaoComErro(importacaoComErro);
		if (msgRetorno != null) {
			progresso.setMensagemRetorno(msgRetorno);
		}
		return progresso;
	}

	private String montarStringTempoExecucao() {
		if (tempoInicioExecucao == 0) {
			return "00:00:00";
		}

		String retorno = "";

		long tempo = 0;
		// While running, the current time stands in for the end time.
		if (tempoFinalExecucao == 0) {
			tempo = System.currentTimeMillis() / 1000;
		} else {
			tempo = tempoFinalExecucao / 1000;
		}

		// Both times are truncated to whole seconds before subtracting, so the difference can be
		// up to one second off the true span.
		tempo = tempo - (tempoInicioExecucao / 1000);

		// Example: 3725 s gives 3725/3600 = 1 hour, 125/60 = 2 minutes, 125%60 = 5 seconds,
		// formatted as 01:02:05; hours above 99 simply print more digits.
		long horas = tempo / 3600;
		long minutos = (tempo % 3600) / 60;
		long segundos = (tempo % 3600) % 60;

		if (horas < 10) {
			retorno += "0";
		}
		retorno += String.valueOf(horas) + ":";
		if (minutos < 10) {
			retorno += "0";
		}
		retorno += String.valueOf(minutos) + ":";

		if (segundos < 10) {
			retorno += "0";
		}
		retorno += String.valueOf(segundos);

		return retorno;
	}

	/**
	 * Returns null while running or when there are no results; otherwise joins each result's
	 * toString text into a UTF-8 text file.
	 */
	public Arquivo retornarArquivoDeResposta(boolean logSomenteComErro) {
		if (emExecucao) {
			return null;
		}

		if (retornos == null || retornos.isEmpty()) {
			return null;
		}

		String conteudo = "";

		// With logSomenteComErro, results with SUCESSO status are skipped, which also drops
		// duplicates, whose status is SUCESSO.
		if (logSomenteComErro) {
			for (ImportadorXmlRetorno retorno : retornos) {
				if (TipoMensagem.SUCESSO.equals(retorno.getTipo())) {
					continue;
				}
				conteudo += retorno.toString();
			}
		} else {
			for (ImportadorXmlRetorno retorno : retornos) {
				conteudo += retorno.toString();
			}
		}

		return new Arquivo("resultado_Importação_Xml.txt", conteudo
				.getBytes(StandardCharsets.UTF_8)
		);
	}

}
