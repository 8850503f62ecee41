/*
 * Applies a downloaded S-2300 event to the database inside a transaction the caller has already
 * opened. For an exclusion, it finds the contract by the receipt that originated the event, loads
 * its worker and deletes the contract logically. Otherwise it converts the event JSON into a
 * worker and a contract, saves both and links them. Either path then regenerates the event XML
 * and, if that produced no warning or error, records the receipt number against the contract.
 * Failures are returned as errors in EsMensagens, and no commit or rollback is issued here.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2300;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.CadastroInicialUtils;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.fase2.s2205.ConverterJsonParaS2205;
import br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.CadIniTrabSemVinculoGeradorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.text.SimpleDateFormat;
import java.util.UUID;

public class ImportadorS2300Business {

    /**
     * Returns the collected messages; the early returns stop processing but undo nothing written
     * so far through the connection.
     */
    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        TrabalhadorModel trabalhadorModel = null;
        ContratoTrabalhadorSemVinculoModel contratoModel = null;

        if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            contratoModel = carregarContratoPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);
            if (contratoModel == null) {
                esMensagens.adicionarNovoErro("Contrato não encontrado para exclusão");
                return esMensagens;
            }

            // The worker is loaded even when deleting, because the XML generator and the
            // pending-item description below both use it.
            trabalhadorModel = carregarTrabalhadorDoContrato(contratoModel, conexao);
            if (trabalhadorModel == null) {
                esMensagens.adicionarNovoErro("Erro ao carregar o trabalhdor do contrato para exclusão");
                return esMensagens;
            }

            conexao.excluirLogicamente(contratoModel);

        } else {
            // Both converters read the same event JSON: the S-2205 converter supplies the worker
            // and ConverterJsonParaS2300 the contract.
            trabalhadorModel = ConverterJsonParaS2205.converterJsonParaModel(downloadXml.getXml(),null);
            contratoModel = ConverterJsonParaS2300.converterJsonParaModel(downloadXml.getXml(), null);
            if ((trabalhadorModel == null) || (contratoModel == null)) {
                esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2300");
                return esMensagens;
            }

            // Turns the processing timestamp into a yyyyMM integer: the yyyy-MM-dd text keeps its
            // first seven characters, year and month, and the hyphen is removed before parsing;
            // the worker then gets the same value.
            contratoModel.setDataInicio(Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(downloadXml.getDhProcessamento()).substring(0,7).replace("-","")));
            trabalhadorModel.setDataInicio(contratoModel.getDataInicio());

            // The worker is saved before the contract, and the link is written last because
            // gravarVinculo takes both saved models.
            trabalhadorModel = gravarTrabalhador(trabalhadorModel, idCliente, conexao);
            if (trabalhadorModel == null) {
                esMensagens.adicionarNovoErro("Erro ao gravar o trabalhador do evento S-2300");
                return esMensagens;
            }

            contratoModel = gravarContrato(contratoModel, idCliente, conexao);
            if (contratoModel == null) {
                esMensagens.adicionarNovoErro("Erro ao gravar o contrato do evento S-2300");
                return esMensagens;
            }

            gravarVinculo(contratoModel, trabalhadorModel, conexao);
        }

        // Runs for both branches; on exclusion it receives the contract that was just deleted
        // logically.
        FormularioXml formulario = new CadIniTrabSemVinculoGeradorXml().gerar(contratoModel, trabalhadorModel, downloadXml);

        // Any warning, not only an error, stops the import here before the receipt is registered.
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        String descricao = CadastroInicialUtils.descricaoPendencia(
                trabalhadorModel.getPessoa().getCpf(),
                trabalhadorModel.getPessoa().getNome(),
                contratoModel.getMatricula()
        );

        // Records the receipt against the contract's id, together with the regenerated XML and a
        // description built from CPF, name and registration.
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(
                downloadXml,
                contratoModel.getIdContratoTrabalhadorSemVinculo(),
                descricao,
                formulario.getXml(),
                idCliente,
                conexao
        );

        return esMensagens;
    }

    /**
     * Each helper builds its persistence object on the given Conexao, so every read and write goes
     * through the caller's connection.
     */
    private static ContratoTrabalhadorSemVinculoModel carregarContratoPeloNumeroRecibo(String numeroRecibo, Conexao conexao) {
        ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
        return persistence.buscarContratoPeloNumeroRecibo(numeroRecibo);
    }

    private static TrabalhadorModel carregarTrabalhadorDoContrato(ContratoTrabalhadorSemVinculoModel contratoModel, Conexao conexao) {
        ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
        return persistence.buscarTrabalhadorDoContrato(contratoModel.getIdContratoTrabalhadorSemVinculo(), contratoModel.getIdCliente());
    }

    private static TrabalhadorModel gravarTrabalhador(TrabalhadorModel model, UUID idCliente, Conexao conexao) {
        TrabalhadorPersistence persistence = new TrabalhadorPersistence(conexao);
        return persistence.gravar(model, false, idCliente);
    }

    private static ContratoTrabalhadorSemVinculoModel gravarContrato(ContratoTrabalhadorSemVinculoModel model, UUID idCliente, Conexao conexao) {
        ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
        return persistence.gravar(model, false, idCliente);
    }

    /**
     * Returns the stored link, though the caller does not use it.
     */
    private static ContratoSemVinculoTrabalhadorModel gravarVinculo(ContratoTrabalhadorSemVinculoModel contratoModel, TrabalhadorModel trabalhadorModel, Conexao conexao) {
        ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
        return persistence.gravarVinculo(contratoModel, trabalhadorModel);
    }

}
