/*
 * Looks up, for one client, beneficiary CPF and benefit number, the current termination record and
 * the first reactivation that follows a given date. Each method builds a query with
 * ConsultaComParametros, binds named parameters and runs it through the Conexao passed to the
 * constructor, which is the only state the class keeps. Rows with a non-null dataExclusao are
 * ignored at every level of both queries.
 */
package br.com.seltebex.esocial.persistence.terminobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import java.util.Date;
import java.util.UUID;

public class TerminoBeneficioExcluirPersistence {

    private Conexao conexao;

    public TerminoBeneficioExcluirPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Two nested subqueries choose the row. The first keeps the highest dataFim for the client,
     * CPF and benefit. The second then keeps the highest dtTermBeneficio within that dataFim. For
     * example, given rows (dataFim 1, January), (dataFim 2, March) and (dataFim 2, May), the outer
     * query keeps only (dataFim 2, May).
     */
    public TerminoBeneficioModel buscarUltimoTerminoBeneficio(String cpfBenef, String nrBeneficio, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoBeneficioModel termino ");
        consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
        consulta.concatenar(" AND termino.idCliente = :idCliente ");
        consulta.concatenar(" AND termino.cpfBenef = :cpfBenef ");
        consulta.concatenar(" AND termino.nrBeneficio = :nrBeneficio ");
        // This MAX skips excluded rows, so the highest dataFim is taken only from rows that are
        // not excluded.
        consulta.concatenar(" AND termino.dataFim = ( ");
        consulta.concatenar("    SELECT MAX(termino1.dataFim) ");
        consulta.concatenar("    FROM TerminoBeneficioModel termino1 ");
        consulta.concatenar("    WHERE termino1.dataExclusao IS NULL AND termino1.idCliente = termino.idCliente ");
        consulta.concatenar("    AND termino1.cpfBenef = termino.cpfBenef ");
        consulta.concatenar("    AND termino1.nrBeneficio = termino.nrBeneficio ");
        consulta.concatenar(" ) ");
        // This subquery is correlated on termino.dataFim, so the maximum termination date is taken
        // inside the dataFim already chosen above and not across all of the beneficiary's rows.
        consulta.concatenar(" AND termino.dtTermBeneficio = ( ");
        consulta.concatenar("    SELECT MAX(termino2.dtTermBeneficio) ");
        consulta.concatenar("    FROM TerminoBeneficioModel termino2 ");
        consulta.concatenar("    WHERE termino2.dataExclusao IS NULL ");
        consulta.concatenar("    AND termino2.idCliente = termino.idCliente ");
        consulta.concatenar("    AND termino2.dataFim = termino.dataFim ");
        consulta.concatenar("    AND termino2.cpfBenef = termino.cpfBenef ");
        consulta.concatenar("    AND termino2.nrBeneficio = termino.nrBeneficio ");
        consulta.concatenar(" ) ");
        // Rows that tie on both dataFim and dtTermBeneficio all pass the filters, so this ordering
        // decides which one comes first.
        consulta.concatenar(" ORDER BY termino.idTerminoBeneficio ASC ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfBenef", cpfBenef);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);

        return conexao.buscarPrimeiroResultado(consulta);
    }


    /**
     * The match is strict: a reactivation dated exactly on dataInformada is not found. Only
     * reactivations whose dataFim equals the ComunsEsocial constant are considered.
     */
    public ReativacaoBeneficioModel buscarReativacaoBeneficioPosteriorDataInformada(
            String cpfBenef, String nrBeneficio, Date dataInformada, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reativacao ");
        consulta.concatenar(" FROM ReativacaoBeneficioModel reativacao ");
        consulta.concatenar(" WHERE reativacao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reativacao.idCliente = :idCliente ");
        consulta.concatenar(" AND reativacao.dataFim = :dataFim ");
        consulta.concatenar(" AND reativacao.cpfBenef = :cpfBenef ");
        consulta.concatenar(" AND reativacao.nrBeneficio = :nrBeneficio ");
        // The MIN subquery skips excluded reactivations, so the earliest date is taken only from
        // rows that are not excluded.
        consulta.concatenar(" AND reativacao.dtEfetReativ = ( ");
        consulta.concatenar("    SELECT MIN(reativacao2.dtEfetReativ) ");
        consulta.concatenar("    FROM ReativacaoBeneficioModel reativacao2 ");
        // The subquery reuses the outer query's named parameters, so each value is bound only
        // once.
        consulta.concatenar("    WHERE reativacao2.dataExclusao IS NULL AND reativacao2.idCliente = :idCliente ");
        consulta.concatenar("    AND reativacao2.dataFim = :dataFim ");
        consulta.concatenar("    AND reativacao2.cpfBenef = :cpfBenef ");
        consulta.concatenar("    AND reativacao2.nrBeneficio = :nrBeneficio ");
        consulta.concatenar("    AND reativacao2.dtEfetReativ > :dataInformada ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfBenef", cpfBenef);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);
        consulta.adicionarParametro("dataInformada", dataInformada);

        // If two non-excluded reactivations share the earliest date, both satisfy the outer query.
        return conexao.buscarResultadoUnico(consulta);
    }
}
