/*
 * Builds the XML form for event S_1000 from an employer record. Two interface entry points, one
 * that loads the record from the database through a pending item and one that receives an already
 * loaded object for receipt import, both lead to gerarXml. gerarXml reports a missing record as an
 * error message instead of throwing, builds an EmpregadorXml and hands it to MontadorXml for
 * assembly and schema validation, with the schema path and version chosen by date. A third gerar
 * rebuilds the event from a downloaded file's header data and assembles it without validating.
 */
package br.com.seltebex.esocial.envio.empregador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.empregador.EmpregadorUtils;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;

import java.util.Date;

public class EmpregadorGeradorXml implements GeradorDeArquivoXml {

    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {
        EmpregadorPersistence empregadorPersistence = new EmpregadorPersistence(conexao);
        // The record is looked up by both the pending item's record id and its client id, and the
        // result may be null; gerarXml handles that case.
        EmpregadorModel empregadorModel = empregadorPersistence.buscar(pendencia.getIdRegistro(), pendencia.getIdCliente());
    	
        // The current date picks the layout version, so a fresh send always uses the layout in
        // effect today.
        return gerarXml(empregadorModel, pendencia.getTipoEnvio(), idEvento, configuracao, new Date());
	}
    
    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao,
            Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
        
    	// A non-null objeto of another type throws ClassCastException here, while a null one
    	// passes the cast and gets the "not found" error in gerarXml.
    	EmpregadorModel empregador = (EmpregadorModel) objeto;

        return gerarXml(empregador, tipoEnvio, idEvento, configuracao, dataEnvio);
    }

    private FormularioXml gerarXml(EmpregadorModel empregadorModel, TipoEnvio tipoEnvio, String idEvento, ConfiguracaoModel configuracao, Date dataEnvio) {

        // Callers must check the returned form's messages, because a missing record yields a form
        // that carries an error instead of an exception.
        if (empregadorModel == null) {
            FormularioXml formulario = new FormularioXml();
            formulario.getEsMensagens().adicionarNovoErro("Dados do empregador não encontrado.");
            return formulario;
        }

        // The description comes from the configuration's inscription number, not from the employer
        // record.
        String descricao = EmpregadorUtils.descricaoPendencia(configuracao.getNumeroInscricao());

        // The validity start sent in the event is derived from the record's iniValid together with
        // the configuration, not copied directly.
        Integer inicioValidade = ComunsEsocial.retornarInicioVigenciaPrimeiraFase(empregadorModel.getIniValid(), configuracao);
        EmpregadorXml empregador = new EmpregadorXml(configuracao, empregadorModel, tipoEnvio, idEvento, inicioValidade);

        // The schema path and the version both come from the same dataEnvio, so the XML is
        // validated against the layout it declares.
        return MontadorXml.montarXmlEValidar(empregador, ArquivoEsocial.S_1000, tipoEnvio, descricao, ControladorVersaoSchemaLayout.getCaminhoXsd(dataEnvio), ControladorVersaoSchemaLayout.getVersao(dataEnvio));
    }

    /**
     * Needs no configuration or connection: the inscription type and number, event id and
     * environment code are all taken from the downloaded file, and empregadorModel is not checked
     * for null here.
     */
    public FormularioXml gerar(EmpregadorModel empregadorModel, DownloadArquivoXml downloadXml) {

        EmpregadorXml empregador = new EmpregadorXml(empregadorModel, downloadXml.getTpInscEmpregador(),
                downloadXml.getNrInscEmpregador(), downloadXml.getTipoEnvio(), downloadXml.getId(), downloadXml.getTpAmb().getCodigoExportacao());

        // The layout version follows the download's processing date, and the XML is assembled
        // without schema validation.
        return MontadorXml.montarXmlSemValidar(empregador, ArquivoEsocial.S_1000, downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }
}
