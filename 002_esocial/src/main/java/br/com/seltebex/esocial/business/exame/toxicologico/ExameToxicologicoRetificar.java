/*
 * Applies a retification to an existing toxicological exam. The incoming DTO is compared with the
 * JSON stored at insertion and validated against the exam's contract. It is then written back into
 * that JSON record, and a RETIFICACAO pending send is recorded. Unchanged input stops early with a
 * success message and writes nothing.
 */
package br.com.seltebex.esocial.business.exame.toxicologico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s2221.dto.EvtToxicDTO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.s2221.validador.S2221Validador;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.exame.toxicologico.ExameToxicologicoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.util.Date;

public class ExameToxicologicoRetificar {

	public static EsMensagens retificar(EvtToxicDTO dto, ExameToxicologicoModel model, Conexao conexao)
			throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		// The no-change case is reported through adicionarNovoSucesso, and neither validation nor
		// persistence runs.
		if (!possuiAlteracoes(dto, model)) {
			esMensagens.adicionarNovoSucesso("Não encontradas alterações no exame tpxocilógico. Retificação não efetuada");
			return esMensagens;
		}
		esMensagens.adicionar(new S2221Validador(conexao, model.getContrato().getCodCateg(),
				dto.getIdeVinculo().getCpfTrab(), retornarDataInicioContrato(model.getContrato()), model.getIdCliente())
						.validar(dto));
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		model = retificarExameToxicologico(dto, model, conexao);
		String descricao = ExameToxicologicoUtils.descricaoPendencia(model.getCpfTrab(), model.getNome(),
				model.getMatricula(), model.getDtExame());
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, model.getIdCliente(),
				model.getIdExameToxicologico(), ArquivoEsocial.S_2221, descricao, TipoEnvio.RETIFICACAO);
		esMensagens.adicionarNovoSucesso("Exeme toxicológico retificado com sucesso");
		return esMensagens;
	}

	private static boolean possuiAlteracoes(EvtToxicDTO dto, ExameToxicologicoModel model) {
		// Decodes the stored bytes with the default charset and parses them with Gson. Whether a
		// change is detected depends entirely on EvtToxicDTO.equals.
		String json = new String(model.getJson().getJson());
		EvtToxicDTO dtoModel = new Gson().fromJson(json, EvtToxicDTO.class);
		return !dto.equals(dtoModel);
	}

	private static Date retornarDataInicioContrato(ContratoTrabalhadorComVinculoModel contratoModel) {
		if (contratoModel.getCeletista() != null) {
			return contratoModel.getCeletista().getDtAdm();
		}
		return contratoModel.getEstatutario().getDtExercicio();
	}

	private static ExameToxicologicoModel retificarExameToxicologico(EvtToxicDTO dto, ExameToxicologicoModel model,
			Conexao conexao) {
		// Only the name, refreshed from the worker's pessoa, and the stored JSON are changed here;
		// the other model fields keep the values set at insertion.
		model = retificarGrupoIdeVinculo(model);
		model = retificarGrupoToxicologico(model, dto);
		// The JSON record is updated before the exam, so the exam is saved referencing the
		// instance returned by that update.
		model.setJson(conexao.atualizar(model.getJson()));
		return conexao.atualizar(model);
	}

	private static ExameToxicologicoModel retificarGrupoIdeVinculo(ExameToxicologicoModel model) {
		model.setNome(model.getTrabalhador().getPessoa().getNome());
		return model;
	}

	private static ExameToxicologicoModel retificarGrupoToxicologico(ExameToxicologicoModel model, EvtToxicDTO dto) {
		model.getJson().setJson(new Gson().toJson(dto).getBytes());
		return model;
	}

}
