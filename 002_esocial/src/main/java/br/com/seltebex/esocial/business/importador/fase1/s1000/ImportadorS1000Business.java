/*
 * Imports S-1000 employer events in two ways, both inside a transaction the caller has already
 * opened. importarComTransacaoAberta takes a receipt payload as JSON, validates it, finds the
 * employer by validity period and client, and hands the rest to the shared receipt importer.
 * importarXmlComTransacaoAberta applies a downloaded event to the employer table. It reads the
 * event, then either merges it into the row with the same start period or deletes that row
 * logically, and adjusts validity against the neighbouring rows. It then rebuilds the event XML
 * from the stored row and records the receipt number, rolling back when the rebuilt XML has
 * warnings or errors.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1000;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.empregador.EmpregadorUtils;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.recibo.ImportadorReciboRetorno;
import br.com.seltebex.esocial.business.importador.recibo.comuns.ConversaoJsonObjeto;
import br.com.seltebex.esocial.business.importador.recibo.comuns.ValidadorImportadorReciboBase;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.empregador.EmpregadorGeradorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.vigencia.VigenciaUtils;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.JsonObject;

import java.util.UUID;

public class ImportadorS1000Business {

    /**
     * Errors are added to retorno, which is returned at the first failure; nothing is thrown. A
     * null retorno is replaced by a new one.
     */
    public static ImportadorReciboRetorno importarComTransacaoAberta(JsonObject json, ImportadorReciboRetorno retorno, ConfiguracaoModel configuracao, Conexao conexao) {

        if (retorno == null) {
            retorno = new ImportadorReciboRetorno();
        }

        // Set before any check so that even a failed result is tagged with its event.
        retorno.setEvento(ArquivoEsocial.S_1000);

        if (json == null) {
            retorno.adicionarErro("Json para converter em objeto nulo");
            return retorno;
        }

        ImportadorS1000DTO dto = ConversaoJsonObjeto.converter(json, ImportadorS1000DTO.class);

        if (dto == null) {
            retorno.adicionarErro("Erro ao converter json para objeto");
            return retorno;
        }

        retorno = ValidadorImportadorReciboBase.validar(dto, retorno);

        // Stop here if the shared receipt checks found any error, before the database is queried.
        if (retorno.comtemErro()) {
            return retorno;
        }

        EmpregadorModel empregador = buscarEmpregador(dto.getIniValid(), dto.getFimValid(), configuracao.getIdCliente(), conexao);

        if (empregador == null) {
            retorno.adicionarErro("Empregador não encontrado na base");
            return retorno;
        }

        // The pending-item description is built from the configuration and passed on together with
        // the employer that was found.
        String descricao = EmpregadorUtils.descricaoPendencia(configuracao);

        retorno = ImportadorRegistroEventoBusiness.importarReciboComTransacaoAberta(retorno, ArquivoEsocial.S_1000, dto, empregador.getIdEmpregador(), empregador, descricao, configuracao, conexao);

        return retorno;
    }

    private static EmpregadorModel buscarEmpregador(Integer iniValid, Integer fimValid, UUID idClietne, Conexao conexao) {
        EmpregadorPersistence persistence = new EmpregadorPersistence(conexao);
        return persistence.buscarEmpregadorIdClientePeriodo(iniValid, fimValid, idClietne);
    }

    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        EmpregadorModel modelDoEvento = ConverterJsonParaS1000.converterJsonParaModel(downloadXml.getXml(), null);
        if (modelDoEvento == null) {
            esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-1000");
            return esMensagens;
        }

        EmpregadorModel modelDoBanco = null;
        EmpregadorPersistence persistence = new EmpregadorPersistence(conexao);
        // The row is matched on the event's start period only. So an event for a period already
        // stored updates that row instead of adding a second one.
        modelDoBanco = persistence.buscarEmpregadorPelaDataInicio(modelDoEvento.getIniValid(), idCliente);

        // An exclusion must find its row. The validity adjustment runs against the preceding row
        // before the row is excluded logically.
        if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {
            if (modelDoBanco == null) {
                esMensagens.adicionarNovoErro("S-1000 erro ao informar o evento " + downloadXml.getId());
                return esMensagens;
            }
            modelDoBanco = ajustarVigencia(modelDoBanco, persistence, idCliente, true, conexao);
            conexao.excluirLogicamente(modelDoBanco);
        } else {
            // Merge first and adjust validity second, so the adjustment works on the event's
            // period. A row without an id is new and also gets the client id before it is
            // inserted.
            modelDoBanco = popularModelDoBancoComModelDoEvento(modelDoBanco, modelDoEvento);
            modelDoBanco = ajustarVigencia(modelDoBanco, persistence, idCliente, false, conexao);
            if (modelDoBanco.getIdEmpregador() == null) {
                modelDoBanco.setIdCliente(idCliente);
                modelDoBanco = conexao.inserir(modelDoBanco);
            } else {
                modelDoBanco = conexao.atualizar(modelDoBanco);
            }
        }

        // The XML is rebuilt from the stored row. Any warning or error rolls back the whole
        // transaction, including the insert, update or exclusion above.
        FormularioXml formulario = new EmpregadorGeradorXml().gerar(modelDoBanco, downloadXml);

        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            conexao.rollbackTransaction();
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        // The receipt is recorded only after the rebuilt XML has passed, tied to the employer id
        // of the stored row.
        String descricao = EmpregadorUtils.descricaoPendencia(DadosConfiguracaoSingleston.get().getConfiguracao(idCliente).getNumeroInscricao());
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, modelDoBanco.getIdEmpregador(), descricao, formulario.getXml(), idCliente, conexao);
        return esMensagens;
    }

    /**
     * Looks up the neighbouring rows by start period for this client. For an exclusion only the
     * preceding row is used and the model is returned as is. Otherwise both the preceding and the
     * following rows are passed, and the model returned by VigenciaUtils replaces the one given.
     */
    private static EmpregadorModel ajustarVigencia(EmpregadorModel model, EmpregadorPersistence persistence, UUID idCliente, boolean ehExlusao, Conexao conexao) {

        EmpregadorModel anterior = persistence.buscarEmpregadorAnteriorDataInicio(model.getIniValid(), idCliente);

        if (ehExlusao) {
            VigenciaUtils.ajustarVigenciaExclusaoComTransasaoAberta(model, anterior, conexao);
            return model;
        }

        EmpregadorModel posterior = persistence.buscarEmpregadorPosteriorDataInicio(model.getIniValid(), idCliente);

        model = VigenciaUtils.ajustarVigenciaComTransasaoAberta(model, anterior, posterior, conexao);

        return model;
    }

    /**
     * Copies every event field onto the row, creating a new row when none exists. Nulls in the
     * event overwrite stored values, except fimValid: a null end period is stored as
     * MAXIMA_COMPETENCIA_FINAL_NUMERICO, so an open-ended period gets a fixed upper bound.
     */
    private static EmpregadorModel popularModelDoBancoComModelDoEvento(EmpregadorModel modelDoBanco, EmpregadorModel modelDoEvento) {

        if (modelDoBanco == null) {
            modelDoBanco = new EmpregadorModel();
        }

        modelDoBanco.setIniValid(modelDoEvento.getIniValid());

        if (modelDoEvento.getFimValid() == null) {
            modelDoBanco.setFimValid(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        } else {
            modelDoBanco.setFimValid(modelDoEvento.getFimValid());
        }

        modelDoBanco.setClassTrib(modelDoEvento.getClassTrib());
        modelDoBanco.setIndCoop(modelDoEvento.getIndCoop());
        modelDoBanco.setIndConstr(modelDoEvento.getIndConstr());
        modelDoBanco.setIndDesFolha(modelDoEvento.getIndDesFolha());
        modelDoBanco.setIndOpcCP(modelDoEvento.getIndOpcCP());
        modelDoBanco.setIndPorte(modelDoEvento.getIndPorte());
        modelDoBanco.setIndOptRegEletron(modelDoEvento.getIndOptRegEletron());
        modelDoBanco.setCnpjEFR(modelDoEvento.getCnpjEFR());
        modelDoBanco.setIndTribFolhaPisPasep(modelDoEvento.getIndTribFolhaPisPasep());
        modelDoBanco.setIndPertIRRF(modelDoEvento.getIndPertIRRF());

        modelDoBanco.setIdeMinLei(modelDoEvento.getIdeMinLei());
        modelDoBanco.setNrCertif(modelDoEvento.getNrCertif());
        modelDoBanco.setDtEmisCertif(modelDoEvento.getDtEmisCertif());
        modelDoBanco.setDtVencCertif(modelDoEvento.getDtVencCertif());

        modelDoBanco.setNrProtRenov(modelDoEvento.getNrProtRenov());
        modelDoBanco.setDtProtRenov(modelDoEvento.getDtProtRenov());
        modelDoBanco.setDtDou(modelDoEvento.getDtDou());
        modelDoBanco.setPagDou(modelDoEvento.getPagDou());

        modelDoBanco.setIndAcordoIsenMulta(modelDoEvento.getIndAcordoIsenMulta());

        modelDoBanco.setIniValidNovaValidade(modelDoEvento.getIniValidNovaValidade());
        modelDoBanco.setFimValidNovaValidade(modelDoEvento.getFimValidNovaValidade());

        return modelDoBanco;
    }
}
