/*
 * Lists remuneration records for one client, with optional filters taken from a
 * PeriodicoFormularioListagem. listarPaginado keeps the SELECT, COUNT, FROM/JOIN body and WHERE
 * filter as separate ConsultaComParametros pieces and joins them twice: first into a count query,
 * then, after GROUP BY and ORDER BY are appended to the filter, into the paged query.
 * buscarPeriodicoDetalhado applies the same name and CPF filters, but matches a list of periods,
 * returns whole entities and does no paging or joins.
 */
package br.com.seltebex.esocial.persistence.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.periodico.vo.PeriodicoFormularioListagem;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.types.EventosTerceiraFaseType;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataString;

import java.util.List;
import java.util.UUID;

public class PeriodicoPersistence {
    
    private Conexao conexao;

    public PeriodicoPersistence(Conexao conexao) {
        this.conexao = conexao;
    }
    
    public Pagina<RemuneracaoModel> listarPaginado(PeriodicoFormularioListagem formulario, UUID idCliente) {
        
        ConsultaComParametros consulta = new ConsultaComParametros();

        // Projects only cpf and nome; together with the later GROUP BY this yields one row per
        // person rather than per remuneration record.
        consulta.concatenar(" SELECT new RemuneracaoModel(remuneracao.cpf, remuneracao.nome) ");
        
        ConsultaComParametros contador = new ConsultaComParametros();

        // Counts the same cpf/nome pairs the GROUP BY produces. COALESCE keeps a null name from
        // nulling the whole CONCAT, and the '|' separator keeps pairs apart: without it, cpf "1"
        // with nome "23" and cpf "12" with nome "3" would both become "123".
        contador.concatenar(" SELECT COUNT(DISTINCT CONCAT(remuneracao.cpf, '|', COALESCE(remuneracao.nome, ''))) ");

        ConsultaComParametros corpo = new ConsultaComParametros();
        
        corpo.concatenar(" FROM RemuneracaoModel remuneracao ");
        // LEFT JOIN keeps remunerations with no grouper and supplies the agrupador alias that the
        // event filter reads.
        corpo.concatenar(" LEFT JOIN remuneracao.agrupador agrupador");
        
        ConsultaComParametros filtro = new ConsultaComParametros();
        
        filtro.concatenar(" WHERE remuneracao.idCliente = :idCliente ");
        filtro.concatenar(" AND remuneracao.dataExclusao IS NULL ");
        
        filtro.adicionarParametro("idCliente", idCliente);   
        
        
        // Blank names are skipped; otherwise both sides are upper-cased and wrapped in % for a
        // case-insensitive substring match.
        if (formulario.getNome() != null && !formulario.getNome().isBlank()) {
            filtro.concatenar(" AND UPPER(remuneracao.nome) LIKE  :nome ");
            filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");            
        }       
        
        if(formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
            filtro.concatenar(" AND remuneracao.cpf LIKE :cpf ");
            // The CPF is first passed through TrataString.somenteNumeros, then matched as a
            // substring.
            filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()) + "%");            
        }    
        
        if(formulario.getPeriodo() != null) {
            filtro.concatenar(" AND remuneracao.periodoApuracao = :periodoApuracao ");
            filtro.adicionarParametro("periodoApuracao", formulario.getPeriodo());
        } 
        
        if(formulario.getTipoEvento() != null) {
            // Parentheses keep the OR inside this condition; without them it would bypass the
            // client and deletion filters above. A record matches when its own event or its
            // grouper's event equals the converted value.
            filtro.concatenar(" AND (remuneracao.evento = :eventoEsocial ");   
            filtro.concatenar(" OR agrupador.evento = :eventoEsocial) ");     
            filtro.adicionarParametro("eventoEsocial" , EventosTerceiraFaseType.converteToArquivoEsocial(formulario.getTipoEvento()));
        }      
        
        if(formulario.getNrEstabelecimento() != null) {
            // The join is added to corpo before corpo is concatenated below, so the count and page
            // queries both get the pag alias this filter needs.
            corpo.concatenar(" LEFT JOIN remuneracao.pagamento pag");
            filtro.concatenar(" AND (remuneracao.nrInscEstabelecimento = :nrInscEstabelecimento ");
            filtro.concatenar(" OR pag.nrInscEstabelecimento = :nrInscEstabelecimento) ");
            filtro.adicionarParametro("nrInscEstabelecimento" , formulario.getNrEstabelecimento());
        }    
        
        // Must run before GROUP BY and ORDER BY are appended to filtro at the next lines;
        // otherwise the count would be split into one row per group.
        Long numeroRegistros = (Long)conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));
                        
        filtro.concatenar(" GROUP BY remuneracao.cpf, remuneracao.nome");       
        filtro.concatenar(" ORDER BY remuneracao.nome, remuneracao.cpf");

        List<RemuneracaoModel> listaModel = conexao.buscarPaginada(consulta.concatenar(corpo).concatenar(filtro), formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());

        // A null count is reported as zero records.
        return new Pagina<>(listaModel, numeroRegistros == null ? 0L : numeroRegistros.longValue());
    }    

    public List<RemuneracaoModel> buscarPeriodicoDetalhado(PeriodicoFormularioListagem formulario, UUID idCliente, List<Integer> listaPeriodos) {
        
        ConsultaComParametros consulta = new ConsultaComParametros();

        consulta.concatenar(" SELECT remuneracao ");        

        ConsultaComParametros corpo = new ConsultaComParametros();
        
        corpo.concatenar(" FROM RemuneracaoModel remuneracao ");
       
        ConsultaComParametros filtro = new ConsultaComParametros();
        
        filtro.concatenar(" WHERE remuneracao.idCliente = :idCliente ");
        filtro.concatenar(" AND remuneracao.dataExclusao IS NULL ");
        
        filtro.adicionarParametro("idCliente", idCliente);   
        
        
        if (formulario.getNome() != null && !formulario.getNome().isBlank()) {
            filtro.concatenar(" AND UPPER(remuneracao.nome) LIKE  :nome ");
            filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");            
        }
        
        if(formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
            filtro.concatenar(" AND remuneracao.cpf LIKE :cpf ");
            filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()) + "%");            
        }     
        
        // Skipped when the list is null or empty, so no empty IN clause is built and every period
        // is returned.
        if(listaPeriodos != null && !listaPeriodos.isEmpty()) {
            filtro.concatenar(" AND remuneracao.periodoApuracao in (:periodoApuracao) ");
            filtro.adicionarParametro("periodoApuracao", listaPeriodos);
        }
        
        if(formulario.getTipoEvento() != null) {
            // Only the record's own event is checked here; there is no grouper join, unlike
            // listarPaginado.
            filtro.concatenar(" AND (remuneracao.evento = :eventoEsocial)");     
            filtro.adicionarParametro("eventoEsocial" , EventosTerceiraFaseType.converteToArquivoEsocial(formulario.getTipoEvento()));
        }      
        
        if(formulario.getNrEstabelecimento() != null) {
            // Only the record's own establishment number is compared; payments are not joined.
            filtro.concatenar(" AND (remuneracao.nrInscEstabelecimento = :nrInscEstabelecimento) ");
            filtro.adicionarParametro("nrInscEstabelecimento" , formulario.getNrEstabelecimento());
        }        
        
        return conexao.buscar(consulta.concatenar(corpo).concatenar(filtro));
    }     
    
    
    
}
