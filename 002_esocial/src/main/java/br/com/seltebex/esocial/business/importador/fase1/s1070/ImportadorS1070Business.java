/*
 * Imports S-1070 process-information events on a connection whose transaction the caller keeps
 * open, in one of two ways. importarComTransacaoAberta turns a receipt JSON into
 * ImportadorS1070DTO, validates it, finds the stored process by type, number, validity and client,
 * and hands it to ImportadorRegistroEventoBusiness. importarXmlComTransacaoAberta converts a
 * downloaded event with ConverterJsonParaS1070 and finds the stored process by number and
 * validity. For an exclusion it adjusts the validity and logically deletes the process; otherwise
 * it copies the event fields in, adjusts the validity and inserts or updates, suspension rows
 * included. It then generates the event XML, rolling back on any warning or error and otherwise
 * recording the receipt number.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1070;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.recibo.ImportadorReciboRetorno;
import br.com.seltebex.esocial.business.importador.recibo.comuns.ConversaoJsonObjeto;
import br.com.seltebex.esocial.business.importador.recibo.comuns.ValidadorImportadorReciboBase;
import br.com.seltebex.esocial.business.processo.ProcessoUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.processo.ProcessoGeradorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;
import br.com.seltebex.esocial.model.vigencia.VigenciaUtils;
import br.com.seltebex.esocial.persistence.processo.ProcessoPersistence;
import br.com.seltebex.esocial.persistence.s1070.S1070Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ImportadorS1070Business {

    /**
     * A null retorno is replaced by a new one, which is always tagged S_1070. Failures are added
     * as errors and returned early, not thrown. configuracao must not be null once validation
     * passes.
     */
    public static ImportadorReciboRetorno importarComTransacaoAberta(final JsonObject json, ImportadorReciboRetorno retorno, final ConfiguracaoModel configuracao, final Conexao conexao) {
        if (retorno == null) {
            retorno = new ImportadorReciboRetorno();
        }
        retorno.setEvento(ArquivoEsocial.S_1070);

        if (json == null) {
            retorno.adicionarErro("Json para converter em objeto nulo");
            return retorno;
        }

        final ImportadorS1070DTO dto = ConversaoJsonObjeto.converter(json, ImportadorS1070DTO.class);
        if (dto == null) {
            retorno.adicionarErro("Erro ao converter json para objeto");
            return retorno;
        }

        // The validator's result is kept, since it may return a different instance from the one
        // passed in.
        retorno = ValidadorImportadorReciboBase.validar(dto, retorno);
        if (retorno.comtemErro()) {
            return retorno;
        }

        // The lookup matches type, number and the exact validity period from the receipt, within
        // the configured client.
        InformacaoProcessoModel processo = buscarProcesso(dto.getTpProc(), dto.getNrProc(), dto.getIniValid(), dto.getFimValid(), configuracao.getIdCliente(), conexao);
        if (processo == null) {
            retorno.adicionarErro("Processo administrativo não encontrado na base");
            return retorno;
        }

        final String descricao = ProcessoUtils.descricaoEvento(processo);
        // The process id is the record id for the receipt, and the description comes from the
        // stored process, not from the DTO.
        retorno = ImportadorRegistroEventoBusiness.importarReciboComTransacaoAberta(retorno, ArquivoEsocial.S_1070, dto, processo.getIdInformacaoProcesso(), processo, descricao, configuracao, conexao);

        return retorno;
    }

    /**
     * A new persistence object is created on each call but bound to the caller's connection, so
     * the lookup runs inside the open transaction.
     */
    private static InformacaoProcessoModel buscarProcesso(final String tpProc, final String nrProc, final Integer iniValid, final Integer fimValid, final UUID idCliente, final Conexao conexao) {
        final S1070Persistence persistence = new S1070Persistence(conexao);
        return persistence.buscarProcessoTpProcNrProcIdClientePeriodo(tpProc, nrProc, iniValid, fimValid, idCliente);
    }

    /**
     * Errors go into the returned EsMensagens and are not thrown. The caller owns the transaction,
     * which is only rolled back here when XML generation reports messages.
     */
    public static EsMensagens importarXmlComTransacaoAberta(final DownloadArquivoXml downloadXml, final UUID idCliente, final Conexao conexao) {
        final EsMensagens esMensagens = new EsMensagens();

        // The converter returns null only when the downloaded JSON is null, so this error covers
        // that case alone.
        final InformacaoProcessoModel modelDoEvento = ConverterJsonParaS1070.converterJsonParaModel(downloadXml.getXml());

        if (modelDoEvento == null) {
            esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-1070");
            return esMensagens;
        }

        final ProcessoPersistence persistence = new ProcessoPersistence(conexao);
        // Unlike the receipt path, the lookup ignores the process type. A null result means the
        // process is not stored yet.
        InformacaoProcessoModel modelDoBanco = persistence.buscarProcessoPeloNrProcDataInicioDataFim(modelDoEvento.getNumeroProcesso(), modelDoEvento.getInicioValidade(), modelDoEvento.getFimValidade(), idCliente);

        // An exclusion needs an existing row; a non-exclusion with no match creates one below.
        if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {
            if (modelDoBanco == null) {
                esMensagens.adicionarNovoErro("S-1070 erro ao informar o evento " + downloadXml.getId());
                return esMensagens;
            }

            // Validity is adjusted against the previous process before the logical deletion, so
            // the neighbour's period can be updated while this row still exists.
            modelDoBanco = ajustarVigencia(modelDoBanco, persistence, idCliente, true, conexao);
            conexao.excluirLogicamente(modelDoBanco);

        } else {

            // A new model is created when none was found, so modelDoBanco is non-null from here
            // on.
            modelDoBanco = popularModelDoBancoComModelDoEvento(modelDoBanco, modelDoEvento, conexao);
            modelDoBanco = ajustarVigencia(modelDoBanco, persistence, idCliente, false, conexao);

            // No id means the row is not stored yet, so it gets the client and codigo 1 and is
            // inserted.
            if (modelDoBanco.getIdInformacaoProcesso() == null) {
                modelDoBanco.setIdCliente(idCliente);
                modelDoBanco.setCodigo(1);
                modelDoBanco = conexao.inserir(modelDoBanco);

                // The suspensions were left uninserted by popularProcessoSuspensao because the
                // process had no id. They are inserted only now that it has one, and the set is
                // rebuilt from the instances inserir returns.
                if (modelDoBanco.getInfoSusp() != null) {
                    final Set<InformacaoProcessoSuspensaoModel> suspensoes = new HashSet<>();
                    for (final InformacaoProcessoSuspensaoModel suspensao : modelDoBanco.getInfoSusp()) {
                        suspensao.setProcesso(modelDoBanco);
                        suspensoes.add(conexao.inserir(suspensao));
                    }
                    modelDoBanco.setInfoSusp(suspensoes);
                }

            } else {
                // A stored process already had its suspension rows replaced and inserted in
                // popularProcessoSuspensao, so only the process row is updated here.
                modelDoBanco = conexao.atualizar(modelDoBanco);

            }
        }

        // The XML is generated from the stored model in both branches, including the logically
        // deleted one.
        final FormularioXml formulario = new ProcessoGeradorXml().gerar(modelDoBanco, downloadXml);

        // Any warning or error rolls back the open transaction and returns the generator's
        // messages, and no receipt is recorded.
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            conexao.rollbackTransaction();
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        final String descricao = ProcessoUtils.descricaoPendencia(modelDoBanco.getNumeroProcesso());
        // The receipt is recorded with the generated XML and a description built from the process
        // number.
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, modelDoBanco.getIdInformacaoProcesso(), descricao, formulario.getXml(), idCliente, conexao);

        return esMensagens;
    }

    /**
     * The previous process is looked up by the model's start validity in both cases. An exclusion
     * uses only that one and returns the model as passed. Otherwise the following process is
     * looked up as well, and the model returned by VigenciaUtils is used from then on.
     */
    private static InformacaoProcessoModel ajustarVigencia(final InformacaoProcessoModel model, final ProcessoPersistence persistence, final UUID idCliente, final boolean ehExlusao,
                                                           final Conexao conexao) {
        final InformacaoProcessoModel anterior = persistence.buscarProcessoAnteriorDataInicio(model.getInicioValidade(), idCliente);
        if (ehExlusao) {
            VigenciaUtils.ajustarVigenciaExclusaoComTransasaoAberta(model, anterior, conexao);
            return model;
        }
        final InformacaoProcessoModel posterior = persistence.buscarProcessoPosteriorDataInicio(model.getInicioValidade(), idCliente);

        return VigenciaUtils.ajustarVigenciaComTransasaoAberta(model, anterior, posterior, conexao);
    }


    /**
     * Copies every event field onto the stored model, the type included even though the lookup
     * ignored it. A null modelDoBanco becomes a new, unsaved model.
     */
    private static InformacaoProcessoModel popularModelDoBancoComModelDoEvento(InformacaoProcessoModel modelDoBanco, final InformacaoProcessoModel modelDoEvento, final Conexao conexao) {
        if (modelDoBanco == null) {
            modelDoBanco = new InformacaoProcessoModel();
        }

        modelDoBanco.setTipoProcesso(modelDoEvento.getTipoProcesso());
        modelDoBanco.setNumeroProcesso(modelDoEvento.getNumeroProcesso());
        modelDoBanco.setInicioValidade(modelDoEvento.getInicioValidade());
        // An event without fimValid is stored with ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO
        // as its end, so the stored period is not left without an end value.
        if (modelDoEvento.getFimValidade() == null) {
            modelDoBanco.setFimValidade(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        } else {
            modelDoBanco.setFimValidade(modelDoEvento.getFimValidade());
        }

        modelDoBanco.setAutoria(modelDoEvento.getAutoria());
        modelDoBanco.setMateriaProcesso(modelDoEvento.getMateriaProcesso());
        modelDoBanco.setObservacao(modelDoEvento.getObservacao());
        modelDoBanco.setUfVara(modelDoEvento.getUfVara());
        modelDoBanco.setCodigoMunicipio(modelDoEvento.getCodigoMunicipio());
        modelDoBanco.setIdentificacaoVara(modelDoEvento.getIdentificacaoVara());
        modelDoBanco.setAlteracaoInicioValidade(modelDoEvento.getAlteracaoInicioValidade());
        modelDoBanco.setAlteracaoFimValidade(modelDoEvento.getAlteracaoFimValidade());

        modelDoBanco = popularProcessoSuspensao(modelDoBanco, modelDoEvento.getInfoSusp(), conexao);
        return modelDoBanco;
    }

    /**
     * A null or empty event list keeps the stored suspensions unchanged, so an event without
     * infoSusp cannot clear them.
     */
    private static InformacaoProcessoModel popularProcessoSuspensao(final InformacaoProcessoModel processoModel, final Set<InformacaoProcessoSuspensaoModel> lista, final Conexao conexao) {

        if (lista == null || lista.isEmpty()) {
            return processoModel;
        }

        // Old rows are deleted before the set is replaced, so none stays linked to the process.
        // A process not yet stored has no set and no rows.
        if (processoModel.getInfoSusp() != null) {
            processoModel.getInfoSusp().stream().forEach(processo -> conexao.excluir(processo));
        }

        processoModel.setInfoSusp(new HashSet<>());
        lista.stream().forEach(elemento -> {
            // Fresh copies are used instead of the event elements, so each row points to
            // processoModel. They are inserted here only when processoModel is already stored.
            InformacaoProcessoSuspensaoModel processo = new InformacaoProcessoSuspensaoModel();
            processo.setProcesso(processoModel);
            processo.setCodigoSuspensao(elemento.getCodigoSuspensao());
            processo.setIndicativoSuspensao(elemento.getIndicativoSuspensao());
            processo.setDataDecisao(elemento.getDataDecisao());
            processo.setIndicativoDeposito(elemento.getIndicativoDeposito());

            if (processoModel.getIdInformacaoProcesso() != null) {
                processo = conexao.inserir(processo);
            }

            // Every copy joins the set whether inserted or not; for a new process these are the
            // ones inserted after the parent in importarXmlComTransacaoAberta.
            processoModel.getInfoSusp().add(processo);
        });
        return processoModel;
    }
}
