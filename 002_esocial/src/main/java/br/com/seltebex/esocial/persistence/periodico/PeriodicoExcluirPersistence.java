/*
 * Reads the active (dataExclusao still null) closing records and groupers of one client, scoped by
 * establishment, CPF or calculation period, through the Conexao given at construction. Each method
 * builds a fresh ConsultaComParametros, appends query fragments, binds the named parameters and
 * hands the query to one Conexao lookup, so calls share no state beyond that connection.
 */
package br.com.seltebex.esocial.persistence.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;

import java.util.List;
import java.util.UUID;

public class PeriodicoExcluirPersistence {
    
    /**
     * Set once by the constructor; every query in the class runs through it.
     */
    private Conexao conexao;

    public PeriodicoExcluirPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Relies on client, establishment and period narrowing the active closings to one row, since
     * the result comes from buscarResultadoUnico and is cast straight to FechamentoModel.
     */
    public FechamentoModel buscarFechamentoPeloEstabelecimentoPeriodoApuracao(String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT fechamento ");
        consulta.concatenar(" FROM FechamentoModel fechamento ");
        // Rows whose dataExclusao is set count as logically deleted and are left out of every
        // lookup here.
        consulta.concatenar(" WHERE fechamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND fechamento.idCliente = :idCliente ");
        consulta.concatenar(" AND fechamento.nrInscEstabelecimento = :nrInscEstabelecimento ");
        consulta.concatenar(" AND fechamento.periodoApuracao = :periodoApuracao ");
        
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);
       
        return (FechamentoModel) this.conexao.buscarResultadoUnico(consulta);
    }
    
    
    /**
     * Unlike buscarAgrupadorPeriodoApuracao, this narrows to one CPF and sorts by evento, so
     * callers get that person's groupers in event-code order.
     */
    public List<PeriodicoAgrupadorModel> buscarAgrupadorPeloCpfPeriodoApuracao(String cpf, Integer periodoApuracao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT agrupador ");
        consulta.concatenar(" FROM PeriodicoAgrupadorModel agrupador ");
        consulta.concatenar(" WHERE agrupador.dataExclusao IS NULL ");
        consulta.concatenar(" AND agrupador.idCliente = :idCliente ");
        consulta.concatenar(" AND agrupador.cpf = :cpf ");
        consulta.concatenar(" AND agrupador.periodoApuracao = :periodoApuracao ");        
        consulta.concatenar(" ORDER BY agrupador.evento ");         
         
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);       
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);
        
        return this.conexao.buscar(consulta);
    }
    
    
    /**
     * Returns every active grouper of the client in the period; with no ORDER BY the row order is
     * whatever the database yields.
     */
    public List<PeriodicoAgrupadorModel> buscarAgrupadorPeriodoApuracao(Integer periodoApuracao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT agrupador ");
        consulta.concatenar(" FROM PeriodicoAgrupadorModel agrupador ");
        consulta.concatenar(" WHERE agrupador.dataExclusao IS NULL ");
        consulta.concatenar(" AND agrupador.idCliente = :idCliente ");             
        consulta.concatenar(" AND agrupador.periodoApuracao = :periodoApuracao ");             
         
        consulta.adicionarParametro("idCliente", idCliente);     
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);
        
        return this.conexao.buscar(consulta);
    }
    
    
}
