/*
 * Reads and saves the system-wide parameters through the shared Conexao: buscarParametros loads
 * every ParametroSistemaModel row with no filter, and gravar chooses between insert and update
 * from the entity's id.
 */
package br.com.seltebex.esocial.persistence.parametro;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.parametro.ParametroSistemaModel;

import java.util.List;

public class ParametroSistemaPersistence {

    private Conexao conexao;

    public ParametroSistemaPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Método para buscar os parametros do sistema
     */
    public List<ParametroSistemaModel> buscarParametros() {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT parametro ");
        consulta.concatenar(" FROM ParametroSistemaModel parametro ");
        return conexao.buscar(consulta);
    }

    /**
     * Método para gravar/atualizar os parametros do sistema
     */
    public ParametroSistemaModel gravar(ParametroSistemaModel parametro) {
        if(parametro==null){
            return parametro;
        }
        // A null idParametroSistema marks a record not yet stored, so it is inserted; otherwise it
        // is updated, and the instance Conexao returns replaces the argument.
        if(parametro.getIdParametroSistema()==null){
            parametro = conexao.inserir(parametro);
        }else{
            parametro = conexao.atualizar(parametro);
        }
        return parametro;
    }
}
