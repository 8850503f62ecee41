/*
 * Imports S-1005 data along two paths, both running inside a transaction the caller has already
 * opened on the given Conexao. The receipt path converts a Gson object into a DTO and validates
 * it. It then finds the stored establishment by inscription number, validity period and client,
 * and records the receipt against that row. The download path converts a downloaded event into a
 * model, then deletes, inserts or updates the stored establishment and realigns neighbouring
 * validity periods. It then replaces the educational entities, regenerates the XML and records the
 * receipt number, rolling back when the generated XML carries warnings or errors.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1005;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.estabelecimento.EstabelecimentoUtils;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.recibo.ImportadorReciboRetorno;
import br.com.seltebex.esocial.business.importador.recibo.comuns.ConversaoJsonObjeto;
import br.com.seltebex.esocial.business.importador.recibo.comuns.ValidadorImportadorReciboBase;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.estabelecimento.EstabelecimentoGeradorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.vigencia.VigenciaUtils;
import br.com.seltebex.esocial.persistence.estabelecimento.EstabelecimentoPersistence;
import br.com.seltebex.esocial.persistence.s1005.S1005Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ImportadorS1005Business {

    /**
     * Importar o contexto transacial aberto
     */
    public static ImportadorReciboRetorno importarComTransacaoAberta(JsonObject json, ImportadorReciboRetorno retorno,
            ConfiguracaoModel configuracao, Conexao conexao) {
        // A caller may pass an existing return object so results accumulate; otherwise one is
        // created. The event is set first so that every error added below is tagged with S-1005.
        if (retorno == null) {
            retorno = new ImportadorReciboRetorno();
        }
        retorno.setEvento(ArquivoEsocial.S_1005);

        // Each failed step adds an error and returns at once, so later steps can rely on the
        // earlier ones having succeeded.
        if (json == null) {
            retorno.adicionarErro("Json para converter em objeto nulo");
            return retorno;
        }

        // Converter o json no objeto s1005
        ImportadorS1005DTO dto = ConversaoJsonObjeto.converter(json, ImportadorS1005DTO.class);
        if (dto == null) {
            retorno.adicionarErro("Erro ao converter json para objeto");
            return retorno;
        }

        // validar o objeto retornar o erro se houver
        retorno = ValidadorImportadorReciboBase.validar(dto, retorno);
        // Validation errors stop the import before any database lookup is made.
        if (retorno.comtemErro()) {
            return retorno;
        }

        // encontrar o objeto referente ao evento
        EstabelecimentoModel estabelecimento = buscarEstabelecimento(dto.getNrInsc(), dto.getIniValid(), dto.getFimValid(),
                configuracao.getIdCliente(), conexao);
        // The lookup matches the DTO's inscription number plus iniValid and fimValid for this
        // client. A receipt whose period matches no stored row is rejected here.
        if (estabelecimento == null) {
            retorno.adicionarErro("Estabelecimento não encontrado na base");
            return retorno;
        }
        String descricao = EstabelecimentoUtils.descricaoEvento(estabelecimento);

        // atualizar a base com as informações do retorno
        retorno = ImportadorRegistroEventoBusiness.importarReciboComTransacaoAberta(retorno, ArquivoEsocial.S_1005, dto,
                estabelecimento.getIdEstabelecimento(), estabelecimento, descricao, configuracao, conexao);

        return retorno;
    }

    /**
     * Buscar o estabelecimento com o evento na base
     */
    private static EstabelecimentoModel buscarEstabelecimento(String nrInsc, Integer iniValid, Integer fimValid, UUID idClietne,
            Conexao conexao) {
        // The query runs on the caller's connection, inside the transaction that is already open.
        S1005Persistence persistence = new S1005Persistence(conexao);
        return persistence.buscarEstabelecimentoNrInscIdClientePeriodo(nrInsc, iniValid, fimValid, idClietne);
    }

    /**
     * Importar o xml do download para a base com transação aberta
     */
    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        // converter o xml em objeto de s1005
        EstabelecimentoModel modelDoEvento = ConverterJsonParaS1005.converterJsonParaModel(downloadXml.getXml());
        // A null model means infoEstab could not be converted, so nothing is written to the
        // database.
        if (modelDoEvento == null) {
            esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-1005");
            return esMensagens;
        }

        // pesquisar na base
        EstabelecimentoPersistence persistence = new EstabelecimentoPersistence(conexao);
        // The stored row is found by inscription number and validity start within the client. A
        // null result means no row starts on that date.
        EstabelecimentoModel modelDoBanco = persistence.buscarEstabelecimentoPeloNrInscDataInicio(modelDoEvento.getNumeroInscricao(),
                modelDoEvento.getInicioValidade(), idCliente);

        // The path is chosen by the download's own send type, not by the group name inside the
        // event.
        if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {
            // Exclusion needs an existing row; if none is found, the error names the download id.
            if (modelDoBanco == null) {
                esMensagens.adicionarNovoErro("S-1005 erro ao informar o evento " + downloadXml.getId());
                return esMensagens;
            }

            // The previous period is adjusted against this row before the row is logically
            // deleted.
            modelDoBanco = ajustarVigencia(modelDoBanco, persistence, idCliente, true, conexao);

            // excluir
            conexao.excluirLogicamente(modelDoBanco);
        } else {
            // popular o modelo do banco com o modelo do evento
            modelDoBanco = popularModelDoBancoComModelDoEvento(modelDoBanco, modelDoEvento, conexao);

            // ajustar vigencia
            modelDoBanco = ajustarVigencia(modelDoBanco, persistence, idCliente, false, conexao);

            // salvar
            if (modelDoBanco.getIdEstabelecimento() == null) {
                // New rows receive the client and code 1 before insertion; existing rows keep
                // both.
                modelDoBanco.setIdCliente(idCliente);
                modelDoBanco.setCodigo(1);
                modelDoBanco = conexao.inserir(modelDoBanco);
            } else {
                modelDoBanco = conexao.atualizar(modelDoBanco);
            }
            // Popular entidade educional
            modelDoBanco = popularEstabelecimentoEntidadeEducacional(modelDoBanco, modelDoEvento.getInfoEntEduc(), conexao);
        }

        // gerar o xml
        FormularioXml formulario = new EstabelecimentoGeradorXml().gerar(modelDoBanco, downloadXml);
        // The XML is generated from the saved model, so for an exclusion it reflects the deleted
        // row. Any warning or error rolls back every insert, update, deletion and period change
        // made above, and the generator's messages are returned.
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            conexao.rollbackTransaction();
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        // gravar o retorno no arquivo
        String descricao = EstabelecimentoUtils.descricaoPendenciaPeloNrInsc(modelDoBanco.getNumeroInscricao());
        // The receipt is recorded under the establishment id with the regenerated XML; for a new
        // row, that id comes from the insert.
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, modelDoBanco.getIdEstabelecimento(), descricao,
                formulario.getXml(), idCliente, conexao);

        return esMensagens;
    }

    /**
     * Ajustar a vigencia do evento
     */
    private static EstabelecimentoModel ajustarVigencia(EstabelecimentoModel model, EstabelecimentoPersistence persistence, UUID idCliente,
            boolean ehExlusao, Conexao conexao) {
        // The same establishment's previous period is needed for both paths. The next period is
        // only needed when saving.
        EstabelecimentoModel anterior = persistence.buscarEstabelecimentoAnteriorDataInicio(model.getNumeroInscricao(), model.getInicioValidade(), idCliente);

        // Exclusion only needs the previous period and returns the same model reference.
        if (ehExlusao) {
            VigenciaUtils.ajustarVigenciaExclusaoComTransasaoAberta(model, anterior, conexao);
            return model;
        }

        // The next period is needed only when saving, so that both neighbours can be reconciled.
        // The model returned by the utility replaces the argument.
        EstabelecimentoModel posterior = persistence.buscarEstabelecimentoPosteriorDataInicio(model.getNumeroInscricao(), model.getInicioValidade(), idCliente);
        model = VigenciaUtils.ajustarVigenciaComTransasaoAberta(model, anterior, posterior, conexao);

        return model;
    }

    /**
     * Popular o objeto S-1005 do banco de dados com o objeto S-1005 recebido o arquivo
     */
    private static EstabelecimentoModel popularModelDoBancoComModelDoEvento(EstabelecimentoModel modelDoBanco,
            EstabelecimentoModel modelDoEvento, Conexao conexao) {
        // Null when no row starts on the event's start date; the new model created here later
        // becomes an insert.
        if (modelDoBanco == null) {
            modelDoBanco = new EstabelecimentoModel();
        }

        // Fields are copied one by one and each copy overwrites, null included. A group missing
        // from the event therefore clears the stored values rather than keeping them.
        modelDoBanco.setTipoInscricao(modelDoEvento.getTipoInscricao());
        modelDoBanco.setNumeroInscricao(modelDoEvento.getNumeroInscricao());
        modelDoBanco.setInicioValidade(modelDoEvento.getInicioValidade());
        // A missing end is stored as the maximum final competence. For example, an event with
        // iniValid but no fimValid stays valid until that constant.
        if (modelDoEvento.getFimValidade() == null) {
            modelDoBanco.setFimValidade(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        } else {
            modelDoBanco.setFimValidade(modelDoEvento.getFimValidade());
        }

        modelDoBanco.setCnaePrepoderante(modelDoEvento.getCnaePrepoderante());
        modelDoBanco.setAliquotaRat(modelDoEvento.getAliquotaRat());
        modelDoBanco.setFap(modelDoEvento.getFap());
        modelDoBanco.setRatTipoProcesso(modelDoEvento.getRatTipoProcesso());
        modelDoBanco.setRatNumeroProcesso(modelDoEvento.getRatNumeroProcesso());
        modelDoBanco.setRatSuspensao(modelDoEvento.getRatSuspensao());
        modelDoBanco.setFapTipoProcesso(modelDoEvento.getFapTipoProcesso());
        modelDoBanco.setFapNumeroProcesso(modelDoEvento.getFapNumeroProcesso());
        modelDoBanco.setFapSuspensao(modelDoEvento.getFapSuspensao());
        modelDoBanco.setTipoCaepf(modelDoEvento.getTipoCaepf());
        modelDoBanco.setSubstituicaoPatronalObra(modelDoEvento.getSubstituicaoPatronalObra());
        modelDoBanco.setNumeroProcessoAprendiz(modelDoEvento.getNumeroProcessoAprendiz());
        // The converter sets contratoAprendiz only when a process number exists. Without one, this
        // copies the value a newly built event model starts with.
        modelDoBanco.setContratoAprendiz(modelDoEvento.getContratoAprendiz());

        modelDoBanco.setNumeroProcessoPcd(modelDoEvento.getNumeroProcessoPcd());
        modelDoBanco.setContratoPcd(modelDoEvento.getContratoPcd());
        // The alteration fields come from novaValidade, which only alteracao events read.
        modelDoBanco.setAlteracaoInicioValidade(modelDoEvento.getAlteracaoInicioValidade());
        modelDoBanco.setAlteracaoFimValidade(modelDoEvento.getAlteracaoFimValidade());

        return modelDoBanco;
    }

    /**
     * Rebuilds the saved establishment's educational entities, copying only the inscription number
     * into each one. New instances are needed because the event's entities point at the unsaved
     * event model. Each inserted entity is collected into a fresh set on the establishment.
     */
    private static EstabelecimentoModel popularEstabelecimentoEntidadeEducacional(EstabelecimentoModel estabelecimentoModel,
            Set<EstabelecimentoEntidadeEducacionalModel> lista, Conexao conexao) {
        // Existing rows are deleted before the new ones are inserted, so the stored set is
        // replaced, never merged. An empty or absent list leaves no rows.
        if (estabelecimentoModel.getInfoEntEduc() != null) {
            estabelecimentoModel.getInfoEntEduc()
                    .stream()
                    .forEach(entidadeEducacional -> conexao.excluir(entidadeEducacional));
        }
        if (lista == null || lista.isEmpty()) {
            estabelecimentoModel.setInfoEntEduc(null);
            return estabelecimentoModel;
        }

        estabelecimentoModel.setInfoEntEduc(new HashSet<>());

        // For example, a stored set of two and an event set of one give two deletions and one
        // insert, leaving a set of size one.
        lista.stream()
                .forEach(elemento -> {
                    EstabelecimentoEntidadeEducacionalModel entidadeEducacional = new EstabelecimentoEntidadeEducacionalModel();
                    entidadeEducacional.setEstabelecimento(estabelecimentoModel);
                    entidadeEducacional.setNumeroInscricao(elemento.getNumeroInscricao());

                    entidadeEducacional = conexao.inserir(entidadeEducacional);
                    estabelecimentoModel.getInfoEntEduc()
                            .add(entidadeEducacional);
                });

        return estabelecimentoModel;
    }
}
