/*
 * Looks up one benefit-termination record for a client, a beneficiary CPF and a benefit number,
 * through the Conexao given at construction. The entity query text and its named parameters are
 * collected in a ConsultaComParametros and passed to the connection as a single-result search.
 * Soft-deleted rows, those with a non-null dataExclusao, are skipped.
 */
package br.com.seltebex.esocial.persistence.integracao.terminobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import java.util.UUID;

public class IntegracaoTerminoBeneficioPersistence {

    private Conexao conexao;

    public IntegracaoTerminoBeneficioPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    public TerminoBeneficioModel buscarTerminoBeneficio(String cpf, String nrBeneficio, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT terminoBeneficio ");
        consulta.concatenar(" FROM TerminoBeneficioModel terminoBeneficio ");
        consulta.concatenar(" WHERE terminoBeneficio.idCliente = :idCliente ");
        consulta.concatenar(" AND terminoBeneficio.cpfBenef = :cpf ");
        consulta.concatenar(" AND terminoBeneficio.nrBeneficio = :nrBeneficio ");
        // Only the row whose dataFim equals ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO
        // matches, so versions closed at any other end period are left out.
        consulta.concatenar(" AND terminoBeneficio.dataFim = :dataFim ");
        consulta.concatenar(" AND terminoBeneficio.dataExclusao IS NULL ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        return (TerminoBeneficioModel) conexao.buscarResultadoUnico(consulta);
    }

}
