/*
 * Imports one downloaded S-2206 contract-change event into a contract-with-bond record, using a
 * connection whose transaction the caller has already opened. The send type picks the path:
 * exclusion finds the contract by the receipt that originated the event and deletes it logically;
 * rectification finds it the same way and then overwrites it; any other type finds the contract by
 * matricula and change date. Every non-exclusion path converts the XML onto the model, sets the
 * start period and saves it. All paths then build the XML form and register the receipt, and each
 * failure is returned as a message in EsMensagens at the first problem.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2206;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.contrato.ContratoUtils;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.contrato.comvinculo.ContratoComVinculoGeradorXml;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class ImportadorS2206Business {

	public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		TrabalhadorModel trabalhadorModel = null;
		ContratoTrabalhadorComVinculoModel contratoModel = null;
		
		// The worker is loaded on the exclusion path as well, because the form generator and the
		// pending-item description after the branch need it.
		if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			
			contratoModel = carregarContratoPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);
			
			if (contratoModel == null) {
				esMensagens.adicionarNovoErro("Alteração contratual não encontrado para exclusão");
				return esMensagens;
			}
			
			trabalhadorModel = carregarTrabalhadorDoContrato(contratoModel, conexao);
			
			if (trabalhadorModel == null) {				
				esMensagens.adicionarNovoErro("Erro ao carregar o trabalhdor da alteração contrato para exclusão");
				return esMensagens;
			}
			
			// Exclusion skips conversion and saving, so the form below is built from the stored
			// contract as it was before this event.
			conexao.excluirLogicamente(contratoModel);
		}
		else {
			// The rectification target is the record that the original receipt points to, and the
			// converter writes the new values onto that same model.
			if (downloadXml.getTipoEnvio().equals(TipoEnvio.RETIFICACAO)) {
			
				contratoModel = carregarContratoPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);
				
				if (contratoModel == null) {
					esMensagens.adicionarNovoErro("Não foi encontrado o evento original da Alteração Contratual");
					return esMensagens;
				}
				
				trabalhadorModel = carregarTrabalhadorDoContrato(contratoModel, conexao);
				
				if (trabalhadorModel == null) {
					esMensagens.adicionarNovoErro("Erro ao carregar o trabalhdor da retificação da  alteração contrato");
					return esMensagens;
				}
			}
			else{
				
				// A null matricula means the ideVinculo/matricula path was not found, and without
				// it no contract can be located.
				String matricula = ImportadorXmlUtils.retornarCampoNoFormatoString(downloadXml.getXml(), new String[]{"ideVinculo", "matricula"});
			
				if (matricula == null) {				
					esMensagens.adicionarNovoErro("Erro ao recupar a matricula da Alteração Contratual");
					return esMensagens;
				}
			
				Date dtAlteracao = ImportadorXmlUtils.retornarCampoNoFormatoDate(downloadXml.getXml(), new String[]{"altContratual", "dtAlteracao"});
				
				if (dtAlteracao == null) {
				
					esMensagens.adicionarNovoErro("Erro ao recupar a data da Alteração Contratual");
					return esMensagens;
				}
			
				// The lookup is keyed by matricula, change date and client, so the same matricula
				// under another client is never matched.
				contratoModel = carregarContratoDaAlteracaoOuAnterior(matricula, dtAlteracao, idCliente, conexao);
			
				if (contratoModel == null) {				
					esMensagens.adicionarNovoErro("Contrato não encontrado para alteração");
					return esMensagens;
				}
			
				trabalhadorModel = carregarTrabalhadorDoContrato(contratoModel, conexao);
				
				if (trabalhadorModel == null) {
					esMensagens.adicionarNovoErro("Erro ao carregar o trabalhdor da alteração contrato");
					return esMensagens;
				}
			
				// When the loaded contract has no change date, or its date differs from the
				// event's date, a new model is built from it, so the stored record is not edited
				// in place; only an exact date match updates the loaded record itself.
				if (contratoModel.getDtAlteracao() == null || dtAlteracao.compareTo(contratoModel.getDtAlteracao()) != 0)
					contratoModel = new ContratoTrabalhadorComVinculoModel(contratoModel);
				}
			// This runs for both rectification and ordinary changes, after the inner branch has
			// settled which model receives the XML values.
			contratoModel = ConverterJsonParaS2206.converterJsonParaModel(downloadXml.getXml(), contratoModel);
			//Data de início no formato yyyyMM, obtida da data de processamento do evento
			contratoModel.setDataInicio(Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(downloadXml.getDhProcessamento()).substring(0, 7).replace("-", "")));
			// The saved model replaces the local one, so its identifier is the one used for the
			// receipt registration below; a null result is treated as a failed save.
			contratoModel = gravarContrato(contratoModel, conexao);
			
			if (contratoModel == null) {
				esMensagens.adicionarNovoErro("Erro ao gravar o alteração contratual do evento S-2206");
				return esMensagens;
			}
		}
		
		// Warnings from the generator stop the import just as errors do, so no receipt is recorded
		// for a form with any message.
		FormularioXml formulario = new ContratoComVinculoGeradorXml().gerar(contratoModel, trabalhadorModel, downloadXml);
		
		if (formulario.getEsMensagens().contemAvisoOuErro()) {		
			esMensagens.adicionar(formulario.getEsMensagens());			
			return esMensagens;			
		}
		
		// The pending-item text combines the worker's CPF and name with the contract matricula.
		String descricao = ContratoUtils.descricaoPendencia(trabalhadorModel.getPessoa().getCpf(), trabalhadorModel.getPessoa().getNome(), contratoModel.getMatricula());
				
		// The receipt is linked to the contract id on the same connection, inside the transaction
		// the caller holds open.
		ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, contratoModel.getIdContratoTrabalhadorComVinculo(), descricao, formulario.getXml(), idCliente, conexao);
		
		return esMensagens;
	}

	/**
	 * Each helper builds its own persistence on the given connection, so every read and write
	 * shares one transaction.
	 */
	private static ContratoTrabalhadorComVinculoModel carregarContratoDaAlteracaoOuAnterior(
			String matricula, Date dtAlteracao, UUID idCliente, Conexao conexao) {
		
		ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
		
		return persistence.buscarContratoDaAlteracaoOuAnterior(matricula, dtAlteracao, idCliente);
	}

	private static ContratoTrabalhadorComVinculoModel carregarContratoPeloNumeroRecibo(String numeroRecibo, Conexao conexao) {
		
		ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
		
		return persistence.buscarContratoPeloNumeroRecibo(numeroRecibo);
	}
	
	/**
	 * The worker is found by the contract id together with the client id taken from the same
	 * model.
	 */
	private static TrabalhadorModel carregarTrabalhadorDoContrato(ContratoTrabalhadorComVinculoModel contratoModel, Conexao conexao) {

		ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);

		return persistence.buscarTrabalhadorDoContrato(contratoModel.getIdContratoTrabalhadorComVinculo(), contratoModel.getIdCliente());
	}
	
	/**
	 * Saving goes through gravarAlteracao, and its returned model is what the caller keeps using.
	 */
	private static ContratoTrabalhadorComVinculoModel gravarContrato(ContratoTrabalhadorComVinculoModel model, Conexao conexao) {
		
		ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
		
		return persistence.gravarAlteracao(model);
	
	}
}
