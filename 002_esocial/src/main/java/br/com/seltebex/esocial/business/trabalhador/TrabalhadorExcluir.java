/*
 * Removes a worker's whole history for a CPF when no other contract remains. Contracts from both
 * the ComVinculo and the SemVinculo lookups are searched excluding the given matrícula, and either
 * non-empty list stops with a warning. Otherwise every version is deleted logically, and each one
 * except the last element of the list gets an S_2205 exclusion pending submission. A null or empty
 * history returns an empty message set with no writes.
 */
package br.com.seltebex.esocial.business.trabalhador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorExcluirPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class TrabalhadorExcluir {
	public static EsMensagens excluir(String cpfTrab, String matricula, UUID idCliente, Conexao conexao)
			throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		TrabalhadorExcluirPersistence persistence = new TrabalhadorExcluirPersistence(conexao);
		List<TrabalhadorModel> trabalhadores = persistence.buscarHistoricoTrabalhador(cpfTrab, idCliente);
		if (trabalhadores != null && !trabalhadores.isEmpty()) {
			List<ContratoTrabalhadorComVinculoModel> listaComVinculo = persistence
					.buscarContratosComVinculoExcluindoMatricula(cpfTrab, matricula, idCliente);
			if (listaComVinculo != null && !listaComVinculo.isEmpty()) {
				esMensagens.adicionarNovoAviso("Trabalhador não excluido, possui contratos ativos");
				return esMensagens;
			}
			List<ContratoTrabalhadorSemVinculoModel> listaSemVinculo = persistence
					.buscarContratosSemVinculoExcluindoMatricula(cpfTrab, matricula, idCliente);
			if (listaSemVinculo != null && !listaSemVinculo.isEmpty()) {
				esMensagens.adicionarNovoAviso("Trabalhador não excluido, possui contratos ativos");
				return esMensagens;
			}
			// The last element of the history is treated as the initial registration and gets no
			// exclusion pending submission; the name used in the description comes from the first
			// element.
			BigInteger idTrabalhadorCadastroInicial = trabalhadores.get(trabalhadores.size() - 1).getIdTrabalhador();
			String nome = trabalhadores.get(0).getPessoa().getNome();
			String descricao = br.com.seltebex.esocial.business.comum.TrabalhadorUtils.descricaoPendencia(cpfTrab,
					nome);
			// The id comparison means a history of one version is deleted logically without any
			// pending submission being queued.
			for (TrabalhadorModel trabalhador : trabalhadores) {
				conexao.excluirLogicamente(trabalhador);
				if (!trabalhador.getIdTrabalhador().equals(idTrabalhadorCadastroInicial)) {
					PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente,
							trabalhador.getIdTrabalhador(), ArquivoEsocial.S_2205, descricao, TipoEnvio.EXCLUSAO);
				}
			}

		}

		return esMensagens;
	}

}
