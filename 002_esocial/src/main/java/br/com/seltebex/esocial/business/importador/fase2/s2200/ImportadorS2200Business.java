/*
 * Imports one downloaded S-2200 event into local records, on a connection the caller has already
 * opened a transaction on. For an exclusion, it finds the contract by the receipt number of the
 * event that created it, loads that contract's worker and logically deletes the contract.
 * Otherwise, it converts the event JSON into worker and contract models, saves both and links
 * them. Both branches then regenerate the initial-registration XML for the pair and record the
 * event receipt against the contract id. Problems found along the way become messages in the
 * returned EsMensagens and end the import early.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2200;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.CadastroInicialUtils;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.fase2.s2205.ConverterJsonParaS2205;
import br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.CadIniTrabComVinculoGeradorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.text.SimpleDateFormat;
import java.util.UUID;

public class ImportadorS2200Business {

    /**
     * On success, the returned EsMensagens has nothing added to it. On the first failed lookup,
     * conversion, save or XML generation, it comes back holding that error, or the generator's
     * messages.
     */
    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        TrabalhadorModel trabalhadorModel = null;
        ContratoTrabalhadorComVinculoModel contratoModel = null;

        // An exclusion carries no worker data of its own, so both models are loaded from storage
        // through the receipt number that originated the event.
        if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            contratoModel = carregarContratoPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);
            if (contratoModel == null) {
                esMensagens.adicionarNovoErro("Contrato não encontrado para exclusão");
                return esMensagens;
            }
            trabalhadorModel = carregarTrabalhadorDoContrato(contratoModel, conexao);
            if (trabalhadorModel == null) {
                esMensagens.adicionarNovoErro("Erro ao carregar o trabalhdor do contrato para exclusão");
                return esMensagens;
            }
            // The deletion is issued before the XML is generated. If generation then reports
            // problems, undoing the deletion depends on the caller's transaction.
            conexao.excluirLogicamente(contratoModel);
        } else {
            // Both converters read the same payload. Passing null makes each one build fresh
            // models. The worker converter returns null only when the JSON itself is null.
            trabalhadorModel = ConverterJsonParaS2205.converterJsonParaModel(downloadXml.getXml(), null);
            contratoModel = ConverterJsonParaS2200.converterJsonParaModel(downloadXml.getXml(), null);
            if (trabalhadorModel == null || contratoModel == null) {
                esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2200");
                return esMensagens;
            }
            // data de início no formato yyyyMM, a partir da data de processamento
            contratoModel.setDataInicio(Integer.parseInt((new SimpleDateFormat("yyyy-MM-dd")).format(downloadXml.getDhProcessamento()).substring(0, 7).replace("-", "")));
            // The contract's start value comes from the processing date: it is formatted as
            // yyyy-MM-dd, cut to its first seven characters, stripped of the hyphen and parsed, so
            // every day of a month gives that month's six-digit yyyyMM integer. The worker
            // receives the same value.
            trabalhadorModel.setDataInicio(contratoModel.getDataInicio());
            // The saved worker replaces the local one, so the link and the pendency description
            // below use the persisted instance.
            trabalhadorModel = gravarTrabalhador(trabalhadorModel, idCliente, conexao);
            if (trabalhadorModel == null) {
                esMensagens.adicionarNovoErro("Erro ao gravar o trabalhador do evento S-2200");
                return esMensagens;
            }
            contratoModel = gravarContrato(contratoModel, idCliente, conexao);
            if (contratoModel == null) {
                esMensagens.adicionarNovoErro("Erro ao gravar o contrato do evento S-2200");
                return esMensagens;
            }
            gravarVinculo(contratoModel, trabalhadorModel, conexao);
        }

        // Any warning, not only an error, stops the import before the receipt is recorded.
        FormularioXml formulario = new CadIniTrabComVinculoGeradorXml().gerar(contratoModel, trabalhadorModel, downloadXml);
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        String descricao = CadastroInicialUtils.descricaoPendencia(trabalhadorModel.getPessoa().getCpf(),
                                                                   trabalhadorModel.getPessoa().getNome(),
                                                                   contratoModel.getMatricula());
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml,
                contratoModel.getIdContratoTrabalhadorComVinculo(),
                descricao,
                formulario.getXml(),
                idCliente,
                conexao);

        return esMensagens;
    }

    private static ContratoTrabalhadorComVinculoModel carregarContratoPeloNumeroRecibo(String numeroRecibo, Conexao conexao) {
        ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
        return persistence.buscarContratoPeloNumeroRecibo(numeroRecibo);
    }

    /**
     * Uses the contract's own client id rather than the idCliente passed to the import.
     */
    private static TrabalhadorModel carregarTrabalhadorDoContrato(ContratoTrabalhadorComVinculoModel contratoModel, Conexao conexao) {
        ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
        return persistence.buscarTrabalhadorDoContrato(contratoModel.getIdContratoTrabalhadorComVinculo(), contratoModel.getIdCliente());
    }

    private static TrabalhadorModel gravarTrabalhador(TrabalhadorModel model, UUID idCliente, Conexao conexao) {
        TrabalhadorPersistence persistence = new TrabalhadorPersistence(conexao);
        return persistence.gravar(model, false, idCliente);
    }

    private static ContratoTrabalhadorComVinculoModel gravarContrato(ContratoTrabalhadorComVinculoModel model, UUID idCliente, Conexao conexao) {
        ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
        return persistence.gravar(model, false, idCliente);
    }

    private static ContratoComVinculoTrabalhadorModel gravarVinculo(ContratoTrabalhadorComVinculoModel contratoModel,
                                                                    TrabalhadorModel trabalhadorModel,
                                                                    Conexao conexao) {
        ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
        return persistence.gravarVinculo(contratoModel, trabalhadorModel);
    }
}
