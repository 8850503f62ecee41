/*
 * Reads eSocial cession (S-2231) data for a cleanup routine. It lists a client's pending start and
 * end events, checks whether a cession has an active contract with a cession start date, and
 * checks whether its end event was accepted with a receipt. It also loads the cession and the
 * worker's initial contract. Each method builds an entity query with ConsultaComParametros, binds
 * named parameters and runs it on the shared Conexao, either as a list or as a single result. The
 * connection is the only state kept between calls.
 */
package br.com.seltebex.esocial.persistence.limpeza;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class LimpezaCessaoPersistence {
    /**
     * Set once by the constructor and used by every query below, so all lookups go through the
     * same connection.
     */
    private Conexao conexao;


    public LimpezaCessaoPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Returns the client's pendencies whose file is the cession-start event S_2231_I. It differs
     * from the next method only in the event constant.
     */
    public List<PendenciaModel> buscarPendenciasDeInicioDeCessao(UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.arquivo = :evento ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("evento", ArquivoEsocial.S_2231_I);
        return conexao.buscar(consulta);
    }


    public List<PendenciaModel> buscarPendenciasDeTerminoDeCessao(UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.arquivo = :evento ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("evento", ArquivoEsocial.S_2231_F);
        return conexao.buscar(consulta);
    }


    /**
     * True when some non-deleted contract of the client has a cession start date and the same
     * matricula as the non-deleted cession. If the cession is missing, the subquery is empty,
     * nothing matches and the result is false. DISTINCT 1 collapses several matching contracts
     * into one row, so the single-result call gets one value.
     */
    public boolean verificarSeCessaoTemInicioNoCadastro(BigInteger idCessao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT DISTINCT 1 ");
        consulta.concatenar(" FROM ContratoTrabalhadorComVinculoModel contrato ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.dtIniCessao IS NOT NULL ");
        consulta.concatenar(" AND contrato.matricula = ( ");
        consulta.concatenar("    SELECT cessao.matricula ");
        consulta.concatenar("    FROM CessaoModel cessao ");
        consulta.concatenar("    WHERE cessao.dataExclusao IS NULL ");
        consulta.concatenar("    AND cessao.idCessao = :idCessao ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idCessao", idCessao);

        return (conexao.buscarResultadoUnico(consulta) != null);
    }


    /**
     * Looks at sent batch items, not at the cession table. The answer is true when an S_2231_F
     * item for this cession id carries a receipt number. The client filter comes from the joined
     * batch, because the item is tied to the client only through lote.idCliente.
     */
    public boolean verificarSeTerminoCessaoTemEnvioComSucesso(BigInteger idCessao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT DISTINCT 1 ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" JOIN loteItem.lote lote ");
        consulta.concatenar(" WHERE loteItem.arquivo = :evento ");
        consulta.concatenar(" AND loteItem.numeroRecibo IS NOT NULL ");
        consulta.concatenar(" AND loteItem.idRegistro = :idCessao ");
        consulta.concatenar(" AND lote.idCliente = :idCliente ");

        consulta.adicionarParametro("evento", ArquivoEsocial.S_2231_F);
        consulta.adicionarParametro("idCessao", idCessao);
        consulta.adicionarParametro("idCliente", idCliente);

        return conexao.buscarResultadoUnico(consulta) != null;
    }


    public CessaoModel buscarCessao(BigInteger idCessao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT cessao ");
        consulta.concatenar(" FROM CessaoModel cessao ");
        consulta.concatenar(" WHERE cessao.dataExclusao IS NULL ");
        consulta.concatenar(" AND cessao.idCliente = :idCliente ");
        consulta.concatenar(" AND cessao.idCessao = :idCessao ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idCessao", idCessao);

        // With no active cession the name lookup is skipped and null is returned.
        CessaoModel model = (CessaoModel) conexao.buscarResultadoUnico(consulta);
        return model == null ? null : buscarNomeTrabalhador(model);
    }

    /**
     * Fills nmTrab on the given cession and returns that same object. A worker matches on the
     * cession's client and CPF, with dataFim equal to
     * ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO. When no worker matches, the name is left
     * unchanged.
     */
    private CessaoModel buscarNomeTrabalhador(CessaoModel cessao) {
        if (cessao != null) {
            ConsultaComParametros consulta = new ConsultaComParametros();
            consulta.concatenar(" SELECT trabalhador ");
            consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
            consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
            consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
            consulta.concatenar(" AND dataFim = :dataFim ");
            consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
            consulta.concatenar(" AND trabalhador.pessoa.cpf = :cpf ");

            consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
            consulta.adicionarParametro("idCliente", cessao.getIdCliente());
            consulta.adicionarParametro("cpf", cessao.getCpfTrab());

            TrabalhadorModel trabalhador = (TrabalhadorModel) conexao.buscarResultadoUnico(consulta);
            if (trabalhador != null) {
                // The name is read through the worker's joined pessoa, the same relation whose cpf
                // was used to find the worker.
                cessao.setNmTrab(trabalhador.getPessoa().getNome());
            }
        }
        return cessao;
    }


    /**
     * Returns the contract for the matricula that is reached through a
     * ContratoComVinculoTrabalhadorModel link, so contracts without such a link never come back.
     */
    public ContratoTrabalhadorComVinculoModel buscarCadastroInicial(String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT contrato ");
        consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        // Keeps only the contract whose dataFim is the smallest among the non-deleted contracts
        // with the same client and matricula. For example, with two contracts whose dataFim values
        // are A and B, where A < B, the one with A is returned.
        consulta.concatenar(" AND contrato.dataFim = ( ");
        consulta.concatenar(" 	SELECT MIN(contrato2.dataFim) ");
        consulta.concatenar(" 	FROM ContratoTrabalhadorComVinculoModel contrato2 ");
        consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
        consulta.concatenar(" 	AND contrato.idCliente = contrato2.idCliente ");
        consulta.concatenar(" 	AND contrato.matricula = contrato2.matricula ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);

        return (ContratoTrabalhadorComVinculoModel) conexao.buscarResultadoUnico(consulta);
    }
}
