/*
 * Imports one downloaded S-2240 event through the given connection and records its receipt. The
 * event's JSON is converted to an EvtExpRiscoDTO. An exclusion marks as deleted the record found
 * by the receipt number it refers to. Other submissions find or create the
 * environmental-conditions record, attach the worker's contracts, replace its stored JSON copy and
 * save it. Both paths then regenerate the event XML from the DTO, roll back on any warning or
 * error, and register the receipt number against the record's id. Conversion and lookup failures
 * come back as messages in the returned EsMensagens.
 */
package br.com.seltebex.esocial.business.importador.fase4.s2240;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.business.integracao.s2240.dto.EvtExpRiscoDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.InfoExpRiscoDTO;
import br.com.seltebex.esocial.business.lote.pendencia.quartafase.PendenciaQuartaFaseUtils;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.s2240.S2240GeradorXml;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.jsonarquivo.JsonArquivoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.CondicoesAmbientaisTrabalhoModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.s2240.S2240Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.UUID;

import org.json.JSONException;

public class ImportadorS2240Business {

    public static EsMensagens importarXmlComTransacaoAberta(final DownloadArquivoXml downloadXml, final UUID idCliente, final Conexao conexao) throws JSONException {
        final EsMensagens esMensagens = new EsMensagens();

        final EvtExpRiscoDTO dto = ConverterJsonParaEvtExpRiscoDTO.converter(downloadXml.getXml());
        // A null DTO arises only for an exclusion whose infoExclusao/ideTrabalhador/cpfTrab value
        // is missing.
        if (dto == null) {
            esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2240");
            return esMensagens;
        }

        final S2240Persistence persistence = new S2240Persistence(conexao);
        CondicoesAmbientaisTrabalhoModel condicoesAmbTrab = null;
        // The branch follows the download's TipoEnvio, not the infoExclusao check made by the
        // converter. For an exclusion, the target is found by the receipt number from
        // getNrReciboOriginouEvento.
        if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {
            condicoesAmbTrab = persistence.buscarCondicoesAmbientaisTrabalhoPeloNrRecibo(downloadXml.getNrReciboOriginouEvento());
            if (condicoesAmbTrab == null) {
                esMensagens.adicionarNovoErro("Não encontrou a Condições Ambientais de Trabalho para importar o evento de exclusão " + downloadXml.getId());
                return esMensagens;
            }

            // The record is marked deleted rather than removed, and its id is still used for the
            // receipt registration below.
            conexao.excluirLogicamente(condicoesAmbTrab);
        } else {
            // The stored record is matched by start date, worker link and client. This line
            // dereferences infoExpRisco, so a non-exclusion event must carry that group.
            condicoesAmbTrab = persistence.buscarCondicoesAmbientaisTrabalh(dto.getInfoExpRisco().getDtIniCondicao(), dto.getIdeVinculo(), idCliente);
            // When no record matches, popularModelPeloDto starts a new model, which later takes
            // the insert branch because it has no id.
            condicoesAmbTrab = popularModelPeloDto(condicoesAmbTrab, dto);
            if (condicoesAmbTrab == null) {
                esMensagens.adicionarNovoErro("Erro ao converter o dto em model " + downloadXml.getId());
                return esMensagens;
            }
            // Both contract kinds are looked up by matricula and set, each possibly null. The
            // event is rejected only when neither is found.
            condicoesAmbTrab = carrergarContrato(condicoesAmbTrab, idCliente, conexao);
            if (condicoesAmbTrab.getContratoTrabalhadorComVinculo() == null && condicoesAmbTrab.getContratoTrabalhadorSemVinculo() == null) {
                esMensagens.adicionarNovoErro("Não foi encontrado o contrato " + condicoesAmbTrab.getMatricula());
                return esMensagens;
            }
            // The previous JSON copy is deleted and detached before saving, so the saved record
            // does not point at a deleted row and only the new copy remains.
            if (condicoesAmbTrab.getJson() != null){
                conexao.excluir(condicoesAmbTrab.getJson());
                condicoesAmbTrab.setJson(null);
            }
            // A null id means the record was never persisted, so it is inserted; otherwise it is
            // updated. The returned instance is kept because the receipt registration needs its
            // id.
            if (condicoesAmbTrab.getIdCondicoesAmbientaisTrabalho() == null) {
                condicoesAmbTrab = conexao.inserir(condicoesAmbTrab);
            } else {
                condicoesAmbTrab = conexao.atualizar(condicoesAmbTrab);
            }
            
            // The whole DTO is stored as JSON with dates written as day-month-year with dashes.
            // The copy is inserted after the record so it can reference the saved record.
            Gson gson = new GsonBuilder().setDateFormat("dd-MM-yyyy").create();
            JsonArquivoModel jsonArquivo = SstUtils.instanciarNovoJsonArquivo(gson.toJson(dto), idCliente);
            jsonArquivo.setCondicoesAmbientaisTrabalho(condicoesAmbTrab);
            condicoesAmbTrab.setJson(conexao.inserir(jsonArquivo));
        }

        // Any warning or error from XML generation rolls back the work done above on this
        // connection, including the deletion or save. Those messages are then passed to the
        // caller.
        FormularioXml formulario = new S2240GeradorXml().gerar(dto, downloadXml);
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            conexao.rollbackTransaction();
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        // Runs for both paths, using the record found for an exclusion or the one saved above.
        String descricao = PendenciaQuartaFaseUtils.montarDescricaoPendencia(condicoesAmbTrab, conexao);
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, condicoesAmbTrab.getIdCondicoesAmbientaisTrabalho(), descricao, formulario.getXml(), idCliente, conexao);

        return esMensagens;
    }

    /**
     * Always returns a model: a new one when no stored record matched, otherwise the stored one
     * with its link and dates overwritten from the DTO.
     */
    private static CondicoesAmbientaisTrabalhoModel popularModelPeloDto(CondicoesAmbientaisTrabalhoModel model, final EvtExpRiscoDTO dto) {
        if (model == null)
            model = new CondicoesAmbientaisTrabalhoModel();
        model = popularGrupoIdeVinculo(model, dto.getIdeVinculo());
        model = popularGrupoInfoExpRisco(model, dto.getInfoExpRisco());
        return model;
    }

    private static CondicoesAmbientaisTrabalhoModel popularGrupoIdeVinculo(CondicoesAmbientaisTrabalhoModel model, final IdeVinculoSstDTO dto) {
        model.setCpfTrab(dto.getCpfTrab());
        model.setMatricula(dto.getMatricula());
        model.setCodCateg(dto.getCodCateg());
        return model;
    }

    private static CondicoesAmbientaisTrabalhoModel popularGrupoInfoExpRisco(CondicoesAmbientaisTrabalhoModel model, final InfoExpRiscoDTO dto) {
        model.setDtIniCondicao(dto.getDtIniCondicao());
        model.setDtFimCondicao(dto.getDtFimCondicao());
        return model;
    }

    /**
     * Sets the client and replaces both contract references, so a contract stored earlier is
     * cleared if the lookup by matricula no longer returns it.
     */
    private static CondicoesAmbientaisTrabalhoModel carrergarContrato(final CondicoesAmbientaisTrabalhoModel model, final UUID idCliente, final Conexao conexao) {
        model.setIdCliente(idCliente);
        model.setContratoTrabalhadorSemVinculo(buscarContratoSemVinculo(model.getMatricula(), idCliente, conexao));
        model.setContratoTrabalhadorComVinculo(buscarContratoComVinculo(model.getMatricula(), idCliente, conexao));
        return model;
    }

    private static ContratoTrabalhadorSemVinculoModel buscarContratoSemVinculo(final String matricula, final UUID idCliente, final Conexao conexao) {
        final ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
        return persistence.buscarContratoVigente(matricula, idCliente);
    }

    private static ContratoTrabalhadorComVinculoModel buscarContratoComVinculo(final String matricula, final UUID idCliente, final Conexao conexao) {
        final ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
        return persistence.buscarContratoVigente(matricula, idCliente);
    }

}
