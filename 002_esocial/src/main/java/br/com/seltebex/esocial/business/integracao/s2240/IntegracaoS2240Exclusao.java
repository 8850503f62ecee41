/*
 * Deletes a stored S2240 record. It fetches the pending INCLUSAO and RETIFICACAO items for the
 * record. If SstUtils finds no pending inclusion among them, the record is marked deleted and an
 * EXCLUSAO pending item is queued; otherwise only the pending items are discarded. Each path runs
 * its writes in one transaction on the caller's connection and rolls back on any exception,
 * returning an error response.
 */
package br.com.seltebex.esocial.business.integracao.s2240;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2240;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.business.lote.pendencia.quartafase.PendenciaQuartaFaseBusiness;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.CondicoesAmbientaisTrabalhoModel;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class IntegracaoS2240Exclusao {

    public IntegracaoResposta excluir(CondicoesAmbientaisTrabalhoModel model, UUID idCliente, Conexao conexao) {
        // The model must be non-null. receber returns early when no record is found for a
        // deletion.
        List<PendenciaModel> listaPendencias = new PendenciaPersistence(conexao).buscarPendencias(
                model.getIdCondicoesAmbientaisTrabalho(), Arrays.asList(TipoEnvio.INCLUSAO, TipoEnvio.RETIFICACAO),
                ArquivoEsocial.S_2240, idCliente);
        boolean inclusaoJaEntregueParaGoverno = !SstUtils.possuiPendenciaInclusao(listaPendencias);

        if (inclusaoJaEntregueParaGoverno) {
            return excluirGerandoPendenciaExclucao(model, listaPendencias, idCliente, conexao);
        } else {
            return excluirComPendencias(listaPendencias, idCliente, conexao);
        }
    }

    private IntegracaoResposta excluirGerandoPendenciaExclucao(CondicoesAmbientaisTrabalhoModel model,
                                                               List<PendenciaModel> listaPendencias, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        // The transaction begins before the try, so a rollback undoes the pending removal, the
        // logical deletion and the new pending item together.
        conexao.beginTransaction();

        try {
            new ExclusaoPendencia2240().excluirComTransacaoAberta(listaPendencias, idCliente, conexao);

            // The row is marked deleted rather than removed, and the same model is then referenced
            // by the EXCLUSAO pending item.
            conexao.excluirLogicamente(model);
            PendenciaQuartaFaseBusiness.inserirPendencia(model, TipoEnvio.EXCLUSAO, conexao);

            conexao.commitTransaction();
        } catch (Exception e) {
            conexao.rollbackTransaction();
            esMensagens.adicionarNovoErro("Erro ao processar exclusão", e);
            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
        }

        // The success message is added only after the commit; a failure returns from the catch
        // block instead.
        esMensagens.adicionarNovoSucesso("Registro excluido com sucesso");
        return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
    }

    /**
     * Used while an inclusion is still pending. The record itself is left in place, and only its
     * pending items are removed.
     */
    private IntegracaoResposta excluirComPendencias(List<PendenciaModel> listaPendencias, UUID idCliente,
                                                    Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        conexao.beginTransaction();

        try {
            new ExclusaoPendencia2240().excluirComTransacaoAberta(listaPendencias, idCliente, conexao);
            conexao.commitTransaction();
        } catch (Exception e) {
            conexao.rollbackTransaction();
            // The exception is attached to the error message so its cause reaches the response.
            esMensagens.adicionarNovoErro("Erro ao processar exclusão de pendencias", e);
            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
        }

        esMensagens.adicionarNovoSucesso("Registro excluido com sucesso");
        return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
    }
}
