/*
 * Reads beneficiary records for one client through the given Conexao. Each query is built as JPQL
 * text plus named parameters in ConsultaComParametros objects. Several records can share a
 * person's CPF, and most methods treat them as versions of one beneficiary, telling them apart by
 * dataFim, dataInicio, dtAlteracao or id and skipping rows whose dataExclusao is set. The listing
 * method builds its FROM and WHERE pieces once and reuses them for a count query and a page query.
 * The lookups return a single, first or list result, and the private helper supplies the fixed
 * date used to order rows that have no dtAlteracao.
 */
package br.com.seltebex.esocial.persistence.beneficiario;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioFormularioListagem;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataData;
import br.com.seltebex.utils.tratamento.TrataString;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class BeneficiarioPersistence {

  /**
   * Every query in this class runs through this connection; the class keeps no other state.
   */
  private Conexao conexao;

  public BeneficiarioPersistence(Conexao conexao) {
    this.conexao = conexao;
  }

  /**
   * Builds a count query and a page query from the same FROM and WHERE pieces, so the total in the
   * returned Pagina counts exactly the rows being paged. Only non-deleted records of the client
   * whose dataFim equals ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO are listed. Name, CPF and
   * date filters are added only when the form fills them in.
   */
  public Pagina<BeneficiarioModel> listarPaginado(BeneficiarioFormularioListagem formulario, UUID idCliente) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT beneficiario ");

    ConsultaComParametros contador = new ConsultaComParametros();
    contador.concatenar(" SELECT COUNT(beneficiario) ");

    // Kept apart from the SELECT heads so the same body can follow both the count head and the
    // entity head below.
    ConsultaComParametros corpo = new ConsultaComParametros();
    corpo.concatenar(" FROM BeneficiarioModel beneficiario ");
    corpo.concatenar(" JOIN beneficiario.pessoa pessoa ");

    ConsultaComParametros filtro = new ConsultaComParametros();
    filtro.concatenar(" WHERE beneficiario.idCliente = :idCliente ");
    filtro.concatenar(" AND beneficiario.dataExclusao IS NULL ");
    filtro.concatenar(" AND beneficiario.dataFim = :maximaCompetencia ");

    filtro.adicionarParametro("idCliente", idCliente);
    filtro.adicionarParametro("maximaCompetencia", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

    // Null or blank names add no condition. The match ignores case because the column and the
    // input are both upper-cased, and the % wrapping makes it a contains match: 'silva' becomes
    // '%SILVA%'.
    if (formulario.getNome() != null && !formulario.getNome().isBlank()) {
      filtro.concatenar(" AND UPPER(pessoa.nome) LIKE  :nome ");
      filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
    }

    if (formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
      filtro.concatenar(" AND pessoa.cpf LIKE :cpf ");
      // Non-digits are stripped before binding, so '123.456' is searched as '%123456%'.
      filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()) + "%");
    }

    // Both date bounds test dtInicio, and both are inclusive; each form date is first passed
    // through TrataData.ajustaHoraParaZeroHoras.
    if (formulario.getDataInicio() != null) {
      filtro.concatenar(" AND beneficiario.dtInicio >= :dataInicio ");
      filtro.adicionarParametro("dataInicio", TrataData.ajustaHoraParaZeroHoras(formulario.getDataInicio()));
    }

    if (formulario.getDataFim() != null) {
      filtro.concatenar(" AND beneficiario.dtInicio <= :dataFim ");
      filtro.adicionarParametro("dataFim", TrataData.ajustaHoraParaZeroHoras(formulario.getDataFim()));
    }

    // The cast relies on JPQL COUNT returning a Long. The page number and page size from the form
    // go to buscarPaginada unchanged.
    Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));
    List<BeneficiarioModel> listaModel = conexao.buscarPaginada(consulta.concatenar(corpo).concatenar(filtro), formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());
    return new Pagina<>(listaModel, numeroRegistros);
  }

  /**
   * Returns one Object[] of idBeneficiario, dataInicio, dtInicio and dtAlteracao for each
   * non-deleted record of the client that shares the CPF of the given beneficiary. Records are
   * reached through BeneficiarioBeneficioModel, so a record with no link row is left out. If the
   * given id is deleted or has no link, the EXISTS fails for every row and the list is empty.
   */
  public List<Object[]> recuperarLinhaDoTempo(BigInteger idBeneficiario, UUID idCliente) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT beneficiario.idBeneficiario, beneficiario.dataInicio, beneficiario.dtInicio, beneficiario.dtAlteracao ");
    consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
    consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
    consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
    consulta.concatenar(" WHERE beneficiario.idCliente = :idCliente ");
    consulta.concatenar(" AND beneficiario.dataExclusao IS NULL ");
    consulta.concatenar(" AND EXISTS ( ");
    consulta.concatenar(" \tSELECT 1 ");
    consulta.concatenar(" \tFROM BeneficiarioBeneficioModel vinculo2 ");
    consulta.concatenar(" \tJOIN vinculo2.beneficiario beneficiario2 ");
    consulta.concatenar(" \tJOIN beneficiario2.pessoa pessoa2 ");
    consulta.concatenar(" \tWHERE beneficiario2.idCliente = :idCliente ");
    consulta.concatenar(" \tAND beneficiario2.dataExclusao IS NULL ");
    consulta.concatenar(" \tAND pessoa2.cpf = pessoa.cpf ");
    consulta.concatenar(" \tAND beneficiario2.idBeneficiario = :idBeneficiario ");
    consulta.concatenar(" ) ");

    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("idBeneficiario", idBeneficiario);

    return conexao.buscar(consulta);
  }

  /**
   * Returns the non-deleted record for this CPF and client whose dataFim is the highest among that
   * person's non-deleted records. For example, with dataFim values 202012 and 202306, the 202306
   * record is returned.
   */
  public BeneficiarioModel buscarBeneficiarioVigente(String cpfBenef, UUID idCliente) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT beneficiario ");
    consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
    consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");

    consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
    consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
    consulta.concatenar(" AND pessoa.cpf = :cpfBenef ");
    // The subquery is correlated on client and CPF, so the maximum is taken per person and not
    // over the whole table.
    consulta.concatenar(" AND beneficiario.dataFim = ( ");
    consulta.concatenar(" \t  SELECT MAX(beneficiario2.dataFim) ");
    consulta.concatenar(" \t  FROM BeneficiarioModel beneficiario2 ");
    consulta.concatenar(" \t  WHERE beneficiario2.dataExclusao IS NULL ");
    consulta.concatenar(" \t  AND beneficiario2.idCliente = beneficiario.idCliente ");
    consulta.concatenar(" \t  AND beneficiario2.pessoa.cpf = pessoa.cpf ");
    consulta.concatenar(" ) ");

    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("cpfBenef", cpfBenef);

    return (BeneficiarioModel) conexao.buscarResultadoUnico(consulta);
  }

  /**
   * Looks for another record of the same person, excluding the given id, whose dtAlteracao is
   * exactly the given date. The CPF comes from the given id even when that record is deleted,
   * because the inner query does not test dataExclusao. The first match is returned.
   */
  public BeneficiarioModel busarAlteracaoBeneficiarioPelaDtAlteracao(BigInteger idBeneficiarioExcluirPesquisa, Date dtAlteracao, UUID idCliente) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT beneficiario ");
    consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
    consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
    consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
    consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
    consulta.concatenar(" AND pessoa.cpf IN ( ");
    consulta.concatenar("    SELECT pessoa2.cpf ");
    consulta.concatenar("    FROM BeneficiarioModel beneficiario2 ");
    consulta.concatenar("    JOIN beneficiario2.pessoa pessoa2 ");
    consulta.concatenar("    WHERE beneficiario2.idCliente = beneficiario.idCliente ");
    consulta.concatenar("    AND beneficiario2.idBeneficiario = :idBeneficiario ");
    consulta.concatenar(" ) ");
    consulta.concatenar(" AND beneficiario.idBeneficiario <> :idBeneficiario ");
    consulta.concatenar(" AND beneficiario.dtAlteracao = :dtAlteracao ");

    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("idBeneficiario", idBeneficiarioExcluirPesquisa);
    consulta.adicionarParametro("dtAlteracao", dtAlteracao);

    return (BeneficiarioModel) conexao.buscarPrimeiroResultado(consulta);
  }

  /**
   * Direct lookup by primary key, with no client or exclusion condition.
   */
  public BeneficiarioModel buscarBeneficiario(BigInteger idBeneficiario) {
    return conexao.buscar(BeneficiarioModel.class, idBeneficiario);
  }

  /**
   * A null receipt returns null without running a query. Otherwise the subquery turns the receipt
   * number into the idRegistro of the lote item that carries it, and that value is matched as a
   * beneficiary id. The = comparison expects at most one such item.
   */
  public BeneficiarioModel buscarBeneficiarioPeloNumeroRecibo(String numeroRecibo) {
    if (numeroRecibo == null) {
      return null;
    }

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT beneficiario ");
    consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
    consulta.concatenar(" WHERE beneficiario.idBeneficiario = ( ");
    consulta.concatenar("    SELECT loteItem.idRegistro ");
    consulta.concatenar("    FROM LoteItemModel loteItem ");
    consulta.concatenar("    WHERE loteItem.numeroRecibo = :numeroRecibo ");
    consulta.concatenar(" ) ");

    consulta.adicionarParametro("numeroRecibo", numeroRecibo);

    return (BeneficiarioModel) conexao.buscarResultadoUnico(consulta);
  }

  /**
   * The lowest idBeneficiario among the person's non-deleted records counts as the initial
   * registration. The first row of the ascending order is returned, or null when the CPF has no
   * record for the client.
   */
  public BeneficiarioModel buscarCadastroInicialPeloCpf(String cpfBenef, UUID idCliente) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT beneficiario ");
    consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
    consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
    consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
    consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
    consulta.concatenar(" AND pessoa.cpf = :cpfBenef ");
    consulta.concatenar(" ORDER BY beneficiario.idBeneficiario ");

    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("cpfBenef", cpfBenef);

    return (BeneficiarioModel) conexao.buscarPrimeiroResultado(consulta);
  }

  /**
   * Picks the version in force at dtAlteracao: candidates are dated on or before it, or undated.
   * Null dates sort as 01/01/1900, so any dated row beats an undated one, and ties go to the
   * highest id. Example: with dates 10/03, 05/03 and null and a given 08/03, 10/03 is excluded and
   * 05/03 wins over the null row.
   */
  public BeneficiarioModel buscarBeneficiarioDaAlteracaoOuAnterior(String cpfBenef, Date dtAlteracao, UUID idCliente) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT beneficiario ");
    consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
    consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
    // This inner join keeps only beneficiaries whose person has at least one address.
    consulta.concatenar(" JOIN pessoa.enderecos enderecos ");
    consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
    consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
    consulta.concatenar(" AND pessoa.cpf = :cpfBenef ");
    consulta.concatenar(" AND (beneficiario.dtAlteracao <= :dtAlteracao OR beneficiario.dtAlteracao IS NULL) ");
    consulta.concatenar(" ORDER BY COALESCE(beneficiario.dtAlteracao, :dataCorte) DESC, beneficiario.idBeneficiario DESC ");

    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("cpfBenef", cpfBenef);
    consulta.adicionarParametro("dtAlteracao", dtAlteracao);
    consulta.adicionarParametro("dataCorte", retornarDataCorteParaOrdenacao());

    return (BeneficiarioModel) conexao.buscarPrimeiroResultado(consulta);
  }

  /**
   * Parses the fixed text 01/01/1900. The result replaces a null dtAlteracao in the ORDER BY
   * clauses, so undated rows rank below every real date. On a ParseException the stack trace is
   * printed and null is returned.
   */
  private Date retornarDataCorteParaOrdenacao() {
    SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
    try {
      return (formatador.parse("01/01/1900"));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Ranks rows exactly like buscarBeneficiarioDaAlteracaoOuAnterior, but the strict < drops any
   * record dated exactly dtAlteracao. It returns the closest strictly earlier version, or an
   * undated one only when no earlier dated version exists. Unlike that method, it needs no address
   * join.
   */
  public BeneficiarioModel buscarBeneficiarioAnterior(String cpfBenef, Date dtAlteracao, UUID idCliente) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT beneficiario ");
    consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
    consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
    consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
    consulta.concatenar(" AND beneficiario.pessoa.cpf = :cpfBenef ");
    consulta.concatenar(" AND (beneficiario.dtAlteracao < :dtAlteracao OR beneficiario.dtAlteracao IS NULL) ");
    consulta.concatenar(" ORDER BY COALESCE(beneficiario.dtAlteracao, :dataCorte) DESC, beneficiario.idBeneficiario DESC ");

    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("cpfBenef", cpfBenef);
    consulta.adicionarParametro("dtAlteracao", dtAlteracao);
    consulta.adicionarParametro("dataCorte", retornarDataCorteParaOrdenacao());

    return (BeneficiarioModel) conexao.buscarPrimeiroResultado(consulta);
  }

  /**
   * Only records dated strictly after dtAlteracao qualify. When several share the nearest later
   * date, the descending id order picks the highest id. A null dtAlteracao argument makes the
   * comparison unknown for every row, so nothing matches.
   */
  public BeneficiarioModel buscarBeneficiarioPosterior(String cpfBenef, Date dtAlteracao, UUID idCliente) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT beneficiario ");
    consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
    consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
    consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
    consulta.concatenar(" AND beneficiario.pessoa.cpf = :cpfBenef ");
    consulta.concatenar(" AND (beneficiario.dtAlteracao > :dtAlteracao) ");
    // Rows with a null dtAlteracao fail the > test, so the COALESCE never applies here. The
    // ascending order returns the nearest of the later changes.
    consulta.concatenar(" ORDER BY COALESCE(beneficiario.dtAlteracao, :dataCorte) ASC, beneficiario.idBeneficiario DESC ");

    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("cpfBenef", cpfBenef);
    consulta.adicionarParametro("dtAlteracao", dtAlteracao);
    consulta.adicionarParametro("dataCorte", retornarDataCorteParaOrdenacao());

    return (BeneficiarioModel) conexao.buscarPrimeiroResultado(consulta);
  }

  /**
   * True when the client has another record of the same CPF whose dataInicio is later than the
   * dataInicio of the given record. For example, if record 7 starts in 2021 and another record of
   * that person starts in 2022, the result is true; if every other record starts on or before
   * 2021, it is false.
   */
  public boolean verificarBeneficiarioTemRegistroPosteriorCadastrado(BigInteger idBeneficiario, UUID idCliente) {

    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT DISTINCT 1 ");
    consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
    consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
    consulta.concatenar(" WHERE beneficiario.idCliente = :idCliente ");
    // This scalar subquery reads the reference record's dataInicio. An unknown id leaves it empty,
    // the comparison never holds, and the method returns false.
    consulta.concatenar(" AND beneficiario.dataInicio > ( ");
    consulta.concatenar(" \tSELECT beneficiario2.dataInicio ");
    consulta.concatenar(" \tFROM BeneficiarioModel beneficiario2 ");
    consulta.concatenar(" \tWHERE beneficiario2.idCliente = beneficiario.idCliente ");
    consulta.concatenar(" \tAND beneficiario2.idBeneficiario = :idBeneficiario ");
    consulta.concatenar(" ) ");

    consulta.concatenar(" and pessoa.cpf IN ( ");
    consulta.concatenar(" \tSELECT pessoa2.cpf ");
    consulta.concatenar(" \tFROM BeneficiarioModel beneficiario2 ");
    consulta.concatenar(" \tJOIN beneficiario2.pessoa pessoa2 ");
    consulta.concatenar(" \tWHERE beneficiario2.idCliente = beneficiario.idCliente ");
    consulta.concatenar(" \tAND beneficiario2.idBeneficiario = :idBeneficiario ");
    consulta.concatenar(" ) ");

    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("idBeneficiario", idBeneficiario);

    // Only existence matters, so the query selects a constant instead of entities, and a null
    // first result means no later record was found.
    return conexao.buscarPrimeiroResultado(consulta) != null;
  }
}
