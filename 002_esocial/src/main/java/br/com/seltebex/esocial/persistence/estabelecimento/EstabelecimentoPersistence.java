/*
 * Looks up one client's establishment records by running queries built with ConsultaComParametros
 * on the shared Conexao. Every query skips rows that have dataExclusao set and is limited to
 * idCliente. Records with the same numeroInscricao act as versions told apart by the integer
 * inicioValidade. The methods find the version at, just before or just after a given start, or the
 * versions in force for a period. Only buscarEstabelecimento goes by primary key and applies
 * neither filter.
 */
package br.com.seltebex.esocial.persistence.estabelecimento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.persistence.ConstantesUtils;

import java.util.List;
import java.util.UUID;

public class EstabelecimentoPersistence {

    private Conexao conexao;

    public EstabelecimentoPersistence(Conexao pConexao) {
        this.conexao = pConexao;
    }

    /**
     * Finds the version of nrInsc for this client whose start matches iniValid, and returns it
     * through buscarResultadoUnico. Unlike its two neighbours, it does not take the first row of
     * an ordered list.
     */
    public EstabelecimentoModel buscarEstabelecimentoPeloNrInscDataInicio(String nrInsc, Integer iniValid, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT estabelecimento ");
        consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
        consulta.concatenar(" WHERE estabelecimento.dataExclusao IS NULL ");
        consulta.concatenar(" AND estabelecimento.numeroInscricao = :nrInsc ");
        consulta.concatenar(" AND estabelecimento.idCliente = :idCliente ");
        // When iniValid is PERIODO_PRIMEIRA_FASE, any version starting at or before it qualifies;
        // for every other value the start must be exactly iniValid.
        if (iniValid == ConstantesUtils.PERIODO_PRIMEIRA_FASE) {
            consulta.concatenar(" AND estabelecimento.inicioValidade <= :iniValid ");
        } else {
            consulta.concatenar(" AND estabelecimento.inicioValidade = :iniValid ");
        }
        // Parameters are bound by name, so their order here does not have to follow the order of
        // the clauses above.
        consulta.adicionarParametro("nrInsc", nrInsc);
        consulta.adicionarParametro("iniValid", iniValid);
        consulta.adicionarParametro("idCliente", idCliente);

        return (EstabelecimentoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Finds the same establishment's nearest start strictly before iniValid. Descending order puts
     * that one first.
     */
    public EstabelecimentoModel buscarEstabelecimentoAnteriorDataInicio(String nrInsc, Integer iniValid, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT estabelecimento ");
        consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
        consulta.concatenar(" WHERE estabelecimento.dataExclusao IS NULL ");
        consulta.concatenar(" AND estabelecimento.numeroInscricao = :nrInsc ");
        consulta.concatenar(" AND estabelecimento.idCliente = :idCliente ");
        consulta.concatenar(" AND estabelecimento.inicioValidade < :iniValid ");
        consulta.concatenar(" ORDER BY estabelecimento.inicioValidade DESC ");
        consulta.adicionarParametro("nrInsc", nrInsc);
        consulta.adicionarParametro("iniValid", iniValid);
        consulta.adicionarParametro("idCliente", idCliente);

        // buscarPrimeiroResultado takes only the head of the ordered list, so the versions further
        // back are not read.
        return (EstabelecimentoModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Finds the same establishment's nearest start strictly after iniValid. Ascending order puts
     * that one first.
     */
    public EstabelecimentoModel buscarEstabelecimentoPosteriorDataInicio(String nrInsc, Integer iniValid, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT estabelecimento ");
        consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
        consulta.concatenar(" WHERE estabelecimento.dataExclusao IS NULL ");
        consulta.concatenar(" AND estabelecimento.numeroInscricao = :nrInsc ");
        consulta.concatenar(" AND estabelecimento.idCliente = :idCliente ");
        consulta.concatenar(" AND estabelecimento.inicioValidade > :iniValid ");
        consulta.concatenar(" ORDER BY estabelecimento.inicioValidade ASC ");
        consulta.adicionarParametro("nrInsc", nrInsc);
        consulta.adicionarParametro("iniValid", iniValid);
        consulta.adicionarParametro("idCliente", idCliente);

        return (EstabelecimentoModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Returns the client's records whose start equals the latest start on or before the period.
     * The subquery is correlated on idCliente alone, so that maximum is taken across all of the
     * client's establishments. Example: with A starting 202101, B starting 202103 and a period of
     * "2021-04" (202104), the maximum is 202103 and only B is returned.
     */
    public List<EstabelecimentoModel> buscarEstabelecimentosDoPeriodo(String periodoApuracao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT estabelecimento ");
        consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
        consulta.concatenar(" WHERE estabelecimento.dataExclusao IS NULL ");
        consulta.concatenar(" AND estabelecimento.idCliente = :idCliente ");
        consulta.concatenar(" AND estabelecimento.inicioValidade = ( ");
        consulta.concatenar(" \tSELECT MAX(estabelecimento2.inicioValidade) ");
        consulta.concatenar(" \tFROM EstabelecimentoModel estabelecimento2 ");
        consulta.concatenar(" \tWHERE estabelecimento2.dataExclusao IS NULL ");
        consulta.concatenar(" \tAND estabelecimento2.idCliente = estabelecimento.idCliente ");
        consulta.concatenar(" \tAND estabelecimento2.inicioValidade <= :periodoApuracao ");
        consulta.concatenar(" ) ");
        consulta.adicionarParametro("idCliente", idCliente);
        // Strips the hyphens so "2021-04" becomes the integer 202104 and compares against
        // inicioValidade as a number. A null periodoApuracao or non-numeric text throws before the
        // query runs.
        consulta.adicionarParametro("periodoApuracao", Integer.valueOf(periodoApuracao.replaceAll("-", "")));

        return conexao.buscar(consulta);
    }

    /**
     * A direct lookup by id through Conexao; deleted rows are not filtered out here.
     */
    public EstabelecimentoModel buscarEstabelecimento(UUID idEstabelecimento) {
        return conexao.buscar(EstabelecimentoModel.class, idEstabelecimento);
    }

}
