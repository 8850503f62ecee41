/*
 * Imports one downloaded S-2298 event into the database, using the caller's open connection and
 * transaction. The path depends on the send type. A deletion soft-deletes the record found by the
 * originating receipt number. A rectification overwrites the stored record with the parsed JSON.
 * Any other type merges into the worker's latest record before the processing date, or creates a
 * new one. Every successful path ends the same way: the record's XML form is regenerated, then the
 * receipt is registered against the record id with a pending description.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2298;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.reintegracao.ReintegracaoUtils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.reitegracao.ReintegracaoGeradorXml;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.esocial.persistence.reintegracao.ReintegracaoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.UUID;

public class ImportadorS2298Business {

    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao)  {

        EsMensagens esMensagens = new EsMensagens();

        ReintegracaoModel reintegracaoModel = null;

        // For deletions the JSON is never parsed. The stored record is found only through the
        // receipt that originated the event, and it still flows into XML generation and receipt
        // registration below.
        if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {

            reintegracaoModel = carregarReinegracaoPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);
            if (reintegracaoModel == null) {
                esMensagens.adicionarNovoErro("Reintegração não encontrado para exclusão");
                return esMensagens;
            }
            conexao.excluirLogicamente(reintegracaoModel);

        } else {

            // This parsed model supplies the matricula for the lookup in the non-rectification
            // branch. In a rectification it is replaced by the stored record.
            reintegracaoModel = ConverterJsonParaS2298.converterJsonParaModel(downloadXml.getXml(), reintegracaoModel);
            if (downloadXml.getTipoEnvio().equals(TipoEnvio.RETIFICACAO)) {

                // The stored record is loaded first and the JSON converted onto it. Its id is
                // kept, so the save below becomes an update, and fields missing from the JSON keep
                // their stored values.
                reintegracaoModel = carregarReinegracaoPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);
                if (reintegracaoModel == null) {
                    esMensagens.adicionarNovoErro("Não foi encontrado o evento original da Reintegração");
                    return esMensagens;
                }
                reintegracaoModel = ConverterJsonParaS2298.converterJsonParaModel(downloadXml.getXml(), reintegracaoModel);

            } else {

                // Finds the record in effect before the processing date for this matricula and
                // client. The merge either returns the stored record with new values, which is
                // then updated, or the parsed model with client and validity period set, which is
                // then inserted.
                ReintegracaoModel reintegracaoDoBanco = carregarReintegracaoAnteriorDataProcessamentoXml(reintegracaoModel.getMatricula(), downloadXml.getDhProcessamento(), idCliente, conexao);
                reintegracaoModel = popularReintegracaoDoBancoPelaReintegracaoModel(reintegracaoDoBanco, reintegracaoModel, downloadXml.getDhProcessamento(), idCliente);
            }

            // A name already on the model is kept. Otherwise it is looked up by CPF and client,
            // and a failed lookup stops the import before anything is written.
            reintegracaoModel = buscarNomeTrabalhador(reintegracaoModel, conexao);
            if (reintegracaoModel.getNmTrab() == null) {
                esMensagens.adicionarNovoErro("Não foi encontrado os dados do Trabalhador da Reintegração");
                return esMensagens;
            }

            // A missing id means the record is new, so it is inserted. Otherwise the existing row
            // is updated.
            if (reintegracaoModel.getIdReintegracao() == null) {

                reintegracaoModel = conexao.inserir(reintegracaoModel);

            } else {

                reintegracaoModel = conexao.atualizar(reintegracaoModel);
            }
        }

        FormularioXml formulario = new ReintegracaoGeradorXml().gerar(reintegracaoModel, downloadXml);

        // Any warning or error from XML generation is returned without registering the receipt.
        // The insert, update or deletion above has already run on the connection.
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        String descricao = ReintegracaoUtils.descricaoPendencia(reintegracaoModel.getCpfTrab(), reintegracaoModel.getNmTrab(), reintegracaoModel.getMatricula());

        // The receipt is tied to the record id, which is set after the insert, together with the
        // generated XML and the pending description.
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(
            downloadXml,
            reintegracaoModel.getIdReintegracao(),
            descricao,
            formulario.getXml(),
            idCliente,
            conexao
        );

        return esMensagens;
    }

    private static ReintegracaoModel carregarReinegracaoPeloNumeroRecibo(String numeroRecibo, Conexao conexao) {

        ReintegracaoPersistence persistence = new ReintegracaoPersistence(conexao);
        return persistence.buscarReintegracaoPeloNumeroRecibo(numeroRecibo);
    }

    private static ReintegracaoModel carregarReintegracaoAnteriorDataProcessamentoXml(String matricula, Date dhProcessamento, UUID idCliente, Conexao conexao) {

        ReintegracaoPersistence persistence = new ReintegracaoPersistence(conexao);
        return persistence.buscarReintegracaoAnteriorDataInformada(matricula, dhProcessamento, idCliente);
    }

    private static ReintegracaoModel popularReintegracaoDoBancoPelaReintegracaoModel(ReintegracaoModel reintegracaoDoBanco, ReintegracaoModel reintegracaoModel, Date dhProcessamento, UUID idCliente) {

        // With no earlier record, the validity period runs from the processing date's period to
        // the maximum final period constant. For example, a date in a given month starts that
        // month's period and stays open-ended.
        if (reintegracaoDoBanco == null) {

            reintegracaoModel.setIdCliente(idCliente);
            reintegracaoModel.setDataInicio(ComunsEsocial.montarPeriodoComoInteiroPelaData(dhProcessamento));
            reintegracaoModel.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
            return reintegracaoModel;
        }

        // Only the reinstatement fields are copied onto the stored record, and its start period
        // moves to the processing date. The end period, CPF and name are left as stored.
        reintegracaoDoBanco.setTpReint(reintegracaoModel.getTpReint());
        reintegracaoDoBanco.setNrProcJud(reintegracaoModel.getNrProcJud());
        reintegracaoDoBanco.setNrLeiAnistia(reintegracaoModel.getNrLeiAnistia());
        reintegracaoDoBanco.setDtEfetRetorno(reintegracaoModel.getDtEfetRetorno());
        reintegracaoDoBanco.setDtEfeito(reintegracaoModel.getDtEfeito());

        reintegracaoDoBanco.setDataInicio(ComunsEsocial.montarPeriodoComoInteiroPelaData(dhProcessamento));

        return reintegracaoDoBanco;
    }

    private static ReintegracaoModel buscarNomeTrabalhador(ReintegracaoModel reintegracaoModel, Conexao conexao) {

        // A name already present on the model skips the database lookup.
        if (ValidadorUtils.preenchido(reintegracaoModel.getNmTrab())) {
            return reintegracaoModel;
        }

        PessoaPersistence persistence = new PessoaPersistence(conexao);
        reintegracaoModel.setNmTrab(persistence.buscarNomePessoaVigente(reintegracaoModel.getCpfTrab(), reintegracaoModel.getIdCliente()));
        return reintegracaoModel;
    }
}
