/*
 * Writes an S2240 record from the request. With no stored record, or with a stored record that
 * still has a pending inclusion, a new model and JSON are inserted and queued as INCLUSAO.
 * Otherwise the stored model and its JSON are updated and queued as RETIFICACAO. In both cases the
 * existing pending INCLUSAO and RETIFICACAO items are discarded in the same transaction as the
 * write. Models and JSON are built before the transaction opens, and only the writes run inside
 * it, with a rollback on any exception.
 */
package br.com.seltebex.esocial.business.integracao.s2240;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2240;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.business.lote.pendencia.quartafase.PendenciaQuartaFaseBusiness;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.jsonarquivo.JsonArquivoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.CondicoesAmbientaisTrabalhoModel;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class IntegracaoS2240Inclusao {

    public IntegracaoResposta incluirRetificar(IntegracaoS2240Formulario formulario,
                                               CondicoesAmbientaisTrabalhoModel model, BigInteger idContrato,
                                               UUID idCliente, Conexao conexao) {

        if (model == null) {
            // No record exists, so there are no pending items to fetch, and the list is passed as
            // null.
            return inclusaoComExclusaoPendencias(formulario, null, idContrato, idCliente, conexao);
        }

        List<PendenciaModel> listaPendencias = new PendenciaPersistence(conexao).buscarPendencias(
                model.getIdCondicoesAmbientaisTrabalho(), Arrays.asList(TipoEnvio.INCLUSAO, TipoEnvio.RETIFICACAO),
                ArquivoEsocial.S_2240, idCliente);

        // A pending inclusion means the insert can be redone. Without one, the change goes out as
        // a correction of the stored record.
        if (SstUtils.possuiPendenciaInclusao(listaPendencias)) {
            return inclusaoComExclusaoPendencias(formulario, listaPendencias, idContrato, idCliente, conexao);
        } else {
            return retificacaoComExclusaoPendencias(formulario, model, listaPendencias, idContrato, idCliente,
                    conexao);
        }
    }

    private IntegracaoResposta inclusaoComExclusaoPendencias(IntegracaoS2240Formulario formulario,
                                                             List<PendenciaModel> listaPendencias, BigInteger idContrato, UUID idCliente,
                                                             Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        // Both objects are built before the transaction opens. An exception here escapes the
        // method without a rollback or an error response.
        JsonArquivoModel jsonArquivo = SstUtils.instanciarNovoJsonArquivo(formulario.converteParaJson(),
                idCliente);
        CondicoesAmbientaisTrabalhoModel model = instanciarNovoModel(formulario, idContrato, idCliente);
        conexao.beginTransaction();

        try {
            new ExclusaoPendencia2240().excluirComTransacaoAberta(listaPendencias, idCliente, conexao);
            // The instance returned by inserir replaces the local model, so the JSON link and the
            // pending item use the stored instance.
            model = conexao.inserir(model);

            // The model is inserted first so the JSON can be linked to the instance that inserir
            // returned.
            jsonArquivo.setCondicoesAmbientaisTrabalho(model);
            jsonArquivo = conexao.inserir(jsonArquivo);

            // Queued as INCLUSAO even when a stored record exists, because its earlier inclusion
            // was still pending.
            PendenciaQuartaFaseBusiness.inserirPendencia(model, TipoEnvio.INCLUSAO, conexao);
            conexao.commitTransaction();
        } catch (Exception e) {
            conexao.rollbackTransaction();
            esMensagens.adicionarNovoErro("Erro ao processar inclusao.", e);
            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
        }

        esMensagens.adicionarNovoSucesso("Registro inserido com sucesso");
        return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
    }

    private IntegracaoResposta retificacaoComExclusaoPendencias(IntegracaoS2240Formulario formulario,
                                                                CondicoesAmbientaisTrabalhoModel model, List<PendenciaModel> listaPendencias, BigInteger idContrato,
                                                                UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();

        // Reuses the JSON id already linked to the model, so the model must carry a JSON.
        JsonArquivoModel jsonArquivo = SstUtils.instanciarAtualizacaoJsonArquivo(formulario.converteParaJson(),
                model.getJson().getIdJsonArquivo(), conexao);
        // Mutates the passed model in place before the transaction. After a rollback, this
        // in-memory model still holds the request's values.
        model = instanciarAtualizacao(formulario, model, idContrato);

        conexao.beginTransaction();

        try {
            new ExclusaoPendencia2240().excluirComTransacaoAberta(listaPendencias, idCliente, conexao);
            model = conexao.atualizar(model);

            jsonArquivo.setCondicoesAmbientaisTrabalho(model);
            jsonArquivo = conexao.atualizar(jsonArquivo);

            // Queued as RETIFICACAO, since the stored inclusion had no pending item left.
            PendenciaQuartaFaseBusiness.inserirPendencia(model, TipoEnvio.RETIFICACAO, conexao);
            conexao.commitTransaction();
        } catch (Exception e) {
            conexao.rollbackTransaction();
            esMensagens.adicionarNovoErro("Erro ao processar retificação", e);
            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
        }

        esMensagens.adicionarNovoSucesso("Registro retificado com sucesso");
        return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
    }

    /**
     * Copies the dates and worker fields from the request and sets idCliente. The contract fields
     * are built by SstUtils from codCateg and idContrato.
     */
    private CondicoesAmbientaisTrabalhoModel instanciarNovoModel(IntegracaoS2240Formulario formulario,
                                                                        BigInteger idContrato, UUID idCliente) {
        CondicoesAmbientaisTrabalhoModel novoModel = new CondicoesAmbientaisTrabalhoModel();

        novoModel.setDtIniCondicao(formulario.getEvtExpRisco().getInfoExpRisco().getDtIniCondicao());
        novoModel.setDtFimCondicao(formulario.getEvtExpRisco().getInfoExpRisco().getDtFimCondicao());
        novoModel.setCpfTrab(formulario.getEvtExpRisco().getIdeVinculo().getCpfTrab());
        novoModel.setMatricula(formulario.getEvtExpRisco().getIdeVinculo().getMatricula());
        novoModel.setCodCateg(formulario.getEvtExpRisco().getIdeVinculo().getCodCateg());

        novoModel.setContratoTrabalhadorComVinculo(SstUtils.instanciarContratoComVinculo(
                formulario.getEvtExpRisco().getIdeVinculo().getCodCateg(), idContrato));
        novoModel.setContratoTrabalhadorSemVinculo(SstUtils.instanciarContratoSemVinculo(
                formulario.getEvtExpRisco().getIdeVinculo().getCodCateg(), idContrato));

        novoModel.setIdCliente(idCliente);

        return novoModel;
    }

    /**
     * Overwrites the same fields as instanciarNovoModel except idCliente, which the stored model
     * keeps. The same instance is returned.
     */
    private CondicoesAmbientaisTrabalhoModel instanciarAtualizacao(IntegracaoS2240Formulario formulario,
                                                                          CondicoesAmbientaisTrabalhoModel model, BigInteger idContrato) {
        model.setDtIniCondicao(formulario.getEvtExpRisco().getInfoExpRisco().getDtIniCondicao());
        model.setDtFimCondicao(formulario.getEvtExpRisco().getInfoExpRisco().getDtFimCondicao());
        model.setCpfTrab(formulario.getEvtExpRisco().getIdeVinculo().getCpfTrab());
        model.setMatricula(formulario.getEvtExpRisco().getIdeVinculo().getMatricula());
        model.setCodCateg(formulario.getEvtExpRisco().getIdeVinculo().getCodCateg());

        model.setContratoTrabalhadorComVinculo(SstUtils.instanciarContratoComVinculo(
                formulario.getEvtExpRisco().getIdeVinculo().getCodCateg(), idContrato));
        model.setContratoTrabalhadorSemVinculo(SstUtils.instanciarContratoSemVinculo(
                formulario.getEvtExpRisco().getIdeVinculo().getCodCateg(), idContrato));

        return model;
    }
}
