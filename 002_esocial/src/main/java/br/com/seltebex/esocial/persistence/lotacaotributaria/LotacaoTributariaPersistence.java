package br.com.seltebex.esocial.persistence.lotacaotributaria;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.persistence.ConstantesUtils;

import java.util.UUID;

/**
 * Queries on a client's tax lotações. Searches by criteria skip records with dataExclusao set.
 */
public class LotacaoTributariaPersistence {

    private Conexao conexao;

    public LotacaoTributariaPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Retorna a lotação tributária de acordo com o período e o código de lotação
     * @param codLotacao
     * @param iniValid
     * @param idCliente
     * @return
     */
    public LotacaoTributariaModel buscarLotacaoTributariaPeloCodLotacaoDataInicio(String codLotacao, Integer iniValid, UUID idCliente) {

    	ConsultaComParametros busca = new ConsultaComParametros();
		busca.concatenar(" SELECT lotacao ");
		busca.concatenar(" FROM LotacaoTributariaModel lotacao ");
		busca.concatenar(" WHERE lotacao.dataExclusao IS NULL ");
		busca.concatenar(" AND lotacao.codigoLotacao = :codLotacao ");
		busca.concatenar(" AND lotacao.idCliente = :idCliente ");

		// In the first-phase period any record that started at or before it is accepted. Any other
		// period requires the start of validity to match exactly.
		if (iniValid == ConstantesUtils.PERIODO_PRIMEIRA_FASE) {
			busca.concatenar(" AND lotacao.inicioValidade <= :iniValid ");
		}else {
			busca.concatenar(" AND lotacao.inicioValidade = :iniValid ");
		}

		busca.adicionarParametro("codLotacao", codLotacao);
		busca.adicionarParametro("iniValid", iniValid);
		busca.adicionarParametro("idCliente", idCliente);

        return conexao.buscarResultadoUnico(busca);
    }

    /**
     * Retorna o registro anterior mais próximo do início de validade da lotação tributária.
     * @param codLotacao
     * @param iniValid
     * @param idCliente
     * @return
     */
    public LotacaoTributariaModel buscarLotacaoTributariaAnteriorDataInicio(String codLotacao, Integer iniValid, UUID idCliente) {

        // Returns the client's record of the same lotação with the latest start strictly before
        // iniValid, or none.
        ConsultaComParametros busca = new ConsultaComParametros();
        busca.concatenar(" SELECT lotacao ");
        busca.concatenar(" FROM LotacaoTributariaModel lotacao ");
        busca.concatenar(" WHERE lotacao.dataExclusao IS NULL ");
        busca.concatenar(" AND lotacao.codigoLotacao = :codLotacao ");
        busca.concatenar(" AND lotacao.idCliente = :idCliente ");
        busca.concatenar(" AND lotacao.inicioValidade < :iniValid ");
        busca.concatenar(" ORDER BY lotacao.inicioValidade DESC ");

        busca.adicionarParametro("codLotacao", codLotacao);
        busca.adicionarParametro("iniValid", iniValid);
        busca.adicionarParametro("idCliente", idCliente);

        return conexao.buscarPrimeiroResultado(busca);

    }

    /**
     * Retorna o registro posterior mais próximo do início de validade da lotação tributária.
     * @param codLotacao
     * @param iniValid
     * @param idCliente
     * @return
     */
    public LotacaoTributariaModel buscarLotacaoTributariaPosteriorDataInicio(String codLotacao, Integer iniValid, UUID idCliente) {

        // This mirrors the previous query: the earliest start strictly after iniValid, with the
        // same code filter.
        ConsultaComParametros busca = new ConsultaComParametros();
        busca.concatenar(" SELECT lotacao ");
        busca.concatenar(" FROM LotacaoTributariaModel lotacao ");
        busca.concatenar(" WHERE lotacao.dataExclusao IS NULL ");
        busca.concatenar(" AND lotacao.codigoLotacao = :codLotacao ");
        busca.concatenar(" AND lotacao.idCliente = :idCliente ");
        busca.concatenar(" AND lotacao.inicioValidade > :iniValid ");
        busca.concatenar(" ORDER BY lotacao.inicioValidade ASC ");

        busca.adicionarParametro("codLotacao", codLotacao);
        busca.adicionarParametro("iniValid", iniValid);
        busca.adicionarParametro("idCliente", idCliente);

        return conexao.buscarPrimeiroResultado(busca);
    }
    
    /**
     * Buscar a Lotação Tributária
     * @param idLotacaoTributaria
     * @return
     */
    public LotacaoTributariaModel buscarLotacaoTributaria(UUID idLotacaoTributaria) {
        // This is a lookup by identifier, so records with dataExclusao set are returned as well.
        return conexao.buscar(LotacaoTributariaModel.class, idLotacaoTributaria);
    }
}
