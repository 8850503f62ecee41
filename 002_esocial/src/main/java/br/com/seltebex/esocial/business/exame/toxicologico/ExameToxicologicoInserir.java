/*
 * Validates an S_2221 event DTO against the worker's contract, then persists a new toxicological
 * exam built from the DTO, the worker and the contract, and records an INCLUSAO pending send for
 * it. The DTO is also stored as Gson JSON in a separate event record linked to the exam, which
 * retification later compares against. Nothing is written when validation reports a warning or an
 * error.
 */
package br.com.seltebex.esocial.business.exame.toxicologico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s2221.dto.EvtToxicDTO;
import br.com.seltebex.esocial.business.integracao.s2221.dto.ToxicologicoDTO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.s2221.validador.S2221Validador;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.exame.toxicologico.ExameToxicologicoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.util.Date;
import java.util.UUID;

public class ExameToxicologicoInserir {

	public static EsMensagens inserir(EvtToxicDTO dto, TrabalhadorModel trabalhadorModel,
			ContratoTrabalhadorComVinculoModel contratoModel, UUID idCliente, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		esMensagens.adicionar(new S2221Validador(conexao, contratoModel.getCodCateg(),
				dto.getIdeVinculo().getCpfTrab(), retornarDataInicioContrato(contratoModel), idCliente).validar(dto));
		// Warnings block as well as errors, so the caller receives only the validator messages and
		// no rows are inserted.
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		ExameToxicologicoModel model = inserirExameToxicologico(dto, trabalhadorModel, contratoModel, idCliente,
				conexao);
		String descricao = ExameToxicologicoUtils.descricaoPendencia(model.getCpfTrab(), model.getNome(),
				model.getMatricula(), model.getDtExame());
		// Uses the id of the exam returned by conexao.inserir, and the description is built from
		// the persisted model's CPF, name, matricula and exam date.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, model.getIdExameToxicologico(),
				ArquivoEsocial.S_2221, descricao, TipoEnvio.INCLUSAO);
		esMensagens.adicionarNovoSucesso("Exeme toxicológico inserido com sucesso");
		return esMensagens;
	}

	/**
	 * The start date passed to validation is the celetista dtAdm when that part is present,
	 * otherwise the estatutario dtExercicio; a contract with neither part throws
	 * NullPointerException here.
	 */
	private static Date retornarDataInicioContrato(ContratoTrabalhadorComVinculoModel contratoModel) {
		if (contratoModel.getCeletista() != null) {
			return contratoModel.getCeletista().getDtAdm();
		}
		return contratoModel.getEstatutario().getDtExercicio();
	}

	private static ExameToxicologicoModel inserirExameToxicologico(EvtToxicDTO dto, TrabalhadorModel trabalhadorModel,
			ContratoTrabalhadorComVinculoModel contratoModel, UUID idCliente, Conexao conexao) {
		ExameToxicologicoModel model = new ExameToxicologicoModel();
		model = inserirGrupoIdeVinculo(model, dto, trabalhadorModel, contratoModel);
		model = inserirGrupoToxicologico(model, dto.getToxicologico());
		JsonEventoModel jsonModel = new JsonEventoModel();
		jsonModel.setIdCliente(idCliente);
		// The whole DTO is serialized with Gson and stored as bytes in the platform default
		// charset; ExameToxicologicoRetificar decodes these bytes back into an EvtToxicDTO to
		// detect changes.
		jsonModel.setJson(new Gson().toJson(dto).getBytes());
		// The JSON record is inserted first, so the instance returned by that insert is the one
		// linked to the exam before the exam itself is inserted.
		model.setJson(conexao.inserir(jsonModel));
		model.setIdCliente(idCliente);
		return conexao.inserir(model);
	}

	private static ExameToxicologicoModel inserirGrupoIdeVinculo(ExameToxicologicoModel model, EvtToxicDTO dto,
			TrabalhadorModel trabalhadorModel, ContratoTrabalhadorComVinculoModel contratoModel) {
		if (model == null) {
			model = new ExameToxicologicoModel();
		}
		// CPF and both matriculas come from the DTO's ideVinculo, while the name is copied from
		// the worker's pessoa.
		model.setCpfTrab(dto.getIdeVinculo().getCpfTrab());
		model.setNome(trabalhadorModel.getPessoa().getNome());
		model.setTrabalhador(trabalhadorModel);
		model.setMatricula(dto.getIdeVinculo().getMatricula());
		model.setMatriculaSrh(dto.getIdeVinculo().getMatriculaSrh());
		model.setContrato(contratoModel);
		return model;
	}

	private static ExameToxicologicoModel inserirGrupoToxicologico(ExameToxicologicoModel model, ToxicologicoDTO dto) {
		if (model == null) {
			model = new ExameToxicologicoModel();
		}
		model.setDtExame(dto.getDtExame());
		return model;
	}

}
