/*
 * Looks up a client's non-deleted beneficiary record by CPF through the linked pessoa, using HQL
 * built in a ConsultaComParametros and run on the shared Conexao. One overload picks the record
 * with the latest dataFim for that CPF and client. The other picks the record whose dataInicio
 * equals a given competence.
 */
package br.com.seltebex.esocial.persistence.integracao.beneficiario;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;

import java.util.UUID;

public class IntegracaoBeneficiarioPersistence {

    private Conexao conexao;

    public IntegracaoBeneficiarioPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Gets one beneficiary in three steps. It applies the base filters (not deleted, same client,
     * same CPF), keeps only rows at the maximum dataFim, and hands the query to
     * buscarPrimeiroResultado. The ascending dataInicio order decides which row comes first when
     * several rows share that maximum dataFim.
     */
    public BeneficiarioModel buscarBeneficiario(String cpf, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT beneficiario ");
        consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
        consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
        consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
        consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");
        // Keeps only rows whose dataFim equals the latest dataFim among non-deleted records of the
        // same CPF and client.
        consulta.concatenar(" AND beneficiario.dataFim = ( ");
        consulta.concatenar("    SELECT MAX(beneficiario2.dataFim) ");
        consulta.concatenar("    FROM BeneficiarioModel beneficiario2 ");
        consulta.concatenar("    JOIN beneficiario2.pessoa pessoa2 ");
        consulta.concatenar("    WHERE beneficiario2.dataExclusao IS null ");
        consulta.concatenar("    AND pessoa2.cpf = pessoa.cpf ");
        consulta.concatenar("    AND beneficiario2.idCliente = beneficiario.idCliente ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" ORDER BY beneficiario.dataInicio ASC ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);

        return (BeneficiarioModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Matches dataInicio by equality with the Integer competencia. For example, a competencia of
     * 202305 finds only a row whose dataInicio is exactly 202305, not a row that merely spans that
     * period. The caller receives whatever buscarResultadoUnico returns for the filtered rows.
     */
    public BeneficiarioModel buscarBeneficiario(String cpf, UUID idCliente, Integer competencia) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT beneficiario ");
        consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
        consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
        consulta.concatenar(" WHERE beneficiario.idCliente = :idCliente ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");
        consulta.concatenar(" AND beneficiario.dataInicio = :dataInicio ");
        consulta.concatenar(" AND beneficiario.dataExclusao IS NULL ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);
        // The competencia argument is bound to the dataInicio placeholder, so both must use the
        // same numeric form.
        consulta.adicionarParametro("dataInicio", competencia);

        return (BeneficiarioModel) conexao.buscarResultadoUnico(consulta);
    }
}
