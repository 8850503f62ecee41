/*
 * Reads cession records (CessaoModel) and the worker contracts tied to them, building JPQL-style
 * queries piece by piece with ConsultaComParametros and running them on the shared Conexao. Most
 * lookups restrict rows to one client id, to a null dataExclusao and to a dataFim equal to
 * ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO. The paged listing runs a count query and a data
 * query built from the same body and filter, then fills in each row's worker name with one extra
 * lookup per row. The other lookups return one row through buscarResultadoUnico, getting the
 * worker name from a constructor expression, a second query or not at all.
 */
package br.com.seltebex.esocial.persistence.cessao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.cessao.CessaoFormularioListagem;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataData;
import br.com.seltebex.utils.tratamento.TrataString;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class CessaoPersistence {

  /**
   * Connection that runs every query here; it is also passed to the PessoaPersistence used for
   * name lookups.
   */
  private Conexao conexao;

  public CessaoPersistence(Conexao conexao) {
    this.conexao = conexao;
  }

  /**
   * Returns one page of the client's cessions together with the total count of all matching rows,
   * not just those on the page, so the caller can work out how many pages exist. Name, CPF and
   * matricula filters are skipped when null or blank, and the date filters are skipped when null.
   */
  public Pagina<CessaoModel> listarPaginado(CessaoFormularioListagem formulario, UUID idCliente) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT cessao ");

    // The count and the page query share the same corpo and filtro fragments, so the total always
    // counts the same rows the pages are drawn from.
    ConsultaComParametros contador = new ConsultaComParametros();
    contador.concatenar(" SELECT COUNT(cessao) ");

    ConsultaComParametros corpo = new ConsultaComParametros();
    // Cession and person are joined by the CPF string, and person and worker by id. A cession
    // therefore appears once for each worker row that passes the filter below.
    corpo.concatenar(" FROM CessaoModel cessao, PessoaModel pessoa, TrabalhadorModel trabalhador ");
    corpo.concatenar(" WHERE cessao.cpfTrab = pessoa.cpf ");
    corpo.concatenar(" AND pessoa.idPessoa = trabalhador.pessoa.idPessoa ");

    ConsultaComParametros filtro = new ConsultaComParametros();
    // The single :idCliente parameter is used twice, so both the cession and the joined worker
    // must belong to the client.
    filtro.concatenar(" AND cessao.idCliente = :idCliente ");
    filtro.concatenar(" AND trabalhador.idCliente = :idCliente ");
    filtro.concatenar(" AND cessao.dataExclusao IS NULL ");
    filtro.concatenar(" AND trabalhador.dataExclusao IS NULL ");
    filtro.concatenar(" AND trabalhador.dataFim = :dataFim ");

    filtro.adicionarParametro("idCliente", idCliente);
    filtro.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    // Case-insensitive substring match: the input is upper-cased and wrapped in %, so "ana"
    // becomes "%ANA%" and is compared with UPPER(pessoa.nome).
    if (formulario.getNome() != null && !formulario.getNome().isBlank()) {
      filtro.concatenar(" AND UPPER(pessoa.nome) LIKE  :nome ");
      filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
    }

    // The input passes through TrataString.somenteNumeros before it is wrapped in %, so the match
    // is a substring match on the stored cpf.
    if (formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
      filtro.concatenar(" AND pessoa.cpf LIKE :cpf ");
      filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()) + "%");
    }

    // Unlike the name filter, the matricula is not upper-cased, so whether case matters depends on
    // how the database compares strings.
    if (formulario.getMatricula() != null && !formulario.getMatricula().isBlank()) {
      filtro.concatenar(" AND cessao.matricula LIKE :matricula ");
      filtro.adicionarParametro("matricula", "%" + formulario.getMatricula() + "%");
    }

    // The bound is moved to midnight, so any cession starting on or after the start of that day
    // matches.
    if (formulario.getDataInicio() != null) {
      filtro.concatenar(" AND cessao.dtIniCessao >= :dataInicio ");
      filtro.adicionarParametro("dataInicio", TrataData.ajustaHoraParaZeroHoras(formulario.getDataInicio()));
    }

    if (formulario.getDataFim() != null) {
      // The parameter is named dataTerm because dataFim is already bound to the maximum-competence
      // constant; reusing that name would collide with it. If stored term dates carry a time of
      // day, a cession ending later on the given day fails this midnight bound.
      filtro.concatenar(" AND cessao.dtTermCessao <= :dataTerm ");
      filtro.adicionarParametro("dataTerm", TrataData.ajustaHoraParaZeroHoras(formulario.getDataFim()));
    }

    // The count query has no ORDER BY; only the page query below is ordered.
    Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));
    ConsultaComParametros ordenacao = new ConsultaComParametros();
    // Ordering by id keeps the row order stable between requests, so rows do not repeat or go
    // missing from one page to the next.
    ordenacao.concatenar(" ORDER BY cessao.idCessao ");
    List<CessaoModel> listaModel = conexao.buscarPaginada(consulta.concatenar(corpo).concatenar(filtro).concatenar(ordenacao),
        formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());
    // Names are filled in after paging, so the cost is one extra query per row on the page, not
    // one per matching row.
    listaModel = buscarNomeTrabalhadorEmCessao(listaModel);

    return new Pagina<CessaoModel>(listaModel, numeroRegistros);
  }

  /**
   * Sets nmTrab on each cession in place, using the current name that PessoaPersistence finds for
   * the cession's CPF and client, and returns the same list instance. A null list is returned as
   * is, and an empty list triggers no queries.
   */
  private List<CessaoModel> buscarNomeTrabalhadorEmCessao(List<CessaoModel> lista) {
    if (lista == null) {
      return lista;
    }
    PessoaPersistence persistence = new PessoaPersistence(conexao);
    lista.stream()
        .forEach(cessao -> cessao
            .setNmTrab(persistence.buscarNomePessoaVigente(cessao.getCpfTrab(), cessao.getIdCliente())));
    return lista;
  }

  /**
   * Looks up by id alone, with no client, dataFim or dataExclusao condition, so a row is returned
   * even if it has an exclusion date.
   */
  public CessaoModel buscarCessao(BigInteger idCessao) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT cessao ");
    consulta.concatenar(" FROM CessaoModel cessao ");
    consulta.concatenar(" WHERE cessao.idCessao = :idCessao ");
    consulta.adicionarParametro("idCessao", idCessao);
    return (CessaoModel) conexao.buscarResultadoUnico(consulta);
  }

  /**
   * Builds the result with a constructor expression, passing only the eight listed values, the
   * worker name among them, so no second name query is needed. Returns null when the id matches
   * nothing or when no worker row for that CPF and client has a null dataExclusao and the
   * maximum-competence dataFim. Unlike the plain id lookup, this one can therefore miss a cession
   * that exists.
   */
  public CessaoModel buscarCessaoComNome(BigInteger idCessao) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT new CessaoModel( ");
    consulta.concatenar("    cessao.idCessao, ");
    consulta.concatenar("    cessao.cpfTrab, ");
    consulta.concatenar("    pessoa.nome, ");
    consulta.concatenar("    cessao.matricula, ");
    consulta.concatenar("    cessao.dtIniCessao, ");
    consulta.concatenar("    cessao.cnpjCess, ");
    consulta.concatenar("    cessao.respRemun, ");
    consulta.concatenar("    cessao.dtTermCessao) ");
    consulta.concatenar(" FROM CessaoModel cessao, PessoaModel pessoa, TrabalhadorModel trabalhador ");
    consulta.concatenar(" WHERE cessao.cpfTrab = pessoa.cpf ");
    consulta.concatenar(" AND pessoa.idPessoa = trabalhador.pessoa.idPessoa ");
    consulta.concatenar(" AND trabalhador.idCliente = cessao.idCliente ");
    consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");
    consulta.concatenar(" AND trabalhador.dataFim = :dataFim ");
    consulta.concatenar(" AND cessao.idCessao = :idCessao ");
    consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    consulta.adicionarParametro("idCessao", idCessao);
    return (CessaoModel) conexao.buscarResultadoUnico(consulta);
  }

  /**
   * All four keys must match exactly, along with the client, a null dataExclusao and the
   * maximum-competence dataFim; the worker name is then filled in by buscarNomeTrabalhador.
   * Because equality with NULL is never true in SQL, a null idSrh, cpfTrab or matricula finds no
   * row.
   */
  public CessaoModel buscarCessao(String cpfTrab, String matricula, Integer idSrh, UUID idCliente) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT cessao ");
    consulta.concatenar(" FROM CessaoModel cessao ");
    consulta.concatenar(" WHERE cessao.dataExclusao IS NULL ");
    consulta.concatenar(" AND cessao.idCliente = :idCliente ");
    consulta.concatenar(" AND cessao.dataFim = :dataFim ");
    consulta.concatenar(" AND cessao.cpfTrab = :cpfTrab ");
    consulta.concatenar(" AND cessao.matricula = :matricula ");
    consulta.concatenar(" AND cessao.idSrh = :idSrh ");
    consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("cpfTrab", cpfTrab);
    consulta.adicionarParametro("matricula", matricula);
    consulta.adicionarParametro("idSrh", idSrh);
    return buscarNomeTrabalhador((CessaoModel) conexao.buscarResultadoUnico(consulta));
  }

  /**
   * A null cession passes through unchanged. Otherwise the method looks up the worker row for the
   * cession's client and CPF that has a null dataExclusao and the maximum-competence dataFim, and
   * copies that person's name into nmTrab. If no such worker exists, nmTrab keeps whatever value
   * it already had.
   */
  private CessaoModel buscarNomeTrabalhador(CessaoModel cessao) {
    if (cessao != null) {
      ConsultaComParametros consulta = new ConsultaComParametros();
      consulta.concatenar(" SELECT trabalhador ");
      consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
      consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
      consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
      consulta.concatenar(" AND dataFim = :dataFim ");
      consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
      consulta.concatenar(" AND trabalhador.pessoa.cpf = :cpf ");
      consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
      consulta.adicionarParametro("idCliente", cessao.getIdCliente());
      consulta.adicionarParametro("cpf", cessao.getCpfTrab());
      TrabalhadorModel trabalhador = (TrabalhadorModel) conexao.buscarResultadoUnico(consulta);
      if (trabalhador != null) {
        cessao.setNmTrab(trabalhador.getPessoa().getNome());
      }
    }
    return cessao;
  }

  /**
   * Returns the current cession for the CPF and matricula only if a contract with that matricula
   * is linked through a vinculo row to a worker whose person has the same CPF. That contract must
   * also have the earliest dataInicio among the client's contracts with that matricula whose
   * dtIniCessao equals the cession's start date. For example, if contracts starting in January and
   * March both carry the cession's dtIniCessao, only a join through a contract starting in January
   * qualifies. If no contract carries that dtIniCessao, MIN yields null and nothing is returned.
   */
  public CessaoModel buscarCessaoComInicioNoContrato(String cpf, String matricula, UUID idCliente) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT cessao ");
    consulta.concatenar(" FROM CessaoModel cessao, ");
    consulta.concatenar("    ContratoTrabalhadorComVinculoModel contrato, ");
    consulta.concatenar("    ContratoComVinculoTrabalhadorModel vinculo, ");
    consulta.concatenar("    TrabalhadorModel trabalhador, ");
    consulta.concatenar("    PessoaModel pessoa ");
    consulta.concatenar(" WHERE cessao.dataExclusao IS NULL ");
    consulta.concatenar(" AND cessao.idCliente = :idCliente ");
    consulta.concatenar(" AND cessao.dataFim = :dataFim ");
    consulta.concatenar(" AND cessao.cpfTrab = :cpf ");
    consulta.concatenar(" AND cessao.matricula = :matricula ");
    consulta.concatenar(" AND contrato.matricula = cessao.matricula ");
    consulta.concatenar(" AND contrato.idCliente = :idCliente ");
    consulta.concatenar(
        " AND contrato.idContratoTrabalhadorComVinculo = vinculo.contratoTrabalhadorComVinculo.idContratoTrabalhadorComVinculo ");
    consulta.concatenar(" AND trabalhador.idTrabalhador = vinculo.trabalhador.idTrabalhador ");
    // Compares the worker's person with the pessoa alias as entities, which ties the worker to the
    // person whose CPF is checked on the next line.
    consulta.concatenar(" AND trabalhador.pessoa = pessoa ");
    consulta.concatenar(" AND pessoa.cpf = cessao.cpfTrab ");
    consulta.concatenar(" AND contrato.dataInicio = ( ");
    consulta.concatenar("    SELECT MIN(contrato2.dataInicio) ");
    consulta.concatenar("    FROM ContratoTrabalhadorComVinculoModel contrato2 ");
    consulta.concatenar("    WHERE contrato2.idCliente = :idCliente ");
    consulta.concatenar("    AND contrato2.matricula = contrato.matricula ");
    consulta.concatenar("    AND contrato2.dtIniCessao = cessao.dtIniCessao ");
    consulta.concatenar(" ) ");
    consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("cpf", cpf);
    consulta.adicionarParametro("matricula", matricula);
    return (CessaoModel) conexao.buscarResultadoUnico(consulta);
  }

  /**
   * Unlike most lookups here, this one has no dataFim condition. It takes the client's non-deleted
   * cession for the CPF and matricula whose start date is strictly before
   * ConstanteDoLayout.SEGUNDA_FASE; a cession starting exactly on that date is excluded.
   */
  public CessaoModel buscarCessaoComInicioNoCadastroInicial(String cpfTrab, String matricula, UUID idCliente) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT cessao ");
    consulta.concatenar(" FROM CessaoModel cessao ");
    consulta.concatenar(" WHERE cessao.dataExclusao IS NULL ");
    consulta.concatenar(" AND cessao.idCliente = :idCliente ");
    consulta.concatenar(" AND cessao.cpfTrab = :cpfTrab ");
    consulta.concatenar(" AND cessao.matricula = :matricula ");
    consulta.concatenar(" AND cessao.dtIniCessao < :dtLimite ");
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("cpfTrab", cpfTrab);
    consulta.adicionarParametro("matricula", matricula);
    consulta.adicionarParametro("dtLimite", ConstanteDoLayout.SEGUNDA_FASE);
    return (CessaoModel) conexao.buscarResultadoUnico(consulta);
  }

  /**
   * No dataFim condition is applied, so any non-deleted row of the client with this idSrh can
   * match, not only the row with the maximum-competence dataFim.
   */
  public CessaoModel buscarCessaoPeloIdSrh(Integer idSrh, UUID idCliente) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT cessao ");
    consulta.concatenar(" FROM CessaoModel cessao ");
    consulta.concatenar(" WHERE cessao.dataExclusao IS NULL ");
    consulta.concatenar(" AND cessao.idCliente = :idCliente ");
    consulta.concatenar(" AND cessao.idSrh = :idSrh ");
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("idSrh", idSrh);
    return (CessaoModel) conexao.buscarResultadoUnico(consulta);
  }

  /**
   * Walks from the vinculo row to its contract, worker and person. Both the contract and the
   * worker must be non-deleted, and both must have the maximum-competence dataFim; the single
   * :dataFim parameter serves both conditions.
   */
  public ContratoTrabalhadorComVinculoModel buscarContrato(String cpf, String matricula, UUID idCliente) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT contrato ");
    consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
    consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
    consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
    consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
    consulta.concatenar(" WHERE pessoa.cpf = :cpf ");
    consulta.concatenar(" AND contrato.matricula = :matricula ");
    consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
    consulta.concatenar(" AND contrato.idCliente = :idCliente ");
    consulta.concatenar(" AND contrato.dataFim = :dataFim ");
    consulta.concatenar(" AND trabalhador.dataFim = :dataFim ");
    consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");
    consulta.adicionarParametro("cpf", cpf);
    consulta.adicionarParametro("matricula", matricula);
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    return (ContratoTrabalhadorComVinculoModel) conexao.buscarResultadoUnico(consulta);
  }

  /**
   * Chooses the client's non-deleted contract for the matricula with the smallest dataFim. The
   * outer query starts from vinculo rows, while the subquery looks at every contract with that
   * client and matricula. If the smallest dataFim belongs to a contract with no vinculo row, the
   * result is null. If several contracts share that minimum, more than one row matches.
   */
  public ContratoTrabalhadorComVinculoModel buscarCadastroInicial(String matricula, UUID idCliente) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT contrato ");
    consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
    consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
    consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
    consulta.concatenar(" AND contrato.idCliente = :idCliente ");
    consulta.concatenar(" AND contrato.matricula = :matricula ");
    consulta.concatenar(" AND contrato.dataFim = ( ");
    consulta.concatenar(" 	SELECT MIN(contrato2.dataFim) ");
    consulta.concatenar(" 	FROM ContratoTrabalhadorComVinculoModel contrato2 ");
    consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
    consulta.concatenar(" 	AND contrato.idCliente = contrato2.idCliente ");
    consulta.concatenar(" 	AND contrato.matricula = contrato2.matricula ");
    consulta.concatenar(" ) ");
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("matricula", matricula);
    return (ContratoTrabalhadorComVinculoModel) conexao.buscarResultadoUnico(consulta);
  }

  /**
   * Returns the current cession whose start date is the latest one on or before dataInformada,
   * optionally leaving idCessaoAtiva out of the search. For example, with starts of Jan 10, Mar 5
   * and Jun 1 and dataInformada of Apr 1, MAX gives Mar 5 and that row is returned.
   */
  public CessaoModel buscarCessaoAnteriorDataInformada(String cpf, String matricula, Date dataInformada, UUID idCliente,
      BigInteger idCessaoAtiva) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT cessao ");
    consulta.concatenar(" FROM CessaoModel cessao ");
    consulta.concatenar(" WHERE cessao.dataExclusao IS NULL ");
    consulta.concatenar(" AND cessao.idCliente = :idCliente ");
    consulta.concatenar(" AND cessao.dataFim = :dataFim ");
    consulta.concatenar(" AND cessao.cpfTrab = :cpf ");
    consulta.concatenar(" AND cessao.matricula = :matricula ");
    // The subquery, like the outer query, considers only rows whose dataExclusao is null.
    consulta.concatenar(" AND cessao.dtIniCessao = ( ");
    consulta.concatenar("    SELECT MAX(cessao2.dtIniCessao) ");
    consulta.concatenar("    FROM CessaoModel cessao2 ");
    consulta.concatenar("    WHERE cessao2.idCliente = :idCliente ");
    consulta.concatenar("    AND cessao2.dataExclusao IS NULL ");
    consulta.concatenar("    AND cessao2.dataFim = :dataFim ");
    consulta.concatenar("    AND cessao2.cpfTrab = :cpf ");
    consulta.concatenar("    AND cessao2.matricula = :matricula ");
    consulta.concatenar("    AND cessao2.dtIniCessao <= :dataInformada ");
    // The exclusion applies only inside the subquery. If the excluded row shares the chosen start
    // date with another row, the outer query still matches both rows.
    if (idCessaoAtiva != null) {
      consulta.concatenar("    AND cessao2.idCessao <> :idCessaoAtiva ");
      consulta.adicionarParametro("idCessaoAtiva", idCessaoAtiva);
    }
    consulta.concatenar(" ) ");
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    consulta.adicionarParametro("cpf", cpf);
    consulta.adicionarParametro("matricula", matricula);
    consulta.adicionarParametro("dataInformada", dataInformada);
    return (CessaoModel) conexao.buscarResultadoUnico(consulta);
  }

  /**
   * Mirror of the previous lookup: returns the cession with the earliest start date strictly after
   * dataInformada. With the same data and Apr 1, that is the Jun 1 row. Because the previous
   * lookup uses <= and this one uses >, a cession starting exactly on dataInformada counts as
   * earlier, never as later.
   */
  public CessaoModel buscarCessaoPosteriorDataInformada(String cpf, String matricula, Date dataInformada,
      UUID idCliente, BigInteger idCessaoAtiva) {
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT cessao ");
    consulta.concatenar(" FROM CessaoModel cessao ");
    consulta.concatenar(" WHERE cessao.dataExclusao IS NULL ");
    consulta.concatenar(" AND cessao.idCliente = :idCliente ");
    consulta.concatenar(" AND cessao.dataFim = :dataFim ");
    consulta.concatenar(" AND cessao.cpfTrab = :cpf ");
    consulta.concatenar(" AND cessao.matricula = :matricula ");
    consulta.concatenar(" AND cessao.dtIniCessao = ( ");
    consulta.concatenar("    SELECT MIN(cessao2.dtIniCessao) ");
    consulta.concatenar("    FROM CessaoModel cessao2 ");
    consulta.concatenar("    WHERE cessao2.idCliente = :idCliente ");
    consulta.concatenar("    AND cessao2.dataExclusao IS NULL ");
    consulta.concatenar("    AND cessao2.dataFim = :dataFim ");
    consulta.concatenar("    AND cessao2.cpfTrab = :cpf ");
    consulta.concatenar("    AND cessao2.matricula = :matricula ");
    consulta.concatenar("    AND cessao2.dtIniCessao > :dataInformada ");
    // As in the previous lookup, the id exclusion applies only when idCessaoAtiva is non-null, and
    // only to the subquery. The fragment and its parameter are added together, so neither is ever
    // present without the other.
    if (idCessaoAtiva != null) {
      consulta.concatenar("    AND cessao2.idCessao <> :idCessaoAtiva ");
      consulta.adicionarParametro("idCessaoAtiva", idCessaoAtiva);
    }
    consulta.concatenar(" ) ");
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    consulta.adicionarParametro("cpf", cpf);
    consulta.adicionarParametro("matricula", matricula);
    consulta.adicionarParametro("dataInformada", dataInformada);
    return (CessaoModel) conexao.buscarResultadoUnico(consulta);
  }

}
