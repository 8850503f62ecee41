/*
 * Checks an uploaded receipt XML against a stored lote item and, when its receipt number is new,
 * imports it and updates that item in one transaction. importar runs its checks in a fixed order:
 * file sent, lote item found, employer configuration present, XML valid, XML belongs to the
 * employer, matching tipo de envio, and receipt not already stored. Each failure returns a form
 * with sucesso false and writes the same text to retorno. Instances are per client through get, so
 * retornarArquivoErroImportacaoa only sees the log of the latest importar on that same instance.
 */
package br.com.seltebex.esocial.business.importador.xml;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.fase2.s2230.ImportadorS2230Business;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.persistence.importador.xml.ImportadorXmlPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.mensagem.Mensagem;
import br.com.seltebex.utils.model.Arquivo;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.web.multipart.MultipartFile;

/**
 * Imports one receipt XML against an existing lote item. It also keeps a plain-text log of the
 * client's last call in retorno, which retornarArquivoErroImportacaoa turns into a downloadable
 * file.
 */
public class ImportadorXmlReciboBusiness {

    /**
     * Null until the first importar, so retornarArquivoErroImportacaoa returns null before any
     * import; every importar replaces it with a new builder.
     */
    private StringBuilder retorno;

    /**
     * get(idCliente) returns the one instance of that client. retorno lives on it, so the log always
     * reflects the client's most recent importar call.
     */
    private static Map<UUID, ImportadorXmlReciboBusiness> importadores = Collections.synchronizedMap(new HashMap<>());

    /**
     * Private so that instances are only created by get and each client shares a single retorno.
     */
    private ImportadorXmlReciboBusiness() {}

    /**
     * computeIfAbsent on a Collections.synchronizedMap runs under the map's lock, so concurrent
     * first calls for one client end up with the same instance.
     */
    public static ImportadorXmlReciboBusiness get(UUID idCliente) {

        return importadores.computeIfAbsent(idCliente, id -> new ImportadorXmlReciboBusiness());
    }

    /**
     * The log header is added only after the lote item is found, so the missing-file and
     * missing-item failures log just their message.
     */
    public ImportadorXmlReciboFormulario importar(UUID idLoteItem, MultipartFile xml, EsocialSessaoJwt sessaoJwt) {
	ImportadorXmlReciboFormulario formulario = new ImportadorXmlReciboFormulario();
	this.retorno = new StringBuilder();

	if (xml == null) {
	    formulario.setSucesso(false);
	    formulario.getEsMensagens().adicionarNovoErro("Arquivo XML não enviado");
	    this.retorno.append("Arquivo XML não enviado");

	    return formulario;
	}

	// The client id scopes the configuration lookup, the ownership check, the duplicate-receipt
	// lookup and the pendencia deletion.
	UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
	
	try (Conexao conexao = new Conexao(sessaoJwt)) {

	    LoteItemModel loteItem = conexao.buscar(LoteItemModel.class, idLoteItem);
	    if (loteItem == null) {
		formulario.setSucesso(false);
		formulario.getEsMensagens().adicionarNovoErro("Lote item não encontrado");
		this.retorno.append("Lote item não encontrado");

		return formulario;
	    }
	    // Added before the remaining checks, so every later message in the log appears below the
	    // event, description, tipo de envio and file name.
	    this.retorno = montarCabecalhoDoRetorno(this.retorno, loteItem, xml.getOriginalFilename());

	    try {
		
		DownloadArquivoXml dadosXml = new DownloadArquivoXml(xml);
		
		if (DadosConfiguracaoSingleston.get().getConfiguracao(idCliente) == null) {
		    formulario.setSucesso(false);
		    formulario.getEsMensagens().adicionarNovoErro("Configuração do empregador não encontrada");
		    this.retorno.append("Configuração do empregador não encontrada");

		    return formulario;
		}
		
		if (!dadosXml.isValido()) {
		    formulario.setSucesso(false);
		    formulario.getEsMensagens().adicionarNovoErro("Arquivo invalido ou não suportado");
		    this.retorno.append("Arquivo invalido ou não suportado");

		    return formulario;
		}
		
		if (!dadosXml.ehXmlDoEmpregador(DadosConfiguracaoSingleston.get().getConfiguracao(idCliente))) {
		    formulario.setSucesso(false);
		    formulario.getEsMensagens().adicionarNovoErro("Arquivo não pertence ao empregador");
		    this.retorno.append("Arquivo não pertence ao empregador");

		    return formulario;
		}

		// The lote item's tipo de envio must equal the XML's; the message reports both
		// descriptions, one per CRLF-ended line.
		if (!loteItem.getTipoEnvio().equals(dadosXml.getTipoEnvio())) {
		    StringBuilder sb = new StringBuilder();
		    sb.append("Tipo de envio do xml diverge do tipo de envio do banco.");
		    sb.append("\r\n");
		    sb.append("Do Banco: " + loteItem.getTipoEnvio().getDescricao());
		    sb.append("\r\n");
		    sb.append("Do XML: " + dadosXml.getTipoEnvio().getDescricao());
		    sb.append("\r\n");

		    formulario.setSucesso(false);
		    formulario.getEsMensagens().adicionarNovoErro(sb.toString());
		    this.retorno.append(sb.toString());
		    return formulario;
		}

		// A transaction is started only when the receipt number is absent from the base; otherwise
		// control skips to the duplicate message below.
		if (!ImportadorRegistroEventoBusiness.verificarNumeroReciboExisteNaBase(dadosXml.getNrRec(), dadosXml.getEvento(), idCliente, conexao)) {
		    conexao.beginTransaction();
			
		
		     EsMensagens esMensagens = new EsMensagens();
			// The importer is chosen by the lote item's event, not the XML's; only S_2230 has one,
			// and any other event yields an error that leads to rollback.
			switch (loteItem.getArquivo()) {
			case S_2230:
			    esMensagens.adicionar(new ImportadorS2230Business().importarReciboComTransacaoAberta(dadosXml, loteItem.getIdRegistro(), idCliente, conexao));
			    break;

			default:
			    esMensagens.adicionarNovoErro("Importador não implementado");
			    break;
			}

			// The error deletions, the lote item update and the pendencia deletions share the
			// importer's transaction, so an exception in any of them reaches the catch and is
			// rolled back together.
			if (!esMensagens.contemErro()) {
			    // remover os erros criados 
			    loteItem.getErrosLoteItem().stream().forEach(e -> conexao.excluir(e));
			    loteItem.setErrosLoteItem(null);

			    loteItem.setDataCriacao(dadosXml.getDhProcessamento());
			    loteItem.setStatusRetorno(dadosXml.getDescricaoRetorno());
			    loteItem.setNumeroRecibo(dadosXml.getNrRec());
			    loteItem.setIdentificacaoArquivo(dadosXml.getId());
			    conexao.atualizar(loteItem);

			    this.excluirPendenciaComTransacaoAberta(loteItem, idCliente, conexao);
			    
			    conexao.commitTransaction();
			    
			    formulario.setSucesso(true);
			    formulario.getEsMensagens().adicionarNovoSucesso("Recibo importado com sucesso");
			    
			    return formulario;
			    
			} else {
                // The importer's detailed messages go only to the downloadable log; the form shows
                // a single generic error.
                conexao.rollbackTransaction();
                
		formulario.setSucesso(false);
		formulario.getEsMensagens().adicionarNovoErro("Registros divengêntes");
		
		for (Mensagem mensagem : esMensagens.listarMensagens()) {
		    this.retorno.append(mensagem.getMensagem());
		    this.retorno.append("\r\n");
		}
		

		return formulario;
			}

		}
		
		// Reached only when verificarNumeroReciboExisteNaBase reported the receipt as already
		// stored.
		String msg = "Número do recibo " + dadosXml.getNrRec() + " já existe na base";
		formulario.setSucesso(false);
		formulario.getEsMensagens().adicionarNovoErro(msg);
		this.retorno.append(msg);

		return formulario;

	    } catch (Exception e) {
		// Any exception rolls back and its message goes to retorno only; the form gets sucesso
		// false with no message added.
		e.printStackTrace();
		conexao.rollbackTransaction();
		
		formulario.setSucesso(false);
		this.retorno.append(e.getMessage());
		this.retorno.append("\r\n");
		
		return formulario;

	    }
	}
    }
    
    /**
     * Chooses the lookup by idArquivo when the lote item has one, otherwise by idRegistro; both
     * also filter by event, tipo de envio and client, and deletes run on the caller's open
     * transaction.
     */
    private void excluirPendenciaComTransacaoAberta(LoteItemModel loteItem, UUID idCliente, Conexao conexao) {
	ImportadorXmlPersistence persistence = new ImportadorXmlPersistence(conexao);
	
	List<PendenciaModel> pendencias = null;
	if (loteItem.getIdArquivo() != null) {
	    pendencias = persistence.buscarPendenciaPeloEventoTipoEnvioIdArquivo(loteItem.getArquivo(),  loteItem.getTipoEnvio(), loteItem.getIdArquivo(), idCliente);
	} else {
	    pendencias = persistence.buscarPendenciaPeloEventoTipoEnvioIdRegistro(loteItem.getArquivo(),  loteItem.getTipoEnvio(), loteItem.getIdRegistro(), idCliente);
	}
	
	if (pendencias != null && !pendencias.isEmpty()) {
	    pendencias.stream().forEach(pendencia -> conexao.excluir(pendencia));
	}
    }

    /**
     * Returns the builder unchanged for a null item; otherwise appends four "label: value" lines
     * ending in CRLF plus one blank line, e.g. "Evento: ...\r\nDescrição: ...\r\nTipo de Envio:
     * ...\r\nNome do Arquivo Enviado: x.xml\r\n\r\n".
     */
    private StringBuilder montarCabecalhoDoRetorno(StringBuilder retorno, LoteItemModel loteItem, String nomeArquivo) {
	if (loteItem == null) {
	    return retorno;
	}
	retorno.append("Evento: ");
	retorno.append(loteItem.getArquivo().getDescricao());
	retorno.append("\r\n");
	
	retorno.append("Descrição: ");
	retorno.append(loteItem.getDescricao());
	retorno.append("\r\n");
	
	retorno.append("Tipo de Envio: ");
	retorno.append(loteItem.getTipoEnvio().getDescricao());
	retorno.append("\r\n");
	
	retorno.append("Nome do Arquivo Enviado: ");
	retorno.append(nomeArquivo);
	retorno.append("\r\n");
	retorno.append("\r\n");
	
	return retorno;
    }

    /**
     * Packs the last log as UTF-8 bytes into a .txt Arquivo; returns null when no import has run
     * or the log is empty.
     */
    public Arquivo retornarArquivoErroImportacaoa() {

	if (this.retorno != null && !this.retorno.isEmpty()) {
	    return new Arquivo("resultado_Importação_Recibo.txt", this.retorno.toString().getBytes(StandardCharsets.UTF_8));
	}
	
	return null;
    }
}
