/*
 * Reads and soft-deletes period closing records (FechamentoModel), and reads related
 * PagamentoModel and EstabelecimentoModel rows, through the shared Conexao. Each method builds one
 * entity query with ConsultaComParametros. Each query is limited to one idCliente. Every filter
 * except the establishment MAX subquery skips rows whose dataExclusao is set. Methods keep no
 * state beyond the Conexao given to the constructor, which is dereferenced by every call.
 */
package br.com.seltebex.esocial.persistence.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class FechamentoPersistence {

    /**
     * Connection shared by every method; the class itself never opens or closes it.
     */
    private Conexao conexao;

    public FechamentoPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Finds the active closing for one establishment inscription, period and client, and returns
     * what buscarResultadoUnico yields for the three equality filters, cast to FechamentoModel.
     */
    public FechamentoModel buscarFechamentoPeloEstabelecimentoPeriodoApuracao(String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT fechamento ");
        consulta.concatenar(" FROM FechamentoModel fechamento ");
        consulta.concatenar(" WHERE fechamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND fechamento.idCliente = :idCliente ");
        consulta.concatenar(" AND fechamento.nrInscEstabelecimento = :nrInscEstabelecimento ");
        consulta.concatenar(" AND fechamento.periodoApuracao = :periodoApuracao ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);
        return (FechamentoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Lists the active payments of one establishment and period; it uses the same filter as
     * PagamentoPersistence.buscarPagamentoEstabelecimentoPeriodoApuracao.
     */
    public List<PagamentoModel> buscarPagamentosPeloEstabelecimentoPeriodoApuracao(String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pagamento ");
        consulta.concatenar(" FROM PagamentoModel pagamento ");
        consulta.concatenar(" WHERE pagamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND pagamento.idCliente = :idCliente ");
        consulta.concatenar(" AND pagamento.nrInscEstabelecimento = :nrInscEstabelecimento");
        consulta.concatenar(" AND pagamento.periodoApuracao = :periodoApuracao ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);
        return conexao.buscar(consulta);
    }

    /**
     * Returns, for one client, the latest version of each establishment that is not excluded and
     * has no active closing for the given period. The latest version is the row whose fimValidade
     * equals the greatest fimValidade for its numeroInscricao. Example: inscription A with
     * versions ending at v1 < v2 keeps only the v2 row, and if an active FechamentoModel exists
     * for A in periodoApuracao, the NOT IN subquery drops A.
     */
    public List<EstabelecimentoModel> buscarEstabelecimentosSemFechamentoNoPeriodoApuracao(Integer periodoApuracao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT estabelecimento ");
        consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
        consulta.concatenar(" WHERE estabelecimento.idCliente = :idCliente ");
        consulta.concatenar(" AND estabelecimento.fimValidade = ( "); // Último estabelecimento para o número de inscrição
        // The MAX also counts versions that have a dataExclusao. If the latest version of an
        // inscription is excluded, the dataExclusao filter then drops it and the inscription is left out entirely.
        consulta.concatenar("    SELECT MAX(estabelecimento2.fimValidade) ");
        consulta.concatenar("    FROM EstabelecimentoModel estabelecimento2 ");
        consulta.concatenar("    WHERE estabelecimento.idCliente = estabelecimento2.idCliente ");
        consulta.concatenar("    AND estabelecimento.numeroInscricao = estabelecimento2.numeroInscricao ");
        consulta.concatenar(" ) ");
        // The subquery reuses :idCliente and :periodoApuracao, so only active closings of the same
        // client and period exclude an establishment; closings in other periods don't.
        consulta.concatenar(" AND estabelecimento.numeroInscricao NOT IN ( ");
        consulta.concatenar("    SELECT fechamento.nrInscEstabelecimento ");
        consulta.concatenar("    FROM FechamentoModel fechamento ");
        consulta.concatenar("    WHERE fechamento.dataExclusao IS NULL ");
        consulta.concatenar("    AND fechamento.idCliente = :idCliente ");
        consulta.concatenar("    AND fechamento.periodoApuracao = :periodoApuracao ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" AND estabelecimento.dataExclusao IS NULL ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);
        return conexao.buscar(consulta);
    }

    /**
     * Soft-deletes every active closing that matches the inscription, period and client by passing
     * each row to conexao.excluirLogicamente. It loads a list rather than a single result, so
     * duplicate active rows are all excluded. A null or empty result leaves the method without
     * effect.
     */
    public void exclusaoLogica(String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT fechamento ");
        consulta.concatenar(" FROM FechamentoModel fechamento ");
        consulta.concatenar(" WHERE fechamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND fechamento.idCliente = :idCliente ");
        consulta.concatenar(" AND fechamento.nrInscEstabelecimento = :nrInscEstabelecimento ");
        consulta.concatenar(" AND fechamento.periodoApuracao = :periodoApuracao ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);
        List<FechamentoModel> lista = conexao.buscar(consulta);
        if (lista != null && !lista.isEmpty()) {
            for (FechamentoModel fechamento : lista) {
                conexao.excluirLogicamente(fechamento);
            }
        }
    }

    /**
     * Picks the active closing for the period and inscription whose dataCriacao is the latest one
     * not after dhProcessamento, giving the closing state as of that instant. The period arrives
     * as text and goes through converterPeriodoApuracao. A blank or non-numeric value binds null,
     * and an equality test against null matches no row.
     */
    public FechamentoModel buscarUltimoFechamentoAteDtInformada(String periodoApuracao, String nrInsc, Date dhProcessamento, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT fechamento ");
        consulta.concatenar(" FROM FechamentoModel fechamento ");
        consulta.concatenar(" WHERE fechamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND fechamento.idCliente = :idCliente ");
        consulta.concatenar(" AND fechamento.periodoApuracao = :periodoApuracao ");
        consulta.concatenar(" AND fechamento.nrInscEstabelecimento = :nrInsc ");
        consulta.concatenar(" AND fechamento.dataCriacao = ( ");
        consulta.concatenar("	SELECT MAX(fechamento2.dataCriacao) ");
        consulta.concatenar(" 	FROM FechamentoModel fechamento2 ");
        consulta.concatenar(" 	WHERE fechamento2.dataExclusao IS NULL ");
        consulta.concatenar(" 	AND fechamento2.idCliente = fechamento.idCliente ");
        consulta.concatenar(" 	AND fechamento2.periodoApuracao = fechamento.periodoApuracao ");
        consulta.concatenar(" 	AND fechamento2.nrInscEstabelecimento = fechamento.nrInscEstabelecimento ");
        consulta.concatenar(" 	AND fechamento2.dataCriacao <= :dhProcessamento ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" ORDER BY fechamento.periodoApuracao DESC ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("periodoApuracao", converterPeriodoApuracao(periodoApuracao));
        consulta.adicionarParametro("nrInsc", nrInsc);
        consulta.adicionarParametro("dhProcessamento", dhProcessamento);
        return (FechamentoModel) conexao.buscarPrimeiroResultado(consulta);
    }

    // Converte o período de apuração para Integer, retornando null quando vazio ou inválido
    private Integer converterPeriodoApuracao(String periodoApuracao) {
        if (periodoApuracao == null || periodoApuracao.isBlank()) {
            return null;
        }
        // Trims, strips every hyphen and parses, so " 1234-56 " becomes 123456. Text like "12ab"
        // makes Integer.valueOf throw NumberFormatException, which is caught here instead of
        // reaching the caller.
        try {
            return Integer.valueOf(periodoApuracao.trim().replaceAll("-", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
