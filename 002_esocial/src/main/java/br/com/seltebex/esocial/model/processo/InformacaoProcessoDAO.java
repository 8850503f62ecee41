/*
 * Reads and writes judicial or administrative process records and their suspension rows for one
 * client, by building JPQL-style text in ConsultaComParametros objects, binding named parameters
 * and handing them to the shared Conexao. Process rows are versioned: one numeroProcesso can have
 * several rows, each with its own codigo and an inicioValidade/fimValidade range, and the queries
 * pick a version by validity period, by highest codigo or by latest fimValidade. Rows whose
 * dataExclusao is set count as deleted in most queries. Other queries check whether establishment,
 * rubric, lotacao or contract records still point to a process number, returning their labels.
 */
package br.com.seltebex.esocial.model.processo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.processo.FormularioProcessoListagem;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.layout.OpcaoCodigoArquivo;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds no state but the Conexao, so one instance can serve many calls, and each method builds its
 * own query from scratch.
 */
public class InformacaoProcessoDAO {

  /**
   * Every read, insert, update and delete in the class goes through this one connection object,
   * given once in the constructor.
   */
  private Conexao conexao;

  public InformacaoProcessoDAO(Conexao conexao) {
    this.conexao = conexao;
  }

  /**
   * A null idInformacaoProcesso marks a row not yet stored, so it is inserted; any other value
   * updates the existing row. The caller should keep the object returned by conexao rather than
   * the one passed in.
   */
  public InformacaoProcessoModel gravarProcesso(InformacaoProcessoModel processo) {
    if (processo.getIdInformacaoProcesso() == null) {
      return conexao.inserir(processo);
    } else {
      return conexao.atualizar(processo);
    }
  }

  /**
   * Same insert-or-update choice as gravarProcesso, keyed on idInformacaoProcessoSuspensao being
   * null.
   */
  public InformacaoProcessoSuspensaoModel gravarSuspensao(InformacaoProcessoSuspensaoModel suspensao) {
    if (suspensao.getIdInformacaoProcessoSuspensao() == null) {
      return conexao.inserir(suspensao);
    } else {
      return conexao.atualizar(suspensao);
    }
  }

  /**
   * Returns the next free codigo for the client: with no rows COALESCE turns the null MAX into 0,
   * giving 1; with a highest codigo of 7 it gives 8. The query has no dataExclusao condition, so
   * codigos of logically deleted rows are also counted and are not handed out again. The result is
   * typed as Number because the numeric type of the expression is left to the query engine.
   */
  public Number buscarUltimoCodigoPorIdCliente(UUID idCliente) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT COALESCE(MAX(processo.codigo),0) + 1 ");
    consulta.concatenar(" FROM InformacaoProcessoModel processo ");
    consulta.concatenar(" WHERE idCliente = :idCliente ");
    consulta.adicionarParametro("idCliente", idCliente);
    return (Number) conexao.buscarResultadoUnico(consulta);
  }

  /**
   * Finds the version of numeroProcesso whose validity range contains the given competence; codigo
   * narrows it further only when not null.
   */
  public InformacaoProcessoModel buscarProcessoPorIdClienteENumeroProcessoECodigo(UUID idCliente,
      String numeroProcesso, Integer codigo, Integer inicioValidade) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT processo ");
    consulta.concatenar(" FROM InformacaoProcessoModel processo ");
    consulta.concatenar(" WHERE idCliente = :idCliente ");
    consulta.concatenar(" AND numeroProcesso = :numeroProcesso ");
    if (codigo != null) {
      consulta.concatenar(" AND codigo = :codigo ");
      consulta.adicionarParametro("codigo", codigo);
    }
    // Both bounds receive the same value, so a row with inicioValidade 202301 and fimValidade
    // 202312 matches a given value of 202306 but not 202401.
    consulta.concatenar(" AND inicioValidade <= :inicioValidade ");
    consulta.concatenar(" AND fimValidade >= :fimValidade ");
    consulta.concatenar(" AND dataExclusao IS NULL ");
    consulta.adicionarParametro("numeroProcesso", numeroProcesso);
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("inicioValidade", inicioValidade);
    consulta.adicionarParametro("fimValidade", inicioValidade);
    return conexao.buscarResultadoUnico(consulta);
  }

  /**
   * The flag chooses between conexao.excluirLogicamente, after which queries here that test
   * dataExclusao IS NULL no longer see the row, and conexao.excluir for a physical removal.
   */
  public void excluirProcesso(InformacaoProcessoModel model, boolean exclusaoLogica) {
    if (exclusaoLogica) {
      conexao.excluirLogicamente(model);
    } else {
      conexao.excluir(model);
    }
  }

  /**
   * Same logical-or-physical choice as excluirProcesso, applied to a suspension row.
   */
  public void excluirSuspensao(InformacaoProcessoSuspensaoModel model, boolean exclusaoLogica) {
    if (exclusaoLogica) {
      conexao.excluirLogicamente(model);
    } else {
      conexao.excluir(model);
    }
  }

  /**
   * Builds a page of process rows from four fragments: a select list, a count, a shared FROM and a
   * shared WHERE, joined into two queries so that the count and the page use the same conditions.
   */
  public Pagina<InformacaoProcessoModel> listarProcessosPaginadoPorIdCliente(UUID idCliente,
      FormularioProcessoListagem formulario) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    // The constructor expression loads only id, codigo, number and type, so the returned models
    // carry no other fields.
    consulta.concatenar(" SELECT new InformacaoProcessoModel(processo.idInformacaoProcesso, "
        + "processo.codigo, processo.numeroProcesso, processo.tipoProcesso) ");

    ConsultaComParametros contador = new ConsultaComParametros();
    // The total counts distinct process numbers, not rows, so two versions of one number both
    // valid at inicioValidade count once.
    contador.concatenar(" SELECT COUNT(DISTINCT processo.numeroProcesso) ");

    ConsultaComParametros corpo = new ConsultaComParametros();
    corpo.concatenar(" FROM InformacaoProcessoModel processo ");

    ConsultaComParametros filtro = new ConsultaComParametros();
    filtro.concatenar(" WHERE processo.idCliente = :idCliente ");
    filtro.concatenar(" AND processo.dataExclusao IS NULL ");
    filtro.concatenar(" AND processo.inicioValidade <= :inicioValidade ");
    // The same inicioValidade parameter bounds both ends, keeping only versions valid at that
    // competence.
    filtro.concatenar(" AND processo.fimValidade >= :inicioValidade ");

    // Blank or null text skips the filter; otherwise the number is matched case-insensitively
    // anywhere inside, e.g. "abc" becomes the pattern "%ABC%".
    if (formulario.getNumeroDescricao() != null && !formulario.getNumeroDescricao().isBlank()) {
      filtro.concatenar(" AND UPPER(processo.numeroProcesso) LIKE :numeroDescricao ");
      filtro.adicionarParametro("numeroDescricao", "%" + formulario.getNumeroDescricao().toUpperCase() + "%");
    }

    if (formulario.getTipoProcesso() != null && !formulario.getTipoProcesso().isBlank()) {
      filtro.concatenar(" AND processo.tipoProcesso = :tipoProcesso ");
      filtro.adicionarParametro("tipoProcesso", formulario.getTipoProcesso());
    }

    filtro.adicionarParametro("idCliente", idCliente);
    filtro.adicionarParametro("inicioValidade", formulario.getInicioValidade());

    ConsultaComParametros ordenador = new ConsultaComParametros();
    // The ordering text is pasted into the query rather than bound, so it is appended only when it
    // matches RubricaPersistence.PADRAO_ORDENACAO; anything else leaves the results without an
    // ORDER BY.
    if (formulario.getOrdenacao() != null && !formulario.getOrdenacao().isBlank()
        && RubricaPersistence.PADRAO_ORDENACAO.matcher(formulario.getOrdenacao()).matches()) {
      ordenador.concatenar(" ORDER BY " + formulario.getOrdenacao());
    }

    // The count runs first on contador plus corpo plus filtro; the page query then chains the same
    // corpo and filtro onto consulta.
    Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));

    // Page number and page size come straight from the form and are passed to
    // conexao.buscarPaginada.
    List<InformacaoProcessoModel> listaModel = conexao.buscarPaginada(consulta.concatenar(corpo).concatenar(filtro)
        .concatenar(ordenador), formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());

    return new Pagina(listaModel, numeroRegistros);

  }

  /**
   * Looks up one live suspension by its parent process id and codigoSuspensao, through the
   * processo association.
   */
  public InformacaoProcessoSuspensaoModel buscarProcessoSuspensaoPorIdInformacaoProcessoECodigoSuspensao(
      UUID idInformacaoProcesso, String codigoSuspensao) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT suspensao ");
    consulta.concatenar(" FROM InformacaoProcessoSuspensaoModel suspensao ");
    consulta.concatenar(" JOIN suspensao.processo processo ");
    consulta.concatenar(" WHERE processo.idInformacaoProcesso = :idInformacaoProcesso ");
    consulta.concatenar(" AND suspensao.codigoSuspensao = :codigoSuspensao ");
    consulta.concatenar(" AND suspensao.dataExclusao IS NULL ");
    consulta.adicionarParametro("idInformacaoProcesso", idInformacaoProcesso);
    consulta.adicionarParametro("codigoSuspensao", codigoSuspensao);
    return conexao.buscarResultadoUnico(consulta);
  }

  /**
   * Returns every suspension of the given process row whose dataExclusao is null.
   */
  public List<InformacaoProcessoSuspensaoModel> buscarProcessoSuspensaoPorIdInformacaoProcesso(
      UUID idInformacaoProcesso) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT suspensao ");
    consulta.concatenar(" FROM InformacaoProcessoSuspensaoModel suspensao ");
    consulta.concatenar(" JOIN suspensao.processo processo ");
    consulta.concatenar(" WHERE processo.idInformacaoProcesso = :idInformacaoProcesso ");
    consulta.concatenar(" AND suspensao.dataExclusao IS NULL ");
    consulta.adicionarParametro("idInformacaoProcesso", idInformacaoProcesso);
    return conexao.buscar(consulta);
  }
  
  /**
   * Runs the same query as buscarProcessoSuspensaoPorIdInformacaoProcesso, returning the live
   * suspensions of one process row.
   */
  public List<InformacaoProcessoSuspensaoModel> buscarProcessoSuspensaoXmlPorIdInformacaoProcesso(UUID idInformacaoProcesso) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT suspensao ");
    consulta.concatenar(" FROM InformacaoProcessoSuspensaoModel suspensao ");
    consulta.concatenar(" JOIN suspensao.processo processo ");
    consulta.concatenar(" WHERE processo.idInformacaoProcesso = :idInformacaoProcesso ");
    consulta.concatenar(" AND suspensao.dataExclusao IS NULL ");
    consulta.adicionarParametro("idInformacaoProcesso", idInformacaoProcesso);
    return conexao.buscar(consulta);
  }

  /**
   * Requiring idCliente as well as the id keeps one client from reading another client's row by id
   * alone; there is no dataExclusao condition, so logically deleted rows are still found.
   */
  public InformacaoProcessoModel buscarProcessoPorIdClienteEIdInformacaoProcesso(UUID idCliente,
      UUID idInformacaoProcesso) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT processo ");
    consulta.concatenar(" FROM InformacaoProcessoModel processo ");
    consulta.concatenar(" WHERE idCliente = :idCliente ");
    consulta.concatenar(" AND idInformacaoProcesso = :idInformacaoProcesso ");
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("idInformacaoProcesso", idInformacaoProcesso);

    return conexao.buscarResultadoUnico(consulta);
  }

  /**
   * Lists codigo and id for every live version of a process number, in no set order since the
   * query has no ORDER BY.
   */
  public List<OpcaoCodigoArquivo> buscarListaDeVersoesDoProcessoPorIdClienteENumeroProcesso(UUID idCliente,
      String numeroProcesso) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT processo.codigo, processo.idInformacaoProcesso ");
    consulta.concatenar(" FROM InformacaoProcessoModel processo ");
    consulta.concatenar(" WHERE idCliente = :idCliente ");
    consulta.concatenar(" AND numeroProcesso = :numeroProcesso ");
    consulta.concatenar(" AND dataExclusao IS NULL ");
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("numeroProcesso", numeroProcesso);

    List<Object[]> lista = conexao.buscar(consulta);

    List<OpcaoCodigoArquivo> versoes = new ArrayList<>();

    // Each row is an Object array with codigo at index 0 and the id at index 1; both go through
    // toString so the conversion works whatever numeric or UUID type the query engine returns.
    for (Object[] codigo : lista) {
      versoes.add(new OpcaoCodigoArquivo(
          Integer.valueOf(codigo[0].toString()),
          UUID.fromString(codigo[1].toString())));
    }

    return versoes;

  }

  /**
   * Returns, for each process number of the client, only the version with the highest codigo among
   * non-deleted rows, and only if that version matches the given types and matter.
   */
  public List<InformacaoProcessoModel> buscarProcessosPorIdClienteEListaDeTiposDeProcessoEMateria(UUID idCliente,
      List<String> tipos, String materia) {

    ConsultaComParametros consulta = new ConsultaComParametros();

    consulta.concatenar(" SELECT processo ");
    consulta.concatenar(" FROM InformacaoProcessoModel processo ");
    consulta.concatenar(" WHERE processo.idCliente = :idCliente ");

    // A null materia drops the matter condition, so every matter is returned.
    if (materia != null) {
      consulta.concatenar(" AND processo.materiaProcesso = :materiaProcesso ");
      consulta.adicionarParametro("materiaProcesso", materia);
    }

    consulta.concatenar(" AND processo.tipoProcesso IN ( :tiposProcesso ) ");

    consulta.concatenar(" AND processo.dataExclusao IS NULL ");
    // The subquery looks only at client, number and dataExclusao, not at type or matter. If number
    // X has live versions 1 and 2 and version 2 has a type outside the list, nothing is returned
    // for X, even when version 1 has a listed type.
    consulta.concatenar(" AND processo.codigo = ( ");
    consulta.concatenar(" 	SELECT MAX(processo2.codigo) ");
    consulta.concatenar(" 	FROM InformacaoProcessoModel processo2 ");
    consulta.concatenar("	WHERE processo2.idCliente = processo.idCliente ");
    consulta.concatenar(" 	AND processo2.numeroProcesso = processo.numeroProcesso ");
    consulta.concatenar(" 	AND processo2.dataExclusao IS NULL ");
    consulta.concatenar(" ) ");

    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("tiposProcesso", tipos);

    return conexao.buscar(consulta);
  }

  /**
   * Collects each distinct live suspension code used by any version of the process number,
   * whatever the version's own dataExclusao.
   */
  public List<String> buscarCodigosSuspensaoPorIdClienteENumeroProcesso(UUID idCliente, String numeroProcesso) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT DISTINCT suspensao.codigoSuspensao ");
    consulta.concatenar(" FROM InformacaoProcessoSuspensaoModel suspensao ");
    consulta.concatenar(" JOIN suspensao.processo processo ");
    consulta.concatenar(" WHERE processo.numeroProcesso = :numeroProcesso ");
    consulta.concatenar(" AND processo.idCliente = :idCliente ");
    consulta.concatenar(" AND suspensao.dataExclusao IS NULL ");

    consulta.adicionarParametro("numeroProcesso", numeroProcesso);
    consulta.adicionarParametro("idCliente", idCliente);

    return conexao.buscar(consulta);
  }

  /**
   * Returns the names of live establishments that cite the number in any of the four process
   * fields; an empty list means none cite it.
   */
  public List<String> verificarSeProcessoEstaSendoUtilizadoEmEstabelecimento(UUID idCliente,
      String numeroProcesso) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT DISTINCT estabelecimento.nome ");
    consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
    consulta.concatenar(" WHERE estabelecimento.idCliente = :idCliente ");
    consulta.concatenar(" AND (estabelecimento.ratNumeroProcesso = :numeroProcesso ");
    consulta.concatenar(" OR estabelecimento.fapNumeroProcesso = :numeroProcesso ");
    consulta.concatenar(" OR estabelecimento.numeroProcessoAprendiz = :numeroProcesso ");
    consulta.concatenar(" OR estabelecimento.numeroProcessoPcd = :numeroProcesso ) ");
    consulta.concatenar(" AND estabelecimento.dataExclusao IS NULL ");
    consulta.adicionarParametro("numeroProcesso", numeroProcesso);
    consulta.adicionarParametro("idCliente", idCliente);

    return conexao.buscar(consulta);
  }

  /**
   * Returns distinct dscRubr values of rubrics linked through a live RubricaProcessoModel row
   * whose nrProc equals the given number.
   */
  public List<String> verificarSeProcessoEstaSendoUtilizadoEmRubrica(UUID idCliente, String nrProc) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT DISTINCT rubrica.dscRubr ");
    consulta.concatenar(" FROM RubricaProcessoModel rubricaProcesso ");
    consulta.concatenar(" JOIN rubricaProcesso.rubrica rubrica ");
    consulta.concatenar(" WHERE rubricaProcesso.dataExclusao IS NULL ");
    consulta.concatenar(" AND rubrica.idCliente = :idCliente ");
    consulta.concatenar(" AND rubricaProcesso.nrProc = :nrProc ");
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("nrProc", nrProc);
    return conexao.buscar(consulta);
  }

  /**
   * Returns distinct codigoLotacao values of lotacoes whose live link rows carry the number as
   * numeroProcessoJudicial.
   */
  public List<String> verificarSeProcessoEstaSendoUtilizadoEmLotacao(UUID idCliente, String numeroProcesso) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT DISTINCT lotacao.codigoLotacao ");
    consulta.concatenar(" FROM LotacaoTributariaProcessoModel lotacaoProcesso ");
    consulta.concatenar(" JOIN lotacaoProcesso.lotacao lotacao ");
    consulta.concatenar(" WHERE lotacao.idCliente = :idCliente ");
    consulta.concatenar(" AND lotacaoProcesso.numeroProcessoJudicial = :numeroProcesso ");
    consulta.concatenar(" AND lotacaoProcesso.dataExclusao IS NULL ");
    consulta.adicionarParametro("numeroProcesso", numeroProcesso);
    consulta.adicionarParametro("idCliente", idCliente);

    return conexao.buscar(consulta);
  }

  /**
   * Returns person names for contracts with vinculo whose nrProcJud is the number and whose
   * dataFim equals ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO. There is no DISTINCT, so a
   * name can repeat when several rows match.
   */
  public List<String> verificarSeProcessoEstaSendoUtilizadoEmContratoComVinculo(UUID idCliente, String numeroProcesso) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT pessoa.nome ");
    consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
    consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
    consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
    consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
    consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
    consulta.concatenar(" AND contrato.idCliente = :idCliente ");
    consulta.concatenar(" AND contrato.dataFim = :dataFim ");
    // For each person, only the worker record with the latest dataFim among that client's records
    // with the same cpf is kept; this subquery does not test dataExclusao.
    consulta.concatenar(" AND trabalhador.dataFim = ( ");
    consulta.concatenar(" 	SELECT MAX(trabalhador2.dataFim) ");
    consulta.concatenar(" 	FROM TrabalhadorModel trabalhador2 ");
    consulta.concatenar("   JOIN trabalhador2.pessoa pessoa2 ");
    consulta.concatenar(" 	WHERE trabalhador2.idCliente = :idCliente ");
    consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ");
    consulta.concatenar(" ) ");
    consulta.concatenar(" AND contrato.nrProcJud = :numeroProcesso");
    consulta.adicionarParametro("numeroProcesso", numeroProcesso);
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    return conexao.buscar(consulta);
  }

  /**
   * Returns matriculas instead of names, and selects contracts by their latest dataFim rather than
   * by a fixed constant.
   */
  public List<String> retornarMatriculaSeProcessoEstaSendoUtilizadoEmContratoComVinculo(UUID idCliente,
      String numeroProcesso) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT contrato.matricula ");
    consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
    consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
    consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
    consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
    consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
    consulta.concatenar(" AND contrato.idCliente = :idCliente ");
    // Keeps a contract only if its dataFim is the highest among live contracts of the same client
    // and matricula, e.g. with ends 202012 and 202306 only the 202306 row can match.
    consulta.concatenar(" AND contrato.dataFim = ( ");
    consulta.concatenar(" 	SELECT MAX(contrato2.dataFim) ");
    consulta.concatenar(" 	FROM ContratoTrabalhadorComVinculoModel contrato2 ");
    consulta.concatenar("	WHERE contrato2.dataExclusao IS NULL ");
    consulta.concatenar(" 	AND contrato2.idCliente = contrato.idCliente ");
    consulta.concatenar("	AND contrato2.matricula = contrato.matricula ");
    consulta.concatenar(" )");
    // Worker records are again reduced to the latest dataFim per cpf within the worker's client.
    consulta.concatenar(" AND trabalhador.dataFim = ( ");
    consulta.concatenar("	SELECT MAX(trabalhador2.dataFim) ");
    consulta.concatenar(" 	FROM TrabalhadorModel trabalhador2 ");
    consulta.concatenar("   JOIN trabalhador2.pessoa pessoa2 ");
    consulta.concatenar(" 	WHERE trabalhador2.idCliente = trabalhador.idCliente ");
    consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ");
    consulta.concatenar(" ) ");
    consulta.concatenar(" AND contrato.nrProcJud = :numeroProcesso");
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("numeroProcesso", numeroProcesso);
    return conexao.buscar(consulta);
  }

  /**
   * Same as the contract-with-vinculo name check, but against contracts without vinculo and their
   * nrProcTrab field, and here the worker subquery ignores rows with dataExclusao set.
   */
  public List<String> verificarSeProcessoEstaSendoUtilizadoEmContratoSemVinculo(UUID idCliente,
      String numeroProcesso) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT pessoa.nome ");
    consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
    consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
    consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
    consulta.concatenar(" JOIN trabalhador.pessoa pessoa");
    consulta.concatenar(" WHERE contrato.idCliente = :idCliente ");
    consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
    consulta.concatenar(" AND contrato.dataFim = :dataFim ");
    consulta.concatenar(" AND trabalhador.dataFim = ( ");
    consulta.concatenar(" 	SELECT MAX(trabalhador2.dataFim) ");
    consulta.concatenar(" 	FROM TrabalhadorModel trabalhador2 ");
    consulta.concatenar(" 	JOIN trabalhador2.pessoa pessoa2 ");
    consulta.concatenar(" 	WHERE trabalhador2.dataExclusao IS NULL ");
    consulta.concatenar(" 	AND trabalhador2.idCliente = :idCliente ");
    consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ) ");
    consulta.concatenar(" AND contrato.nrProcTrab = :numeroProcesso");
    consulta.adicionarParametro("numeroProcesso", numeroProcesso);
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    return conexao.buscar(consulta);
  }

  /**
   * Matricula variant for contracts without vinculo: latest live contract per matricula, latest
   * live worker record per cpf, matched on nrProcTrab.
   */
  public List<String> retornarMatriculaSeProcessoEstaSendoUtilizadoEmContratoSemVinculo(UUID idCliente,
      String numeroProcesso) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT contrato.matricula ");
    consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
    consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
    consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
    consulta.concatenar(" JOIN trabalhador.pessoa pessoa");
    consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
    consulta.concatenar(" AND contrato.idCliente = :idCliente ");
    // The subquery reads ContratoTrabalhadorSemVinculoModel and compares by client and matricula,
    // so each matricula keeps just its newest live contract.
    consulta.concatenar(" AND contrato.dataFim = ( ");
    consulta.concatenar(" 	SELECT MAX(contrato2.dataFim) ");
    consulta.concatenar(" 	FROM ContratoTrabalhadorSemVinculoModel contrato2 ");
    consulta.concatenar("	WHERE contrato2.dataExclusao IS NULL ");
    consulta.concatenar(" 	AND contrato2.idCliente = contrato.idCliente ");
    consulta.concatenar("	AND contrato2.matricula = contrato.matricula ");
    consulta.concatenar(" )");
    consulta.concatenar(" AND trabalhador.dataFim = ( ");
    consulta.concatenar(" 	SELECT MAX(trabalhador2.dataFim) ");
    consulta.concatenar(" 	FROM TrabalhadorModel trabalhador2 ");
    consulta.concatenar(" 	JOIN trabalhador2.pessoa pessoa2 ");
    consulta.concatenar(" 	WHERE trabalhador2.dataExclusao IS NULL ");
    consulta.concatenar(" 	AND trabalhador2.idCliente = trabalhador.idCliente ");
    consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ) ");
    consulta.concatenar(" AND contrato.nrProcTrab = :numeroProcesso");
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("numeroProcesso", numeroProcesso);
    return conexao.buscar(consulta);
  }

  /**
   * Picks the live version of the number with the greatest fimValidade; when two live versions
   * share that fimValidade, both rows match the query.
   */
  public InformacaoProcessoModel buscarProcessoVigentePorNumeroProcesso(String numeroProcesso, UUID idCliente) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT processo ");
    consulta.concatenar(" FROM InformacaoProcessoModel processo ");
    consulta.concatenar(" WHERE processo.dataExclusao IS NULL ");
    consulta.concatenar(" AND processo.idCliente = :idCliente ");
    consulta.concatenar(" AND processo.numeroProcesso = :numeroProcesso ");
    consulta.concatenar(" AND processo.fimValidade = ( ");
    consulta.concatenar("     SELECT MAX(processo2.fimValidade) ");
    consulta.concatenar("     FROM InformacaoProcessoModel processo2 ");
    consulta.concatenar("     WHERE processo2.dataExclusao IS NULL ");
    consulta.concatenar("     AND processo2.idCliente = processo.idCliente ");
    consulta.concatenar("     AND processo2.numeroProcesso = processo.numeroProcesso ");
    consulta.concatenar(" ) ");
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("numeroProcesso", numeroProcesso);
    return conexao.buscarResultadoUnico(consulta);
  }

  /**
   * Plain lookup by class and primary key, without the client or dataExclusao conditions the other
   * readers apply.
   */
  public InformacaoProcessoModel buscarProcesso(UUID idProcesso) {
    return conexao.buscar(InformacaoProcessoModel.class, idProcesso);
  }

}
