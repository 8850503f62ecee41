package br.com.seltebex.esocial.persistence.trabalhador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.UUID;

/**
 * Read-only lookups of TrabalhadorModel rows for one client and CPF. Both queries skip rows whose
 * dataExclusao is set.
 */
public class IntegracaoTrabalhadorPersistence {

    private Conexao conexao;

    public IntegracaoTrabalhadorPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Método responsável por buscar o trabalhador através do idCliente e cpf.
     * Considera apenas registros com dataFim em aberto (999912), retornando o de menor id.
     *
     * @param idCliente
     * @param cpf
     * @return
     */
    public TrabalhadorModel buscarTrabalhador(UUID idCliente, String cpf) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT trabalhador ");
        consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
        consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
        consulta.concatenar(" AND dataFim = :dataFim ");
        consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
        consulta.concatenar(" AND trabalhador.pessoa.cpf = :cpf ");
        // Several open rows can share a client and CPF. Sorting by idTrabalhador makes the first
        // result the one with the lowest id.
        consulta.concatenar(" ORDER BY trabalhador.idTrabalhador ASC ");

        // Only rows whose dataFim equals exactly this value are candidates.
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);

        return (TrabalhadorModel) this.conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Método responsável por buscar o trabalhador através do idCliente, cpf e competência.
     * A competência é comparada com a dataInicio, logo, essa consulta busca pelo ínicio de um trecho.
     *
     * @param idCliente
     * @param cpf
     * @param competencia
     * @return
     */
    public TrabalhadorModel buscarTrabalhador(UUID idCliente, String cpf, Integer competencia) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT trabalhador ");
        consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
        consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
        // The competencia must equal dataInicio exactly. A competencia that falls inside a period
        // but not on its first value finds nothing.
        consulta.concatenar(" AND trabalhador.dataInicio = :dataInicio ");
        consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
        consulta.concatenar(" AND trabalhador.pessoa.cpf = :cpf ");

        consulta.adicionarParametro("dataInicio", competencia);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);

        // No ordering is applied here, because this lookup expects at most one matching row.
        return (TrabalhadorModel) this.conexao.buscarResultadoUnico(consulta);
    }
}
