/*
 * Reads benefit reactivation and benefit termination records for one client, beneficiary CPF and
 * benefit number. Both queries keep only rows without a dataExclusao whose dataFim equals
 * MAXIMA_COMPETENCIA_FINAL_NUMERICO. Each picks its row by matching a date against an aggregate
 * from a subquery that repeats those same filters. Results come back through the Conexao supplied
 * at construction.
 */
package br.com.seltebex.esocial.persistence.reativacaobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import java.util.Date;
import java.util.UUID;

public class ReativacaoBeneficioExcluirPersistence {

    /**
     * Both lookups use this connection; only the constructor assigns it.
     */
    private Conexao conexao;

    public ReativacaoBeneficioExcluirPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Método busca a última reativação de benefício com base no CPF do beneficiário,
     * número do benefício e ID do cliente.
     * @param cpfBenef
     * @param nrBeneficio
     * @param idCliente
     * @return A informação da última reativação de benefício
     */
    public ReativacaoBeneficioModel buscarUltimaReativacaoBeneficio(String cpfBenef, String nrBeneficio, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reativacao ");
        consulta.concatenar(" FROM ReativacaoBeneficioModel reativacao ");
        consulta.concatenar(" WHERE reativacao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reativacao.idCliente = :idCliente ");
        consulta.concatenar(" AND reativacao.dataFim = :dataFim ");
        consulta.concatenar(" AND reativacao.cpfBenef = :cpfBenef ");
        consulta.concatenar(" AND reativacao.nrBeneficio = :nrBeneficio ");
        // The outer filters are repeated inside the subquery, so MAX is taken over exactly the
        // same candidate rows. For example, with reactivations on 1 Feb and 1 May, the 1 May row
        // is kept. When nothing matches, MAX yields NULL and the equality selects no row.
        consulta.concatenar(" AND reativacao.dtEfetReativ = ( ");
        consulta.concatenar("    SELECT MAX(reativacao2.dtEfetReativ) ");
        consulta.concatenar("    FROM ReativacaoBeneficioModel reativacao2 ");
        consulta.concatenar("    WHERE reativacao2.dataExclusao IS NULL ");
        consulta.concatenar("    AND reativacao2.idCliente = :idCliente ");
        consulta.concatenar("    AND reativacao2.dataFim = :dataFim ");
        consulta.concatenar("    AND reativacao2.cpfBenef = :cpfBenef ");
        consulta.concatenar("    AND reativacao2.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" ) ");
        consulta.adicionarParametro("idCliente", idCliente);
        // Only rows whose dataFim holds this constant take part, in both the outer query and the
        // subquery.
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfBenef", cpfBenef);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);
        return (ReativacaoBeneficioModel) this.conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Método busca o término de benefício posterior à data informada com base no CPF do beneficiário,
     * número do benefício, data informada e ID do cliente.
     * @param cpfBenef
     * @param nrBeneficio
     * @param dataInformada
     * @param idCliente
     * @return A informação do término de benefício posterior à data informada
     */
    public TerminoBeneficioModel buscarTerminoBeneficioPosteriorDataInformada(String cpfBenef, String nrBeneficio, Date dataInformada, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoBeneficioModel termino ");
        consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
        consulta.concatenar(" AND termino.idCliente = :idCliente ");
        consulta.concatenar(" AND termino.dataFim = :dataFim ");
        consulta.concatenar(" AND termino.cpfBenef = :cpfBenef ");
        consulta.concatenar(" AND termino.nrBeneficio = :nrBeneficio ");
        // MIN is taken only over terminations strictly after dataInformada, and the outer equality
        // then selects the row carrying that date. For example, with terminations on 10 Mar, 5 Jun
        // and 1 Sep and a dataInformada of 1 Apr, the result is the 5 Jun row. A termination dated
        // exactly on dataInformada is excluded.
        consulta.concatenar(" AND termino.dtTermBeneficio = ( ");
        consulta.concatenar("    SELECT MIN(termino2.dtTermBeneficio) ");
        consulta.concatenar("    FROM TerminoBeneficioModel termino2 ");
        consulta.concatenar("    WHERE termino2.dataExclusao IS NULL ");
        consulta.concatenar("    AND termino2.idCliente = :idCliente ");
        consulta.concatenar("    AND termino2.dataFim = :dataFim ");
        consulta.concatenar("    AND termino2.cpfBenef = :cpfBenef ");
        consulta.concatenar("    AND termino2.nrBeneficio = :nrBeneficio ");
        consulta.concatenar("    AND termino2.dtTermBeneficio > :dataInformada ");
        consulta.concatenar(" ) ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfBenef", cpfBenef);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);
        consulta.adicionarParametro("dataInformada", dataInformada);
        return (TerminoBeneficioModel) this.conexao.buscarResultadoUnico(consulta);
    }

}
