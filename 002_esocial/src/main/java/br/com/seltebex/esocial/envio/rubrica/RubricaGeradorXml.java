/*
 * Builds the validated or unvalidated XML form for a rubric table event along three routes. The
 * first route starts from a pending item and loads the rubric through the given connection. The
 * second starts from a rubric already in hand while importing a receipt. The third starts from a
 * downloaded XML record. The first two routes converge on gerarXml, which queries the employer's
 * earliest validity start and assembles against the schema picked by the send date. The download
 * route takes registrant and environment data from the download record and assembles without a
 * schema path.
 */
package br.com.seltebex.esocial.envio.rubrica;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.rubrica.RubricaUtils;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.rubrica.xml.RubricaEvtTabRubricaXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;

import java.util.Date;

public class RubricaGeradorXml implements GeradorDeArquivoXml {

    @Override
    public FormularioXml gerar(Conexao con, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {
        // The persistence object is bound to the caller's connection, so the lookup runs within
        // whatever state that connection holds.
        RubricaPersistence persistence = new RubricaPersistence(con);
        RubricaModel rubrica = persistence.buscarRubrica(pendencia.getIdRegistro());
        // The current time is the send date here, so the XSD path and layout version used are the
        // ones in force at the moment of generation.
        return gerarXml(rubrica, pendencia.getTipoEnvio(), idEvento, configuracao, con, new Date());
    }

    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao,
                                                      ConfiguracaoModel configuracao, Object objeto,
                                                      TipoEnvio envio, String idEvento, Date dataEnvio) {
        // The cast throws ClassCastException for any object that is not a RubricaModel, while a
        // null object passes the cast and reaches the null branch of gerarXml.
        RubricaModel rubrica = (RubricaModel) objeto;
        return gerarXml(rubrica, envio, idEvento, configuracao, conexao, dataEnvio);
    }

    private FormularioXml gerarXml(RubricaModel rubrica, TipoEnvio tipoEnvio,
                                   String idEvento, ConfiguracaoModel configuracao, Conexao conexao, Date dataEnvio) {
        // A missing rubric yields a form carrying one error message instead of an exception, and
        // no employer query is made.
        if (rubrica == null) {
            FormularioXml formulario = new FormularioXml();
            formulario.getEsMensagens().adicionarNovoErro("Dados da rubrica não encontrada.");
            return formulario;
        }
        // The employer's earliest validity start for the rubric's client is fetched on every call
        // and handed to the event constructor alongside the rubric and send type.
        Integer iniValidEmpregador = new EmpregadorPersistence(conexao).buscarMenorInicioValidadeEmpregador(rubrica.getIdCliente());
        RubricaEvtTabRubricaXml xml = new RubricaEvtTabRubricaXml(configuracao, rubrica, tipoEnvio, idEvento, iniValidEmpregador);
        final String descricao = RubricaUtils.descricaoEvento(rubrica);
        // The same dataEnvio drives both the XSD path and the layout version, so the schema
        // checked and the version declared always come from one date.
        return MontadorXml.montarXmlEValidar(xml, ArquivoEsocial.S_1010, tipoEnvio, descricao,
                ControladorVersaoSchemaLayout.getCaminhoXsd(dataEnvio),
                ControladorVersaoSchemaLayout.getVersao(dataEnvio));
    }

    /**
     * Unlike gerarXml this has no null check on rubrica; the version comes from the download's
     * processing time, and the environment is passed as its export code.
     */
    public FormularioXml gerar(RubricaModel rubrica, DownloadArquivoXml downloadXml) {
        RubricaEvtTabRubricaXml rubricaXml = new RubricaEvtTabRubricaXml(rubrica,
                downloadXml.getTpInscEmpregador(), downloadXml.getNrInscEmpregador(),
                downloadXml.getTipoEnvio(), downloadXml.getId(),
                downloadXml.getTpAmb().getCodigoExportacao());
        return MontadorXml.montarXmlSemValidar(rubricaXml, ArquivoEsocial.S_1010, downloadXml.getTipoEnvio(),
                ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }
}
