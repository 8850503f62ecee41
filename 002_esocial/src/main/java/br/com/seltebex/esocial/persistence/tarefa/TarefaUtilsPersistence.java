/*
 * Collects client identifiers from two sources: PendenciaModel and ConfiguracaoModel. Each method
 * runs one unparameterised query on the shared Conexao. Neither depends on the other, so they can
 * be called in any order.
 */
package br.com.seltebex.esocial.persistence.tarefa;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;

import java.util.List;
import java.util.UUID;

// Este tarefaUtils está retornando todos identificadores de clientes
public class TarefaUtilsPersistence
{
    private Conexao conexao;

    public TarefaUtilsPersistence(Conexao conexao)
    {
        this.conexao = conexao;
    }

    public List<UUID> buscarIdClientesNaPendencia()
    {
        var consulta = new ConsultaComParametros();

        // GROUP BY on the selected column alone reduces the result to distinct idCliente values. A
        // client with many pending rows appears once.
        consulta.concatenar(" SELECT pendencia.idCliente ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" GROUP BY pendencia.idCliente ");

        return conexao.buscar(consulta);
    }

    public List<UUID> buscarIdClientesNaConfigguracao()
    {
        var consulta = new ConsultaComParametros();

        // This uses the same distinct-by-grouping approach as the pending query, applied to
        // configuration rows. A client present in both sources is returned by both methods.
        consulta.concatenar(" SELECT configuracao.idCliente ");
        consulta.concatenar(" FROM ConfiguracaoModel configuracao ");
        consulta.concatenar(" GROUP BY configuracao.idCliente ");

        return conexao.buscar(consulta);
    }
}
