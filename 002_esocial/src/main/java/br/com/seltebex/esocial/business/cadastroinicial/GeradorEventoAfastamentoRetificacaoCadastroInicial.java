/*
 * Queues S-2230 leave events for resending when a worker's initial registration is rectified. The
 * two public entry points load the contract's leaves by registration and client, then hand them,
 * with the contract category, to the shared private routine. That routine picks only leaves
 * already sent successfully and not excluded, aligns their stored category with the contract, and
 * queues an exclusion pending item for each. A second pass queues an inclusion pending item for
 * the same leaves. All writes go through the caller's connection, so they join whatever
 * transaction the caller has open.
 */
package br.com.seltebex.esocial.business.cadastroinicial;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;

import java.util.ArrayList;
import java.util.List;

public class GeradorEventoAfastamentoRetificacaoCadastroInicial {

	public static void gerarEnvio(ContratoTrabalhadorComVinculoModel contrato, String descricao, Conexao conexao)
			throws Exception {

		AfastamentoPersistence persistence = new AfastamentoPersistence(conexao);
		List<AfastamentoModel> afastamentos = persistence.buscarAfastamentos(contrato.getMatricula(),
				contrato.getIdCliente());

		gerarEnvio(afastamentos, contrato.getCodCateg(), descricao, persistence, conexao);
	}

	public static void gerarEnvio(ContratoTrabalhadorSemVinculoModel contrato, String descricao, Conexao conexao)
			throws Exception {

		AfastamentoPersistence persistence = new AfastamentoPersistence(conexao);
		List<AfastamentoModel> afastamentos = persistence.buscarAfastamentos(contrato.getMatricula(),
				contrato.getIdCliente());

		gerarEnvio(afastamentos, contrato.getCodCateg(), descricao, persistence, conexao);
	}

	/**
	 * The persistence object is passed in so the lookup and the send-status checks use the same
	 * connection.
	 */
	private static void gerarEnvio(List<AfastamentoModel> afastamentos, String codCateg, String descricao,
			AfastamentoPersistence persistence, Conexao conexao) throws Exception {

		// No leaves means no pending items of either kind.
		if (afastamentos == null || afastamentos.isEmpty()) {
			return;
		}

		List<AfastamentoModel> afastamentosInclusao = new ArrayList<>();

		for (AfastamentoModel afastamento : afastamentos) {
			// Leaves never sent, or whose send was excluded, are skipped entirely and get neither
			// exclusion nor inclusion.
			if (persistence.registroEnvioComSucessoNaoExcluido(afastamento.getIdAfastamento())) { // Se já foi enviado
																									// preparar uma
																									// exclusao

				// Alterar a categoria do trabalhador no 2230 pendente de envio
				if (!afastamento.getCodCateg().equals(codCateg)) {
					// Persisting the new category before queuing means the later inclusion reads
					// the contract's current category rather than the old one.
					afastamento.setCodCateg(codCateg);
					conexao.atualizar(afastamento);
				}

				// exclusao
				PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, afastamento.getIdCliente(),
						afastamento.getIdAfastamento(), ArquivoEsocial.S_2230, descricao, TipoEnvio.EXCLUSAO);

				// Collected here so inclusions are queued in a separate loop.
				afastamentosInclusao.add(afastamento); // inclusao
			}
		}

		// Preparar afastamentos que devem ser inclusos no e-social
		for (AfastamentoModel afastamento : afastamentosInclusao) {
			// Runs after the first loop ends, so every exclusion pending item is inserted before
			// any inclusion pending item for the same leaves.
			PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, afastamento.getIdCliente(),
					afastamento.getIdAfastamento(), ArquivoEsocial.S_2230, descricao, TipoEnvio.INCLUSAO);
		}
	}
}
