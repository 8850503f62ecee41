/*
 * Reads all Tabela27Model rows through the Conexao passed to the constructor. The query has no
 * filter, parameters or ordering, so the rows come back in whatever order the store yields them.
 */
package br.com.seltebex.esocial.persistence.tabelas;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelas.tabela27.Tabela27Model;

import java.util.List;

public class Tabela27Persistence
{
    private Conexao conexao;

    public Tabela27Persistence(Conexao conexao)
    {
        this.conexao = conexao;
    }

    public List<Tabela27Model> buscarRegistros()
    {
        // The query is built from two text fragments whose alias is selected whole. No parameters
        // are bound.
        var consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT tabela ");
        consulta.concatenar(" FROM Tabela27Model tabela ");

        return conexao.buscar(consulta);
    }
}
