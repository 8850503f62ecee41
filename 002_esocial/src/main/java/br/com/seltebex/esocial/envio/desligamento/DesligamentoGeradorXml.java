/*
 * Produces the XML form for a pending termination item. gerar first loads the termination record
 * by the pending item's record id. It then fetches the last receipt number for that record, file
 * and client. For EXCLUSAO sends it hands off to exclusion generation with the worker's CPF. For
 * any other send type it builds the evtDeslig structure, and MontadorXml assembles and validates
 * it against the current schema path and layout version.
 */
package br.com.seltebex.esocial.envio.desligamento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.desligamento.xml.DesligamentoEvtDesligXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.desligamento.DesligamentoPersistence;

import java.util.Date;

public class DesligamentoGeradorXml implements GeradorDeArquivoXml{

    public DesligamentoGeradorXml() {

    }

    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {

        // The pending item's idRegistro is the key for both the termination record and the receipt
        // lookup.
        DesligamentoModel desligamento = new DesligamentoPersistence(conexao).buscarDesligamento(pendencia.getIdRegistro());

        // The receipt is fetched before the branch because both paths pass it on. The exclusion
        // event uses it, and so does the evtDeslig structure for non-exclusion send types.
        String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(),
                pendencia.getArquivo(),
                pendencia.getIdCliente());

        // An exclusion needs only the worker's CPF and the receipt from the termination record,
        // not the full termination data.
        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {

            return ExclusaoGeradorXml.gerar(configuracao, pendencia, desligamento.getCpfTrab(), recibo, idEvento);

        }

        DesligamentoEvtDesligXml xml = new DesligamentoEvtDesligXml(configuracao, desligamento, idEvento, pendencia.getTipoEnvio(), recibo);
        // The XSD path and the version come from ControladorVersaoSchemaLayout. Validation
        // therefore follows whichever layout version is current when the call is made.
        return MontadorXml.montarXmlEValidar(xml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
    }

    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao,
                                                      ConfiguracaoModel configuracao,
                                                      Object objeto,
                                                      TipoEnvio tipoEnvio,
                                                      String idEvento,
                                                      Date dtEnvio) {
        return null;
    }

}
