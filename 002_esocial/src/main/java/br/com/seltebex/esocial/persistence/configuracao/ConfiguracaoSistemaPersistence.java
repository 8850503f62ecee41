package br.com.seltebex.esocial.persistence.configuracao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoSistemaModel;

/**
 * @category Classe
 * @description Classe responsável por realizar a comunicação com o banco de dados
 *
 */
public class ConfiguracaoSistemaPersistence {

    private Conexao conexao;

    public ConfiguracaoSistemaPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Grava a {@link ConfiguracaoSistemaModel} utilizada pelo {@link ConfiguracaoSistemaPersistence}
     *
     * @param model objeto com os dados a serem persistidos
     * @return objeto já persistido
     */
    public ConfiguracaoSistemaModel gravar(ConfiguracaoSistemaModel model) {

        // A null model is returned as is, without touching the database.
        if (model == null) {
            return model;
        }

        // A null id marks a record never stored, so it is inserted; any other id is updated. The
        // caller should keep the returned object, since it replaces the one passed in.
        if (model.getIdConfiguracaoSistema() == null) {
            model = conexao.inserir(model);
        } else {
            model = conexao.atualizar(model);
        }

        return model;
    }

    public ConfiguracaoSistemaModel buscarConfiguracaoSistema() {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT configuracao ");
        consulta.concatenar(" FROM ConfiguracaoSistemaModel configuracao ");

        // The query has no filter or ORDER BY, so it reads one configuration row for every client;
        // if several rows exist, which one comes back is not fixed.
        return (ConfiguracaoSistemaModel) conexao.buscarPrimeiroResultado(consulta);
    }

}
