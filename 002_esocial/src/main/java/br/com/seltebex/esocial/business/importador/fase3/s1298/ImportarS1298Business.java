/*
 * Imports a downloaded S-1298 event (reopening of a periodic period) into a reabertura record,
 * inside a transaction the caller has already opened. The JSON is converted to a DTO and the
 * single establishment of the period is resolved. The latest reopening up to the XML's processing
 * time is then loaded and either updated or created, with the DTO stored as JSON. Finally the
 * system's own XML is generated and the receipt is registered. Failures are collected in
 * EsMensagens and end the import early. Only a failed XML generation rolls the transaction back
 * here.
 */
package br.com.seltebex.esocial.business.importador.fase3.s1298;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.integracao.s1298.dto.EvtReabreEvPerDTO;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.s1298.S1298GeradorXml;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.ReaberturaModel;
import br.com.seltebex.esocial.persistence.estabelecimento.EstabelecimentoPersistence;
import br.com.seltebex.esocial.persistence.periodico.ReaberturaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.sql.Timestamp;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

public class ImportarS1298Business {


	/**
	 * The conexao must carry an open transaction. The method never commits, so the caller decides
	 * when the inserts and updates become permanent.
	 */
	public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) throws JSONException {
		EsMensagens esMensagens = new EsMensagens();
		// Converter o xml em objeto dto S-1298
		EvtReabreEvPerDTO dto = ConverterJsonParaEvtReabreEvPerDTO.converter(downloadXml.getXml());
		if (dto == null) {
			esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-1298");
			return esMensagens;
		}

		// Validar o contexto: estabelecimento carregado e valido
		List<EstabelecimentoModel> estabelecimentos = buscarEstabelecimentos(dto.getIdeEvento().getPerApur(), idCliente, conexao);
		if (estabelecimentos == null || estabelecimentos.isEmpty()) {
			esMensagens.adicionarNovoErro("Não há Estabelecimento cadastrado na base");
			return esMensagens;
		}
		if (estabelecimentos.size() > 1) {
			esMensagens.adicionarNovoErro("Não foi possível deterinar o Estabelecimento para o evento S-1298");
			return esMensagens;
		}

		// Buscar reabertura para o periodo c/ DH.processamento anterior / igual
		ReaberturaPersistence persistence = new ReaberturaPersistence(conexao);
		// Loads the most recent reopening for this period and inscription whose processing time is
		// at or before the XML's dhProcessamento. A null result leads popularModelPeloDto to build
		// a new, unsaved model.
		ReaberturaModel reabertura = persistence.buscarUltimReaberturaAteDtInformada(dto.getIdeEvento().getPerApur(),
				estabelecimentos.get(0).getNumeroInscricao(), downloadXml.getDhProcessamento(), idCliente);

		// Criar ou regravar a reabertura
		reabertura = popularModelPeloDto(reabertura, dto, estabelecimentos.get(0).getNumeroInscricao(), idCliente, conexao);
		// A null id marks a newly built model, which must be tied to a closing of the period. A
		// lookup with the flag true is tried first, and one with false only if that finds nothing.
		if (reabertura.getIdReabertura() == null) {
			reabertura.setFechamento(persistence.buscarFechamentoDaReabertura(
					reabertura.getNrInscEstabelecimento(), reabertura.getPeriodoApuracao(), downloadXml.getDhProcessamento(), idCliente, true));
			if (reabertura.getFechamento() == null) {
				reabertura.setFechamento(persistence.buscarFechamentoDaReabertura(
						reabertura.getNrInscEstabelecimento(), reabertura.getPeriodoApuracao(), downloadXml.getDhProcessamento(), idCliente, false));
			}
			if (reabertura.getFechamento() == null) {
				esMensagens.adicionarNovoErro("Não foi encontrado o fechamento para importar a reabertura");
				return esMensagens;
			} else {
				// The JSON row is inserted first so that the reopening is saved with the stored
				// instance. The matching closing is then logically deleted. The creation timestamp
				// is overwritten with dhProcessamento and saved again.
				reabertura.setJson(conexao.inserir(reabertura.getJson()));
				reabertura = conexao.inserir(reabertura);
				conexao.excluirLogicamente(reabertura.getFechamento());
				// Usar a DH processamento do XML S-1298 importado
				reabertura.setDataCriacao(new Timestamp(downloadXml.getDhProcessamento().getTime()));
				reabertura = conexao.atualizar(reabertura);
			}
		} else {
			// An existing reopening keeps its closing and only has its JSON and its own row
			// updated.
			reabertura.setJson(conexao.atualizar(reabertura.getJson()));
			reabertura = conexao.atualizar(reabertura);
		}

		// Gerar XML evento do sistema (emulação de envio)
		FormularioXml formulario = new S1298GeradorXml().gerar(dto, downloadXml);
		// Any warning or error from the generator rolls back everything this method wrote,
		// including the inserts and the logical deletion above.
		if (formulario.getEsMensagens().contemAvisoOuErro()) {
			conexao.rollbackTransaction();
			esMensagens.adicionar(formulario.getEsMensagens());
			return esMensagens;
		}

		// Registrar o número de recibo e dados de processamento, salvar emulação de envio
		String descricao = "Período de apuração: " + PeriodicosUtils.formatarPeriodoApuracao(reabertura.getPeriodoApuracao()) +
		" - Estabelecimento: " + ComunsEsocial.inserirMascaraCnpj(reabertura.getNrInscEstabelecimento());
		// The receipt and processing data are stored against the reopening id, which is filled in
		// by this point on both the insert path and the update path.
		ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, reabertura.getIdReabertura(),
				descricao, formulario.getXml(), reabertura.getPeriodoApuracao(), idCliente, conexao);

		return esMensagens;
	}

	private static List<EstabelecimentoModel> buscarEstabelecimentos(String perApur, UUID idCliente,
			Conexao conexao) {
		EstabelecimentoPersistence persistence = new EstabelecimentoPersistence(conexao);
		return persistence.buscarEstabelecimentosDoPeriodo(perApur, idCliente);
	}

	private static ReaberturaModel popularModelPeloDto(ReaberturaModel reabertura, EvtReabreEvPerDTO dto,
			String nrInsc, UUID idCliente, Conexao conexao) {
		if (reabertura == null) {
			reabertura = new ReaberturaModel();
			reabertura.setIdCliente(idCliente);
			reabertura.setNrInscEstabelecimento(nrInsc);
			reabertura.setEstabelecimento(buscarEstabelecimentoVigente(nrInsc, idCliente, conexao));
			// Hyphens are stripped from perApur, so a year-month text becomes a six-digit integer.
			reabertura.setPeriodoApuracao(Integer.valueOf(dto.getIdeEvento().getPerApur().replaceAll("-", "")));
			reabertura.setJson(new JsonEventoModel());
			reabertura.getJson().setIdCliente(idCliente);
		}
		// The stored payload is always replaced by the Gson serialization of the DTO, using the
		// platform's default charset for the bytes.
		reabertura.getJson().setJson(new Gson().toJson(dto).getBytes());
		return reabertura;
	}

	private static EstabelecimentoModel buscarEstabelecimentoVigente(String rnInscricao,
			UUID idCliente, Conexao conexao) {
		// Returns the establishment currently in force for the inscription, which the new
		// reopening references alongside its raw inscription number.
		EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
		return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
	}

}
