/*
 * Removes a without-vínculo worker's contracts and queues the matching eSocial exclusion events.
 * Both public methods load the contract history by matrícula and client, delete the worker through
 * TrabalhadorExcluir, logically delete every contract and queue one EXCLUSAO pending item per
 * contract. excluir refuses while a termination or leave still exists, whereas
 * excluirContratoEhTodosEventos deletes those itself after checking the implantation competência.
 * Neither method opens a transaction, so every write runs on the caller's Conexao.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.afastamento.AfastamentoExcluir;
import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.termino.TerminoExcluir;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorExcluir;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorsemvinculo.CadastroInicialTrabalhadorSemVinculoExcluirPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class CadastroInicialTrabalhadorSemVinculoExcluir {

	/**
	 * Business refusals come back as messages, while other failures propagate as the declared
	 * Exception.
	 */
	public static EsMensagens excluir(final String cpfTrab, final String matricula, final UUID idCliente,
			final Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();

		CadastroInicialTrabalhadorSemVinculoExcluirPersistence persistence = new CadastroInicialTrabalhadorSemVinculoExcluirPersistence(
				conexao);

		List<ContratoTrabalhadorSemVinculoModel> listaContratos = persistence.buscarHistoricoContratos(matricula,
				idCliente);

		// A null or empty history means there is nothing to delete, and this is reported as a
		// warning rather than an error.
		if (listaContratos != null && !listaContratos.isEmpty()) {
			TerminoModel termino = persistence.buscarTermino(cpfTrab, matricula, idCliente);
			// A termination, or any leave found for the CPF and matrícula, blocks the deletion
			// before anything is written.
			if (termino != null) {
				esMensagens.adicionarNovoErro("Contrato sem vínculo encerrado, exclua a rescisão primeiro");
				return esMensagens;
			}
			List<AfastamentoModel> listaAfastamento = persistence.buscarAfastamentos(cpfTrab, matricula, idCliente);
			if (listaAfastamento != null && !listaAfastamento.isEmpty()) {
				esMensagens.adicionarNovoErro(
						"Contrato sem vínculo com afastameto(s), exclua o(s) afastamento(s) primeiro");
				return esMensagens;
			}

			esMensagens.adicionar(TrabalhadorExcluir.excluir(cpfTrab, matricula, idCliente, conexao));

			String nmTrab = persistence.buscarNomeTrabalhador(cpfTrab, idCliente);
			String descricao = CadastroInicialTrabalhadorSemVinculoUtils.descricaoPendencia(cpfTrab, nmTrab,
					matricula);

			// The last contract of the history is treated as the initial registration and gets an
			// S_2300 exclusion, while every other contract gets S_2306. With three contracts, the
			// last yields S_2300 and the first two yield S_2306.
			BigInteger idContratoCadastroInicial = listaContratos.get(listaContratos.size() - 1)
					.getIdContratoTrabalhadorSemVinculo();

			for (ContratoTrabalhadorSemVinculoModel contrato : listaContratos) {
				// Each contract is marked deleted before its pending item is queued. All items
				// share one description built from CPF, name and matrícula.
				conexao.excluirLogicamente(contrato);
				if (contrato.getIdContratoTrabalhadorSemVinculo().equals(idContratoCadastroInicial)) {
					PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente,
							contrato.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2300, descricao,
							TipoEnvio.EXCLUSAO);
				} else {

					PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente,
							contrato.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2306, descricao,
							TipoEnvio.EXCLUSAO);

				}
			}

			esMensagens.adicionarNovoSucesso("Contrato sem vínculo excluido");

		} else {
			esMensagens.adicionarNovoAviso("Contrato sem vínculo não encontrado ou excluido anteriormente");
		}

		return esMensagens;
	}

	/**
	 * Deletes a matrícula's contracts together with their termination, leaves and worker, stopping
	 * at the first step that reports a warning or error; only the implantation check stops on
	 * errors alone. With no history, it returns just the check's messages and no success line.
	 */
	public static EsMensagens excluirContratoEhTodosEventos(final String matricula,
			final String competenciaImplantacao, final UUID idCliente, final Conexao conexao) throws Exception {

		EsMensagens esMensagens = new EsMensagens();

		esMensagens.adicionar(validarImpedimentoCadastroInicialPelaCompetenciaImplementacao(matricula,
				competenciaImplantacao, idCliente, conexao));

		if (esMensagens.contemErro()) {
			return esMensagens;
		}

		CadastroInicialTrabalhadorSemVinculoExcluirPersistence persistence = new CadastroInicialTrabalhadorSemVinculoExcluirPersistence(
				conexao);

		List<ContratoTrabalhadorSemVinculoModel> listaContratos = persistence.buscarHistoricoContratos(matricula,
				idCliente);

		if (listaContratos == null || listaContratos.isEmpty()) {
			return esMensagens;
		}

		// The worker is resolved from the last contract of the history, the same one later treated
		// as the initial registration. Its person's CPF keys the termination and leave lookups.
		TrabalhadorModel trabalhador = TrabalhadorUtils
				.recuperarUltimoTrabalhadorSemVinculo(listaContratos.get(listaContratos.size() - 1));
		if (trabalhador == null) {
			esMensagens.adicionarNovoErro("Trabalhador não encontrado");
			return esMensagens;
		}

		String cpfTrab = trabalhador.getPessoa().getCpf();

		TerminoModel termino = persistence.buscarTermino(cpfTrab, matricula, idCliente);
		// TerminoExcluir receives whatever the lookup returned, including null when no termination
		// was found.
		esMensagens.adicionar(TerminoExcluir.excluir(termino, idCliente, conexao));
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}

		List<AfastamentoModel> listaAfastamento = persistence.buscarAfastamentos(cpfTrab, matricula, idCliente);

		esMensagens.adicionar(AfastamentoExcluir.excluir(listaAfastamento, idCliente, conexao));
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}

		esMensagens.adicionar(TrabalhadorExcluir.excluir(cpfTrab, matricula, idCliente, conexao));

		String nmTrab = persistence.buscarNomeTrabalhador(cpfTrab, idCliente);
		String descricao = CadastroInicialTrabalhadorSemVinculoUtils.descricaoPendencia(cpfTrab, nmTrab, matricula);

		BigInteger idContratoCadastroInicial = listaContratos.get(listaContratos.size() - 1)
				.getIdContratoTrabalhadorSemVinculo();

		for (ContratoTrabalhadorSemVinculoModel contrato : listaContratos) {
			conexao.excluirLogicamente(contrato);
			if (contrato.getIdContratoTrabalhadorSemVinculo().equals(idContratoCadastroInicial)) {
				PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente,
						contrato.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2300, descricao,
						TipoEnvio.EXCLUSAO);
			} else {
				PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente,
						contrato.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2306, descricao,
						TipoEnvio.EXCLUSAO);
			}
		}

		// The collected messages are replaced, so the caller receives only this success line and
		// not the messages added by the earlier deletion steps.
		esMensagens = new EsMensagens();
		esMensagens.adicionarNovoSucesso("Contrato sem vínculo com a mesma matrícula excluido");

		return esMensagens;
	}

	/**
	 * Adds an error when the first successfully sent S_2300 item for the matrícula's initial
	 * registration was created in a month before the implantation competência. A null competência,
	 * a missing initial registration or no such sent item each skips the check and returns empty
	 * messages.
	 */
	private static EsMensagens validarImpedimentoCadastroInicialPelaCompetenciaImplementacao(final String matricula,
			final String competenciaImplantacao, final UUID idCliente, final Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();

		if (competenciaImplantacao == null) {
			return esMensagens;
		}

		ContratoTrabalhadorSemVinculoModel cadIni = buscarCadastroInicial(matricula, idCliente, conexao);

		if (cadIni == null) {
			return esMensagens;
		}

		LoteItemModel loteItem = buscarPrimeiroLoteItemEnviadoComSucesso(cadIni.getIdContratoTrabalhadorSemVinculo(),
				conexao);

		if (loteItem == null) {
			return esMensagens;
		}

		// Both periods become yyyyMM integers by dropping the hyphen from a year-month text, so
		// numeric order matches calendar order. The competência must therefore be a hyphenated
		// year-month, or Integer.valueOf throws NumberFormatException.
		Integer periodoEnvio = Integer
				.valueOf(TrataData.converterParaYearMonth(loteItem.getDataCriacao()).toString().replace("-", ""));
		Integer periodoImplantacao = Integer.valueOf(competenciaImplantacao.replace("-", ""));
		if (periodoEnvio < periodoImplantacao) {
			esMensagens.adicionarNovoErro("Existe um evento de contrato sem vínculo enviado em "
					+ TrataData.getDate(loteItem.getDataCriacao(), "dd/MM/yyyy")
					+ ", este envio foi realizado por outra aplicação e o eSocial Seltebex não pode excluir. Favor alterar a matricula para realizar envio");
		}
		return esMensagens;
	}

	private static ContratoTrabalhadorSemVinculoModel buscarCadastroInicial(final String matricula,
			final UUID idCliente, final Conexao conexao) {
		return new ContratoSemVinculoPersistence(conexao).buscarCadastroInicial(matricula, idCliente);
	}

	private static LoteItemModel buscarPrimeiroLoteItemEnviadoComSucesso(final BigInteger idContrato,
			final Conexao conexao) {
		return new LoteItemPersistence(conexao).buscarPrimeiroLoteItemEnviadoComSucesso(ArquivoEsocial.S_2300, idContrato);
	}

}
