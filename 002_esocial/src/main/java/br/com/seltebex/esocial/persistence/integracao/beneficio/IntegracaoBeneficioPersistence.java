/*
 * Holds HQL lookups that check a client's benefits against their beneficiaries and worker
 * contracts. Each method builds a ConsultaComParametros, binds its named parameters and runs it on
 * the single Conexao given at construction. Benefits are reached through
 * BeneficiarioBeneficioModel links, which join a benefit to a beneficiary and that beneficiary's
 * pessoa, so CPF filters go through pessoa.cpf. Several filters compare dataFim with
 * ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO to keep only records carrying that end marker.
 * One method reads Tabela25Model rows with no filter at all.
 */
package br.com.seltebex.esocial.persistence.integracao.beneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.tabelas.tabela25.Tabela25Model;

import java.util.List;
import java.util.UUID;

public class IntegracaoBeneficioPersistence {
    private Conexao conexao;

    public IntegracaoBeneficioPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Returns the benefit with this number that is linked to a non-deleted beneficiary of the
     * given CPF, where both belong to the client. The single idCliente parameter is reused for
     * both the benefit and the beneficiary conditions.
     */
    public BeneficioModel buscarBeneficio(String nrBeneficio, String cpf, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT beneficio ");
        consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
        consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
        consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
        consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
        consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
        consulta.concatenar(" AND beneficiario.dataExclusao IS NULL ");
        consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
        consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
        consulta.concatenar(" AND beneficio.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");
        // The maximum dataFim is taken over every non-deleted benefit of the client with the same
        // nrBeneficio, whatever CPF it is linked to. If the latest such record is not linked to
        // this CPF, no row qualifies.
        consulta.concatenar(" AND beneficio.dataFim = ( ");
        consulta.concatenar("     SELECT MAX(beneficio2.dataFim) ");
        consulta.concatenar("     FROM BeneficioModel beneficio2 ");
        consulta.concatenar("     WHERE beneficio2.dataExclusao IS NULL ");
        consulta.concatenar("     AND beneficio2.idCliente = beneficio.idCliente ");
        consulta.concatenar("     AND beneficio2.nrBeneficio = beneficio.nrBeneficio ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" ORDER BY beneficio.dataInicio ASC");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);
        consulta.adicionarParametro("cpf", cpf);

        return (BeneficioModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Returns the link records, not the benefits, for every benefit of this CPF and client whose
     * dataFim equals the maximum-competence constant. Callers can then reach both the benefit and
     * the beneficiary from each link.
     */
    public List<BeneficiarioBeneficioModel> buscarBeneficiosVigentes(String cpf, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
        consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
        consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
        consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
        consulta.concatenar(" WHERE beneficio.idCliente = :idCliente ");
        consulta.concatenar(" AND beneficio.dataExclusao IS NULL ");
        consulta.concatenar(" AND beneficio.dataFim = :maximaCompetenciaFinal ");
        consulta.concatenar(" AND beneficiario.dataExclusao IS NULL ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");
        // The beneficiary side must be the latest non-deleted version of the same idBeneficiario.
        // Unlike the other subqueries, this one binds :idCliente and :cpf directly instead of
        // correlating them with the outer row.
        consulta.concatenar(" AND beneficiario.dataFim = ( ");
        consulta.concatenar(" 	SELECT MAX(beneficiario2.dataFim) ");
        consulta.concatenar(" 	FROM BeneficiarioModel beneficiario2 ");
        consulta.concatenar(" 	JOIN beneficiario2.pessoa pessoa2 ");
        consulta.concatenar(" 	WHERE beneficiario2.idCliente = :idCliente ");
        consulta.concatenar(" 	AND beneficiario2.dataExclusao IS NULL ");
        consulta.concatenar(" 	AND pessoa2.cpf = :cpf ");
        consulta.concatenar(" 	AND beneficiario2.idBeneficiario = beneficiario.idBeneficiario ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente",idCliente);
        consulta.adicionarParametro("cpf",cpf);
        consulta.adicionarParametro("maximaCompetenciaFinal", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        return conexao.buscar(consulta);
    }

    /**
     * Reads every Tabela25Model row with no WHERE clause or ordering, so the result follows
     * whatever order the database returns.
     */
    public List<Tabela25Model> buscarRegistrosTabela25() {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT tabela25 ");
        consulta.concatenar(" FROM Tabela25Model tabela25 ");

        return conexao.buscar(consulta);
    }

    /**
     * Reports whether a non-deleted contract with this matricula exists for a non-deleted worker
     * with the given CPF in the client. Both the contract and the worker must carry the
     * maximum-competence dataFim.
     */
    public boolean existeVinculoNoOrgaoDeclarante(String cpfTrab, String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT 1 ");
        consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
        consulta.concatenar(" WHERE pessoa.cpf = :cpf ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        // A single :dataFim parameter serves both the contract and the worker comparisons. The
        // method only tests whether buscarResultadoUnico returns something, so the selected
        // constant 1 is never read.
        consulta.concatenar(" AND contrato.dataFim = :dataFim ");
        consulta.concatenar(" AND trabalhador.dataFim = :dataFim ");
        consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");

        consulta.adicionarParametro("cpf", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        return conexao.buscarResultadoUnico(consulta) != null;
    }
}
