/*
 * Logically deletes a reintegration and queues a pending ArquivoEsocial.S_2298 send of type
 * EXCLUSAO, through two static overloads that share these steps but differ in their guards and
 * messages. Both work on the caller's connection and open no transaction themselves, and any
 * exception from the writes reaches the caller.
 */
package br.com.seltebex.esocial.business.reintegracao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class ReintegracaoExcluir {

    /**
     * Used when a later dismissal must block deletion. A missing or already deleted record is
     * reported as success. A dismissal after the return date stops the call with an error before
     * anything is written.
     */
    public static EsMensagens excluir(
            final ReintegracaoModel reintegracaoModel,
            final DesligamentoModel desligamentoPosteriorReintegracaoModel,
            final UUID idCliente, 
            final Conexao conexao) throws Exception {
        final EsMensagens esMensagens = new EsMensagens();
        if (reintegracaoModel == null || reintegracaoModel.getDataExclusao() != null) {
            esMensagens.adicionarNovoSucesso("Reintegração não encontrada ou excluida anteriormente");
            return esMensagens;
        }
        if (desligamentoPosteriorReintegracaoModel != null) {
            esMensagens.adicionarNovoErro("Existe um desligamento posterior a data de reintegração");
            return esMensagens;
        }
        // Marks the record deleted first, then adds the pending send under the same record id,
        // with a description built from CPF, name and registration.
        conexao.excluirLogicamente(reintegracaoModel);

        final String descricao = ReintegracaoUtils.
                descricaoPendencia(
                        reintegracaoModel.getCpfTrab(),
                        reintegracaoModel.getNmTrab(),
                        reintegracaoModel.getMatricula());
        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                conexao, 
                idCliente,
                reintegracaoModel.getIdReintegracao(),
                ArquivoEsocial.S_2298,
                descricao,
                TipoEnvio.EXCLUSAO);

        esMensagens.adicionarNovoSucesso("Reintegração excluida");
        return esMensagens;
    }

    /**
     * Skips the later-dismissal check. When the record is missing or already deleted, it returns
     * empty messages rather than a success note.
     */
    public static EsMensagens excluir(
            final ReintegracaoModel reintegracaoModel,
            final UUID idCliente, 
            final Conexao conexao) throws Exception {
        final EsMensagens esMensagens = new EsMensagens();
        if (reintegracaoModel == null || reintegracaoModel.getDataExclusao() != null) {
            return esMensagens;
        }
        conexao.excluirLogicamente(reintegracaoModel);

        final String descricao = ReintegracaoUtils.
                descricaoPendencia(
                        reintegracaoModel.getCpfTrab(),
                        reintegracaoModel.getNmTrab(),
                        reintegracaoModel.getMatricula());
        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                conexao, 
                idCliente,
                reintegracaoModel.getIdReintegracao(),
                ArquivoEsocial.S_2298,
                descricao,
                TipoEnvio.EXCLUSAO);

        esMensagens.adicionarNovoSucesso("Reintegração excluida");
        return esMensagens;
    }
    
}
