package br.com.seltebex.esocial.business.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.terceirafase.PendenciaTerceiraFaseBusiness;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.persistence.periodico.PeriodicoAgrupadorPersistence;

import java.util.UUID;

/**
 * There is one agrupador per CPF, event, period and client. The send pending belongs to it and is
 * queued only when the agrupador is created.
 */
public class PeriodicoAgrupadorBusiness {

	/**
	 * @param remuneracao
	 * @param idCliente
	 * @param conexao
	 * @return
	 * @throws Exception
	 */
	public static PeriodicoAgrupadorModel inserir(RemuneracaoModel remuneracao, UUID idCliente, Conexao conexao) throws Exception {

		PeriodicoAgrupadorPersistence persistence = new PeriodicoAgrupadorPersistence(conexao);
		PeriodicoAgrupadorModel agrupador = persistence.buscarPeriodicoAgrupadorPeloCpfEventoPeriodoApuracao(
				remuneracao.getCpf(), remuneracao.getEvento(), remuneracao.getPeriodoApuracao(), idCliente);

		// Se o agrupador já existe, o retorna
		if (agrupador != null) {
			// An existing agrupador is returned as it is. No new pending is queued, and the name
			// is not refreshed.
			return agrupador;
		}

		// Se o agrupador NÃO já existe, insere um novo
		agrupador = new PeriodicoAgrupadorModel();
		agrupador.setCpf(remuneracao.getCpf());
		agrupador.setNome(remuneracao.getNome());
		agrupador.setEvento(remuneracao.getEvento());
		agrupador.setPeriodoApuracao(remuneracao.getPeriodoApuracao());
		agrupador.setIdCliente(idCliente);

		// insere o agrupador
		agrupador = conexao.inserir(agrupador);

		// insere o PENDENTE
		PendenciaTerceiraFaseBusiness.inserirPendenciaEnvio(conexao, agrupador, PeriodicosUtils.descricaoPendencia(remuneracao));

		// The instance returned by conexao.inserir is the one given to the pending and returned to
		// the caller.
		return agrupador;

	}

	public static PeriodicoAgrupadorModel inserir(PagamentoModel pagamento, UUID idCliente, Conexao conexao) throws Exception {

		// Payments always group under S_1210, while remunerations group under their own event. The
		// same CPF and period therefore get separate agrupadores.
		ArquivoEsocial evento = ArquivoEsocial.S_1210;
		PeriodicoAgrupadorPersistence persistence = new PeriodicoAgrupadorPersistence(conexao);
		PeriodicoAgrupadorModel agrupador = persistence.buscarPeriodicoAgrupadorPeloCpfEventoPeriodoApuracao(
				pagamento.getCpf(), evento, pagamento.getPeriodoApuracao(), idCliente);

		// Se o agrupador já existe, o retorna
		if (agrupador != null) {
			return agrupador;
		}

		// Se o agrupador NÃO já existe, insere um novo
		agrupador = new PeriodicoAgrupadorModel();
		agrupador.setCpf(pagamento.getCpf());
		agrupador.setNome(pagamento.getNome());
		agrupador.setEvento(evento);
		agrupador.setPeriodoApuracao(pagamento.getPeriodoApuracao());
		agrupador.setIdCliente(idCliente);

		// insere o agrupador
		agrupador = conexao.inserir(agrupador);

		// insere o PENDENTE
		PendenciaTerceiraFaseBusiness.inserirPendenciaEnvio(conexao, agrupador, PeriodicosUtils.descricaoPendencia(pagamento));


		return agrupador;
	}

}
