/*
 * Manages the eSocial configuration and the database copies of the client taken from the session
 * JWT. Saving and updating validate the form, load or create the configuration and copy settings
 * through ConfiguracaoDAO, write both in one transaction and, after commit, refresh
 * DadosConfiguracaoSingleston so cached settings match the database. Running a copy first saves
 * the pg_dump path and target directory, then clears earlier copy files from a fixed subfolder,
 * builds pg_dump arguments from config.properties and runs it as an external process. Listing and
 * download methods read files back from that same subfolder, and most public methods open and
 * close their own Conexao.
 */
package br.com.seltebex.esocial.business.configuracao;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.configuracao.vo.BackupFormularioListagem;
import br.com.seltebex.esocial.business.configuracao.vo.BackupListagemVO;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaSingleston;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.business.tabela.TabelaBusiness;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.configuracao.BackupModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.DadosEnvioModel;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.model.Arquivo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

public class ConfiguracaoControlador {

	/**
	 * Inscription type codes compared with form and option values; popularModelPeloVo maps an
	 * 11-character number to CPF and any other length to CNPJ.
	 */
	private static final String CPF = "2";
	private static final String CNPJ = "1";
	/**
	 * Once a stored configuration holds this environment code, popularModelPeloVo stops copying
	 * the form's environment onto it.
	 */
	private static final String AMBIENTE_PRODUCAO = "1";
	/**
	 * Subfolder appended to the configured backup directory; copies are written, cleaned, listed
	 * and downloaded only inside it.
	 */
	private static final String DIR_COPIA_INTERNO = File.separator + "copiaEsocial";

	private EsocialSessaoJwt sessaoJwt;

	public ConfiguracaoControlador(EsocialSessaoJwt sessaoJwt) {
		this.sessaoJwt = sessaoJwt;
	}

	/**
	 * Validation errors return the form with its messages before any connection is opened. The
	 * existing configuration of the client is reused when present, so this overwrites rather than
	 * adds a second row.
	 */
	public FormularioConfiguracao cadastrar(FormularioConfiguracao formulario) {
		if (formulario == null) {
			formulario = new FormularioConfiguracao();
		}
		EsMensagens esMensagens = validarFormulario(formulario);
		if (esMensagens.contemErro()) {
			formulario.setEsMensagens(esMensagens);
			return formulario;
		}
		// Every lookup and write below is scoped to the client id from the session, not to any id
		// sent in the form.
		UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			ConfiguracaoDAO persistence = new ConfiguracaoDAO(conexao);
			ConfiguracaoModel configuracao = persistence.buscarConfiguracaoPorIdCliente(idCliente);
			configuracao = popularModelPeloVo(configuracao, formulario.getConfiguracao(), idCliente);
			DadosEnvioModel dadosEnvio = persistence
					.buscarDadosEnvioPorIdClienteEIdDadosEnvio(idCliente, formulario.getConfiguracao().getIdDadosEnvio());
			configuracao.setDadosEnvio(dadosEnvio);
			BackupModel bkpModel = persistence.buscarConfigCopia();
			bkpModel = popularModelCopiaVO(bkpModel, formulario);

			// Both writes and the parameter refresh share one transaction, so a failure in any of
			// them rolls back configuration and copy settings together.
			conexao.beginTransaction();
			try {
				configuracao = persistence.gravarConfiguracao(configuracao);
				bkpModel = persistence.gravarConfigCopia(bkpModel);

				// Runs on the same connection before commit, so it sees the configuration just
				// written; atualizar does not make this call.
				ParametroSistemaSingleston.set(configuracao.getIdCliente(), conexao);
				conexao.commitTransaction();
				// The in-memory cache is updated only after commit, so a rollback leaves it
				// untouched.
				DadosConfiguracaoSingleston.get().atualizarConfiguracao(configuracao);
				esMensagens.adicionarNovoSucessoInsercao();
				// The form is rebuilt from the saved models, so the caller receives what was
				// persisted, including generated ids.
				formulario.setConfiguracao(new ConfiguracaoVO(configuracao, bkpModel));
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				esMensagens.adicionarNovoErro("Erro ao cadastrar a configuração", e);
			}
		}
		formulario.setEsMensagens(esMensagens);
		return formulario;
	}

	/**
	 * Unlike cadastrar, the configuration must already exist for both the session client and the
	 * given id; otherwise an error message is returned and nothing is written.
	 */
	public FormularioConfiguracao atualizar(UUID idConfiguracao, FormularioConfiguracao formulario) {
		if (formulario == null) {
			formulario = new FormularioConfiguracao();
		}
		EsMensagens esMensagens = validarFormulario(formulario);
		if (esMensagens.contemErro()) {
			formulario.setEsMensagens(esMensagens);
			return formulario;
		}
		UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			ConfiguracaoDAO configuracaoDao = new ConfiguracaoDAO(conexao);
			ConfiguracaoModel configuracao = configuracaoDao.buscarConfiguracaoPorIdClienteEIdConfiguracao(idCliente,
					idConfiguracao);
			if (configuracao == null) {
				esMensagens.adicionarNovoErro("Configuração do cliente não encontrada.");
				formulario.setEsMensagens(esMensagens);
				return formulario;
			}
			configuracao = popularModelPeloVo(configuracao, formulario.getConfiguracao(), idCliente);
			DadosEnvioModel dadosEnvio = configuracaoDao
					.buscarDadosEnvioPorIdClienteEIdDadosEnvio(idCliente, formulario.getConfiguracao().getIdDadosEnvio());
			configuracao.setDadosEnvio(dadosEnvio);
			BackupModel bkpModel = configuracaoDao.buscarConfigCopia();
			bkpModel = popularModelCopiaVO(bkpModel, formulario);

			conexao.beginTransaction();
			try {
				configuracao = configuracaoDao.gravarConfiguracao(configuracao);
				bkpModel = configuracaoDao.gravarConfigCopia(bkpModel);
				conexao.commitTransaction();
				DadosConfiguracaoSingleston.get().atualizarConfiguracao(configuracao);
				esMensagens.adicionarNovoSucessoAtualizacao();
				formulario.setConfiguracao(new ConfiguracaoVO(configuracao, bkpModel));
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				esMensagens.adicionarNovoErro("Erro ao atualizar a configuração", e);
			}
		}
		formulario.setEsMensagens(esMensagens);
		return formulario;
	}

	/**
	 * A missing model is created bound to the client and flagged for a first app send; the number
	 * is non-null here because validarFormulario rejects a null one.
	 */
	private ConfiguracaoModel popularModelPeloVo(ConfiguracaoModel model, ConfiguracaoVO vo, UUID idCliente) {
		if (model == null) {
			model = new ConfiguracaoModel();
			model.setIdCliente(idCliente);
			model.setPrimeiroEnvioApp(true);
		}
		model.setNumeroInscricao(vo.getNumeroInscricao());
		// After the stored environment becomes production, later saves keep it even if the form
		// sends another value.
		if (!AMBIENTE_PRODUCAO.equals(model.getTipoAmbiente())) {
			model.setTipoAmbiente(vo.getTipoAmbiente());
		}
		// The form's tipoInscricao is ignored here: "12345678901" (11 characters) becomes "2",
		// while an 8-character root or a 14-digit number becomes "1".
		model.setTipoInscricao(vo.getNumeroInscricao().length() == 11 ? CPF : CNPJ);
		return model;
	}

	/**
	 * Only the pg_dump path and backup directory are taken from the form; other fields of a loaded
	 * BackupModel keep their stored values.
	 */
	private BackupModel popularModelCopiaVO(BackupModel copiaModel, FormularioConfiguracao formulario) {
		if (copiaModel == null) {
			copiaModel = new BackupModel();
		}
		copiaModel.setCaminhoRelativoPgDump(formulario.getConfiguracao().getCaminhoRelativoPgDump());
		copiaModel.setDiretorioBackup(formulario.getConfiguracao().getDiretorioBackup());
		return copiaModel;
	}

	/**
	 * Messages accumulate so the user sees every problem at once; the environment check runs even
	 * when the number check already failed.
	 */
	private EsMensagens validarFormulario(FormularioConfiguracao formulario) {
		EsMensagens esMensagens = new EsMensagens();
		if (formulario.getConfiguracao().getNumeroInscricao() == null) {
			esMensagens.adicionarNovoErro("Número de inscrição deve ser preenchido.");
		} else if (formulario.getConfiguracao().getTipoInscricao() != null) {
			// For CNPJ an 8-character value, the company root, is accepted without ehCnpjValido;
			// any other length must pass it. Every other non-null type, CPF included, goes through
			// ehCpfValido.
			if (CNPJ.equals(formulario.getConfiguracao().getTipoInscricao())) {
				if (!ValidadorUtils.preenchido(formulario.getConfiguracao().getNumeroInscricao())) {
					esMensagens.adicionarNovoErro("Número de inscrição não preenchido.");
				} else if (formulario.getConfiguracao().getNumeroInscricao().length() != 8
						&& !ValidadorDeDocumento.ehCnpjValido(formulario.getConfiguracao().getNumeroInscricao())) {
					esMensagens.adicionarNovoErro("Número de inscrição inválido.");
				}
			} else {
				if (!ValidadorDeDocumento.ehCpfValido(formulario.getConfiguracao().getNumeroInscricao())) {
					esMensagens.adicionarNovoErro("Número de inscrição inválido.");
				}
			}
		}
		if (formulario.getConfiguracao().getTipoAmbiente() == null) {
			esMensagens.adicionarNovoErro("Ambiente de envio deve ser preenchido.");
		}
		return esMensagens;
	}

	/**
	 * Returns an empty form when the client has no configuration; otherwise attaches the current
	 * certificate and copy settings, the extra DAO instances sharing the same connection.
	 */
	public FormularioConfiguracao buscarConfiguracao() {
		FormularioConfiguracao formulario = new FormularioConfiguracao();
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			ConfiguracaoDAO persistence = new ConfiguracaoDAO(conexao);
			ConfiguracaoModel configuracaoModel = persistence.buscarConfiguracaoPorIdCliente(idCliente);
			if (configuracaoModel != null) {
				DadosEnvioModel dadosEnvio = new ConfiguracaoDAO(conexao).buscarDadosEnvioPorIdCliente(idCliente, false);
				configuracaoModel.setDadosEnvio(dadosEnvio);
				BackupModel bkpModel = new ConfiguracaoDAO(conexao).buscarConfigCopia();
				formulario.setConfiguracao(new ConfiguracaoVO(configuracaoModel, bkpModel));
			}
		}
		return formulario;
	}

	/**
	 * Keeps only the CNPJ and CPF rows of table 05, in the order that table returns them.
	 */
	public List<OpcaoParaSelect> montarOpcoesTipoInscricao() {
		List<OpcaoParaSelect> opcaoTipoInscricao = new ArrayList<OpcaoParaSelect>();
		List<OpcaoParaSelect> tabela5 = new TabelaBusiness(sessaoJwt).listarTabela05();
		for (OpcaoParaSelect opcao : tabela5) {
			if (!CNPJ.equals(opcao.getValor()) && !CPF.equals(opcao.getValor())) {
				continue;
			}
			opcaoTipoInscricao.add(new OpcaoParaSelect(opcao.getValor(), opcao.getTexto()));
		}
		return opcaoTipoInscricao;
	}

	/**
	 * Lists the certificates the DAO returns as valid and, first, the currently linked one when it
	 * has expired or been deleted, labelled "(inválido)" so the select can still show the saved
	 * choice.
	 */
	public List<OpcaoParaSelect> montarCertificadosValidosMaisOCertificadoSelecionado() {
		UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
		List<OpcaoParaSelect> opcoesCertificados = new ArrayList<>();
		List<DadosEnvioModel> listaDadosEnvio = new ArrayList<>();
		DadosEnvioModel dadosEnvio = new DadosEnvioModel();

		try (Conexao conexao = new Conexao(sessaoJwt)) {
			ConfiguracaoDAO configuracaoDao = new ConfiguracaoDAO(conexao);
			listaDadosEnvio = configuracaoDao.buscarDadosEnvioValidosPorIdCliente(idCliente);
			dadosEnvio = configuracaoDao.buscarDadosEnvioPorIdCliente(idCliente, false);
		}

		// Labels read "description - start até end", with dates as day/month/year hour:minute.
		SimpleDateFormat formatarData = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Date dataAtual = new Date();

		if (dadosEnvio != null) {
			// Expired means the end of validity is before now; a current certificate that is still
			// valid and not deleted is not added here.
			if (dadosEnvio.getDataFimValidade().before(dataAtual) || dadosEnvio.getDataExclusao() != null) {
				String descricao = dadosEnvio.getDescricao() + " - ";
				descricao += formatarData.format(dadosEnvio.getDataInicioValidade()) + " até ";
				descricao += formatarData.format(dadosEnvio.getDataFimValidade()) + " (inválido)";
				opcoesCertificados.add(new OpcaoParaSelect(dadosEnvio.getIdDadosEnvio(), descricao));
			}
		}
		for (DadosEnvioModel dado : listaDadosEnvio) {
			String descricao = dado.getDescricao() + " - ";
			descricao += formatarData.format(dado.getDataInicioValidade()) + " até ";
			descricao += formatarData.format(dado.getDataFimValidade());
			opcoesCertificados.add(new OpcaoParaSelect(dado.getIdDadosEnvio(), descricao));
		}
		return opcoesCertificados;
	}

	/**
	 * False when the client has no configuration.
	 */
	public boolean tipoInscricaoCnpj() {
		UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
		ConfiguracaoModel configuracao = null;
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			configuracao = new ConfiguracaoDAO(conexao).buscarConfiguracaoPorIdCliente(idCliente);
		}
		return configuracao != null ? CNPJ.equals(configuracao.getTipoInscricao()) : false;
	}

	/**
	 * Order matters: settings are saved first, the copy subfolder is cleaned next, and only then
	 * is pg_dump run with settings read back from the database.
	 */
	public FormularioConfiguracao executarCopia(FormularioConfiguracao formulario) {
		formulario = validarCamposParaCopia(formulario);
		// Warnings also stop the copy, not only errors.
		if (formulario.getEsMensagens().contemAvisoOuErro()) {
			return formulario;
		}

		BackupModel copiaModel = new BackupModel();
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			ConfiguracaoDAO persistence = new ConfiguracaoDAO(conexao);
			copiaModel = persistence.buscarConfigCopia();
			copiaModel = popularModelCopiaVO(copiaModel, formulario);
			conexao.beginTransaction();
			try {
				copiaModel = persistence.gravarConfigCopia(copiaModel);
				conexao.commitTransaction();
			} catch (Exception e) {
				// A failed save returns before any file is touched.
				conexao.rollbackTransaction();
				formulario.getEsMensagens().adicionarNovoErro("Erro ao atualizar a configuração de cópia", e);
				return formulario;
			}
		}

		// Runs after the connection is closed and before the dump, so earlier copies are deleted
		// even when the new dump later fails.
		montarLimparDiretorioCopia(copiaModel);

		try {
			Properties propriedades = carregarPropriedadesArqConfig();
			String nomeArquivoCopia = getNomeArquivoCopia();
			List<String> commando = getComandoCopia(nomeArquivoCopia, copiaModel, propriedades);
			if (commando.isEmpty()) {
				formulario.getEsMensagens().adicionarNovoErro("Parâmetros para o pg_dump inválidos");
				return formulario;
			}
			ProcessBuilder processoBuilder = new ProcessBuilder(commando);
			// The database password reaches pg_dump through the PGPASSWORD environment variable
			// rather than as a command argument.
			processoBuilder.environment().put("PGPASSWORD", propriedades.getProperty("bdSenha"));
			Process processo = processoBuilder.start();
			// Standard error is drained before waitFor; with -v pg_dump writes progress there, and
			// the collected text becomes the error message on a non-zero exit.
			String saidaComando = pegarRetornoExecucaoComando(processo);
			if (processo.waitFor() == 0) {
				formulario.getEsMensagens().adicionarNovoSucesso("Cópia '" + nomeArquivoCopia + "' realizado");
			} else {
				formulario.getEsMensagens()
						.adicionarNovoErro("Cópia '" + nomeArquivoCopia + "' não realizado\n" + saidaComando.toString());
			}
			processo.destroy();
		} catch (IOException e) {
			e.printStackTrace();
			formulario.getEsMensagens().adicionarNovoErro("Erro com a leitura de arquivo");
		} catch (InterruptedException e) {
			e.printStackTrace();
			formulario.getEsMensagens().adicionarNovoErro("Erro com o processo");
		}
		return formulario;
	}

	/**
	 * Returns the same form carrying any messages; a null form becomes a new one with an error,
	 * and each blank field adds its own message.
	 */
	private FormularioConfiguracao validarCamposParaCopia(FormularioConfiguracao formulario) {
		if (formulario == null) {
			formulario = new FormularioConfiguracao();
			formulario.getEsMensagens().adicionarNovoErro("Formulário não preenchido");
			return formulario;
		}
		if (formulario.getConfiguracao() == null) {
			formulario.getEsMensagens().adicionarNovoErroNaoVazio("Campos de configuração da cópia");
			return formulario;
		}
		if (!ValidadorUtils.preenchido(formulario.getConfiguracao().getCaminhoRelativoPgDump())) {
			formulario.getEsMensagens().adicionarNovoErroNaoVazio("Caminho relativo do executável pg_dump");
		}
		if (!ValidadorUtils.preenchido(formulario.getConfiguracao().getDiretorioBackup())) {
			formulario.getEsMensagens().adicionarNovoErroNaoVazio("Diretório para salvar a cópia");
		}
		return formulario;
	}

	/**
	 * Creates the subfolder and any missing parents when absent; otherwise deletes only files
	 * matching the copy name pattern, leaving other files and directories.
	 */
	private void montarLimparDiretorioCopia(BackupModel copiaModel) {
		File dirCopia = new File(copiaModel.getDiretorioBackup() + DIR_COPIA_INTERNO);
		if (!dirCopia.exists()) {
			dirCopia.mkdirs();
		} else {
			File arquivos[] = dirCopia.listFiles();
			for (File arquivo : arquivos) {
				removerArquivos(arquivo);
			}
		}
	}

	// Remove only files named like getNomeArquivoCopia() produces: "copia_yyyyMMdd HH-mm-ss.sql"
	private void removerArquivos(File file) {
		// The length is 6 for "copia_" plus 17 for the timestamp plus 4 for ".sql", so 27, with
		// ".sql" starting at index 23.
		if (file != null && file.isFile() && file.getName().length() == 27 && "copia_".equals(file.getName().substring(0, 6))
				&& ".sql".equals(file.getName().substring(23))) {
			file.delete();
		}
	}

	private Properties carregarPropriedadesArqConfig() throws IOException {
		Properties propriedades = new Properties();
		// The file is read from the classpath and supplies bdUrl, bdUsuario and bdSenha for the
		// dump.
		try (InputStream arquivoConfig = this.getClass().getClassLoader().getResourceAsStream("config.properties")) {
			propriedades.load(arquivoConfig);
		}
		return propriedades;
	}

	/**
	 * The timestamp layout fixes the 27-character length that removerArquivos checks and sorts by
	 * name in time order, which listarCopais uses to put the newest first.
	 */
	private String getNomeArquivoCopia() {
		return "copia_" + new SimpleDateFormat("yyyyMMdd HH-mm-ss").format(new Date()) + ".sql";
	}

	/**
	 * Custom format (-F c), large objects (-b), verbose (-v), drop statements (-c) and compression
	 * 9; configuracao and dadosenvio keep their definitions but lose their rows. Each value is its
	 * own list element, so ProcessBuilder passes it without a shell.
	 */
	private List<String> getComandoCopia(String nomeArquivoCopia, BackupModel copia, Properties propriedades) {
		ArrayList<String> comandos = new ArrayList<>();
		String urlConfig = propriedades.getProperty("bdUrl");
		comandos.add(copia.getCaminhoRelativoPgDump());
		comandos.add("-h");
		comandos.add(getLocalDbUrlDb(urlConfig));
		comandos.add("-p");
		comandos.add(getPortaDb(urlConfig));
		comandos.add("-U");
		comandos.add(propriedades.getProperty("bdUsuario"));
		comandos.add("-F");
		comandos.add("c");
		comandos.add("--exclude-table-data");
		comandos.add("configuracao");
		comandos.add("--exclude-table-data");
		comandos.add("dadosenvio");
		comandos.add("-b");
		comandos.add("-v");
		comandos.add("-c");
		comandos.add("-Z");
		comandos.add("9");
		comandos.add("-f");
		comandos.add(copia.getDiretorioBackup() + DIR_COPIA_INTERNO + File.separator + nomeArquivoCopia);
		comandos.add("-d");
		comandos.add(getNomeDb(urlConfig));
		return comandos;
	}

	// The following helpers split a JDBC url of the form "...//host:port/database"
	private String getLocalDbUrlDb(String urlDb) {
		int inicio = urlDb.indexOf("/") + 2;
		int fim = urlDb.lastIndexOf(":");
		return urlDb.substring(inicio, fim);
	}

	private String getPortaDb(String urlDb) {
		int inicio = urlDb.lastIndexOf(":") + 1;
		int fim = urlDb.lastIndexOf("/");
		return urlDb.substring(inicio, fim);
	}

	private String getNomeDb(String urlDb) {
		int inicio = urlDb.lastIndexOf("/") + 1;
		return urlDb.substring(inicio);
	}

	/**
	 * Lines are joined with no separator between them.
	 */
	private String pegarRetornoExecucaoComando(Process processo) throws IOException {
		StringBuilder saida = new StringBuilder();
		BufferedReader buffer = new BufferedReader(new InputStreamReader(processo.getErrorStream()));
		String linha;
		while ((linha = buffer.readLine()) != null) {
			saida.append(linha);
		}
		buffer.close();
		return saida.toString();
	}

	/**
	 * Returns the form untouched when no copy directory is configured. Otherwise every ".sql" file
	 * is listed in reverse File order, newest first for timestamped names, and the total is the
	 * full list size with no slicing here.
	 */
	public BackupFormularioListagem listarCopais(BackupFormularioListagem formulario) {
		if (formulario == null) {
			formulario = new BackupFormularioListagem();
		}

		try (Conexao conexao = new Conexao(sessaoJwt)) {
			BackupModel copiaModel = new ConfiguracaoDAO(conexao).buscarConfigCopia();
			if (copiaModel == null || !ValidadorUtils.preenchido(copiaModel.getDiretorioBackup())) {
				return formulario;
			}
			try {
				List<File> somenteArquivos = carregarApenasArquivosDiretorio(copiaModel.getDiretorioBackup() + DIR_COPIA_INTERNO);
				// Null means the subfolder is missing or not a directory, so no page is set.
				if (somenteArquivos != null) {
					Collections.sort(somenteArquivos, Collections.reverseOrder());
					int totalRegistros = somenteArquivos.size();
					List<BackupListagemVO> lista = new ArrayList<>();
					for (File arquivo : somenteArquivos) {
						lista.add(new BackupListagemVO(arquivo));
					}
					formulario.setBackupPagina(new Pagina(lista, totalRegistros));
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				formulario.getEsMensagens().adicionarNovoErro("Erro ao ler a lista de arquivos de cópia. " + ex.getMessage());
			}
		}
		return formulario;
	}

	/**
	 * listFiles returns null for a missing path or a non-directory, and that null is passed on;
	 * names containing ".sql" anywhere are kept.
	 */
	private List<File> carregarApenasArquivosDiretorio(String diretorio) {
		File dirBkp = new File(diretorio);
		if (dirBkp != null) {
			File[] conteudoDiretorio = dirBkp.listFiles();
			if (conteudoDiretorio != null) {
				List<File> somenteArquivos = new ArrayList<>();
				for (File arquivo : conteudoDiretorio) {
					if (arquivo.isFile() && arquivo.getName().contains(".sql")) {
						somenteArquivos.add(arquivo);
					}
				}
				return somenteArquivos;
			}
		}
		return null;
	}

	/**
	 * The name must contain ".sql", and the resolved file's getName must equal it, which rejects
	 * names holding path separators because getName keeps only the last segment. The whole file is
	 * read into memory; every failed check or IOException gives null.
	 */
	public Arquivo buscarCopiaDownload(String nomeArquivo) {
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			BackupModel copiaModel = new ConfiguracaoDAO(conexao).buscarConfigCopia();
			if (!ValidadorUtils.preenchido(nomeArquivo) || !nomeArquivo.contains(".sql")) {
				return null;
			}
			if (copiaModel == null || !ValidadorUtils.preenchido(copiaModel.getDiretorioBackup())) {
				return null;
			}
			File file = new File(copiaModel.getDiretorioBackup() + DIR_COPIA_INTERNO + File.separator + nomeArquivo);
			if (file.exists() && file.isFile() && file.getName().equals(nomeArquivo)) {
				byte[] conteudoArquivo = Files.readAllBytes(file.toPath());
				return new Arquivo(nomeArquivo, conteudoArquivo);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	/**
	 * Same checks as buscarCopiaDownload, but returns the File itself so the caller can stream it
	 * instead of loading its bytes.
	 */
	public File buscarCopiaDownloadArquivo(String nomeArquivo) {
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			BackupModel copiaModel = new ConfiguracaoDAO(conexao).buscarConfigCopia();
			if (!ValidadorUtils.preenchido(nomeArquivo) || !nomeArquivo.contains(".sql")) {
				return null;
			}
			if (copiaModel == null || !ValidadorUtils.preenchido(copiaModel.getDiretorioBackup())) {
				return null;
			}
			File arquivoRetorno = new File(copiaModel.getDiretorioBackup() + DIR_COPIA_INTERNO + File.separator + nomeArquivo);
			if (arquivoRetorno.exists() && arquivoRetorno.isFile() && arquivoRetorno.getName().equals(nomeArquivo)) {
				return arquivoRetorno;
			}
		}
		return null;
	}

	/**
	 * True only when a configuration row exists for the session client.
	 */
	public boolean verificarConfiguracaoCadastrada() {
		UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			ConfiguracaoModel configuracao = new ConfiguracaoDAO(conexao).buscarConfiguracaoPorIdCliente(idCliente);
			return configuracao != null;
		}
	}

}
