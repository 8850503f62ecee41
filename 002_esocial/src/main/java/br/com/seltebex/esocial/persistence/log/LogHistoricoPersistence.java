/*
 * Builds JPQL queries over LogHistoricoModel records and runs them through a shared Conexao. Each
 * query is assembled as text, with named parameters, in a ConsultaComParametros. The lookups find
 * a single log for an event and operation that still has no usuarioCiente, list a client's logs
 * pending acknowledgement newest first, and list the distinct creator and acknowledging user
 * names. A filtered, paginated history search builds one FROM fragment and one WHERE fragment,
 * then appends both to a count query and to a row query, so the total and the page use identical
 * conditions.
 */
package br.com.seltebex.esocial.persistence.log;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.log.LogEventoHistoricoFormularioListagem;
import br.com.seltebex.esocial.business.utils.StringUtils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.log.LogHistoricoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.types.TipoOperacaoLogType;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

/**
 * Reponsável por manter as pesquisas da classe
 */
public class LogHistoricoPersistence {

    /**
     * Supplied by the constructor and used by every method to run the queries it builds.
     */
    private Conexao conexao;

    public LogHistoricoPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Busca o log do evento
     * @param evento
     * @param tipoOperacao
     * @param idRegistro
     * @param idArquivo
     * @return
     */
    public LogHistoricoModel buscarLog(ArquivoEsocial evento,
    		TipoOperacaoLogType tipoOperacao,
    		BigInteger idRegistro,
    		UUID idArquivo) {

        // Only logs with no usuarioCiente can match. idRegistro and idArquivo each narrow the
        // search only when non-null, so with both null the match rests on evento and tipoOperacao
        // alone.
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT log ");
        consulta.concatenar(" FROM LogHistoricoModel log ");
        consulta.concatenar(" WHERE log.usuarioCiente IS NULL ");
        consulta.concatenar(" AND log.evento = :evento ");
        consulta.concatenar(" AND log.tipoOperacao = :tipoOperacao ");

        // Each clause and its parameter are added together, so a named parameter is bound only
        // when it appears in the query text.
        if (idRegistro != null) {
            consulta.concatenar(" AND log.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }

        if (idArquivo != null) {
            consulta.concatenar(" AND log.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }

        // These are bound after the optional clauses; order does not matter because parameters are
        // matched by name.
        consulta.adicionarParametro("evento", evento);
        consulta.adicionarParametro("tipoOperacao", tipoOperacao);
        return conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Busca o log pendente de ciente
     * @param idCliente
     * @return
     */
    public List<LogHistoricoModel> buscarLogPendenteCiente(UUID idCliente) {
        // Returns every log of the client that still has no usuarioCiente, ordered by dataCriacao
        // with the newest first.
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT log ");
        consulta.concatenar(" FROM LogHistoricoModel log ");
        consulta.concatenar(" WHERE log.usuarioCiente IS NULL ");
        consulta.concatenar(" AND log.idCliente = :idCliente ");
        consulta.concatenar(" ORDER BY log.dataCriacao DESC ");
        consulta.adicionarParametro("idCliente", idCliente);
        return conexao.buscar(consulta);
    }

    /**
     * Retorna a lista de usuários criadores
     * @param idCliente
     * @return
     */
    public List<String> buscarListaUsuariosCriadores(UUID idCliente) {
        // DISTINCT together with ORDER BY on the selected field yields each creator name once, in
        // ascending order.
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT DISTINCT log.usuarioCriador ");
        consulta.concatenar(" FROM LogHistoricoModel log ");
        consulta.concatenar(" WHERE log.idCliente = :idCliente ");
        consulta.concatenar(" ORDER BY log.usuarioCriador ASC ");
        consulta.adicionarParametro("idCliente", idCliente);
        return conexao.buscar(consulta);
    }

    /**
     * Retorna a lista de usuários cientes
     * @param idCliente
     * @return
     */
    public List<String> buscarListaUsuariosCiente(UUID idCliente) {
        // The IS NOT NULL condition keeps unacknowledged logs from contributing a null entry to
        // the list.
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT DISTINCT log.usuarioCiente ");
        consulta.concatenar(" FROM LogHistoricoModel log ");
        consulta.concatenar(" WHERE log.usuarioCiente IS NOT NULL ");
        consulta.concatenar(" AND log.idCliente = :idCliente ");
        consulta.concatenar(" ORDER BY log.usuarioCiente ASC ");
        consulta.adicionarParametro("idCliente", idCliente);
        return conexao.buscar(consulta);
    }

    /**
     * Retorna o histórico baseado no formulário.
     * @param formulario
     * @param idCliente
     * @return
     */
    public Pagina<LogHistoricoModel> buscarHistorico(LogEventoHistoricoFormularioListagem formulario, UUID idCliente) {

        // The select, count, FROM and WHERE parts are kept as separate builders so the same FROM
        // and WHERE can be appended to two different SELECT heads.
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT historico ");

        ConsultaComParametros contador = new ConsultaComParametros();
        contador.concatenar(" SELECT COUNT(historico) ");

        ConsultaComParametros corpo = new ConsultaComParametros();
        corpo.concatenar(" FROM LogHistoricoModel historico ");

        // The client filter is always applied. Every other form field adds its clause and
        // parameter only when it is filled.
        ConsultaComParametros filtro = new ConsultaComParametros();
        filtro.concatenar(" WHERE historico.idCliente = :idCliente ");
        filtro.adicionarParametro("idCliente", idCliente);

        // Matching is a case-insensitive substring search. For example, "ana" is bound as "%ANA%"
        // and compared against UPPER(usuarioCriador), so "Mariana" matches.
        if (StringUtils.isNaoVazio(formulario.getUsuarioCriador())) {
            filtro.concatenar(" AND UPPER(historico.usuarioCriador) LIKE  :usuarioCriador ");
            filtro.adicionarParametro("usuarioCriador", "%" + formulario.getUsuarioCriador().toUpperCase() + "%");
        }

        // Start bounds go through TrataData.ajustaHoraParaZeroHoras and end bounds through
        // ajustarHoraPara23e59. Both comparisons are inclusive.
        if (formulario.getDtInicioCriacao() != null) {
            filtro.concatenar(" AND historico.dataCriacao >= :dtInicioCriacao ");
            filtro.adicionarParametro("dtInicioCriacao", TrataData.ajustaHoraParaZeroHoras(formulario.getDtInicioCriacao()));
        }

        if (formulario.getDtFinalCriacao() != null) {
            filtro.concatenar(" AND historico.dataCriacao <= :dtFinalCriacao ");
            filtro.adicionarParametro("dtFinalCriacao", TrataData.ajustarHoraPara23e59(formulario.getDtFinalCriacao()));
        }

        // Uses the same uppercase substring rule as the creator filter, applied to the
        // acknowledging user.
        if (StringUtils.isNaoVazio(formulario.getUsuarioCiente())) {
            filtro.concatenar(" AND UPPER(historico.usuarioCiente) LIKE  :usuarioCiente ");
            filtro.adicionarParametro("usuarioCiente", "%" + formulario.getUsuarioCiente().toUpperCase() + "%");
        }

        if (formulario.getDtInicioCiente() != null) {
            filtro.concatenar(" AND historico.dataCiente >= :dtInicioCiente ");
            filtro.adicionarParametro("dtInicioCiente", TrataData.ajustaHoraParaZeroHoras(formulario.getDtInicioCiente()));
        }

        if (formulario.getDtFinalCiente() != null) {
            filtro.concatenar(" AND historico.dataCiente <= :dtFinalCiente ");
            filtro.adicionarParametro("dtFinalCiente", TrataData.ajustarHoraPara23e59(formulario.getDtFinalCiente()));
        }

        // These three filters are exact equality matches, and they apply only when
        // ValidadorUtils.preenchido accepts the value.
        if (ValidadorUtils.preenchido(formulario.getEvento())) {
            filtro.concatenar(" AND historico.evento = :evento ");
            filtro.adicionarParametro("evento", formulario.getEvento());
        }

        if (ValidadorUtils.preenchido(formulario.getTipoEnvio())) {
            filtro.concatenar(" AND historico.tipoEnvio = :tipoEnvio ");
            filtro.adicionarParametro("tipoEnvio", formulario.getTipoEnvio());
        }

        if (ValidadorUtils.preenchido(formulario.getTipoOperacao())) {
            filtro.concatenar(" AND historico.tipoOperacao = :tipoOperacao ");
            filtro.adicionarParametro("tipoOperacao", formulario.getTipoOperacao());
        }

        // The count runs over contador + corpo + filtro without ORDER BY. It gives the total
        // number of matches across all pages, which is handed to Pagina with the rows.
        Long numeroRegistros = conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));
        // The row query reuses the same corpo and filtro, adds newest-first ordering, and fetches
        // only the page given by the form's current page number and page size.
        List<LogHistoricoModel> listaModel = conexao.buscarPaginada(consulta.concatenar(corpo).concatenar(filtro).concatenar(" ORDER BY historico.dataCriacao DESC "), formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());
        return new Pagina<>(listaModel, numeroRegistros);
    }
}
