/*
 * Builds the S-1005 establishment event XML. Both interface entry points obtain an
 * EstabelecimentoModel and delegate to gerarXml, which loads the employer, the employer's earliest
 * start date and the educational entities, wraps them in an EstabelecimentoXml, and hands it to
 * MontadorXml for assembly and XSD validation. When the establishment or the employer cannot be
 * found, the result is a FormularioXml holding only an error message, not an exception. A separate
 * gerar overload rebuilds the XML from downloaded return data without touching the database and
 * without validation.
 */
package br.com.seltebex.esocial.envio.estabelecimento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.estabelecimento.EstabelecimentoUtils;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.comum.AjusteDataInicioPrimeiraFase;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.s1005.S1005Persistence;

import java.util.Date;
import java.util.List;

public class EstabelecimentoGeradorXml implements GeradorDeArquivoXml {

    /**
     * Loads the establishment named by the pendency's file and client ids, and picks the schema
     * version by the current moment.
     */
    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String id) {
        S1005Persistence persistence = new S1005Persistence(conexao);
        EstabelecimentoModel estabelecimento =
                persistence.buscarEstabelecimetoPorIdEstabelecimentoIdCliente(pendencia.getIdArquivo(),
                        pendencia.getIdCliente());
        // new Date() means the XSD and layout version are the ones in force when the XML is
        // generated.
        return gerarXml(estabelecimento, pendencia.getTipoEnvio(), id, configuracao, persistence, conexao, new Date());
    }

    /**
     * Used when importing a receipt; the caller supplies the model and the event date, and that
     * date drives the schema version.
     */
    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object pOjeto,
            TipoEnvio tipoEnvio, String id, Date dhEvento) {
        // The object must be an EstabelecimentoModel, otherwise the cast throws
        // ClassCastException.
        EstabelecimentoModel estabelecimento = (EstabelecimentoModel) pOjeto;
        S1005Persistence persistence = new S1005Persistence(conexao);

        return gerarXml(estabelecimento, tipoEnvio, id, configuracao, persistence, conexao, dhEvento);
    }

    /**
     * Shared generation path; conexao is used for the employer and start-date lookups, and
     * persistence for the educational entities.
     */
    private FormularioXml gerarXml(EstabelecimentoModel estabelecimento, TipoEnvio tipoEnvio, String id,
            ConfiguracaoModel configuracao, S1005Persistence persistence, Conexao conexao, Date dhEvento) {
        // A null establishment (for example, no row for the pendency ids) stops here, before any
        // further query runs.
        if (estabelecimento == null) {
            FormularioXml formularioXml = new FormularioXml();
            formularioXml.getEsMensagens().adicionarNovoErro("Dados do estabelecimento não encontrado.");
            return formularioXml;
        }

        // The employer must be active at the establishment's start of validity; otherwise the next
        // check returns an error form.
        EmpregadorModel empregador = new EmpregadorPersistence(conexao)
                .buscarEmpregadorAtivoPorIdClienteEInicioValidade(estabelecimento.getIdCliente(),
                        estabelecimento.getInicioValidade());

        if (empregador == null) {
            FormularioXml formularioXml = new FormularioXml();
            formularioXml.getEsMensagens().adicionarNovoErro("Dados do empregador não encontrado.");
            return formularioXml;
        }
        // Earliest employer start date for this client, passed into the event's information group.
        Integer inicioValidadeEmpregador =
                AjusteDataInicioPrimeiraFase.recuperarMenorDataInicioEmpregador(estabelecimento.getIdCliente(),
                        estabelecimento.getInicioValidade(), conexao);
        // Educational entities linked to this establishment, included in the event body.
        List<EstabelecimentoEntidadeEducacionalModel> entidadeEducacional =
                persistence.buscarEntidadeEducacionalPorIdEstabelecimento(estabelecimento.getIdEstabelecimento());
        String descricaoEstabelecimento = EstabelecimentoUtils.descricaoEvento(estabelecimento);

        EstabelecimentoXml estabelecimentoXml = new EstabelecimentoXml(configuracao, estabelecimento, empregador,
                tipoEnvio, id, entidadeEducacional, inicioValidadeEmpregador);

        // The XSD path and layout version both come from dhEvento, so the same data can yield
        // different layouts for different event dates.
        return MontadorXml.montarXmlEValidar(estabelecimentoXml, ArquivoEsocial.S_1005, tipoEnvio,
                descricaoEstabelecimento, ControladorVersaoSchemaLayout.getCaminhoXsd(dhEvento),
                ControladorVersaoSchemaLayout.getVersao(dhEvento));
    }

    /**
     * Rebuilds the XML from a downloaded return: the employer inscription, send type, id and
     * environment code all come from downloadXml, not from configuration.
     */
    public FormularioXml gerar(EstabelecimentoModel estabelecimento, DownloadArquivoXml downloadXml) {
        EstabelecimentoXml estabelecimentoXml = new EstabelecimentoXml(estabelecimento, downloadXml.getTpInscEmpregador(),
                downloadXml.getNrInscEmpregador(), downloadXml.getTipoEnvio(), downloadXml.getId(),
                downloadXml.getTpAmb().getCodigoExportacao());

        // No XSD is applied here, and the layout version follows the download's processing date.
        return MontadorXml.montarXmlSemValidar(estabelecimentoXml, ArquivoEsocial.S_1005,
                downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }

}
