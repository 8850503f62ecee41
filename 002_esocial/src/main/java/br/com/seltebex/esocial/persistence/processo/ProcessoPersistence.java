/*
 * Looks up process-information records (InformacaoProcessoModel) for one client, ignoring any row
 * that has a dataExclusao set. Each method builds its query text piece by piece in a
 * ConsultaComParametros, binds the named parameters and passes it to the shared Conexao. One
 * lookup matches a process number and a validity window. The other two find the record whose
 * inicioValidade lies nearest before, or nearest after, a given period.
 */
package br.com.seltebex.esocial.persistence.processo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.persistence.ConstantesUtils;

import java.util.UUID;

public class ProcessoPersistence {

    /**
     * Every query in this class runs through this connection; only the constructor assigns it.
     */
    private Conexao conexao;

    public ProcessoPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Método busca uma informação de processo através do número do processo,
     * data de validade inicial e data de validade final.
    */
    public InformacaoProcessoModel buscarProcessoPeloNrProcDataInicioDataFim(String nrProc, Integer iniValid, Integer fimValid, UUID idCliente){
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT processo ");
        consulta.concatenar(" FROM InformacaoProcessoModel processo ");
        consulta.concatenar(" WHERE processo.dataExclusao IS NULL ");
        consulta.concatenar(" AND processo.numeroProcesso = :numeroProcesso ");
        consulta.concatenar(" AND processo.idCliente = :idCliente ");
        // When iniValid equals PERIODO_PRIMEIRA_FASE, any record starting at or before it matches;
        // for every other value the start must be exactly equal.
        if(iniValid == ConstantesUtils.PERIODO_PRIMEIRA_FASE){
            consulta.concatenar(" AND processo.inicioValidade <= :iniValid ");
        } else {
            consulta.concatenar(" AND processo.inicioValidade = :iniValid ");
        }
        consulta.concatenar(" AND processo.fimValidade = :fimValid ");

        // A null fimValid is bound as PERIODO_MAXIMO, so an open-ended window matches records
        // stored with that maximum end instead of comparing against null.
        if(fimValid == null){
            consulta.adicionarParametro("fimValid", ConstantesUtils.PERIODO_MAXIMO);
        } else {
            consulta.adicionarParametro("fimValid", fimValid);
        }
        consulta.adicionarParametro("numeroProcesso", nrProc);
        consulta.adicionarParametro("iniValid", iniValid);
        consulta.adicionarParametro("idCliente", idCliente);
        return (InformacaoProcessoModel) this.conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Only the client is filtered, not the process number. The strict "less than" plus DESC order
     * puts the closest earlier start first: with starts 10, 20 and 30 and iniValid 25, the first
     * row is 20.
     */
    public InformacaoProcessoModel buscarProcessoAnteriorDataInicio(Integer iniValid, UUID idCliente){
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT processo ");
        consulta.concatenar(" FROM InformacaoProcessoModel processo ");
        consulta.concatenar(" WHERE processo.dataExclusao IS NULL ");
        consulta.concatenar(" AND processo.idCliente = :idCliente ");
        consulta.concatenar(" AND processo.inicioValidade < :iniValid ");
        consulta.concatenar(" ORDER BY processo.inicioValidade DESC ");
        consulta.adicionarParametro("iniValid", iniValid);
        consulta.adicionarParametro("idCliente", idCliente);
        return (InformacaoProcessoModel) this.conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * This mirrors the previous lookup with a strict "greater than" and ASC order: with starts 10,
     * 20 and 30 and iniValid 25, the first row is 30. A record starting exactly at iniValid is
     * never returned.
     */
    public InformacaoProcessoModel buscarProcessoPosteriorDataInicio(Integer iniValid, UUID idCliente){
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT processo ");
        consulta.concatenar(" FROM InformacaoProcessoModel processo ");
        consulta.concatenar(" WHERE processo.dataExclusao IS NULL ");
        consulta.concatenar(" AND processo.idCliente = :idCliente ");
        consulta.concatenar(" AND processo.inicioValidade > :iniValid ");
        consulta.concatenar(" ORDER BY processo.inicioValidade ASC ");
        consulta.adicionarParametro("iniValid", iniValid);
        consulta.adicionarParametro("idCliente", idCliente);
        return (InformacaoProcessoModel) this.conexao.buscarPrimeiroResultado(consulta);
    }

}
