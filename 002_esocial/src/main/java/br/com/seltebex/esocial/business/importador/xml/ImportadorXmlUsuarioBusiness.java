/*
 * Imports an S-2200 or S-2300 event XML for the session's client. iniciarImportacao checks the
 * file, client configuration, XML validity, employer ownership and receipt uniqueness.
 * importarArquivoXml then runs the event importer inside one transaction, and
 * converterEsMensagemEmFormulario reduces its messages to a single status and text. The two public
 * methods differ only in the gerarLog flag passed on to the importers.
 */
package br.com.seltebex.esocial.business.importador.xml;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.fase2.s2200.ImportadorUsuarioS2200Business;
import br.com.seltebex.esocial.business.importador.fase2.s2300.ImportadorUsuarioS2300Business;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.mensagem.TipoMensagem;

import java.util.UUID;

import org.springframework.web.multipart.MultipartFile;

public class ImportadorXmlUsuarioBusiness {

    /**
     * Supplies both the client id and the connection, and is passed on to the event importers.
     */
    private EsocialSessaoJwt sessaoJwt;
    
    public ImportadorXmlUsuarioBusiness(EsocialSessaoJwt sessaoJwt) {
	this.sessaoJwt = sessaoJwt;
    }
    
    public ImportadorXmlUsuarioFormulario iniciarImportacaoComLog(MultipartFile xml) {
	return iniciarImportacao(xml, true);
    }

    public ImportadorXmlUsuarioFormulario iniciarImportacaoSemLog(MultipartFile xml) {
	return iniciarImportacao(xml, false);
    }

    /**
     * Early failures return ERRO, but an already stored receipt returns AVISO; exceptions from
     * parsing or checks become an ERRO carrying the exception message.
     */
    private ImportadorXmlUsuarioFormulario iniciarImportacao(MultipartFile xml, boolean gerarLog) {

	if (xml == null) {
	    return new ImportadorXmlUsuarioFormulario(TipoMensagem.ERRO, "O arquivo não foi selecionado corretamente");
	}

	UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

	try (Conexao conexao = new Conexao(sessaoJwt)) {

	    ConfiguracaoModel configuracao = new ConfiguracaoDAO(conexao).buscarConfiguracaoPorIdCliente(idCliente);
	    if (configuracao == null) {
		return new ImportadorXmlUsuarioFormulario(TipoMensagem.ERRO, "Não encontrado as configuração do cliente");
	    }

	    try {

		DownloadArquivoXml dadosXml = new DownloadArquivoXml(xml);

		
		if (!dadosXml.isValido()) {
		    return new ImportadorXmlUsuarioFormulario(TipoMensagem.ERRO, "Arquivo invalido ou não suportado");
		}

		if (!dadosXml.ehXmlDoEmpregador(configuracao)) {
		    return new ImportadorXmlUsuarioFormulario(TipoMensagem.ERRO, "Arquivo não pertence ao empregador");
		}

		if (ImportadorRegistroEventoBusiness.verificarNumeroReciboExisteNaBase(dadosXml.getNrRec(), dadosXml.getEvento(), idCliente, conexao)) {
		    return new ImportadorXmlUsuarioFormulario(TipoMensagem.AVISO, "Número do recibo " + dadosXml.getNrRec() + " já existe na base");
		}

		return converterEsMensagemEmFormulario(importarArquivoXml(dadosXml, gerarLog, idCliente, conexao));

	    } catch (Exception e) {
		e.printStackTrace();
		return new ImportadorXmlUsuarioFormulario(TipoMensagem.ERRO, e.getMessage());
	    }
	}
    }

    /**
     * Commits only when the importer returned no warning or error; any warning or error discards
     * every write it made in this transaction, and the success message is added only after the
     * commit.
     */
    private EsMensagens importarArquivoXml(DownloadArquivoXml dadosXml, boolean gerarLog, UUID idCliente, Conexao conexao) {

	EsMensagens esMensagens = new EsMensagens();
	conexao.beginTransaction();
	
	try {
	    switch (dadosXml.getEvento()) {
	    case S_2200:
		// The importer's returned messages replace the local list rather than being merged into
		// it.
		esMensagens = ImportadorUsuarioS2200Business.importarXmlComTransacaoAberta(dadosXml, gerarLog, idCliente, conexao, sessaoJwt);
		break;
	    case S_2300:
		esMensagens = ImportadorUsuarioS2300Business.importarXmlComTransacaoAberta(dadosXml, gerarLog, idCliente, conexao, sessaoJwt);
		break;

	    default:
		esMensagens.adicionarNovoErro("Importador não implementado");
		break;
	    }

	    if (esMensagens.contemAvisoOuErro()) {
		conexao.rollbackTransaction();
		return esMensagens;
	    }
	    
	    conexao.commitTransaction();
	    
	    esMensagens.adicionarNovoSucesso("Arquivo importado com sucesso");

	} catch (Exception e) {
	    e.printStackTrace();
	    conexao.rollbackTransaction();
	    esMensagens.adicionarNovoErro(e.getMessage());
	}

	return esMensagens;
    }

    /**
     * Only the first message is used, so later messages never reach the form; each path of
     * importarArquivoXml leaves at least one message, e.g. an importer returning an empty list
     * leaves only "Arquivo importado com sucesso".
     */
    private ImportadorXmlUsuarioFormulario converterEsMensagemEmFormulario(EsMensagens esMensagens) {

	ImportadorXmlUsuarioFormulario formulario = new ImportadorXmlUsuarioFormulario();

	formulario.setStatus(esMensagens.getMensagens().get(0).getTipo());
	formulario.setMsgRetorno(esMensagens.getMensagens().get(0).getMensagem());

	return formulario;
    }

}
