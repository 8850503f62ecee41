/*
 * Looks up the versions of one client's record by its business key, skipping rows with a
 * dataExclusao set, so that validity windows can be compared. Each method builds a query text in a
 * ConsultaComParametros, binds named parameters and hands it to the shared Conexao. Results are
 * sorted by iniciovalidade descending, so the version with the latest validity start comes first
 * and an empty list means no live version exists.
 */
package br.com.seltebex.esocial.model.vigencia;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;

import java.util.List;
import java.util.UUID;

public class VigenciaDAO {

  /**
   * The one connection all lookups run through; this class never opens or closes it.
   */
  private Conexao conexao;

  public VigenciaDAO(Conexao conexao) {
    this.conexao = conexao;
  }

  public List<InformacaoProcessoModel> buscarProcesso(UUID idCliente, String numeroProcesso) {
    @SuppressWarnings("rawtypes")
    ConsultaComParametros consulta = new ConsultaComParametros();
    // Every fragment starts and ends with a space so that concatenated clauses never run two
    // tokens together.
    consulta.concatenar(" SELECT processo FROM InformacaoProcessoModel processo ");
    consulta.concatenar(" WHERE idCliente = :idCliente ");
    consulta.concatenar(" AND numeroProcesso = :numeroProcesso ");
    consulta.concatenar(" AND dataExclusao IS NULL ");
    consulta.concatenar(" ORDER BY iniciovalidade DESC");

    // Each parameter name must match its :placeholder in the query text exactly, or binding will
    // not find it.
    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("numeroProcesso", numeroProcesso);

    return conexao.buscar(consulta);
  }

  public List<EstabelecimentoModel> buscarEstabelecimento(UUID idCliente, String numeroInscricao) {
    @SuppressWarnings("rawtypes")
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT estabelecimento FROM EstabelecimentoModel estabelecimento ");
    consulta.concatenar(" WHERE idCliente = :idCliente ");
    consulta.concatenar(" AND numeroInscricao = :numeroInscricao ");
    consulta.concatenar(" AND dataExclusao IS NULL ");
    consulta.concatenar(" ORDER BY iniciovalidade DESC");

    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("numeroInscricao", numeroInscricao);

    return conexao.buscar(consulta);
  }

  /**
   * Rubrics are keyed by code and table together, so the same code in two tables returns separate
   * version lists.
   */
  public List<RubricaModel> buscarRubrica(UUID idCliente, String codigoRubrica,
      String tabelaRubrica) {
    @SuppressWarnings("rawtypes")
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT rubrica FROM  RubricaModel rubrica ");
    consulta.concatenar(" WHERE idCliente = :idCliente ");
    consulta.concatenar(" AND codigoRubrica = :codigoRubrica ");
    consulta.concatenar(" AND tabelaRubrica = :tabelaRubrica ");
    consulta.concatenar(" AND dataExclusao IS NULL ");
    consulta.concatenar(" ORDER BY iniciovalidade DESC");

    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("codigoRubrica", codigoRubrica);
    consulta.adicionarParametro("tabelaRubrica", tabelaRubrica);

    return conexao.buscar(consulta);
  }

  /**
   * The element type is chosen by the caller and the cast is unchecked, so a wrong T only fails
   * when an element is read.
   */
  public <T> List<T> buscarLotacao(UUID idCliente, String codigoLotacao) {
    @SuppressWarnings("rawtypes")
    ConsultaComParametros consulta = new ConsultaComParametros();
    consulta.concatenar(" SELECT lotacao FROM LotacaoTributariaModel lotacao ");
    consulta.concatenar(" WHERE idCliente = :idCliente ");
    consulta.concatenar(" AND codigoLotacao = :codigoLotacao ");
    consulta.concatenar(" AND dataExclusao IS NULL ");
    consulta.concatenar(" ORDER BY iniciovalidade DESC");

    consulta.adicionarParametro("idCliente", idCliente);
    consulta.adicionarParametro("codigoLotacao", codigoLotacao);

    return (List<T>) conexao.buscar(consulta);
  }
}
