/*
 * Builds the S-2240 XML form in two ways. The first starts from a stored working-conditions record
 * for a pending submission. It fetches the last receipt number and sends exclusion requests to the
 * shared exclusion builder. Otherwise it builds the event and validates it against the current
 * schema. The second starts from an integration DTO plus downloaded-file data. It assembles the
 * XML without validation, using the layout version that ControladorVersaoSchemaLayout returns for
 * the processing date.
 */
package br.com.seltebex.esocial.envio.s2240;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s2240.dto.EvtExpRiscoDTO;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.s2240.xml.S2240EvtExpRiscoXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.CondicoesAmbientaisTrabalhoModel;

import java.util.Date;

public class S2240GeradorXml implements GeradorDeArquivoXml {


    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {
        CondicoesAmbientaisTrabalhoModel model = conexao.buscar(CondicoesAmbientaisTrabalhoModel.class, pendencia.getIdRegistro());

        // The receipt is fetched before the branch because both the exclusion path and the regular
        // path pass it on. It is looked up by record id, event file and client id together.
        String recibo = new LoteDAO(conexao)
                .retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());

        // An exclusion needs only model.getCpfTrab() and the receipt, so the full event object is
        // not built in that case.
        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return ExclusaoGeradorXml.gerar(configuracao, pendencia, model.getCpfTrab(), recibo , idEvento);
        }

        S2240EvtExpRiscoXml evtExpRisco = new S2240EvtExpRiscoXml(configuracao, model, idEvento, pendencia.getTipoEnvio(), recibo);

        // Validation runs against the current XSD path and version, not a version tied to the
        // pending item's dates.
        return MontadorXml.montarXmlEValidar(evtExpRisco, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
    }

    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
        return null;
    }

    /**
     * This path does not use a database connection or a pending item. The event file is fixed to
     * S_2240 and the send type comes from the downloaded data.
     */
    public FormularioXml gerar(EvtExpRiscoDTO evtExpRisco, DownloadArquivoXml downloadXml) {
        S2240EvtExpRiscoXml xml = new S2240EvtExpRiscoXml(evtExpRisco, downloadXml);

        return MontadorXml.montarXmlSemValidar(xml,
                                               ArquivoEsocial.S_2240,
                                               downloadXml.getTipoEnvio(),
                                               ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }
}
