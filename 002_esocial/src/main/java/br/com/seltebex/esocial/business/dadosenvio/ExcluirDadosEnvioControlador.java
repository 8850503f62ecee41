/*
 * Deletes one sending-data record belonging to the session's client and reports the outcome as
 * EsMensagens. The record is first looked up by client and id, then removed in a transaction. The
 * shared configuration singleton is updated only after the commit.
 */
package br.com.seltebex.esocial.business.dadosenvio;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.configuracao.DadosEnvioModel;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class ExcluirDadosEnvioControlador {

    private EsocialSessaoJwt sessaoJwt;

    public ExcluirDadosEnvioControlador(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    public EsMensagens excluir(UUID idDadosEnvio) {
        EsMensagens esMensagens = new EsMensagens();
        UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

        try (Conexao conexao = new Conexao(sessaoJwt)) {
            // Filtering by the session client as well means an id that belongs to another client
            // is reported as not found.
            DadosEnvioModel model = new ConfiguracaoDAO(conexao).buscarDadosEnvioPorIdClienteEIdDadosEnvio(idCliente, idDadosEnvio);
            if (model == null) {
                esMensagens.adicionarNovoErro("Dados de envio não encontrado.");
                return esMensagens;
            }

            // The transaction opens only once the record is known to exist, so the not-found path
            // returns without starting one.
            conexao.beginTransaction();
            try {
                new ConfiguracaoDAO(conexao).excluirDadosEnvio(model);
                conexao.commitTransaction();
                // This runs after the commit, so the singleton is updated only once the delete has
                // been committed.
                DadosConfiguracaoSingleston.get().atualizarDadosEnvio(null);
                esMensagens.adicionarNovoSucessoExclusao();
            } catch (Exception e) {
                // A failure in the delete or the commit is rolled back and turned into an error
                // message instead of propagating.
                conexao.rollbackTransaction();
                esMensagens.adicionarNovoErro("Erro ao excluir o Dados de envio", e);
            }
        }
        return esMensagens;
    }
}
