/*
 * Groups the reads needed to handle benefit reactivation for one client. These reads cover
 * reactivation records by id or by CPF and benefit number, the active benefit that has a
 * termination date, and termination records placed relative to a given date. Every method builds
 * HQL in a fresh ConsultaComParametros and runs it through buscarResultadoUnico on the Conexao
 * given at construction. Several methods keep only rows whose dataFim equals
 * ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO. The most recent, previous or next record is
 * then chosen with a MAX or MIN subquery that repeats the outer filters. The methods share no
 * state beyond the connection, so they can be called in any order.
 */
package br.com.seltebex.esocial.persistence.integracao.reativacaobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;

public class IntegracaoReativacaoBeneficioPersistence {

    private Conexao conexao;

    public IntegracaoReativacaoBeneficioPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Finds a reactivation by its id, and only if it belongs to the client and is not deleted. An
     * id from another client gives no match.
     */
    public ReativacaoBeneficioModel buscarReativacaoPeloId(BigInteger idReativacao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reativacaoBeneficio ");
        consulta.concatenar(" FROM ReativacaoBeneficioModel reativacaoBeneficio ");
        consulta.concatenar(" WHERE reativacaoBeneficio.idCliente = :idCliente ");
        consulta.concatenar(" AND reativacaoBeneficio.dataExclusao IS NULL ");
        consulta.concatenar(" AND reativacaoBeneficio.idReativacaoBeneficio = :idReativacao ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idReativacao", idReativacao);

        return (ReativacaoBeneficioModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Returns the non-deleted reactivation with the latest dataInicio for this CPF and benefit
     * number. It matches on the cpfBenef column stored on the reactivation itself rather than on a
     * join to pessoa.
     */
    public ReativacaoBeneficioModel buscarReativacaoBeneficio(String cpf, String nrBeneficio, UUID idCliente){
	ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reativacaoBeneficio ");
        consulta.concatenar(" FROM ReativacaoBeneficioModel reativacaoBeneficio ");
        consulta.concatenar(" WHERE reativacaoBeneficio.idCliente = :idCliente ");
        consulta.concatenar(" AND reativacaoBeneficio.cpfBenef = :cpf ");
        consulta.concatenar(" AND reativacaoBeneficio.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" AND reativacaoBeneficio.dataExclusao IS NULL ");
        // The subquery repeats all outer filters through the same bound parameters, so it yields
        // one scalar maximum. Two rows that share that maximum dataInicio both pass this
        // condition.
        consulta.concatenar(" AND reativacaoBeneficio.dataInicio = ( ");
        consulta.concatenar(" 	SELECT MAX(reativacaoBeneficio2.dataInicio) ");
        consulta.concatenar(" 	FROM ReativacaoBeneficioModel reativacaoBeneficio2 ");
        consulta.concatenar(" 	WHERE reativacaoBeneficio2.idCliente = :idCliente ");
        consulta.concatenar("	AND reativacaoBeneficio2.cpfBenef = :cpf ");
        consulta.concatenar(" 	AND reativacaoBeneficio2.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" 	AND reativacaoBeneficio2.dataExclusao IS NULL ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);

        return (ReativacaoBeneficioModel) conexao.buscarResultadoUnico(consulta);
    }


    /**
     * Returns the client's active benefit, meaning the one whose dataFim equals the
     * maximum-competence constant. It must match this number, be linked to a non-deleted
     * beneficiary with the given CPF, and already have a termination date recorded.
     */
    public BeneficioModel buscarBeneficioComTermino(String nrBeneficio, String cpf, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        // DISTINCT is needed because one benefit can be reached through several link rows, and
        // without it the same benefit would come back once per link.
        consulta.concatenar(" SELECT DISTINCT beneficio ");
        consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
        consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
        consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
        consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
        consulta.concatenar(" WHERE beneficio.idCliente = :idCliente ");
        consulta.concatenar(" AND beneficio.dataExclusao IS NULL ");
        consulta.concatenar(" AND beneficiario.dataExclusao IS NULL ");
        consulta.concatenar(" AND beneficio.dataFim = :maximaCompetenciaFinal ");
        consulta.concatenar(" AND beneficio.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");
        consulta.concatenar(" AND beneficio.dtTermBeneficio IS NOT NULL ");

        consulta.adicionarParametro("idCliente",idCliente);
        consulta.adicionarParametro("nrBeneficio",nrBeneficio);
        consulta.adicionarParametro("cpf",cpf);
        consulta.adicionarParametro("maximaCompetenciaFinal", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        return (BeneficioModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Returns the reactivation with the latest effective date, dtEfetReativ, among those for this
     * CPF and benefit number whose dataFim equals the maximum-competence constant.
     */
    public ReativacaoBeneficioModel buscarUltimaReativacao(String cpfBenef, String nrBeneficio, UUID idCliente){
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reativacao ");
        consulta.concatenar(" FROM ReativacaoBeneficioModel reativacao ");
        consulta.concatenar(" WHERE reativacao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reativacao.idCliente = :idCliente ");
        // The same :dataFim value is bound in both the outer query and the subquery. Because of
        // this, the chosen maximum and the returned row come from the same set of records.
        consulta.concatenar(" AND reativacao.dataFim = :dataFim ");
        consulta.concatenar(" AND reativacao.cpfBenef = :cpfBenef ");
        consulta.concatenar(" AND reativacao.nrBeneficio = :nrBeneficio ");
        // The maximum is taken over open-ended, non-deleted records.
        consulta.concatenar(" AND reativacao.dtEfetReativ = ( ");
        consulta.concatenar("    SELECT MAX(reativacao2.dtEfetReativ) ");
        consulta.concatenar("    FROM ReativacaoBeneficioModel reativacao2 ");
        consulta.concatenar("    WHERE reativacao2.idCliente = :idCliente ");
        consulta.concatenar("    AND reativacao2.dataExclusao IS NULL ");
        consulta.concatenar("    AND reativacao2.dataFim = :dataFim ");
        consulta.concatenar("    AND reativacao2.cpfBenef = :cpfBenef ");
        consulta.concatenar("    AND reativacao2.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfBenef", cpfBenef);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);

        return (ReativacaoBeneficioModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Returns the most recent termination dated on or before dataInformada. For example, with
     * terminations on 10 Jan, 20 Mar and 5 Jun and dataInformada of 1 May, the subquery gives 20
     * Mar and that record is returned.
     */
    public TerminoBeneficioModel buscarTerminoAnteriorDataInformada(String cpfBenef, String nrBeneficio, Date dataInformada, UUID idCliente ){
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoBeneficioModel termino ");
        consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
        consulta.concatenar(" AND termino.idCliente = :idCliente ");
        consulta.concatenar(" AND termino.dataFim = :dataFim ");
        consulta.concatenar(" AND termino.cpfBenef = :cpfBenef ");
        consulta.concatenar(" AND termino.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" AND termino.dtTermBeneficio = ( ");
        consulta.concatenar("    SELECT MAX(termino2.dtTermBeneficio) ");
        consulta.concatenar("    FROM TerminoBeneficioModel termino2 ");
        consulta.concatenar("    WHERE termino2.idCliente = :idCliente ");
        consulta.concatenar("    AND termino2.dataExclusao IS NULL ");
        consulta.concatenar("    AND termino2.dataFim = :dataFim ");
        consulta.concatenar("    AND termino2.cpfBenef = :cpfBenef ");
        consulta.concatenar("    AND termino2.nrBeneficio = :nrBeneficio ");
        // The date bound is applied only inside the subquery. If no termination falls on or before
        // dataInformada, MAX yields NULL, the equality matches nothing, and there is no result.
        consulta.concatenar("    AND termino2.dtTermBeneficio <= :dataInformada ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfBenef", cpfBenef);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);
        consulta.adicionarParametro("dataInformada", dataInformada);

	return (TerminoBeneficioModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Returns the earliest termination strictly after dataInformada. With the same dates (10 Jan,
     * 20 Mar, 5 Jun) and dataInformada of 1 May, MIN picks 5 Jun.
     */
    public TerminoBeneficioModel buscarTerminoPosteriorDataInformada(String cpfBenef, String nrBeneficio, Date dataInformada, UUID idCliente){
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoBeneficioModel termino ");
        consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
        consulta.concatenar(" AND termino.idCliente = :idCliente ");
        consulta.concatenar(" AND termino.dataFim = :dataFim ");
        consulta.concatenar(" AND termino.cpfBenef = :cpfBenef ");
        consulta.concatenar(" AND termino.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" AND termino.dtTermBeneficio = ( ");
        consulta.concatenar("    SELECT MIN(termino2.dtTermBeneficio) ");
        consulta.concatenar("    FROM TerminoBeneficioModel termino2 ");
        consulta.concatenar("    WHERE termino2.idCliente = :idCliente ");
        consulta.concatenar("    AND termino2.dataExclusao IS NULL ");
        consulta.concatenar("    AND termino2.dataFim = :dataFim ");
        consulta.concatenar("    AND termino2.cpfBenef = :cpfBenef ");
        consulta.concatenar("    AND termino2.nrBeneficio = :nrBeneficio ");
        // The comparison is strict. A termination dated exactly on dataInformada is found by the
        // "anterior" lookup and never by this one, so the two methods split the dates without
        // overlap.
        consulta.concatenar("    AND termino2.dtTermBeneficio > :dataInformada ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfBenef", cpfBenef);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);
        consulta.adicionarParametro("dataInformada", dataInformada);

        return (TerminoBeneficioModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Returns the termination with the latest dtTermBeneficio for this CPF and benefit number,
     * with no date bound. It uses the same dataFim and non-deleted filters as the two
     * date-relative lookups.
     */
    public TerminoBeneficioModel buscarUltimoTermino(String cpfBenef, String nrBeneficio, UUID idCliente){
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoBeneficioModel termino ");
        consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
        consulta.concatenar(" AND termino.idCliente = :idCliente ");
        consulta.concatenar(" AND termino.dataFim = :dataFim ");
        consulta.concatenar(" AND termino.cpfBenef = :cpfBenef ");
        consulta.concatenar(" AND termino.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" AND termino.dtTermBeneficio = ( ");
        consulta.concatenar("    SELECT MAX(termino2.dtTermBeneficio) ");
        consulta.concatenar("    FROM TerminoBeneficioModel termino2 ");
        consulta.concatenar("    WHERE termino2.idCliente = :idCliente ");
        consulta.concatenar("    AND termino2.dataExclusao IS NULL ");
        consulta.concatenar("    AND termino2.dataFim = :dataFim ");
        consulta.concatenar("    AND termino2.cpfBenef = :cpfBenef ");
        consulta.concatenar("    AND termino2.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfBenef", cpfBenef);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);

        return (TerminoBeneficioModel) conexao.buscarResultadoUnico(consulta);
    }
}
