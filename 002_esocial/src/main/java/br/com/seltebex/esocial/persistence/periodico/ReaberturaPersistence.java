/*
 * Manages reopening records of a client's establishment and calculation period: marking them
 * deleted, restoring the newest one, and finding the reopening or closing in force at a given
 * processing date. The date lookups pair an outer query with a correlated subquery on
 * MAX(dataCriacao), so they return the most recently created active row on or before that date,
 * and buscarPrimeiroResultado takes the first match.
 */
package br.com.seltebex.esocial.persistence.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.ReaberturaModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ReaberturaPersistence {
    
    /**
     * Set once by the constructor; every query and deletion goes through it.
     */
    private Conexao conexao;

    public ReaberturaPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Loads every active reopening for the key and passes each to excluirLogicamente; a null or
     * empty result returns without touching the connection.
     */
    public void exclusaoLogica(String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reabertura ");
        consulta.concatenar(" FROM ReaberturaModel reabertura ");
        consulta.concatenar(" WHERE reabertura.dataExclusao IS NULL ");
        consulta.concatenar(" AND reabertura.idCliente = :idCliente ");
        consulta.concatenar(" AND reabertura.nrInscEstabelecimento = :nrInscEstabelecimento ");
        consulta.concatenar(" AND reabertura.periodoApuracao = :periodoApuracao ");
        
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);
       
        List<ReaberturaModel> lista = this.conexao.buscar(consulta);
        
        if(lista == null || lista.isEmpty()) {
            return;
        } 
        
        for(ReaberturaModel r : lista) {
            this.conexao.excluirLogicamente(r);
        }
    }

    /**
     * Expects at most one active reopening per client, establishment and period, since the result
     * comes from buscarResultadoUnico.
     */
    public ReaberturaModel buscarReaberturaPeloEstabelecimentoPeriodoApuracao(String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reabertura ");
        consulta.concatenar(" FROM ReaberturaModel reabertura ");
        consulta.concatenar(" WHERE reabertura.dataExclusao IS NULL ");
        consulta.concatenar(" AND reabertura.idCliente = :idCliente ");
        consulta.concatenar(" AND reabertura.nrInscEstabelecimento = :nrInscEstabelecimento ");
        consulta.concatenar(" AND reabertura.periodoApuracao = :periodoApuracao ");
        
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);
       
        return (ReaberturaModel) this.conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Takes the period as a string and the establishment under the parameter name nrInsc, unlike
     * the other lookups.
     */
    public ReaberturaModel buscarUltimReaberturaAteDtInformada(String periodoApuracao, String nrInsc, Date dhProcessamento, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reabertura ");
        consulta.concatenar(" FROM ReaberturaModel reabertura ");
        consulta.concatenar(" WHERE reabertura.dataExclusao IS NULL ");        
        consulta.concatenar(" AND reabertura.idCliente = :idCliente ");
        consulta.concatenar(" AND reabertura.periodoApuracao = :periodoApuracao ");
        consulta.concatenar(" AND reabertura.nrInscEstabelecimento = :nrInsc ");
        // The outer row must carry the newest creation time among active reopenings with the same
        // client, period and establishment that were created no later than dhProcessamento.
        consulta.concatenar(" AND reabertura.dataCriacao = ( ");
        consulta.concatenar("\tSELECT MAX(reabertura2.dataCriacao) ");
        consulta.concatenar(" \tFROM ReaberturaModel reabertura2 ");
        consulta.concatenar(" \tWHERE reabertura2.dataExclusao IS NULL ");
        consulta.concatenar(" \tAND reabertura2.idCliente = reabertura.idCliente ");
        consulta.concatenar(" \tAND reabertura2.periodoApuracao = reabertura.periodoApuracao ");
        consulta.concatenar(" \tAND reabertura2.nrInscEstabelecimento = reabertura.nrInscEstabelecimento ");
        consulta.concatenar(" \tAND reabertura2.dataCriacao <= :dhProcessamento ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" ORDER BY reabertura.periodoApuracao DESC ");
        
        consulta.adicionarParametro("idCliente", idCliente);        
        // The hyphen is removed before parsing, so a year-month string becomes a six-digit
        // integer; any remaining non-digit makes Integer.parseInt throw NumberFormatException.
        consulta.adicionarParametro("periodoApuracao", Integer.parseInt(periodoApuracao.replace("-", "")));
        consulta.adicionarParametro("nrInsc", nrInsc);
        // The date goes through TrataData.ajustarHoraPara23e59 before binding, whereas
        // buscarFechamentoDaReabertura binds its date unchanged.
        consulta.adicionarParametro("dhProcessamento", TrataData.ajustarHoraPara23e59(dhProcessamento));
                
        return (ReaberturaModel) this.conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Finds the closing whose creation time is the newest active one on or before dhProcessamento.
     */
    public FechamentoModel buscarFechamentoDaReabertura(String nrInsc, Integer periodoApuracao, Date dhProcessamento, UUID idCliente, boolean semExclusaoLogica) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT fechamento ");
        consulta.concatenar(" FROM FechamentoModel fechamento ");
        consulta.concatenar(" WHERE fechamento.idCliente = :idCliente ");
        
        // When semExclusaoLogica is false the outer query may return a logically deleted closing,
        // but the timestamp it must match still comes from active rows only, since the subquery
        // always filters on dataExclusao.
        if(semExclusaoLogica) {
             consulta.concatenar(" AND fechamento.dataExclusao IS NULL ");
        }
      
        consulta.concatenar(" AND fechamento.periodoApuracao = :periodoApuracao ");
        consulta.concatenar(" AND fechamento.nrInscEstabelecimento = :nrInsc ");
        consulta.concatenar(" AND fechamento.dataCriacao = ( ");
        consulta.concatenar("\tSELECT MAX(fechamento2.dataCriacao) ");
        consulta.concatenar(" \tFROM FechamentoModel fechamento2 ");
        consulta.concatenar(" \tWHERE fechamento2.dataExclusao IS NULL ");
        consulta.concatenar(" \tAND fechamento2.idCliente = fechamento.idCliente ");
        consulta.concatenar(" \tAND fechamento2.periodoApuracao = fechamento.periodoApuracao ");
        consulta.concatenar(" \tAND fechamento2.nrInscEstabelecimento = fechamento.nrInscEstabelecimento ");
        consulta.concatenar(" \tAND fechamento2.dataCriacao <= :dhProcessamento ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" ORDER BY fechamento.periodoApuracao DESC ");
        
        consulta.adicionarParametro("idCliente", idCliente);        
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);
        consulta.adicionarParametro("nrInsc", nrInsc);        
        consulta.adicionarParametro("dhProcessamento", dhProcessamento);
                
        return (FechamentoModel) this.conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Clears the deletion marks of only the newest reopening for the key. The subquery ignores
     * dataExclusao, so if exclusaoLogica deleted reopenings created at t1 and at a later t2, only
     * the one from t2 is restored.
     */
    public void desfazerExclusaoLogica(String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" UPDATE ReaberturaModel reabertura ");
        consulta.concatenar(" SET reabertura.idUsuarioExcluidor = NULL, reabertura.dataExclusao = NULL");
        consulta.concatenar(" WHERE reabertura.idCliente = :idCliente ");
        consulta.concatenar(" AND reabertura.nrInscEstabelecimento = :nrInscEstabelecimento ");
        consulta.concatenar(" AND reabertura.periodoApuracao = :periodoApuracao ");
        consulta.concatenar(" AND reabertura.dataCriacao = ( ");
        consulta.concatenar(" \tSELECT MAX(reabertura2.dataCriacao) ");
        consulta.concatenar("\tFROM ReaberturaModel reabertura2 ");
        consulta.concatenar("\tWHERE reabertura2.idCliente = reabertura.idCliente ");
        consulta.concatenar("\tAND reabertura2.nrInscEstabelecimento = reabertura.nrInscEstabelecimento ");
        consulta.concatenar("\tAND reabertura2.periodoApuracao =reabertura.periodoApuracao ");
        consulta.concatenar(" ) ");
        
        consulta.adicionarParametro("idCliente", idCliente);        
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);
        consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
       
        // Runs as a bulk update statement instead of loading and saving each entity.
        this.conexao.executarHql(consulta);
    }
    
    
}
