/*
 * Imports S-1020 lotação tributária events into the database inside a transaction the caller has
 * already opened. One path handles a receipt: the Gson JSON becomes an ImportadorS1020DTO and is
 * validated. The stored lotação is then found by code, validity period and client, and the receipt
 * is registered against it. The other path handles a downloaded event: ConverterJsonParaS1020
 * builds a model that is merged into the stored record or removes it, neighbouring validity
 * periods are adjusted, process rows are replaced, XML is regenerated from the stored model, and
 * the receipt number is recorded. Failures found by the checks here come back in the returned
 * object.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1020;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.recibo.ImportadorReciboRetorno;
import br.com.seltebex.esocial.business.importador.recibo.comuns.ConversaoJsonObjeto;
import br.com.seltebex.esocial.business.importador.recibo.comuns.ValidadorImportadorReciboBase;
import br.com.seltebex.esocial.business.lotacao.LotacaoTributariaUtils;
import br.com.seltebex.esocial.business.lotacao.LotacaoUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.lotacao.LotacaoGeradorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.vigencia.VigenciaUtils;
import br.com.seltebex.esocial.persistence.lotacaotributaria.LotacaoTributariaPersistence;
import br.com.seltebex.esocial.persistence.s1020.S1020Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ImportadorS1020Business {

    /**
     * Fills and returns retorno, or a new one when it is null, and stops at the first failing
     * step: null json, failed conversion, validation errors, or no matching lotação. The event
     * type is set before any check, so every error returned is tagged S-1020.
     */
    public static ImportadorReciboRetorno importarComTransacaoAberta(final JsonObject json,
                                                                     ImportadorReciboRetorno retorno,
                                                                     final ConfiguracaoModel configuracao,
                                                                     final Conexao conexao){
        if(retorno == null){
            retorno = new ImportadorReciboRetorno();
        }
        retorno.setEvento(ArquivoEsocial.S_1020);
        
        
        if(json == null){
            retorno.adicionarErro("Json para converter em objeto nulo");
            return retorno;
        }
        
        ImportadorS1020DTO dto = ConversaoJsonObjeto.converter(json, ImportadorS1020DTO.class);
        if(dto == null){
            retorno.adicionarErro("Erro ao converter json para objeto");
            return retorno;
        }
        
        // Validation covers the base receipt fields. Its result replaces retorno, so the check
        // below reads the updated error state.
        retorno = ValidadorImportadorReciboBase.validar(dto, retorno);
        if(retorno.comtemErro()){
            return retorno;
        }
        
        // The client id from configuracao is part of the lookup, together with the code and the
        // validity start and end taken from the receipt.
        LotacaoTributariaModel lotacao = buscarLotacao(dto.getCodLotacao(), dto.getIniValid(), dto.getFimValid(), configuracao.getIdCliente(), conexao);
        if(lotacao == null){
            retorno.adicionarErro("Lotação tributária não encontrado na base");
            return retorno;
        }
        String descricao = LotacaoUtils.descricaoEvento(lotacao);
        
        // The lotação id, the model and the description are passed together, so the receipt is
        // linked to that stored record.
        retorno = ImportadorRegistroEventoBusiness.importarReciboComTransacaoAberta(retorno, ArquivoEsocial.S_1020, dto,
                                                                                        lotacao.getIdLotacaoTributaria(), lotacao, descricao,
                                                                                        configuracao, conexao);
        return retorno;
    }
    
    /**
     * Builds the persistence on the caller's connection so the query runs on it. The result is
     * null when nothing matches, which the caller turns into an error.
     */
    private static LotacaoTributariaModel buscarLotacao(final String codLotacao, final Integer iniValid, 
                                                         final Integer fimValid, final UUID idCliente,
                                                         final Conexao conexao){
        S1020Persistence persistence = new S1020Persistence(conexao);
        return persistence.buscarLotacaoCodLotacaoIdClientePeriodo(codLotacao, 
                                                                    iniValid, 
                                                                    fimValid,
                                                                    idCliente);
    }

    
    /**
     * Applies one downloaded S-1020 event to the stored lotação. The stored record is looked up by
     * code and start date only, so an event with an existing start updates that record and any
     * other start creates a new one. A warning or error from XML generation rolls back the whole
     * transaction, and those messages are returned.
     */
    public static EsMensagens importarXmlComTransacaoAberta(final DownloadArquivoXml downloadXml,
                                                            final UUID idCliente,
                                                            final Conexao conexao){
        EsMensagens esMensagens = new EsMensagens();
        LotacaoTributariaModel modelDoEvento = ConverterJsonParaS1020.converterJsonParaModel(downloadXml.getXml());
        if(modelDoEvento == null){
            esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-1020");
            return esMensagens;
        }
        LotacaoTributariaPersistence persistence = new LotacaoTributariaPersistence(conexao);
        LotacaoTributariaModel modelDoBanco = persistence.buscarLotacaoTributariaPeloCodLotacaoDataInicio(modelDoEvento.getCodigoLotacao(),
                                                                                                         modelDoEvento.getInicioValidade(), 
                                                                                                         idCliente);
        // The send type comes from the download record, not from the key under infoLotacao.
        // Exclusion needs a stored record to remove; without one, the event id is reported as an
        // error.
        if(downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO){
            if(modelDoBanco == null){
                esMensagens.adicionarNovoErro("S-1020 erro ao informar o evento " + downloadXml.getId());
                return esMensagens;
            }
            
            // The neighbouring validity is adjusted first, and then the record is only marked as
            // deleted. The in-memory model still feeds the XML generation below.
            modelDoBanco = ajustarVigencia(modelDoBanco, persistence, idCliente, true, conexao);
            
            conexao.excluirLogicamente(modelDoBanco);
        } else{
            // For any other send type, the event values overwrite the stored ones, or fill a new
            // model, before the validity adjustment, so the adjustment sees the new dates.
            modelDoBanco = popularModelDoBancoComModelDoEvento(modelDoBanco, modelDoEvento, conexao);
            modelDoBanco = ajustarVigencia(modelDoBanco, persistence, idCliente, false, conexao);

            // A null id means no stored record matched the code and start date, so the model is
            // inserted with the client and code 1. Otherwise the existing row is updated.
            if(modelDoBanco.getIdLotacaoTributaria() == null){
                modelDoBanco.setIdCliente(idCliente);
                modelDoBanco.setCodigo(1);
                modelDoBanco = conexao.inserir(modelDoBanco);
            } else{
                modelDoBanco = conexao.atualizar(modelDoBanco);
            }
            // Processes are replaced only after the insert or update, so each new process row
            // points to a stored lotação. The returned model carries the new set.
            modelDoBanco = popularLotacaoTributariaProcesso(modelDoBanco, modelDoEvento.getProcJudTerceiro(), conexao);
        }
        
        FormularioXml formulario = new LotacaoGeradorXml().gerar(modelDoBanco, downloadXml);
        // The XML is built from the stored model. Any warning or error undoes every write made
        // above in this transaction, including the process deletes and inserts.
        if(formulario.getEsMensagens().contemAvisoOuErro()){
            conexao.rollbackTransaction();
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }
        
        String descricao = LotacaoTributariaUtils.descricaoPendencia(modelDoBanco.getCodigoLotacao());
        
        // Records the receipt number against the stored lotação id, together with the regenerated
        // XML.
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, 
                                                                                modelDoBanco.getIdLotacaoTributaria(),
                                                                                descricao,
                                                                                formulario.getXml(), 
                                                                                idCliente,
                                                                                conexao);
        return esMensagens;
    }
    
    /**
     * Looks up the records of the same lotação just before and after the start date. Exclusion
     * needs only the previous one. Otherwise both are passed on and the adjusted model is returned.
     */
    private static LotacaoTributariaModel ajustarVigencia(LotacaoTributariaModel model,
                                                          final LotacaoTributariaPersistence persistence,
                                                          final UUID idCliente,
                                                          boolean ehExlusao,
                                                          final Conexao conexao){
        // Both neighbours are looked up by the model's own code and start date. After the merge
        // above, that start is the one copied from the event.
        LotacaoTributariaModel anterior = persistence.buscarLotacaoTributariaAnteriorDataInicio(model.getCodigoLotacao(), model.getInicioValidade(), idCliente);
        if(ehExlusao){
            VigenciaUtils.ajustarVigenciaExclusaoComTransasaoAberta(model, anterior, conexao);
            return model;
        } 
        
        LotacaoTributariaModel posterior = persistence.buscarLotacaoTributariaPosteriorDataInicio(model.getCodigoLotacao(), model.getInicioValidade(), idCliente);
        model = VigenciaUtils.ajustarVigenciaComTransasaoAberta(model, anterior, posterior, conexao);
        return model;
    }
    
    /**
     * Copies every event field onto the stored model, creating a new model when none was found.
     * The id and client are not touched, so an update keeps the same row. A missing end date
     * becomes ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO; for example, an event with iniValid
     * and no fimValid is stored with that maximum final value as its end.
     */
    private static LotacaoTributariaModel popularModelDoBancoComModelDoEvento(LotacaoTributariaModel modelDoBanco,
                                                                              LotacaoTributariaModel modelDoEvento,
                                                                              final Conexao conexao){
        if(modelDoBanco == null){
            modelDoBanco = new LotacaoTributariaModel();
        }
        modelDoBanco.setCodigoLotacao(modelDoEvento.getCodigoLotacao());
        modelDoBanco.setInicioValidade(modelDoEvento.getInicioValidade());
        if(modelDoEvento.getFimValidade() == null){
            modelDoBanco.setFimValidade(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        } else{
            modelDoBanco.setFimValidade(modelDoEvento.getFimValidade());
        }
        modelDoBanco.setTipoLotacao(modelDoEvento.getTipoLotacao());
        modelDoBanco.setTipoInscricao(modelDoEvento.getTipoInscricao());
        modelDoBanco.setNumeroInscricao(modelDoEvento.getNumeroInscricao());
        modelDoBanco.setFpas(modelDoEvento.getFpas());
        modelDoBanco.setCodigoTerceiros(modelDoEvento.getCodigoTerceiros());
        modelDoBanco.setCodigoTerceirosSuspenso(modelDoEvento.getCodigoTerceirosSuspenso());
        modelDoBanco.setTipoInscricaoContratante(modelDoEvento.getTipoInscricaoContratante());
        modelDoBanco.setNumeroInscricaoContratante(modelDoEvento.getNumeroInscricaoContratante());
        modelDoBanco.setTipoInscricaoProprietario(modelDoEvento.getTipoInscricaoProprietario());
        modelDoBanco.setNumeroInscricaoProprietario(modelDoEvento.getNumeroInscricaoProprietario());
        modelDoBanco.setAliquotaRat(modelDoEvento.getAliquotaRat());
        modelDoBanco.setFap(modelDoEvento.getFap());
        modelDoBanco.setAlteracaoInicioValidade(modelDoEvento.getAlteracaoInicioValidade());
        modelDoBanco.setAlteracaoFimValidade(modelDoEvento.getAlteracaoFimValidade());
        
        return modelDoBanco;
    }

    /**
     * A null or empty event set leaves the stored processes as they are, so an event without
     * procJudTerceiro never clears them. Otherwise the stored processes are deleted and the
     * event's entries are inserted as new objects. New objects are needed because the event's
     * entries point back to the event model, not to the stored one.
     */
    private static LotacaoTributariaModel popularLotacaoTributariaProcesso(LotacaoTributariaModel lotacaoModel,
                                                                           final Set<LotacaoTributariaProcessoModel> lista,
                                                                           final Conexao conexao){
        if(lista == null || lista.isEmpty()){
            return lotacaoModel;
        }
        
        if(lotacaoModel.getProcJudTerceiro() != null){
            lotacaoModel.getProcJudTerceiro().
                         stream().
                         forEach(processo -> conexao.excluir(processo));
        }
        lotacaoModel.setProcJudTerceiro(new HashSet<>());
        lista.stream().
              forEach(elemento -> {
                  LotacaoTributariaProcessoModel processo = new LotacaoTributariaProcessoModel();
                  processo.setLotacao(lotacaoModel);
                  processo.setCodigoTerceiros(elemento.getCodigoTerceiros());
                  processo.setNumeroProcessoJudicial(elemento.getNumeroProcessoJudicial());
                  processo.setCodigoSuspensao(elemento.getCodigoSuspensao());
                  processo = conexao.inserir(processo);
                  lotacaoModel.getProcJudTerceiro().add(processo);
              });
        
        return lotacaoModel;
    }
}
