/*
 * Builds the S-1020 event form for a lotação record, either loading the record by id from a
 * pending item or casting an object the caller already holds. Both interface entry points create
 * an S1020Persistence on the given connection and funnel into gerarXml. That method fetches the
 * linked processes and the adjusted start of validity, wraps everything in LotacaoXml and hands it
 * to MontadorXml for assembly and validation, with the schema path and version chosen from the
 * send date. A separate gerar overload rebuilds XML from downloaded data and skips validation.
 */
package br.com.seltebex.esocial.envio.lotacao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.lotacao.LotacaoUtils;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.comum.AjusteDataInicioPrimeiraFase;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.s1020.S1020Persistence;

import java.util.Date;
import java.util.List;

public class LotacaoGeradorXml implements GeradorDeArquivoXml {

    /**
     * Uses the pending item's file id as the lotação id and stamps the current time as the send
     * date, so the schema version follows the moment of generation.
     */
    @Override
    public FormularioXml gerar(
            final Conexao conexao,
            final ConfiguracaoModel configuracao,
            final PendenciaModel pendencia, final String idEvento
    ) {
        S1020Persistence persistence = new S1020Persistence(conexao);
        LotacaoTributariaModel lotacao = persistence.buscarLotacaoPorIdLotacao(
                pendencia.getIdArquivo()
        );

        return gerarXml(
                lotacao, pendencia.getTipoEnvio(), idEvento, configuracao,
                persistence, conexao, new Date()
        );
    }

    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(
            final Conexao conexao,
            final ConfiguracaoModel configuracao,
            final Object objeto,
            final TipoEnvio tipoEnvio,
            final String idEvento,
            final Date dataEnvio
    ) {
        // Unchecked cast: any object that is not a LotacaoTributariaModel throws
        // ClassCastException before any query runs.
        LotacaoTributariaModel lotacao = (LotacaoTributariaModel) objeto;
        S1020Persistence persistence = new S1020Persistence(conexao);

        return gerarXml(lotacao, tipoEnvio, idEvento, configuracao, persistence, conexao, dataEnvio);
    }

    private FormularioXml gerarXml(LotacaoTributariaModel lotacao, final TipoEnvio tipoEnvio, final String idEvento,
                                   final ConfiguracaoModel configuracao, final S1020Persistence persistence,
                                   final Conexao conexao, Date dataEnvio) {
        // A record that was not found yields a form holding one error instead of an exception, so
        // callers must inspect the messages.
        if (lotacao == null) {
            FormularioXml formulario = new FormularioXml();
            formulario.getEsMensagens()
                    .adicionarNovoErro("Dados da lotação tributária não encontrada.");
            return formulario;
        }
        List<LotacaoTributariaProcessoModel> processos = persistence
                .buscarProcessosPorIdLotacao(lotacao.getIdLotacaoTributaria());

        // The value returned here, not the record's own start of validity, is what reaches the
        // XML.
        Integer inicioValidade = AjusteDataInicioPrimeiraFase
                .recuperarMenorDataInicioEmpregador(lotacao.getIdCliente(), lotacao.getInicioValidade(), conexao);

        String descricao = LotacaoUtils.descricaoEvento(lotacao);

        LotacaoXml lotacaoXml = new LotacaoXml(configuracao
                , lotacao
                , processos
                , tipoEnvio
                , idEvento
                , inicioValidade);
        // The same send date picks both the XSD path and the layout version, so the validation
        // schema matches the version written.
        return MontadorXml.montarXmlEValidar(lotacaoXml,
                ArquivoEsocial.S_1020,
                tipoEnvio,
                descricao,
                ControladorVersaoSchemaLayout.getCaminhoXsd(dataEnvio),
                ControladorVersaoSchemaLayout.getVersao(dataEnvio));
    }

    /**
     * Rebuilds XML from a downloaded return: employer inscription, event id, send type and
     * environment come from the download, no processes are attached, the version follows the
     * processing timestamp and no schema validation runs.
     */
    public FormularioXml gerar(final LotacaoTributariaModel lotacao, final DownloadArquivoXml downloadXml
    ) {
        LotacaoXml lotacaoXml = new LotacaoXml(lotacao,
                downloadXml.getTpInscEmpregador(),
                downloadXml.getNrInscEmpregador(),
                downloadXml.getTipoEnvio(),
                downloadXml.getId(),
                downloadXml.getTpAmb().getCodigoExportacao());
        return MontadorXml.montarXmlSemValidar(lotacaoXml,
                ArquivoEsocial.S_1020,
                downloadXml.getTipoEnvio(),
                ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }

}
