/*
 * Reads, writes and deletes PendenciaModel rows through one injected Conexao. Each query is built
 * as HQL text piece by piece in a ConsultaComParametros, with named parameters bound alongside.
 * The query is then handed to conexao as a list, first-result, single-result or bulk statement.
 * Every HQL query here filters by client id. gravarPendencia inserts or updates depending on
 * whether the id is set, and for some clients it first calls buscarPendenciaIgual to reuse an
 * equivalent row. The private helper adicionarFiltroCampoNuloOuIgual is shared by the duplicate
 * checks so that null fields match null columns.
 */
package br.com.seltebex.esocial.model.lote;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaSingleston;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class PendenciaDAO {

    /**
     * The single Conexao used by every method, set only by the constructor.
     */
    private Conexao conexao;

    public PendenciaDAO(final Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Removes the given entity through conexao.excluir, unlike the apagar methods, which run bulk
     * HQL deletes by filter.
     */
    public void excluirPendencia(final PendenciaModel pendencia) {
        conexao.excluir(pendencia);
    }

    /**
     * Returns the client's rows whose arquivo is any of the given event types; the list is bound
     * as a collection parameter for the IN clause.
     */
    public List<PendenciaModel> listarPendenciaPorIdClienteEListaDeArquivos(final UUID idCliente, final List<ArquivoEsocial> arquivos) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.arquivo in :arquivos ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("arquivos", arquivos);
        return conexao.buscar(consulta);
    }

    /**
     * Returns the client's rows that may go out at the given date: a row passes when its
     * dtLiberarEnvio is null or on or before that date. Example: with the date set to the 10th,
     * rows dated the 9th, the 10th or unset pass, and a row dated the 11th does not.
     */
    public List<PendenciaModel> buscarPendenciaLiberadaParaEnvioPorCliente(final Date dtLiberarEnvio, final UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        // The IS NULL branch is needed because in SQL a comparison with a null column is never
        // true, so rows without a date would otherwise drop out.
        consulta.concatenar(" AND ( pendencia.dtLiberarEnvio IS NULL OR pendencia.dtLiberarEnvio <= :dtLiberarEnvio ) ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dtLiberarEnvio", dtLiberarEnvio);
        return conexao.buscar(consulta);
    }

    /**
     * Same release-date rule as buscarPendenciaLiberadaParaEnvioPorCliente, narrowed to the given
     * event types and to a single tipoEnvio.
     */
    public List<PendenciaModel> buscarPendenciaLiberadaParaEnvioPorClienteEventosTipoEnvio(final List<ArquivoEsocial> eventos, final TipoEnvio tipoEnvio, final Date dtLiberarEnvio,
            final UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.arquivo in :eventos ");
        consulta.concatenar(" AND pendencia.tipoEnvio = :tipoEnvio ");
        consulta.concatenar(" AND ( pendencia.dtLiberarEnvio IS NULL OR pendencia.dtLiberarEnvio <= :dtLiberarEnvio ) ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("eventos", eventos);
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        consulta.adicionarParametro("dtLiberarEnvio", dtLiberarEnvio);
        return conexao.buscar(consulta);
    }

    /**
     * Looks up by client, idArquivo, event and tipoEnvio, all as plain equalities, and returns the
     * first match from buscarPrimeiroResultado. A null idArquivo therefore matches no row, unlike
     * buscarPendencia, which then skips that filter.
     */
    public PendenciaModel buscarPendenciaProIdClienteEIdArquivoEArquivoETipoEnvio(final UUID idCliente, final UUID idArquivo, final ArquivoEsocial arquivo, final TipoEnvio tipoEnvio) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.idArquivo = :idArquivo ");
        consulta.concatenar(" AND pendencia.arquivo = :arquivo ");
        consulta.concatenar(" AND pendencia.tipoEnvio = :tipoEnvio ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idArquivo", idArquivo);
        consulta.adicionarParametro("arquivo", arquivo);
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        return (PendenciaModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Counterpart of the previous lookup keyed by idRegistro instead of idArquivo; the event is
     * bound under the name evento but is compared to pendencia.arquivo.
     */
    public PendenciaModel buscarPendenciaProIdClienteIdRegistroArquivoTipoEnvio(final UUID idCliente, final BigInteger idRegistro, final ArquivoEsocial evento, final TipoEnvio tipoEnvio) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.idRegistro = :idRegistro ");
        consulta.concatenar(" AND pendencia.arquivo = :evento ");
        consulta.concatenar(" AND pendencia.tipoEnvio = :tipoEnvio ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idRegistro", idRegistro);
        consulta.adicionarParametro("evento", evento);
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        return (PendenciaModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Retorna a pendencia buscada pelos filtros de idCliente, evento, tipoEnvio e, quando informados, idArquivo e idRegistro. Nos casos de retificações, é desconsiderado o filtro de tipoEnvio.
     * 
     * @param idCliente
     * @param evento
     * @param tipoEnvio
     * @param idArquivo
     * @param idRegistro
     * @return PendenciaModel
     */
    public PendenciaModel buscarPendencia(final UUID idCliente, final ArquivoEsocial evento, final TipoEnvio tipoEnvio, final UUID idArquivo, final BigInteger idRegistro) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.arquivo = :evento ");
        // A RETIFICACAO request drops the tipoEnvio condition, so it matches rows of any tipoEnvio
        // for that event. For every other type the parameter is bound only together with its
        // clause, which keeps placeholders and bound names in step.
        if (!TipoEnvio.RETIFICACAO.equals(tipoEnvio)) {
            consulta.concatenar(" AND pendencia.tipoEnvio = :tipoEnvio ");
            consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        }
        // A null idArquivo or idRegistro means no filter on that column, not a match on NULL.
        // Example: idArquivo set and idRegistro null gives conditions on client, event, tipoEnvio
        // (unless RETIFICACAO) and idArquivo only.
        if (idArquivo != null) {
            consulta.concatenar(" AND pendencia.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }
        if (idRegistro != null) {
            consulta.concatenar(" AND pendencia.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("evento", evento);

        // This call to buscarResultadoUnico is the only difference from
        // buscarPorIdArquivoOuIdRegistro, which builds the same query and takes the first result.
        return (PendenciaModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Retorna a primeira pendencia buscada pelos filtros de idCliente, evento, tipoEnvio e, quando informados, idArquivo e idRegistro. Nos casos de retificações, é desconsiderado o filtro de tipoEnvio.
     * 
     * @param idCliente
     * @param evento
     * @param tipoEnvio
     * @param idArquivo
     * @param idRegistro
     * @return PendenciaModel
     */
    public PendenciaModel buscarPorIdArquivoOuIdRegistro(final UUID idCliente, final ArquivoEsocial evento, final TipoEnvio tipoEnvio, final UUID idArquivo, final BigInteger idRegistro) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.arquivo = :evento ");
        if (!TipoEnvio.RETIFICACAO.equals(tipoEnvio)) {
            consulta.concatenar(" AND pendencia.tipoEnvio = :tipoEnvio ");
            consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        }
        if (idArquivo != null) {
            consulta.concatenar(" AND pendencia.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }
        if (idRegistro != null) {
            consulta.concatenar(" AND pendencia.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("evento", evento);

        // Takes the first of possibly several matches; there is no ORDER BY, so the database
        // decides which of several rows comes first.
        return (PendenciaModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * A null idPendencia means a new row, otherwise the row is updated. The returned object comes
     * from conexao.inserir or atualizar, or is an already existing row, so callers should use the
     * return value rather than the argument.
     */
    public PendenciaModel gravarPendencia(final PendenciaModel pendencia) {
        if (pendencia.getIdPendencia() == null) {
            // For clients where ParametroSistemaSingleston.isCorrecao106 holds, the insert is
            // skipped when a row with the same content already exists, and that row is returned
            // instead; the argument is then left without an id.
            if (ParametroSistemaSingleston.isCorrecao106(pendencia.getIdCliente())) {
                PendenciaModel existente = buscarPendenciaIgual(pendencia);
                if (existente != null)
                    return existente;
            }
            return conexao.inserir(pendencia);
        } else {
            return conexao.atualizar(pendencia);
        }
    }

    /**
     * Matches client, event and tipoEnvio exactly, and descricao, periodoApuracao, idArquivo and
     * idRegistro as equal or both null. Two records that differ only in dataCriacao or
     * dtLiberarEnvio therefore count as the same.
     */
    private PendenciaModel buscarPendenciaIgual(final PendenciaModel pendencia) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.arquivo = :arquivo ");
        consulta.concatenar(" AND pendencia.tipoEnvio = :tipoEnvio ");
        adicionarFiltroCampoNuloOuIgual(consulta, "pendencia.descricao", "descricao", pendencia.getDescricao());
        adicionarFiltroCampoNuloOuIgual(consulta, "pendencia.periodoApuracao", "periodoApuracao", pendencia.getPeriodoApuracao());
        adicionarFiltroCampoNuloOuIgual(consulta, "pendencia.idArquivo", "idArquivo", pendencia.getIdArquivo());
        adicionarFiltroCampoNuloOuIgual(consulta, "pendencia.idRegistro", "idRegistro", pendencia.getIdRegistro());
        consulta.adicionarParametro("idCliente", pendencia.getIdCliente());
        consulta.adicionarParametro("arquivo", pendencia.getArquivo());
        consulta.adicionarParametro("tipoEnvio", pendencia.getTipoEnvio());
        return (PendenciaModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * For a null valor it appends an IS NULL test and binds no parameter; otherwise it appends an
     * equality with a named parameter. Plain = :param would never match a null column in SQL.
     * Example: valor 5 on periodoApuracao appends " AND pendencia.periodoApuracao =
     * :periodoApuracao " and binds 5.
     */
    private void adicionarFiltroCampoNuloOuIgual(final ConsultaComParametros consulta, String coluna, String parametro, Object valor) {
        if (valor == null) {
            consulta.concatenar(" AND " + coluna + " IS NULL ");
        } else {
            consulta.concatenar(" AND " + coluna + " = :" + parametro + " ");
            consulta.adicionarParametro(parametro, valor);
        }
    }

    /**
     * Tells whether any row has the same client, event, tipoEnvio, descricao and periodoApuracao,
     * with nulls matching nulls. Unlike buscarPendenciaIgual, it ignores idArquivo and idRegistro,
     * so rows for different files still count as existing.
     */
    public boolean existePendenciaMesmaChaveLogica(final UUID idCliente, final ArquivoEsocial arquivo, final TipoEnvio tipoEnvio,
            final String descricao, final Integer periodoApuracao) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        // Selecting a constant is enough because only the presence of a first result is checked.
        consulta.concatenar(" SELECT 1 ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.arquivo = :arquivo ");
        consulta.concatenar(" AND pendencia.tipoEnvio = :tipoEnvio ");
        adicionarFiltroCampoNuloOuIgual(consulta, "pendencia.descricao", "descricao", descricao);
        adicionarFiltroCampoNuloOuIgual(consulta, "pendencia.periodoApuracao", "periodoApuracao", periodoApuracao);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("arquivo", arquivo);
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        return conexao.buscarPrimeiroResultado(consulta) != null;
    }

    /**
     * Bulk HQL delete of the client's rows for one idArquivo and event, run through executarHql
     * without loading the entities. Properties are unqualified because no alias is declared.
     */
    public void apagarTodasPendenciasDoArquivo(final UUID idCliente, final UUID idArquivo, final ArquivoEsocial arquivo) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" DELETE FROM PendenciaModel ");
        consulta.concatenar(" WHERE idCliente = :idCliente ");
        consulta.concatenar(" AND idArquivo = :idArquivo ");
        consulta.concatenar(" AND arquivo = :arquivo ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idArquivo", idArquivo);
        consulta.adicionarParametro("arquivo", arquivo);
        conexao.executarHql(consulta);
    }

    /**
     * Overload that deletes by idRegistro. UUID and BigInteger are unrelated types, so a call with
     * a literal null second argument is ambiguous and does not compile.
     */
    public void apagarTodasPendenciasDoArquivo(final UUID idCliente, final BigInteger idRegistro, final ArquivoEsocial evento) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" DELETE FROM PendenciaModel ");
        consulta.concatenar(" WHERE idCliente = :idCliente ");
        consulta.concatenar(" AND idRegistro = :idRegistro ");
        consulta.concatenar(" AND arquivo = :evento ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idRegistro", idRegistro);
        consulta.adicionarParametro("evento", evento);
        conexao.executarHql(consulta);
    }

    /**
     * All rows of the client, with no further filter or ordering.
     */
    public List<PendenciaModel> listarPendenciasDoCliente(final UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.adicionarParametro("idCliente", idCliente);
        return conexao.buscar(consulta);
    }

    /**
     * Keeps only the client's own rows among the given ids, so ids that belong to another client
     * are left out of the result.
     */
    public List<PendenciaModel> listarPendenciaPorIdClienteEListaDeIdPendencia(final UUID idCliente, final List<UUID> idPendencias) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.idPendencia in :idPendencia ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idPendencia", idPendencias);
        return conexao.buscar(consulta);
    }

    /**
     * Returns the most recent row for the file, which the descending dataCriacao order puts first;
     * rows with equal dataCriacao have no defined order.
     */
    public PendenciaModel buscarUltimaPendenciaPorIdClienteIdArquivo(final UUID idCliente, final UUID idArquivo) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.idArquivo = :idArquivo ");
        consulta.concatenar(" ORDER BY pendencia.dataCriacao DESC ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idArquivo", idArquivo);
        return (PendenciaModel) conexao.buscarPrimeiroResultado(consulta);
    }
}
