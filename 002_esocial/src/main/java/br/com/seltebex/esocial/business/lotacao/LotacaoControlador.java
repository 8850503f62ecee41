/*
 * Manages the tributary allocation records (lotação tributária) of the eSocial client taken from
 * the session. It lists them page by page with readable type descriptions, supplies select options
 * for the screens, and creates, loads, updates and deletes records together with their linked
 * judicial processes. Each public method reads the client id from the JWT, opens its own Conexao
 * in try-with-resources, and validates in stages, returning the form at the first stage that
 * reports a problem. Writes run in one transaction that also records an S_1020 send pending, and
 * create, update and delete recompute validity bounds on the other records loaded through
 * VigenciaDAO for the same allocation code.
 */
package br.com.seltebex.esocial.business.lotacao;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.lote.PendenciaControlador;
import br.com.seltebex.esocial.business.opcoesgerais.FormularioListarTabelaGenerica;
import br.com.seltebex.esocial.business.opcoesgerais.ListarOpcoesGeraisControlador;
import br.com.seltebex.esocial.business.tabela.TabelaBusiness;
import br.com.seltebex.esocial.envio.lotacao.ValidadorLotacao;
import br.com.seltebex.esocial.envio.processo.opcao.TipoProcesso;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaDAO;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoDAO;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.tabelapadronizada.TabelaEsocial;
import br.com.seltebex.esocial.model.tabelapadronizada.TabelaPadronizadaDAO;
import br.com.seltebex.esocial.model.tabelapadronizada.TabelaPadronizadaModel;
import br.com.seltebex.esocial.model.tabelapadronizada.cache.TabelaPadronizadaSemGrupoGerenciadorDeCache;
import br.com.seltebex.esocial.model.tabelas.tabela05.Tabela05Model;
import br.com.seltebex.esocial.model.types.CooperativaType;
import br.com.seltebex.esocial.model.vigencia.VigenciaDAO;
import br.com.seltebex.esocial.model.vigencia.VigenciaModel;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela05Persistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public class LotacaoControlador {

  /**
   * The session is the only state this class holds; every method derives the client id and its
   * connections from it, so one instance can serve several calls in sequence.
   */
  private EsocialSessaoJwt sessaoJwt;

  public LotacaoControlador(EsocialSessaoJwt sessaoJwt) {
    this.sessaoJwt = sessaoJwt;
  }

  /**
   * A null form is replaced by an empty one, so the caller always gets back an object whose
   * messages it can read.
   */
  public FormularioLotacaoListagem carregarTelaListagem(FormularioLotacaoListagem formulario) {
    if (formulario == null) {
      formulario = new FormularioLotacaoListagem();
    }

    var idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

    try (var conexao = new Conexao(this.sessaoJwt)) {
      EmpregadorModel empregador = new EmpregadorPersistence(conexao)
          .buscarEmpregadorAtivoPorIdCliente(idCliente);
      // The employer is used only as an existence check here; when it is missing, no query runs
      // and the form carries the error instead of a page.
      if (empregador == null) {
        formulario.getEsMensagens().adicionarNovoErro("Dados do empregador não cadastrado");
        return formulario;
      }

      ListarOpcoesGeraisControlador opcoesGerais = new ListarOpcoesGeraisControlador(
          this.sessaoJwt);
      FormularioListarTabelaGenerica formularioTabela = new FormularioListarTabelaGenerica();
      formularioTabela.setTabela(TabelaEsocial.TABELA_10);
      // The Tabela 10 options serve only to translate the free-text search into type codes, so a
      // search for a type's description can also match records by their code.
      List<OpcaoParaSelect> opcoesTabela10 = opcoesGerais.listarOpcoesTabelasGenericas(
              formularioTabela)
          .getOpcoesTabelaGenerica();
      String busca = formulario.getBusca();
      List<String> tipos = new ArrayList<>();
      // With no search the codes list stays empty rather than null. Otherwise it holds the valor
      // of every option whose texto contains the search ignoring case; for example, busca "ob"
      // matches an option texted "Obra" and adds that option's valor.
      if (busca != null) {
        tipos = opcoesTabela10.stream()
            .filter(tipo -> tipo.getTexto().toUpperCase().contains(busca.toUpperCase()))
            .map(tipo -> tipo.getValor()).collect(Collectors.toList());
      }
      Pagina<LotacaoTributariaModel> paginaLotacao = new LotacaoTributariaDAO(
          conexao).listarLotacoesPaginadoPorIdClienteEPaginaERegistroPorPagina(
          idCliente, formulario.getNumeroPaginaAtual(),
          formulario.getRegistrosPorPagina(), busca, tipos, formulario.getInicioValidade(),
          formulario.getOrdenacao());

      formulario.setPaginaLotacoes(
          converterPaginaLotacaoTributariaModelParaLotacaoListagemVo(paginaLotacao, conexao));
    }

    return formulario;
  }

  /**
   * Builds the screen page from the model page and keeps the original total count, so pagination
   * is unchanged. Tabela 05 is read once for the whole page, while the Tabela 10 description is
   * looked up once per row.
   */
  private Pagina<LotacaoListagemVO> converterPaginaLotacaoTributariaModelParaLotacaoListagemVo(
      Pagina<LotacaoTributariaModel> paginaLotacao, Conexao conexao) {
    List<LotacaoListagemVO> lotacoesVo = new ArrayList<>();
    TabelaPadronizadaDAO tabelaPadronizadaDao = new TabelaPadronizadaDAO(
        conexao);

    List<Tabela05Model> tabela05 = new Tabela05Persistence(conexao).buscarRegistros();
    for (LotacaoTributariaModel lotacao : paginaLotacao.getRegistros()) {
      TabelaPadronizadaModel itemTipoLotacao = tabelaPadronizadaDao.buscarItemTabelaPadronizadaPorTabelaEsocialECodigoExportacao(
          TabelaEsocial.TABELA_10, lotacao.getTipoLotacao());
      String tipoInscricao = retornarDescricaoTabela05(lotacao.getTipoInscricao(), tabela05);
      // A type code with no matching Tabela 10 item shows as an empty description instead of
      // failing.
      String tipoLotacao =
          itemTipoLotacao != null ? itemTipoLotacao.getDescricao() : "";

      lotacoesVo.add(
          new LotacaoListagemVO(lotacao, tipoLotacao, tipoInscricao));
    }

    return new Pagina<>(lotacoesVo, paginaLotacao.getQuantidadeTotal());
  }

  /**
   * Linear search over the preloaded Tabela 05 rows. The first row whose codigo equals tpInsc
   * wins, and a null or unknown tpInsc yields an empty string.
   */
  private String retornarDescricaoTabela05(String tpInsc, List<Tabela05Model> tabela05) {
    for (Tabela05Model registro : tabela05) {
      if (registro.getCodigo().equals(tpInsc)) {
        return registro.getDescricao();
      }
    }

    return "";
  }

  /**
   * Keeps only the Tabela 05 options whose valor is "1", "3" or "4", in their original order.
   */
  public List<OpcaoParaSelect> listarOpcoesComboTipoInscricao() {
    var opcoesTabela5 = new TabelaBusiness(sessaoJwt).listarTabela05();
    var opcoesTela = new ArrayList<OpcaoParaSelect>();

    for (var opcao : opcoesTabela5) {
      if ("1".equals(opcao.getValor()) || "3".equals(opcao.getValor()) || "4".equals(
          opcao.getValor())) {
        opcoesTela.add(opcao);
      }
    }

    return opcoesTela;
  }

  /**
   * Returns the full Tabela 10 list, the same source the listing search uses to turn text into
   * type codes.
   */
  public List<OpcaoParaSelect> listarOpcoesComboTipoLotacao() {
    var opcoesGerais = new ListarOpcoesGeraisControlador(sessaoJwt);

    var formulario = new FormularioListarTabelaGenerica();
    formulario.setTabela(TabelaEsocial.TABELA_10);

    return opcoesGerais.listarOpcoesTabelasGenericas(formulario)
        .getOpcoesTabelaGenerica();
  }

  /**
   * Builds the FPAS options from the cached Tabela 04. Each option's complemento may hold two
   * alternatives separated by ":", and the employer's cooperative indicator decides which one is
   * passed to FpasVO.
   */
  public List<FpasVO> listarOpcoesComboFpas() {
    var opcoesTabela = TabelaPadronizadaSemGrupoGerenciadorDeCache.getRegistrosPorTabela(
        TabelaEsocial.TABELA_04);

    var idCliente = sessaoJwt.getIdCliente(
        SistemaIds.ESOCIAL);
    // Declared without a value and assigned once inside the try, so it stays effectively final and
    // the lambda below can read it after the connection is closed.
    EmpregadorModel empregador;
    try (var conexao = new Conexao(sessaoJwt)) {
      var persistence = new EmpregadorPersistence(conexao);
      empregador = persistence.buscarUltimoEmpregadorValido(idCliente);
    }

    List<FpasVO> lista = opcoesTabela.stream().map(opcao -> {
          // Only the first two parts of the split are ever used. A complemento with no ":" gives a
          // one-element array, and the whole string is used as is.
          var terceiros = opcao.getComplemento().split(":");
          if (terceiros.length > 1) {
            // For "A:B": with no valid employer the result is "B"; with indCoop null,
            // NAO_ENUMERADO or NAO_EH_COOPERATIVA it is "A"; with any other indicator it is "B".
            if (empregador == null) {
              return new FpasVO(opcao, terceiros[1]);
            }
            if (empregador.getIndCoop() == null || CooperativaType.NAO_ENUMERADO.equals(empregador.getIndCoop())) {
              return new FpasVO(opcao, terceiros[0]);
            }
            if (CooperativaType.NAO_EH_COOPERATIVA.equals(empregador.getIndCoop())) {
              return new FpasVO(opcao, terceiros[0]);
            }
            return new FpasVO(opcao, terceiros[1]);
          }
          return new FpasVO(opcao, terceiros[0]);
        }
    ).collect(Collectors.toList());

    return lista;
  }

  /**
   * Same filter as the plain inscription combo but narrower: only the valores "1" and "3" are
   * kept.
   */
  public List<OpcaoParaSelect> listarOpcoesComboTipoInscricaoComplemento() {
    var opcoesTabela5 = new TabelaBusiness(sessaoJwt).listarTabela05();
    var opcoesTela = new ArrayList<OpcaoParaSelect>();

    for (var opcao : opcoesTabela5) {
      if ("1".equals(opcao.getValor()) || "3".equals(opcao.getValor())) {
        opcoesTela.add(opcao);
      }
    }

    return opcoesTela;
  }

  /**
   * Creates a record in stages: required code, field sizes and values, processes, employer
   * configuration, business rules, FPAS/third-party overlap, and same-start conflict. Only then
   * does it write, and each failed stage returns the form with its messages.
   */
  public FormularioLotacao cadastrar(FormularioLotacao formulario) {
    if (formulario == null) {
      formulario = new FormularioLotacao();
    }

    var idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
    VigenciaModel vigencia = new VigenciaModel();
    // Assumes getLotacao() is not null; a missing code stops here before any other validation
    // runs.
    if (formulario.getLotacao().getCodigoLotacao() == null) {
      formulario.getEsMensagens().adicionarNovoErro("Código da lotação deve ser preenchido.");
      return formulario;
    }
    ValidadorLotacao validador = new ValidadorLotacao();
    formulario.getEsMensagens()
        .adicionar(validador.validarTamanhoEValoresAceitosDaLotacao(formulario.getLotacao(),
            this.sessaoJwt));
    if (formulario.getEsMensagens().contemAvisoOuErro()) {
      return formulario;
    }

    // Processes are required and checked only when a suspended third-party code is set; a
    // suspended code with an empty process list is an error.
    if (formulario.getLotacao().getCodigoTerceirosSuspenso() != null
        && formulario.getProcessos().size() > 0) {
      for (var processo : formulario.getProcessos()) {
        formulario.getEsMensagens()
            .adicionar(validador.validarTamanhoEValoresAceitosDoProcesso(processo));
      }
    } else if (formulario.getLotacao().getCodigoTerceirosSuspenso() != null
        && formulario.getProcessos().size() == 0) {
      formulario.getEsMensagens().adicionarNovoErro("Processos deve ser preenchido.");
    }

    if (formulario.getEsMensagens().contemAvisoOuErro()) {
      return formulario;
    }
    // Checks after this point need the database, so they run only after the in-memory validations
    // have passed.
    try (var conexao = new Conexao(this.sessaoJwt)) {
      formulario.getEsMensagens()
          .adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));
      if (formulario.getEsMensagens().contemAvisoOuErro()) {
        return formulario;
      }
      formulario.getEsMensagens().adicionar(validador.validarLotacao(formulario.getLotacao()));
      if (formulario.getEsMensagens().contemAvisoOuErro()) {
        return formulario;
      }

      // Unlike the size checks above, every process in the form is validated here, even when no
      // suspended code is set.
      for (var processo : formulario.getProcessos()) {
        formulario.getEsMensagens().adicionar(validador.validarProcesso(processo));
      }
      if (formulario.getEsMensagens().contemAvisoOuErro()) {
        return formulario;
      }

      var lotacaoDao = new LotacaoTributariaDAO(conexao);
      // An existing record with the same FPAS and third-party code whose validity overlaps the new
      // one stops the insert with a warning, not an error.
      if (lotacaoDao.verificarCodigoFpassTerceiroVigencia(formulario.getLotacao().getFpas(),
          formulario.getLotacao().getCodigoTerceiros(), formulario.getLotacao().getInicioValidade(),
          formulario.getLotacao().getFimValidade(), idCliente)) {
        formulario.getEsMensagens()
            .adicionarNovoAviso("Já existe uma lotação tributária na vigência informada");
        return formulario;
      }

      var model = new LotacaoTributariaModel();
      model = formulario.popularLotacaoTributariaModelAtravesDoFormulario(model);

      List<LotacaoTributariaProcessoModel> processos = new ArrayList<>();
      // Processes are carried into the save only when a suspended third-party code exists;
      // otherwise any processes in the form are dropped.
      if (model.getCodigoTerceirosSuspenso() != null) {
        for (var processoVo : formulario.getProcessos()) {
          LotacaoTributariaProcessoModel processo = new LotacaoTributariaProcessoModel();
          processo.setCodigoTerceiros(processoVo.getCodigoTerceiros());
          processo.setNumeroProcessoJudicial(processoVo.getNumeroProcessoJudicial());
          processo.setCodigoSuspensao(processoVo.getCodigoSuspensao());
          processos.add(processo);
        }
      }
      model.setIdCliente(idCliente);

      // The DAO supplies the starting codigo; the loop below replaces it with the codigo of an
      // existing record whose allocation code matches.
      Number codigo = lotacaoDao.buscarUltimoCodigoPorIdClienteECodigoLotacao(idCliente);
      model.setCodigo(codigo.intValue());
      VigenciaDAO vigenciaDAO = new VigenciaDAO(
          conexao);
      Integer inicioNovo = formulario.getLotacao().getInicioValidade();
      List<LotacaoTributariaModel> result = vigenciaDAO.buscarLotacao(idCliente,
          formulario.getLotacao().getCodigoLotacao());
      // Fits the new period among the stored ones. A stored record that starts earlier and is
      // still open at the new start is closed at validaAno(start - 1). A stored record that starts
      // later makes the new record end at validaAno(its start - 1), and the last such record in
      // the list decides that end. A stored record with the same start and a later end gets
      // validaAno(new start) as its end.
      for (LotacaoTributariaModel valor : result) {
        if (valor.getInicioValidade() < inicioNovo && valor.getFimValidade() >= inicioNovo) {
          valor.setFimValidade(vigencia.validaAno((inicioNovo) - 1));
        } else if (valor.getInicioValidade() > inicioNovo) {
          model.setFimValidade(vigencia.validaAno((valor.getInicioValidade()) - 1));
        } else if (valor.getInicioValidade().equals(inicioNovo)
            && valor.getFimValidade() > inicioNovo) {
          valor.setFimValidade(vigencia.validaAno(inicioNovo));
        }
        // A same-start record always adds an error, so that case never reaches the save even
        // though its end was adjusted above.
        if (valor.getInicioValidade().equals(inicioNovo)) {
          formulario.getEsMensagens()
              .adicionarNovoErro("Já existe lotação com mesmo início de vigência.");
        }
        if (model.getCodigoLotacao().equals(valor.getCodigoLotacao())) {
          model.setCodigo(valor.getCodigo());
        }
      }
      // Only errors block here; the loop above adds no warnings.
      if (formulario.getEsMensagens().contemErro()) {
        return formulario;
      }

      // The record, its processes and the send pending commit together. Any exception rolls all of
      // them back and keeps the exception on the form's error message.
      conexao.beginTransaction();
      try {
        model = lotacaoDao.gravar(model);

        List<LotacaoProcessoVO> processosVo = new ArrayList<>();
        for (var processo : processos) {
          // Each process is linked to the model returned by gravar, so it carries the saved
          // record's identity.
          processo.setLotacao(model);
          processo = lotacaoDao.gravarProcesso(processo);
          processosVo.add(new LotacaoProcessoVO(processo));
        }

        // The pending description is the allocation code, followed by " - " and the inscription
        // number when one exists.
        String descricao = model.getCodigoLotacao();
        if (model.getNumeroInscricao() != null) {
          descricao += " - " + model.getNumeroInscricao();
        }

        // Both flags are false for a new record; excluir passes true as the first flag to request
        // a logical deletion.
        new PendenciaControlador().inserirPendenciaEnvio(conexao, model.getIdCliente(),
            model.getIdLotacaoTributaria(), ArquivoEsocial.S_1020, descricao, false, false);
        conexao.commitTransaction();

        // The form is rebuilt from the saved model and processes, so the screen shows the values
        // as stored.
        formulario.setLotacao(new LotacaoVO(model));
        formulario.setProcessos(processosVo);

        formulario.getEsMensagens().adicionarNovoSucessoInsercao();
      } catch (Exception e) {
        formulario.getEsMensagens().adicionarNovoErro("Erro ao inserir a lotação tributária", e);
        conexao.rollbackTransaction();
      }
    }

    return formulario;
  }

  /**
   * Loads one record by id with its processes; an unknown id returns an empty form that carries an
   * error message.
   */
  public FormularioLotacao buscarLotacao(UUID idLotacao) {
    var formulario = new FormularioLotacao();
    try (var conexao = new Conexao(this.sessaoJwt)) {
      var lotacaoDao = new LotacaoTributariaDAO(conexao);
      var model = lotacaoDao.buscarLotacaoPorIdLotacaoTributaria(idLotacao);
      if (model == null) {
        formulario.getEsMensagens().adicionarNovoErro("Lotação tributária não encontrada.");
        return formulario;
      }
      formulario.popularFormularioLotacaoPeloModel(model);
      List<LotacaoTributariaProcessoModel> processos = lotacaoDao.buscarProcessoLotacaoPorIdLotacaoTributariao(
          idLotacao);
      List<LotacaoProcessoVO> processosVo = processos.stream()
          .map(processo -> new LotacaoProcessoVO(processo)).collect(Collectors.toList());
      formulario.setProcessos(processosVo);
    }
    return formulario;
  }

  /**
   * Deletes a record and hands its validity period to its neighbours with the same allocation
   * code, deleting logically or physically depending on the send pending.
   */
  public EsMensagens excluir(UUID idLotacao) {
    EsMensagens esMensagens = new EsMensagens();
    UUID idCliente = this.sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
    VigenciaModel vigencia = new VigenciaModel();

    try (var conexao = new Conexao(sessaoJwt)) {
      var lotacaoDao = new LotacaoTributariaDAO(conexao);
      var model = lotacaoDao.buscarLotacaoPorIdLotacaoTributaria(idLotacao);
      if (model == null) {
        esMensagens.adicionarNovoErro("Lotação tributária não encontrada.");
        return esMensagens;
      }
      // Vigencia
      Integer inicioValidade = model.getInicioValidade();
      // Starts at the maximum final competence, so the inherited end stays open when no listed
      // record shares the deleted start.
      Integer fimValidade = ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO;
      Integer menorInicio = 0;
      VigenciaDAO vigenciaDAO = new VigenciaDAO(conexao);
      List<LotacaoTributariaModel> result = vigenciaDAO.buscarLotacao(idCliente,
          model.getCodigoLotacao());
      // After this loop menorInicio holds the start of the last record in list order, and
      // fimValidade holds the end of the record whose start equals the deleted one.
      for (LotacaoTributariaModel c : result) {
        menorInicio = c.getInicioValidade();
        if (c.getInicioValidade().equals(inicioValidade)) {
          fimValidade = c.getFimValidade();
        }
      }
      // The record ending at validaAno(deleted start - 1) takes over the deleted end and closes
      // the gap. The record starting at validaAno(deleted end + 1) only gets a pending start
      // change, and only when the last listed start equals the deleted start.
      for (LotacaoTributariaModel valor : result) {
        if (valor.getFimValidade().equals(vigencia.validaAno((inicioValidade) - 1))) {
          valor.setFimValidade(fimValidade);
        } else if (valor.getInicioValidade()
            .equals(vigencia.validaAno((fimValidade) + 1))) {
          if (menorInicio.equals(inicioValidade)) { // guarda o novo início de vigência para aplicar após a exclusão
            valor.setAlteracaoInicioValidade(inicioValidade);
          }
        }
      }

      var processos = lotacaoDao.buscarProcessoLotacaoPorIdLotacaoTributariao(idLotacao);
      var pendencia = new PendenciaControlador();

      conexao.beginTransaction();
      try {
        String descricao = model.getCodigoLotacao();
        if (model.getNumeroInscricao() != null) {
          descricao += " - " + model.getNumeroInscricao();
        }
        // When the pending cannot be removed, the deletion becomes logical and a deletion pending
        // is queued; otherwise the pending is removed and the rows are deleted physically.
        boolean exclusaoLogica = !pendencia.podeExcluir(conexao, model.getIdCliente(),
            model.getIdLotacaoTributaria(), ArquivoEsocial.S_1020);

        if (exclusaoLogica) {
          pendencia.inserirPendenciaEnvio(conexao, model.getIdCliente(),
              model.getIdLotacaoTributaria(), ArquivoEsocial.S_1020, descricao, true, false);
        } else {
          pendencia.excluirPendenciaEnvio(conexao, model.getIdCliente(),
              model.getIdLotacaoTributaria(), ArquivoEsocial.S_1020, descricao);
        }

        // Processes are deleted before their record, with the same logical flag, so both stay
        // consistent.
        for (LotacaoTributariaProcessoModel processo : processos) {
          lotacaoDao.excluirProcesso(processo, exclusaoLogica);
        }
        lotacaoDao.excluir(model, exclusaoLogica);
        // When the deleted record is the last one listed and the deletion is physical, the pending
        // start changes are discarded; in every other case they are applied to the loaded records.
        if (result.get(result.size() - 1).getIdLotacaoTributaria()
            .equals(model.getIdLotacaoTributaria())
            && !exclusaoLogica) {
          for (LotacaoTributariaModel valor : result) {
            if (valor.getAlteracaoInicioValidade() != null) {
              valor.setAlteracaoInicioValidade(null);
            }
          }
        } else {
          for (LotacaoTributariaModel valor : result) {
            if (valor.getAlteracaoInicioValidade() != null) {
              valor.setInicioValidade(valor.getAlteracaoInicioValidade());
              valor.setAlteracaoInicioValidade(null);
            }
          }
        }

        conexao.commitTransaction();
        esMensagens.adicionarNovoSucessoExclusao();
      } catch (Exception e) {
        esMensagens.adicionarNovoErro("Erro ao excluir a lotação tributária", e);
        conexao.rollbackTransaction();
      }
    }

    return esMensagens;
  }

  /**
   * Updates a record. The checks match cadastrar except that no code-presence check is made, and
   * after the database is reached only errors, not warnings, stop the update.
   */
  public FormularioLotacao atualizar(UUID idLotacao, FormularioLotacao formulario) {
    if (formulario == null) {
      formulario = new FormularioLotacao();
    }
    UUID idCliente = this.sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

    ValidadorLotacao validador = new ValidadorLotacao();

    // bloco de validações antes de consultar o banco
    formulario.getEsMensagens()
        .adicionar(validador.validarTamanhoEValoresAceitosDaLotacao(formulario.getLotacao(),
            this.sessaoJwt));
    if (formulario.getLotacao().getCodigoTerceirosSuspenso() != null
        && formulario.getProcessos().size() > 0) { // sem o TERCEIROS_SUSPENSO não eh necessário validar o campo
      for (var processo : formulario.getProcessos()) {
        formulario.getEsMensagens()
            .adicionar(validador.validarTamanhoEValoresAceitosDoProcesso(processo));
      }
    } else if (formulario.getLotacao().getCodigoTerceirosSuspenso() != null
        && formulario.getProcessos().size() == 0) {
      formulario.getEsMensagens().adicionarNovoErro("Processos deve ser preenchido.");
    }

    if (formulario.getEsMensagens().contemAvisoOuErro()) {
      return formulario;
    }

    try (var conexao = new Conexao(this.sessaoJwt)) {
      // Validação que requer a configuração do empregador
      formulario.getEsMensagens()
          .adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));
      if (formulario.getEsMensagens().contemErro()) {
        return formulario;
      }

      formulario.getEsMensagens().adicionar(validador.validarLotacao(formulario.getLotacao()));
      if (formulario.getEsMensagens().contemErro()) {
        return formulario;
      }

      // confirmar validacao de processo
      for (var processo : formulario.getProcessos()) {
        formulario.getEsMensagens().adicionar(validador.validarProcesso(processo));
      }
      if (formulario.getEsMensagens().contemErro()) {
        return formulario;
      }

      var lotacaoDao = new LotacaoTributariaDAO(conexao);
      var model = lotacaoDao.buscarLotacaoPorIdLotacaoTributaria(idLotacao);

      if (model == null) {
        formulario.getEsMensagens().adicionarNovoErro("Lotação tributária não encontrada.");
        return formulario;
      }

      var lotacaoEquivalente = formulario.popularLotacaoTributariaModelAtravesDoFormulario(
          new LotacaoTributariaModel());
      // Relies on LotacaoTributariaModel.hashCode to detect any difference between the form and
      // the stored row. It must run before the next line, which overwrites the stored model with
      // the form's values.
      boolean temPencenciaAlteracao =
          lotacaoEquivalente.hashCode() != model.hashCode(); // se o hashcode for diferente existem diferencas entre a tela e o modelo

      model = formulario.popularLotacaoTributariaModelAtravesDoFormulario(model);

      var processos = lotacaoDao.buscarProcessoLotacaoPorIdLotacaoTributariao(idLotacao);
      var listaGravar = new ArrayList<LotacaoTributariaProcessoModel>();
      List<LotacaoTributariaProcessoModel> listaExcluir = new ArrayList<>();

      // Reconciles processes by id. Stored processes absent from the form are deleted. Form
      // processes whose id matches a stored one update that object, and any other process,
      // including one with a null id, becomes a new model.
      if (model.getCodigoTerceirosSuspenso() != null) {
        for (LotacaoTributariaProcessoModel processo : processos) {
          var processoV = formulario.getProcessos().stream().filter(
              (processoVo) -> processo.getIdLotacaoTributariaProcesso()
                  .equals(processoVo.getIdProcesso())).findAny().orElse(null);
          if (processoV == null) { //se anterior exite mas atual não
            listaExcluir.add(processo);
          }

        }
        for (var processoVo : formulario.getProcessos()) {
          var processo = processos.stream().filter(
                  (proc) -> proc.getIdLotacaoTributariaProcesso()
                      .equals(processoVo.getIdProcesso())).findAny()
              .orElse(null); //Se não existe novo irá existir ->
          if (processo == null) {
            processo = new LotacaoTributariaProcessoModel();
          }
          processo.setCodigoTerceiros(processoVo.getCodigoTerceiros());
          processo.setNumeroProcessoJudicial(processoVo.getNumeroProcessoJudicial());
          processo.setCodigoSuspensao(processoVo.getCodigoSuspensao());

          listaGravar.add(processo);
        }
      } else {
        // Without a suspended code every stored process is deleted and none is saved.
        listaExcluir = processos; // Lista de todos os processos anteriores, pois será nula
      }

      List<LotacaoTributariaModel> result = new VigenciaDAO(conexao).buscarLotacao(idCliente,
          formulario.getLotacao().getCodigoLotacao());

      VigenciaModel vigencia = new VigenciaModel();
      Integer fim = 0;
      // The first listed record only seeds fim with validaAno(its start - 1). Each later record
      // gets fim as its end and then seeds fim from its own start, so when the list runs from
      // latest start to earliest, each period ends just before the next one begins.
      for (LotacaoTributariaModel valor : result) {
        if (fim == 0) {
          fim = vigencia.validaAno((valor.getInicioValidade()) - 1);
        } else {
          valor.setFimValidade(fim);
          fim = vigencia.validaAno((valor.getInicioValidade()) - 1);
        }
      }

      conexao.beginTransaction();
      try {
        // Removed processes are always deleted physically, and before the record is saved.
        for (LotacaoTributariaProcessoModel processo : listaExcluir) {
          lotacaoDao.excluirProcesso(processo, false);
        }

        model = lotacaoDao.gravar(model);

        var processosVo = new ArrayList<LotacaoProcessoVO>();
        for (var processo : listaGravar) {
          processo.setLotacao(model);
          processo = lotacaoDao.gravarProcesso(processo);

          processosVo.add(new LotacaoProcessoVO(processo));
        }

        String descricao = model.getCodigoLotacao();
        if (model.getNumeroInscricao() != null) {
          descricao += " - " + model.getNumeroInscricao();
        }
        // The pending is queued only when the record itself changed; changes to processes alone do
        // not queue one, because the hash compares only the allocation models.
        if (temPencenciaAlteracao) {
          new PendenciaControlador().inserirPendenciaEnvio(conexao, model.getIdCliente(),
              model.getIdLotacaoTributaria(), ArquivoEsocial.S_1020, descricao, false, false);
        }
        conexao.commitTransaction();
        formulario.setLotacao(new LotacaoVO(model));
        formulario.setProcessos(processosVo);

        formulario.getEsMensagens().adicionarNovoSucessoAtualizacao();
      } catch (Exception e) {
        formulario.getEsMensagens().adicionarNovoErro("Erro ao atualizar a lotação tributária", e);
        conexao.rollbackTransaction();
      }
    }
    return formulario;
  }

  /**
   * Lists the client's processes of type JUDICIAL with matter "1". Each option has the process
   * number as its value and "description - number" as its text.
   */
  public List<OpcaoParaSelect> listarOpcoesComboTipoProcesso() {
    var opcoesTela = new ArrayList<OpcaoParaSelect>();
    List<InformacaoProcessoModel> processos = new ArrayList<>();
    List<String> tipos = new ArrayList<>();
    tipos.add(TipoProcesso.JUDICIAL.getCodigoExportacao());
    var idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
    try (var conexao = new Conexao(this.sessaoJwt)) {
      processos = new InformacaoProcessoDAO(conexao)
          .buscarProcessosPorIdClienteEListaDeTiposDeProcessoEMateria(idCliente, tipos, "1");
    }

    for (InformacaoProcessoModel processo : processos) {
      String tipo = "";
      tipo = TipoProcesso.JUDICIAL.getDescricao();
      tipo += " - " + processo.getNumeroProcesso();
      opcoesTela.add(new OpcaoParaSelect(processo.getNumeroProcesso().toString(), tipo));
    }

    return opcoesTela;
  }

}
