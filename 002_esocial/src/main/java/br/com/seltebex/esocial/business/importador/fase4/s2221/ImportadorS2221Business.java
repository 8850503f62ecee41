/*
 * Imports one downloaded S-2221 event inside a transaction the caller has already opened. It
 * converts the download's JSON to an EvtToxicDTO. For an exclusion, it logically deletes the exam
 * found by the original receipt number. Otherwise it loads or creates the exam for the CPF,
 * matricula and exam date, fills it from the dto and the active worker and contract, and saves it
 * with the dto stored as JSON. The XML is then regenerated from the dto: any warning or error
 * rolls the transaction back, otherwise the receipt is recorded against the exam id. Problems come
 * back in EsMensagens rather than as exceptions, apart from JSONException.
 */
package br.com.seltebex.esocial.business.importador.fase4.s2221;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.exame.toxicologico.ExameToxicologicoUtils;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.integracao.s2221.dto.EvtToxicDTO;
import br.com.seltebex.esocial.business.integracao.s2221.dto.IdeVinculoDTO;
import br.com.seltebex.esocial.business.integracao.s2221.dto.ToxicologicoDTO;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.s2221.S2221GeradorXml;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.exame.toxicologico.ExameToxicologicoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.exame.toxicologico.ExameToxicologicoPersistence;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.util.UUID;

import org.json.JSONException;

public class ImportadorS2221Business {

	public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) throws JSONException {
		EsMensagens esMensagens = new EsMensagens();
		EvtToxicDTO dto = ConverterJsonParaEvtToxicDTO.converter(downloadXml.getXml());
		// The converter returns null only when an exclusion event has no CPF.
		if (dto == null) {
			esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2221");
			return esMensagens;
		}
		
		ExameToxicologicoPersistence persistence = new ExameToxicologicoPersistence(conexao);
		ExameToxicologicoModel exameToxicologico = null;
		// The branch follows the download's send type, not whether the JSON held infoExclusao.
		if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {
			exameToxicologico = persistence.buscarExameToxicologicoPeloNrRecibo(downloadXml.getNrReciboOriginouEvento());
			if (exameToxicologico == null) {
				esMensagens.adicionarNovoErro("Não encontrou o Exame Toxicologico para importar o evento de exclusão " + downloadXml.getId());
				return esMensagens;
			}
			conexao.excluirLogicamente(exameToxicologico);
			
		} else {
			// The exam is looked up by CPF, matricula, exam date and client. When it comes back
			// null, the populate step below creates a new model.
			exameToxicologico = persistence.buscarExame(dto.getIdeVinculo().getCpfTrab(), dto.getIdeVinculo().getMatricula(), dto.getToxicologico().getDtExame(), idCliente);
			exameToxicologico = popularModelPeloDtoCaregarDoBanco(exameToxicologico, dto, idCliente, conexao);
			// Null here means no active worker was found for the CPF.
			if (exameToxicologico == null) {
				esMensagens.adicionarNovoErro("Erro ao converter o dto em model " + downloadXml.getId());
				return esMensagens;
			}
			// The old JSON row is deleted and the link cleared before the exam is saved. A new row
			// holding this dto is inserted and linked afterwards.
			if (exameToxicologico.getJson() != null) {
				conexao.excluir(exameToxicologico.getJson());
				exameToxicologico.setJson(null);
			}
			// A null id means the model was just created, so it is inserted; otherwise the loaded
			// row is updated. The returned entity replaces the local one so that later steps see
			// the stored id.
			if (exameToxicologico.getIdExameToxicologico() == null)
				exameToxicologico = conexao.inserir(exameToxicologico);
			else
				exameToxicologico = conexao.atualizar(exameToxicologico);

			JsonEventoModel jsonArquivo = new JsonEventoModel();
			jsonArquivo.setIdCliente(idCliente);
			// The whole dto, with both groups, is serialized with Gson and stored as bytes.
			jsonArquivo.setJson(new Gson().toJson(dto).getBytes());
			exameToxicologico.setJson(conexao.inserir(jsonArquivo));
		}
		
		// The XML is built from the dto and the download in both branches, after the deletion or
		// save.
		FormularioXml formulario = new S2221GeradorXml().gerar(dto, downloadXml);
		if (formulario.getEsMensagens().contemAvisoOuErro()) {
			// The rollback undoes the deletion or the inserts and updates made above in this same
			// transaction.
			conexao.rollbackTransaction();
			esMensagens.adicionar(formulario.getEsMensagens());
			return esMensagens;
		}
		
		// On an exclusion, the description uses the fields of the exam that was just logically
		// deleted.
		String descricao = ExameToxicologicoUtils.descricaoPendencia(exameToxicologico.getCpfTrab(), exameToxicologico.getNome(), exameToxicologico.getMatricula(), exameToxicologico.getDtExame());
		ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, exameToxicologico.getIdExameToxicologico(), descricao, formulario.getXml(), idCliente, conexao);
		
		return esMensagens;
	}

	/**
	 * Returns null only when no active worker matches the CPF, and the toxicologico group is then
	 * skipped.
	 */
	private static ExameToxicologicoModel popularModelPeloDtoCaregarDoBanco(ExameToxicologicoModel model, EvtToxicDTO dto, UUID idCliente, Conexao conexao) {
		if (model == null)
			model = new ExameToxicologicoModel();
		model = popularGrupoIdeVinculo(model, dto.getIdeVinculo(), idCliente, conexao);
		if (model == null)
			return null;
		model = popularGrupoToxicologico(model, dto.getToxicologico());
		return model;
	}

	/**
	 * Values from the dto overwrite any values loaded from the database, and matricula and
	 * matriculaSrh may be null.
	 */
	private static ExameToxicologicoModel popularGrupoIdeVinculo(ExameToxicologicoModel model, IdeVinculoDTO dto, UUID idCliente, Conexao conexao) {
		model.setCpfTrab(dto.getCpfTrab());
		model.setMatricula(dto.getMatricula());
		model.setMatriculaSrh(dto.getMatriculaSrh());
		model.setTrabalhador(buscarTrabalhadorVigente(model.getCpfTrab(), idCliente, conexao));
		if (model.getTrabalhador() == null)
			return null;
		// An active worker exists for the CPF here; the name is copied from that worker's
		// person.
		model.setNome(model.getTrabalhador().getPessoa().getNome());
		// The contract is looked up by matricula only. A null result does not stop the import.
		model.setContrato(buscarContratoComVinculo(model.getMatricula(), idCliente, conexao));
		return model;
	}

	private static TrabalhadorModel buscarTrabalhadorVigente(String cpf, UUID idCliente, Conexao conexao) {
		TrabalhadorPersistence persistence = new TrabalhadorPersistence(conexao);
		return persistence.buscarTrabalhadorAtivoPeloCpf(idCliente, cpf);
	}

	private static ContratoTrabalhadorComVinculoModel buscarContratoComVinculo(String matricula, UUID idCliente, Conexao conexao) {
		ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence (conexao);
		return persistence.buscarContratoVigente(matricula, idCliente);
	}

	/**
	 * Only the exam date is copied. The group's other fields, such as cnpjLab, are not set on the
	 * model, though they are kept in the JSON saved with it.
	 */
	private static ExameToxicologicoModel popularGrupoToxicologico(ExameToxicologicoModel model, ToxicologicoDTO dto) {
		model.setDtExame(dto.getDtExame());
		return model;
	}
}
