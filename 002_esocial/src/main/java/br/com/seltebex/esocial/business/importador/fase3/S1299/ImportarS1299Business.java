/*
 * Imports one downloaded S-1299 closing event inside a transaction that the caller has already
 * opened. The JSON is converted to a DTO and the single establishment of the period is found. Then
 * the latest closing up to the processing time is created or updated, along with its JSON record.
 * After that the event XML is generated and the receipt is registered against the closing.
 * Failures come back as error messages, not exceptions. The only transaction call made here is the
 * rollback when XML generation fails, so committing is left to the caller.
 */
package br.com.seltebex.esocial.business.importador.fase3.S1299;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.integracao.s1299.dto.EvtFechaEvPerDTO;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.s1299.S1299GeradorXml;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.persistence.estabelecimento.EstabelecimentoPersistence;
import br.com.seltebex.esocial.persistence.periodico.FechamentoPersistence;
import br.com.seltebex.esocial.persistence.periodico.PagamentoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.sql.Timestamp;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

public class ImportarS1299Business {

	/**
	 * Método que converte o XML.
	 * @param conexao - conexão com o banco utilizada.
	 */
	public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) throws JSONException {
		// Messages build up here. An empty result means the import went through.
		EsMensagens esMensagens = new EsMensagens();
		
		// Dados do xml
		EvtFechaEvPerDTO dto = ConverterJsonParaEvtFechaEvPerDTO.converter(downloadXml.getXml());
		// `converter` returns null when the `infoFech` group check fails.
		if (dto == null) {
			esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-1299");
			return esMensagens;
		}
		
		// Estabelecimento do período
		List<EstabelecimentoModel> estabelecimentos = buscarEstabelecimentos(dto.getIdeEvento().getPerApur(), idCliente, conexao);
		if (estabelecimentos != null && !estabelecimentos.isEmpty()) {
			// With several establishments in the period, the closing cannot be tied to one
			// inscription number, so the import stops before it writes anything.
			if (estabelecimentos.size() > 1) {
				esMensagens.adicionarNovoErro("Não foi possível deterinar o Estabelecimento para o evento S-1299");
				return esMensagens;
			}
			
			// Buscando o Fechamento
			FechamentoPersistence persistence = new FechamentoPersistence(conexao);
			// The processing time bounds the search, so an existing closing saved after this event
			// was processed is not picked.
			FechamentoModel fechamento = persistence.buscarUltimoFechamentoAteDtInformada(dto.getIdeEvento().getPerApur(), estabelecimentos.get(0).getNumeroInscricao(), downloadXml.getDhProcessamento(), idCliente);

			// Popula o Fechamento
			fechamento = popularModelPeloDto(fechamento, dto, estabelecimentos.get(0).getNumeroInscricao(), idCliente, conexao);
	
			// Salva o fechamento
			if (fechamento.getIdFechamento() == null) {
				// The JSON record is inserted first, so that the closing is saved with the
				// persisted JSON that `inserir` returns.
				fechamento.setJson(conexao.inserir(fechamento.getJson()));
				fechamento = conexao.inserir(fechamento);
				// Atualizando os pagamentos para associar ao fechamento novo.
				PagamentoPersistence pagamentoPersistence = new PagamentoPersistence(conexao);
				// Payments are matched by the inscription number and the integer period of the
				// closing just inserted. Only a new closing relinks payments.
				List<PagamentoModel> pagamentos = pagamentoPersistence.buscarPagamentoEstabelecimentoPeriodoApuracao(fechamento.getNrInscEstabelecimento(), fechamento.getPeriodoApuracao(), idCliente);
				for (int i = 0; i < pagamentos.size(); i++) {
					pagamentos.get(i).setFechamento(fechamento);
					// Each list entry is replaced by the entity that `atualizar` returns.
					pagamentos.set(i, conexao.atualizar(pagamentos.get(i)));
				}
				// Atualizando a data de criação para a data de processamento.
				fechamento.setDataCriacao(new Timestamp(downloadXml.getDhProcessamento().getTime()));
				fechamento = conexao.atualizar(fechamento);
			}
			else {
				fechamento.setJson(conexao.atualizar(fechamento.getJson()));
				fechamento = conexao.atualizar(fechamento);
			}
	
			// Gera o XML.
			FormularioXml formulario = new S1299GeradorXml().gerar(dto, downloadXml);
			if (formulario.getEsMensagens().contemAvisoOuErro()) {
				// Deu algum erro ao gerar o XML
				conexao.rollbackTransaction();
				esMensagens.adicionar(formulario.getEsMensagens());
				return esMensagens;
			}
			
			// Gera o registro de evento
			String descricao = "Período de apuração: " + PeriodicosUtils.formatarPeriodoApuracao(fechamento.getPeriodoApuracao()) + " - Estabelecimento: " + ComunsEsocial.inserirMascaraCnpj(fechamento.getNrInscEstabelecimento());
			// It runs after the save, so `getIdFechamento` holds the id of the closing that was
			// just inserted or updated.
			ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, fechamento.getIdFechamento(), descricao, formulario.getXml(), fechamento.getPeriodoApuracao(), idCliente, conexao);

			return esMensagens;
		}
		else {
			esMensagens.adicionarNovoErro("Não há Estabelecimento cadastrado na base");
			return esMensagens;
		}
	}
	
	/**
	 * Busca os Estabelecimentos do período de apuração.
	 */
	private static List<EstabelecimentoModel> buscarEstabelecimentos(String perApur, UUID idCliente, Conexao conexao) {
		EstabelecimentoPersistence persistence = new EstabelecimentoPersistence(conexao);
		return persistence.buscarEstabelecimentosDoPeriodo(perApur, idCliente);
	}
	
	/**
	 * An existing closing keeps its establishment, period and JSON record, and only the JSON bytes
	 * are replaced. A new closing gets the client, the inscription number, the current
	 * establishment, an integer period and a fresh JSON record. For example, a `perApur` of
	 * "1234-56" becomes 123456 after the dashes are removed.
	 */
	private static FechamentoModel popularModelPeloDto(FechamentoModel fechamento, EvtFechaEvPerDTO dto, String nrInsc, UUID idCliente, Conexao conexao) {
		if (fechamento == null) {
			fechamento = new FechamentoModel();
			// Estabelecimento
			fechamento.setIdCliente(idCliente);
			fechamento.setNrInscEstabelecimento(nrInsc);
			fechamento.setEstabelecimento(buscarEstabelecimentoVigente(nrInsc, idCliente, conexao));
			// Periodo apuração
			fechamento.setPeriodoApuracao(Integer.valueOf(dto.getIdeEvento().getPerApur().replaceAll("-", "")));
			// Gera o JSON.
			fechamento.setJson(new JsonEventoModel());
			fechamento.getJson().setIdCliente(idCliente);
		}
		
		// Atualiza o JSON
		fechamento.getJson().setJson(new Gson().toJson(dto).getBytes());
		
		return fechamento;
	}

	/**
	 * Buscar o Estabelecimento vigente.
	 * @param rnInscricao - inscrição numérica.
	 * @param idCliente - id do cliente.
	 * @param conexao - conexão com o banco de dados.
	 * @return o Estabelecimento ou null.
	 */
	private static EstabelecimentoModel buscarEstabelecimentoVigente(String rnInscricao, UUID idCliente, Conexao conexao) {
		// The lookup is by inscription number and client, and it uses `EstabelecimentoDAO`, not
		// the persistence class that `buscarEstabelecimentos` uses.
		EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
		return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
	}
	
}
