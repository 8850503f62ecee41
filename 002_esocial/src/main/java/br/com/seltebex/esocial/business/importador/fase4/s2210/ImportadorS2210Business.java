/*
 * Imports one downloaded S-2210 event into the database inside a transaction the caller has
 * already opened. importarXmlComTransacaoAberta converts the event JSON with
 * ConverterJsonParaEvtCatDTO. It then either logically deletes the CAT named by the originating
 * receipt, or finds or creates the CAT model, fills it from the DTO, attaches a contract, saves it
 * and replaces its stored JSON copy. Finally it regenerates the event XML with S2210GeradorXml and
 * records the receipt number against the CAT. Most problems come back in the returned EsMensagens
 * instead of being thrown.
 */
package br.com.seltebex.esocial.business.importador.fase4.s2210;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.business.integracao.s2210.dto.CatDTO;
import br.com.seltebex.esocial.business.integracao.s2210.dto.EvtCATDTO;
import br.com.seltebex.esocial.business.lote.pendencia.quartafase.PendenciaQuartaFaseUtils;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.s2210.S2210GeradorXml;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.jsonarquivo.JsonArquivoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.s2210.S2210Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.UUID;

import org.json.JSONException;

public class ImportadorS2210Business {

    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente,
            Conexao conexao) throws JSONException {
        EsMensagens esMensagens = new EsMensagens();
        EvtCATDTO dto = ConverterJsonParaEvtCatDTO.converter(downloadXml.getXml());
        if (dto == null) {
            esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2210");
            return esMensagens;
        }

        S2210Persistence persistence = new S2210Persistence(conexao);

        // Every error return before the write steps below leaves the database untouched, so only
        // the XML generation failure further down needs a rollback.
        ComunicacaoAcidenteTrabalhoModel cat = null;
        // Exclusion is decided by downloadXml.getTipoEnvio, not by the DTO. The CAT is found by
        // the receipt number of the event being excluded, and the DTO is not used on this branch
        // until XML generation.
        if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {
            cat = persistence.buscarCatPeloNrRecibo(downloadXml.getNrReciboOriginouEvento());
            if (cat == null) {
                esMensagens.adicionarNovoErro(
                        "Não encontrou a Comunicação de Acidente de Trabalho para importar o evento de exclusão "
                                + downloadXml.getId());
                return esMensagens;
            }
            conexao.excluirLogicamente(cat);
        } else {
            // The lookup takes the cat group, the vinculo and the client. When nothing matches,
            // popularModelPeloDto starts a new model whose null id later sends it to inserir
            // instead of atualizar.
            cat = persistence.buscarComunicacaoAcidenteTrabalho(dto.getCat(), dto.getIdeVinculo(), idCliente);
            cat = popularModelPeloDto(cat, dto);
            if (cat == null) {
                esMensagens.adicionarNovoErro("Erro ao converter o dto em model " + downloadXml.getId());
                return esMensagens;
            }
            cat = carrergarContrato(cat, idCliente, conexao);
            // Both contract kinds are looked up by matricula; the CAT is accepted if either lookup
            // returns a contract and rejected only when both are null.
            if (cat.getContratoTrabalhadorComVinculo() == null && cat.getContratoTrabalhadorSemVinculo() == null) {
                esMensagens.adicionarNovoErro("Não foi encontrado o contrato " + cat.getMatricula());
                return esMensagens;
            }

            // The old JsonArquivo is deleted and detached before the CAT is saved, so the saved
            // model does not point at a deleted row; a fresh one is inserted after the save and
            // linked to the saved CAT.
            if (cat.getJson() != null) {
                conexao.excluir(cat.getJson());
                cat.setJson(null);
            }
            if (cat.getIdComunicacaoAcidenteTrabalho() == null) {
                cat = conexao.inserir(cat);
            } else {
                cat = conexao.atualizar(cat);
            }

            // The whole DTO is serialized, not only the fields copied into the model, with dates
            // written as day, month and year separated by hyphens.
            Gson gson = new GsonBuilder().setDateFormat("dd-MM-yyyy").create();
            JsonArquivoModel jsonArquivo = SstUtils.instanciarNovoJsonArquivo(gson.toJson(dto), idCliente);
            jsonArquivo.setComunicacaoAcidenteTrabalho(cat);
            cat.setJson(conexao.inserir(jsonArquivo));
        }

        // The XML is rebuilt from the DTO on both branches. Any warning, not only an error, rolls
        // back the open transaction, discarding the logical exclusion or the CAT and JSON writes
        // above.
        FormularioXml formulario = new S2210GeradorXml().gerar(dto, downloadXml);
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            conexao.rollbackTransaction();
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        // Reached only after a generation with no messages; the receipt is registered under the
        // CAT id, which on the insert path is the id of the model returned by inserir.
        String descricao = PendenciaQuartaFaseUtils.montarDescricaoPendencia(cat, conexao);
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml,
                cat.getIdComunicacaoAcidenteTrabalho(), descricao, formulario.getXml(), idCliente, conexao);
        return esMensagens;
    }

    /**
     * Never returns null, because a missing model is replaced by a new one before the groups are
     * copied. Both DTO groups are dereferenced, so the DTO must carry a vinculo and a cat group.
     */
    private static ComunicacaoAcidenteTrabalhoModel popularModelPeloDto(ComunicacaoAcidenteTrabalhoModel model,
            EvtCATDTO dto) {
        if (model == null) {
            model = new ComunicacaoAcidenteTrabalhoModel();
        }
        model = popularGrupoIdeVinculo(model, dto.getIdeVinculo());
        model = popularGrupoCat(model, dto.getCat());
        return model;
    }

    /**
     * Only CPF, matricula and codCateg reach the model; matricula is what carrergarContrato later
     * uses to find the contract.
     */
    private static ComunicacaoAcidenteTrabalhoModel popularGrupoIdeVinculo(ComunicacaoAcidenteTrabalhoModel model,
            IdeVinculoSstDTO dto) {
        model.setCpfTrab(dto.getCpfTrab());
        model.setMatricula(dto.getMatricula());
        model.setCodCateg(dto.getCodCateg());
        return model;
    }

    /**
     * Of the cat group only dtAcid, hrAcid and tpCat are copied into the model; the other fields
     * are kept only in the serialized JSON written by the caller.
     */
    private static ComunicacaoAcidenteTrabalhoModel popularGrupoCat(ComunicacaoAcidenteTrabalhoModel model,
            CatDTO dto) {
        model.setDtAcid(dto.getDtAcid());
        model.setHrAcid(dto.getHrAcid());
        model.setTpCat(dto.getTpCat());
        return model;
    }

    /**
     * Overwrites both contract references on every call with the lookup results, so an updated CAT
     * whose matricula finds no contract loses its earlier links.
     */
    private static ComunicacaoAcidenteTrabalhoModel carrergarContrato(ComunicacaoAcidenteTrabalhoModel model,
            UUID idCliente, Conexao conexao) {
        model.setIdCliente(idCliente);
        model.setContratoTrabalhadorSemVinculo(buscarContratoSemVinculo(model.getMatricula(), idCliente, conexao));
        model.setContratoTrabalhadorComVinculo(buscarContratoComVinculo(model.getMatricula(), idCliente, conexao));
        return model;
    }

    /**
     * Looks up by matricula and client through
     * ContratoSemVinculoPersistence.buscarContratoVigente; the result, possibly null, is stored as
     * is by carrergarContrato.
     */
    private static ContratoTrabalhadorSemVinculoModel buscarContratoSemVinculo(String matricula, UUID idCliente,
            Conexao conexao) {
        ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
        return persistence.buscarContratoVigente(matricula, idCliente);
    }

    /**
     * Same lookup as buscarContratoSemVinculo, through ContratoComVinculoPersistence for contracts
     * with vinculo.
     */
    private static ContratoTrabalhadorComVinculoModel buscarContratoComVinculo(String matricula, UUID idCliente,
            Conexao conexao) {
        ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
        return persistence.buscarContratoVigente(matricula, idCliente);
    }
}
