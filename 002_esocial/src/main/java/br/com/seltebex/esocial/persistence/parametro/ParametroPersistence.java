/*
 * Loads the eSocial configuration of one client by building a parameterized query on idCliente and
 * asking the shared Conexao for a single result.
 */
package br.com.seltebex.esocial.persistence.parametro;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.parametro.ParametroModel;

import java.util.UUID;

public class ParametroPersistence {

    private Conexao conexao;

    public ParametroPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Método para buscar o dados da configuração do esocial
     */
    public ParametroModel buscarParametro(UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT parametro ");
        consulta.concatenar(" FROM ParametroModel parametro ");
        consulta.concatenar(" WHERE parametro.idCliente = :idCliente ");
        consulta.adicionarParametro("idCliente", idCliente);
        // The cast relies on the query selecting ParametroModel entities; what comes back when no
        // row matches depends on buscarResultadoUnico.
        return (ParametroModel) conexao.buscarResultadoUnico(consulta);
    }
}
