/*
 * Imports a downloaded S-2220 event inside a transaction the caller has already opened. The JSON
 * is converted to an EvtMonitDTO, and then the path depends on the send type. An exclusion
 * logically deletes the record found by its originating receipt. Any other send finds or creates
 * the monitoring model, attaches the current contract, saves it, and replaces its stored JSON
 * snapshot. In both cases XML is then regenerated from the DTO. Warnings or errors roll the
 * transaction back; otherwise the receipt is recorded. Failures come back as EsMensagens entries,
 * and only JSONException is thrown.
 */
package br.com.seltebex.esocial.business.importador.fase4.s2220;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.business.integracao.s2220.dto.EvtMonitDTO;
import br.com.seltebex.esocial.business.integracao.s2220.dto.ExMedOcupDTO;
import br.com.seltebex.esocial.business.lote.pendencia.quartafase.PendenciaQuartaFaseUtils;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.s2220.S2220GeradorXml;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.jsonarquivo.JsonArquivoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.MonitoramentoSaudeTrabalhadorModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.s2220.S2220Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.UUID;

import org.json.JSONException;

public class ImportadorS2220Business {

	public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) throws JSONException {
		EsMensagens esMensagens = new EsMensagens();

		EvtMonitDTO dto = ConverterJsonParaEvtMonitDTO.converter(downloadXml.getXml());
		// Only the XML-generation failure further down calls rollbackTransaction itself. Every
		// other error return leaves the transaction as it stands.
		if (dto == null) {
			esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2220");
			return esMensagens;
		}

		S2220Persistence persistence = new S2220Persistence(conexao);
		MonitoramentoSaudeTrabalhadorModel monitoramentoSaudeTrabalhador = null;
		if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {
			// An exclusion is matched by the receipt of the event it cancels, not by the DTO's
			// content.
			monitoramentoSaudeTrabalhador = persistence.buscarMonitoramentoSaudeTrabalhadorPeloNrRecibo(downloadXml.getNrReciboOriginouEvento());
			if (monitoramentoSaudeTrabalhador == null) {
				esMensagens.adicionarNovoErro("Não encontrou o Monitoramento Saúde do Trabalhador para importar o evento de exclusão " + downloadXml.getId());
				return esMensagens;
			} else {
				conexao.excluirLogicamente(monitoramentoSaudeTrabalhador);
			}
		} else {
			// The lookup uses the exam group, the worker link and the client. A null result means
			// the import creates a new record.
			monitoramentoSaudeTrabalhador = persistence.buscarMonitoramentoSaudeTrabalhador(dto.getExMedOcup(), dto.getIdeVinculo(), idCliente);
			monitoramentoSaudeTrabalhador = popularModelPeloDto(monitoramentoSaudeTrabalhador, dto);
			if (monitoramentoSaudeTrabalhador == null) {
				esMensagens.adicionarNovoErro("Erro ao converter o dto em model " + downloadXml.getId());
				return esMensagens;
			}
			// Both contract kinds are searched by matricula. Having either one is enough to
			// continue, as checked next.
			monitoramentoSaudeTrabalhador = carrergarContrato(monitoramentoSaudeTrabalhador, idCliente, conexao);
			if (monitoramentoSaudeTrabalhador.getContratoTrabalhadorComVinculo() == null && monitoramentoSaudeTrabalhador.getContratoTrabalhadorSemVinculo() == null) {
				esMensagens.adicionarNovoErro("Não foi encontrado o contrato " + monitoramentoSaudeTrabalhador.getMatricula());
				return esMensagens;
			}

			// o json anterior é descartado e substituído pelo gerado a partir do dto importado
			if (monitoramentoSaudeTrabalhador.getJson() != null) {
				conexao.excluir(monitoramentoSaudeTrabalhador.getJson());
				monitoramentoSaudeTrabalhador.setJson(null);
			}
			// A null id means the model has not been persisted yet. The instance returned by
			// inserir or atualizar is used from here on.
			if (monitoramentoSaudeTrabalhador.getIdMonitoramentoSaudeTrabalhador() == null) {
				monitoramentoSaudeTrabalhador = conexao.inserir(monitoramentoSaudeTrabalhador);
			} else {
				monitoramentoSaudeTrabalhador = conexao.atualizar(monitoramentoSaudeTrabalhador);
			}

			// Date fields in the stored snapshot are written in day-month-year order, with dashes
			// between the parts.
			Gson gson = new GsonBuilder().setDateFormat("dd-MM-yyyy").create();
			JsonArquivoModel jsonArquivo = SstUtils.instanciarNovoJsonArquivo(gson.toJson(dto), idCliente);
			jsonArquivo.setMonitoramentoSaudeTrabalhador(monitoramentoSaudeTrabalhador);
			// The snapshot is inserted only after the model is saved, so it references a persisted
			// model.
			monitoramentoSaudeTrabalhador.setJson(conexao.inserir(jsonArquivo));
		}

		// XML is generated on both paths. For an exclusion it is built from a DTO that carries
		// only ideVinculo.
		FormularioXml formulario = new S2220GeradorXml().gerar(dto, downloadXml);
		if (formulario.getEsMensagens().contemAvisoOuErro()) {
			conexao.rollbackTransaction();
			esMensagens.adicionar(formulario.getEsMensagens());

			return esMensagens;
		}

		// The description and the model id are stored together with the generated XML and the
		// download's receipt data.
		String descricao = PendenciaQuartaFaseUtils.montarDescricaoPendencia(monitoramentoSaudeTrabalhador, conexao);
		ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, monitoramentoSaudeTrabalhador.getIdMonitoramentoSaudeTrabalhador(), descricao,
				formulario.getXml(), idCliente, conexao);

		return esMensagens;
	}

	/**
	 * Assumes the DTO has ideVinculo, exMedOcup and an aso inside exMedOcup. A missing one raises
	 * NullPointerException in the helpers below.
	 */
	private static MonitoramentoSaudeTrabalhadorModel popularModelPeloDto(MonitoramentoSaudeTrabalhadorModel model, EvtMonitDTO dto) {
		if (model == null) {
			model = new MonitoramentoSaudeTrabalhadorModel();
		}
		model = popularGrupoIdeVinculo(model, dto.getIdeVinculo());
		model = popularGrupoExMedOcup(model, dto.getExMedOcup());
		return model;
	}

	private static MonitoramentoSaudeTrabalhadorModel popularGrupoIdeVinculo(MonitoramentoSaudeTrabalhadorModel model, IdeVinculoSstDTO dto) {
		// All three fields are overwritten, including with null, when the DTO lacks them.
		model.setCpfTrab(dto.getCpfTrab());
		model.setMatricula(dto.getMatricula());
		model.setCodCateg(dto.getCodCateg());
		return model;
	}

	private static MonitoramentoSaudeTrabalhadorModel popularGrupoExMedOcup(MonitoramentoSaudeTrabalhadorModel model, ExMedOcupDTO dto) {
		// Only the ASO date and the exam type are copied. Exams, doctor and responsible person
		// live only in the JSON snapshot.
		model.setDtAso(dto.getAso().getDtAso());
		model.setTpExameOcup(dto.getTpExameOcup());
		return model;
	}

	private static MonitoramentoSaudeTrabalhadorModel carrergarContrato(MonitoramentoSaudeTrabalhadorModel model, UUID idCliente, Conexao conexao) {
		// Both contract fields are replaced on every call. A contract not found comes back as
		// null, and a null matricula is passed through unchanged.
		model.setIdCliente(idCliente);
		model.setContratoTrabalhadorSemVinculo(buscarContratoSemVinculo(model.getMatricula(), idCliente, conexao));
		model.setContratoTrabalhadorComVinculo(buscarContratoComVinculo(model.getMatricula(), idCliente, conexao));
		return model;
	}

	private static ContratoTrabalhadorSemVinculoModel buscarContratoSemVinculo(String matricula, UUID idCliente, Conexao conexao) {
		ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
		return persistence.buscarContratoVigente(matricula, idCliente);
	}

	private static ContratoTrabalhadorComVinculoModel buscarContratoComVinculo(String matricula, UUID idCliente, Conexao conexao) {
		ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
		return persistence.buscarContratoVigente(matricula, idCliente);
	}

}
