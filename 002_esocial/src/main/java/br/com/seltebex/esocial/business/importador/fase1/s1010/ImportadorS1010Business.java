/*
 * Imports S-1010 rubrica events into the database inside a transaction the caller has already
 * opened. importarComTransacaoAberta handles a receipt: it converts a Gson object into
 * ImportadorS1010DTO, validates it, finds the matching rubrica and records the receipt against it.
 * importarXmlComTransacaoAberta handles a downloaded event: it converts the event with
 * ConverterJsonParaS1010, deletes, inserts or updates the rubrica and its processes, regenerates
 * the event XML and records the receipt number. Each failed check is returned as an error in the
 * result object.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1010;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.recibo.ImportadorReciboRetorno;
import br.com.seltebex.esocial.business.importador.recibo.comuns.ConversaoJsonObjeto;
import br.com.seltebex.esocial.business.importador.recibo.comuns.ValidadorImportadorReciboBase;
import br.com.seltebex.esocial.business.rubrica.RubricaUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.rubrica.RubricaGeradorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.rubrica.RubricaProcessoModel;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.esocial.persistence.s1010.S1010Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ImportadorS1010Business {

	/**
	 * Each check returns early with one error. The event type is set first, so even the null-json
	 * error is tagged as S-1010. configuracao must be non-null because its client id scopes the
	 * lookup.
	 */
	public static ImportadorReciboRetorno importarComTransacaoAberta(JsonObject json, ImportadorReciboRetorno retorno, ConfiguracaoModel configuracao, Conexao conexao) {
		if (retorno == null) {
			retorno = new ImportadorReciboRetorno();
		}
		retorno.setEvento(ArquivoEsocial.S_1010);
		if (json == null) {
			retorno.adicionarErro("Json para converter em objeto nulo");
			return retorno;
		}
		
		ImportadorS1010DTO dto = ConversaoJsonObjeto.converter(json, ImportadorS1010DTO.class);
		if (dto == null) {
			retorno.adicionarErro("Erro ao converter json para objeto");
			return retorno;
		}
		retorno = ValidadorImportadorReciboBase.validar(dto, retorno);
		if (retorno.comtemErro()) {
			return retorno;
		}
		// The rubrica is matched by code, table id, validity period and client; without a match no
		// receipt is recorded.
		RubricaModel rubrica = buscarRubrica(dto.getCodRubr(), dto.getIdeTabRubr(), dto.getIniValid(), dto.getFimValid(), configuracao.getIdCliente(), conexao);
		if (rubrica == null) {
			retorno.adicionarErro("Rubrica não encontrado na base");
		    return retorno;
		}								
		String descricao = RubricaUtils.descricaoEvento(rubrica);
		// The receipt is stored against the found rubrica's id, with a description built from that
		// rubrica.
		retorno = ImportadorRegistroEventoBusiness.importarReciboComTransacaoAberta(retorno, ArquivoEsocial.S_1010, dto, rubrica.getIdRubrica(), rubrica, descricao, configuracao, conexao);
		return retorno;		
	}
	
	private static RubricaModel buscarRubrica(String codRubr, String ideTabRubr, Integer iniValid, Integer fimValid, UUID idCliente, Conexao conexao) {
		S1010Persistence esocialPersistence = new S1010Persistence(conexao);
		return esocialPersistence.buscarRubricaCodRubricaIdeEstabRubrIdClientePeriodo(codRubr, ideTabRubr, iniValid, fimValid, idCliente);
	}

	/**
	 * Returns an empty EsMensagens on success. A rollback is issued here only when XML generation
	 * reports a warning or error; earlier errors return without touching the transaction.
	 */
	public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) {

		EsMensagens esMensagens = new EsMensagens();

		RubricaModel modelDoEvento = ConverterJsonParaS1010.converterJsonParaModel(downloadXml.getXml());
		if (modelDoEvento == null) {
			esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-1010");
			return esMensagens;
		}
		
		// A table id that does not match stops the import before any database access. Null or
		// blank ids pass this check.
		if (ImportadorS1010Utils.verificarSeIdeTabRubEstaNoPadrao(modelDoEvento.getIdeTabRubr()) == false) {
			esMensagens.adicionarNovoErro("Rubrica não está no padrão Acme");
			return esMensagens;
		}
		

		RubricaPersistence persistence = new RubricaPersistence(conexao);
		
		// Looks up the rubrica in force for the event's code and table id at its start of
		// validity; null means there is no current row.
		RubricaModel modelDoBanco = persistence.buscarRubricaVigenteNoPeriodo(modelDoEvento.getCodRubr(), modelDoEvento.getIdeTabRubr(), modelDoEvento.getIniValid(), idCliente);
		// The operation is taken from downloadXml's own TipoEnvio, not from the key that
		// ConverterJsonParaS1010 read. Exclusion needs an existing row to delete.
		if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {

			if (modelDoBanco == null) {
				esMensagens.adicionarNovoErro("S-1010 erro ao informar o evento " + downloadXml.getId());
				return esMensagens;
			}
			
			conexao.excluirLogicamente(modelDoBanco);
			
		} else {
			// Inclusion and alteration share this path: event fields are copied onto the stored
			// row, or onto a new model when none exists.
			modelDoBanco = popularModelDoBancoComModelDoEvento(modelDoBanco, modelDoEvento, conexao);
		
			// A null id marks a model not yet saved, so it is inserted with the client id. The
			// instance returned by inserir or atualizar is kept for the later steps.
			if (modelDoBanco.getIdRubrica() == null) {
				modelDoBanco.setIdCliente(idCliente);
				modelDoBanco = conexao.inserir(modelDoBanco);
			} else {
				modelDoBanco = conexao.atualizar(modelDoBanco);
			}
			// Processes are replaced only after the rubrica row is saved, so each new process
			// refers to the persisted rubrica.
			modelDoBanco = popularRubricaProcesso(modelDoBanco, modelDoEvento.getProcessos(), conexao);
		}
		
		// The XML is generated from the stored model, after an exclusion too, so the receipt is
		// recorded with XML built from the database row.
		FormularioXml formulario = new RubricaGeradorXml().gerar(modelDoBanco, downloadXml);
		
		if (formulario.getEsMensagens().contemAvisoOuErro()) {
			conexao.rollbackTransaction();
			esMensagens.adicionar(formulario.getEsMensagens());
			return esMensagens;
		}

		String descricao = RubricaUtils.descricaoPendencia(modelDoBanco.getCodRubr(), modelDoBanco.getIdeTabRubr(),modelDoBanco.getDscRubr());
		ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, modelDoBanco.getIdRubrica(), descricao, formulario.getXml(), idCliente, conexao);
		
		return esMensagens;
	}
	
	/**
	 * Copies every scalar field from the event onto the stored model, overwriting what was there;
	 * processes are left to popularRubricaProcesso. A null fimValid in the event becomes
	 * MAXIMA_COMPETENCIA_FINAL_NUMERICO, so an open-ended event is stored with that end value
	 * instead of null.
	 */
	private static RubricaModel popularModelDoBancoComModelDoEvento(RubricaModel modelDoBanco, RubricaModel modelDoEvento, Conexao conexao) {
		if (modelDoBanco == null) {
			modelDoBanco = new RubricaModel();
		}

		modelDoBanco.setCodRubr(modelDoEvento.getCodRubr());
		modelDoBanco.setIdeTabRubr(modelDoEvento.getIdeTabRubr());
		modelDoBanco.setIniValid(modelDoEvento.getIniValid());
		
		if (modelDoEvento.getFimValid() == null) {
			modelDoBanco.setFimValid(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		} else {
			modelDoBanco.setFimValid(modelDoEvento.getFimValid());
		}

		modelDoBanco.setDscRubr(modelDoEvento.getDscRubr());
		modelDoBanco.setNatRubr(modelDoEvento.getNatRubr());
		modelDoBanco.setTpRubr(modelDoEvento.getTpRubr());
		modelDoBanco.setCodIncCP(modelDoEvento.getCodIncCP());
		modelDoBanco.setCodIncIRRF(modelDoEvento.getCodIncIRRF());
		modelDoBanco.setCodIncFGTS(modelDoEvento.getCodIncFGTS());
		modelDoBanco.setCodIncCPRP(modelDoEvento.getCodIncCPRP());
		modelDoBanco.setTetoRemun(modelDoEvento.getTetoRemun());
		modelDoBanco.setObservacao(modelDoEvento.getObservacao());
		modelDoBanco.setIniValidNovaValidade(modelDoEvento.getIniValidNovaValidade());
		modelDoBanco.setFimValidNovaValidade(modelDoEvento.getFimValidNovaValidade());
		return modelDoBanco;
	}

	/**
	 * Deletes every process currently on the stored rubrica, then inserts a fresh copy of each
	 * event process. Each copy points at the stored rubrica instead of the event model the
	 * converter linked it to. With a null or empty list the field is left null. Example: two
	 * stored processes and one incoming FGTS entry give two deletes and one insert.
	 */
	private static RubricaModel popularRubricaProcesso(final RubricaModel rubricaModel, final Set<RubricaProcessoModel> lista, final Conexao conexao) {
		if (rubricaModel.getProcessos() != null) {
			rubricaModel.getProcessos().stream().forEach(processo -> conexao.excluir(processo));
		}
		if (lista == null || lista.isEmpty()) {
			rubricaModel.setProcessos(null);
			return rubricaModel;
		}
		rubricaModel.setProcessos(new HashSet<>());
		lista.stream().forEach(elemento -> {
			RubricaProcessoModel processo = new RubricaProcessoModel();
			processo.setRubrica(rubricaModel);
			processo.setTpProc(elemento.getTpProc());
			processo.setNrProc(elemento.getNrProc());
			processo.setExtDecisao(elemento.getExtDecisao());
			processo.setCodSusp(elemento.getCodSusp());
			processo.setIdentificador(elemento.getIdentificador());
			processo = conexao.inserir(processo);
			rubricaModel.getProcessos().add(processo);
		});
		return rubricaModel;
	}
}
