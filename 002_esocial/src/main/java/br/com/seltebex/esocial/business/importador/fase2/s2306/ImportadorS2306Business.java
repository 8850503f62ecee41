/*
 * Imports one downloaded S-2306 event into the database, using the Conexao passed in for every
 * read and write. TipoEnvio chooses how the target contract is found: by receipt number for
 * exclusion and retification, or by matricula and alteration date for a new alteration. Exclusion
 * marks the contract as logically deleted. The other cases apply the event's JSON through
 * ConverterJsonParaS2306. All paths then save the contract, regenerate its XML with
 * ContratoSemVinculoGeradorXml and register the receipt number. Failures are reported by adding an
 * error to the returned EsMensagens and returning at once, not by throwing.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2306;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.contrato.ContratoUtils;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.contrato.semvinculo.ContratoSemVinculoGeradorXml;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class ImportadorS2306Business
{
    /**
     * On success it returns the EsMensagens object with nothing added by this method. Every
     * failure adds a single error, or the generator's messages, and returns immediately.
     */
    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao)
    {
        EsMensagens esMensagens = new EsMensagens();
        TrabalhadorModel trabalhadorModel = null;
        ContratoTrabalhadorSemVinculoModel contratoModel = null;

        // The event being excluded is located through the receipt of the event that originated it.
        // After the logical delete the flow does not return: the model still passes through
        // gravarContrato, XML generation and receipt registration below.
        if(downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO))
        {
            contratoModel = carregarContratoPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);

            if(contratoModel == null)
            {
                esMensagens.adicionarNovoErro("Alteração contratual não encontrado para exclusão");
                return esMensagens;
            }

            trabalhadorModel = carregarTrabalhadorDoContrato(contratoModel, conexao);

            if(trabalhadorModel == null)
            {
                esMensagens.adicionarNovoErro("Erro ao carregar o trabalhdor da alteração contrato para exclusão");
                return esMensagens;
            }

            conexao.excluirLogicamente(contratoModel);
        }
        else
        {
            // A retification finds its target by receipt number, and the JSON is later converted
            // onto that same loaded model, overwriting the stored record's fields.
            if(downloadXml.getTipoEnvio().equals(TipoEnvio.RETIFICACAO))
            {
                contratoModel = carregarContratoPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);

                if(contratoModel == null)
                {
                    esMensagens.adicionarNovoErro("Não foi encontrado o evento original da Alteração Contratual");
                    return esMensagens;
                }

                trabalhadorModel = carregarTrabalhadorDoContrato(contratoModel, conexao);

                if(trabalhadorModel == null)
                {
                    esMensagens.adicionarNovoErro("Erro ao carregar o trabalhdor da retificação da  alteração contrato");
                    return esMensagens;
                }
            }
            else
            {
                // The nested-key array walks the path ideTrabSemVinculo then matricula from the
                // event's root JSON.
                String matricula = ImportadorXmlUtils.retornarCampoNoFormatoString(downloadXml.getXml(), new String[]{"ideTrabSemVinculo", "matricula"});

                if(matricula == null)
                {
                    esMensagens.adicionarNovoErro("Erro ao recupar a matricula da Alteração Contratual");
                    return esMensagens;
                }

                Date dtAlteracao = ImportadorXmlUtils.retornarCampoNoFormatoDate(downloadXml.getXml(), new String[]{"infoTSVAlteracao", "dtAlteracao"});

                if(dtAlteracao == null)
                {
                    esMensagens.adicionarNovoErro("Erro ao recupar a data da Alteração Contratual");
                    return esMensagens;
                }

                // The lookup may return a record whose dtAlteracao differs from the XML's date;
                // the check below handles that case.
                contratoModel = carregarContratoDaAlteracaoOuAnterior(matricula, dtAlteracao, idCliente, conexao);

                if(contratoModel == null)
                {
                    esMensagens.adicionarNovoErro("Contrato não encontrado para alteração");
                    return esMensagens;
                }

                trabalhadorModel = carregarTrabalhadorDoContrato(contratoModel, conexao);

                if(trabalhadorModel == null)
                {
                    esMensagens.adicionarNovoErro("Erro ao carregar o trabalhdor da alteração contrato");
                    return esMensagens;
                }

                //LIGAR A ALTERAÇÃO NA ANTERIOR
                if(contratoModel.getDtAlteracao() == null || dtAlteracao.compareTo(contratoModel.getDtAlteracao()) != 0)
                {
                    // When the dates match, the loaded record is updated in place, which is what
                    // reprocessing the same alteration does. Otherwise a separate model is built
                    // from it by the copy constructor, and the converter below writes into that
                    // copy instead of into the loaded one.
                    contratoModel = new ContratoTrabalhadorSemVinculoModel(contratoModel);
                }
            }

            //NA RETIFICAÇÃO TAMBÉM DEVE SER PEGO A DATA DO XML
            contratoModel = ConverterJsonParaS2306.converterJsonParaModel(downloadXml.getXml(), contratoModel);
            // Turns the processing timestamp into a yyyyMM integer. The date is formatted as
            // yyyy-MM-dd, cut to the first seven characters (yyyy-MM), stripped of the dash and
            // parsed, so the result is the year times 100 plus the month.
            contratoModel.setDataInicio(Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(downloadXml.getDhProcessamento()).substring(0, 7).replace("-", "")));
        }

        // gravarAlteracao returns the persisted model, and null is treated as a failed save. That
        // model is used from here on, so its id comes from the persistence layer.
        contratoModel = gravarContrato(contratoModel, conexao);

        if(contratoModel == null)
        {
            esMensagens.adicionarNovoErro("Erro ao gravar o alteração contratual do evento S-2206");
            return esMensagens;
        }

        // Any warning or error from the generator stops the import before the receipt is
        // registered. The contract written above is not undone in this method.
        FormularioXml formulario = new ContratoSemVinculoGeradorXml().gerar(contratoModel, trabalhadorModel, downloadXml);

        if(formulario.getEsMensagens().contemAvisoOuErro())
        {
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        // The pendency description combines the worker's CPF and name with the contract's
        // matricula. The receipt is then linked to the saved contract's id together with the
        // generated XML.
        String descricao = ContratoUtils.descricaoPendencia(trabalhadorModel.getPessoa().getCpf(), trabalhadorModel.getPessoa().getNome(), contratoModel.getMatricula());
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, contratoModel.getIdContratoTrabalhadorSemVinculo(), descricao, formulario.getXml(), idCliente, conexao);

        return esMensagens;
    }

    /**
     * Each helper builds a new ContratoSemVinculoPersistence on the same connection, so every
     * query shares the caller's connection.
     */
    private static ContratoTrabalhadorSemVinculoModel carregarContratoDaAlteracaoOuAnterior(String matricula, Date dtAlteracao, UUID idCliente, Conexao conexao)
    {
        ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
        return persistence.buscarContratoDaAlteracaoOuAnterior(matricula, dtAlteracao, idCliente);
    }

    private static ContratoTrabalhadorSemVinculoModel carregarContratoPeloNumeroRecibo(String numeroRecibo, Conexao conexao)
    {
        ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
        return persistence.buscarContratoPeloNumeroRecibo(numeroRecibo);
    }

    /**
     * The worker is looked up with the contract's own idCliente, not the idCliente argument of the
     * import.
     */
    private static TrabalhadorModel carregarTrabalhadorDoContrato(ContratoTrabalhadorSemVinculoModel contratoModel, Conexao conexao)
    {
        ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
        return persistence.buscarTrabalhadorDoContrato(contratoModel.getIdContratoTrabalhadorSemVinculo(), contratoModel.getIdCliente());
    }

    private static ContratoTrabalhadorSemVinculoModel gravarContrato(ContratoTrabalhadorSemVinculoModel model, Conexao conexao)
    {
        ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
        return persistence.gravarAlteracao(model);
    }
}
