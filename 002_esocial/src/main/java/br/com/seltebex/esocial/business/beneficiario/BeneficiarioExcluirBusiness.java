/*
 * Deletes a beneficiary's records for one client, together with their benefits and the
 * terminations and reactivations that follow each benefit. It can work by CPF, by record id, or
 * for every CPF of the client. Each record gets the same treatment: its pending items and lot
 * items with errors are removed. Then, if verificaEnvioSucesso reports a successful send, an
 * exclusion pending is queued and the record is only marked deleted; otherwise its links are
 * removed and it is deleted. Reactivations and terminations go before their benefit, and benefits
 * before their beneficiary, all on the caller's Conexao with results reported through EsMensagens.
 */
package br.com.seltebex.esocial.business.beneficiario;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficio.BeneficioUtils;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.reativacaobeneficio.ReativacaoBeneficioUtils;
import br.com.seltebex.esocial.business.terminobeneficio.TerminoBeneficioUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.persistence.beneficiario.BeneficiarioExcluirPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemExcluirPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class BeneficiarioExcluirBusiness {
	
	/**
	 * Deletes the whole history of the beneficiary with this CPF, but only when no benefit other
	 * than nrBeneficio is found for it; benefits numbered nrBeneficio are deleted along the way.
	 * It returns a warning when nothing is found or other benefits exist, and never adds a success
	 * message.
	 */
	public static EsMensagens excluir(
			final String cpfBenef, final String nrBeneficio,
			final UUID idCliente, final Conexao conexao) throws Exception {
		
		final EsMensagens esMensagens = new EsMensagens();
		final BeneficiarioExcluirPersistence persistence =
				new BeneficiarioExcluirPersistence(conexao);
		
		final List<BeneficiarioModel> historicoBeneficiario =
				persistence.buscarHistoricoBeneficiario(cpfBenef, idCliente);
		
		// Null and empty are treated alike: there is nothing to delete, so the method stops with a
		// warning and changes nothing.
		if (historicoBeneficiario == null || historicoBeneficiario.isEmpty()) {
			esMensagens.adicionarNovoAviso(
					"Beneficiário não encontrado ou excluido anteriormente");
			return esMensagens;
		}
		
		List<BeneficioModel> beneficios =
				persistence.buscarBeneficioExcluindoNrBeneficio(
						cpfBenef, nrBeneficio, idCliente);
		
		// Any benefit other than nrBeneficio blocks the whole deletion before anything is touched.
		if (beneficios != null && !beneficios.isEmpty()) {
			esMensagens.adicionarNovoAviso(
					"Beneficiário não excluido, possui beneficios ativos");
			return esMensagens;
		}

		// The last history element is taken as the initial registration, and its person's name
		// feeds the one pending description used for every record in the loop.
		final BeneficiarioModel cadastroInicial =
				historicoBeneficiario.get(historicoBeneficiario.size() - 1);
		final String descricao = BeneficiarioUtils.descricaoPendencia(
				cpfBenef, cadastroInicial.getPessoa().getNome());
		
		final PendeciaExcluirPersistence pendenciaPersistence =
				new PendeciaExcluirPersistence(conexao);
		final LoteItemExcluirPersistence loteItemPersistence =
				new LoteItemExcluirPersistence(conexao);
		
		for (final BeneficiarioModel beneficiario : historicoBeneficiario) {
			
			// The initial record is handled under S_2400 and every other record under S_2405,
			// matched with equals against the last element.
			final ArquivoEsocial tipoEvento =
					beneficiario.equals(cadastroInicial) ?
							ArquivoEsocial.S_2400 : ArquivoEsocial.S_2405;

			// Pending items and lot items with errors for this record are removed whether or not
			// it was already sent.
			pendenciaPersistence.remover(tipoEvento,
					beneficiario.getIdBeneficiario(), idCliente);
			loteItemPersistence.removerRegistrosComErro(tipoEvento,
					beneficiario.getIdBeneficiario(), idCliente);
			
			// Benefits are looked up per history record, so each record's own benefits numbered
			// nrBeneficio are gone before the record itself is handled.
			beneficios = persistence
					.buscarTodosBeneficiosDoBeneficiarioPeloNrBeneficio(
							nrBeneficio, beneficiario.getIdBeneficiario(),
							idCliente);
			
			excluirBeneficios(beneficios, beneficiario, persistence,
					pendenciaPersistence, loteItemPersistence, conexao);
			
			// A record with a successful send is kept: an exclusion pending is queued, the record
			// is only marked deleted, and its person, addresses and dependents stay in place.
			if ( loteItemPersistence.verificaEnvioSucesso(
					tipoEvento, beneficiario.getIdBeneficiario(), idCliente)) {
				
				PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao,
						idCliente, beneficiario.getIdBeneficiario(),
						tipoEvento, descricao, TipoEnvio.EXCLUSAO);

				conexao.excluirLogicamente(beneficiario);
				continue;
			}
			
			// Physical deletion runs in this order: the record's links, the record, each address
			// with its foreign and national parts, the dependents, and last the person. The lists
			// are set to null after their items are deleted, so the person no longer refers to
			// deleted rows when it is passed to conexao.excluir.
			persistence.removerVinculoPeloIdBeneficiario(
					beneficiario.getIdBeneficiario(), idCliente);
			conexao.excluir(beneficiario);
			beneficiario.getPessoa().getEnderecos().stream().forEach(
					endereco -> {
						conexao.excluir(endereco);
						if (endereco.getExterior() != null)
							conexao.excluir(endereco.getExterior());
						if (endereco.getNacional() != null)
							conexao.excluir(endereco.getNacional());
					});
			beneficiario.getPessoa().setEnderecos(null);
			beneficiario.getPessoa().getDependentes().stream().forEach(
					dependente -> conexao.excluir(dependente));
			beneficiario.getPessoa().setDependentes(null);
			conexao.excluir(beneficiario.getPessoa());
		}
		
		return esMensagens;
	}

	/**
	 * Deletes one beneficiary record by id through the private excluir, which also adjusts the
	 * record before it in the history. An unknown id gives an error, and a success message is
	 * added only when that deletion reports no warning or error.
	 */
	public static EsMensagens excluir(final BigInteger idBeneficiario,
			final UUID idCliente, final Conexao conexao) throws Exception {
		
		final EsMensagens esMensagens = new EsMensagens();
		final BeneficiarioExcluirPersistence persistence =
				new BeneficiarioExcluirPersistence(conexao);

		final BeneficiarioModel beneficiario =
					persistence.buscar(idBeneficiario, idCliente);

		if (beneficiario == null) {
			esMensagens.adicionarNovoErro("Beneficiario não encontrado");
			return esMensagens;
		}

		final String descricao = BeneficiarioUtils.descricaoPendencia(
				beneficiario.getPessoa().getCpf(),
				beneficiario.getPessoa().getNome());
		final PendeciaExcluirPersistence pendenciaPersistence =
				new PendeciaExcluirPersistence(conexao);
		final LoteItemExcluirPersistence loteItemPersistence =
				new LoteItemExcluirPersistence(conexao);
		
		esMensagens.adicionar(excluir(beneficiario, descricao, persistence,
				pendenciaPersistence, loteItemPersistence, conexao));
		
		if (!esMensagens.contemAvisoOuErro())
			esMensagens.adicionarNovoSucesso(descricao + " excluido");

		return esMensagens;
	}

	/**
	 * Deletes every beneficiary of the client, CPF by CPF, passing each record of a CPF's history
	 * to the private excluir and collecting one message group per CPF. A null CPF list returns
	 * empty messages.
	 */
	public static EsMensagens excluirTodos(
			final UUID idCliente, final Conexao conexao) throws Exception {
		
		final EsMensagens esMensagens = new EsMensagens();
		final BeneficiarioExcluirPersistence persistence =
				new BeneficiarioExcluirPersistence(conexao);

		final List<String> cpfs = persistence.buscarTodosCpfsBeneficiarios(
				idCliente);
		
		if (cpfs == null)
			return esMensagens;
		
		final PendeciaExcluirPersistence pendenciaPersistence =
				new PendeciaExcluirPersistence(conexao);
		final LoteItemExcluirPersistence loteItemPersistence =
				new LoteItemExcluirPersistence(conexao);
		
		for (final String cpf : cpfs) {
			
			final List<BeneficiarioModel> beneficiarios =
					persistence.buscarHistoricoBeneficiarioPeloCpf(
							cpf, idCliente);
			
			if (beneficiarios == null || beneficiarios.isEmpty())
				continue;

			// The description comes from the first history record, while the CPF overload of
			// excluir takes the name from the last one.
			final String descricao = BeneficiarioUtils.descricaoPendencia(
					beneficiarios.get(0).getPessoa().getCpf(),
					beneficiarios.get(0).getPessoa().getNome());
			
			final EsMensagens mensagensCpf = new EsMensagens();
			for (final BeneficiarioModel beneficiario : beneficiarios)
				mensagensCpf.adicionar(excluir(beneficiario, descricao,
						persistence, pendenciaPersistence,
						loteItemPersistence, conexao));
			
			// The check sees only the messages of this CPF.
			if (!mensagensCpf.contemAvisoOuErro())
				mensagensCpf.adicionarNovoSucesso(descricao + " excluido");
			esMensagens.adicionar(mensagensCpf);
		}
		
		return esMensagens;
	}

	/**
	 * Deletes the given benefits of one beneficiary. The last list element is the initial benefit
	 * registration (S_2410) and the rest are changes (S_2416). A null or empty list does nothing,
	 * and one description, built from the last element's number, serves every exclusion pending.
	 */
	private static void excluirBeneficios(
			final List<BeneficioModel> beneficios,
			final BeneficiarioModel beneficiario,
			final BeneficiarioExcluirPersistence persistence,
			final PendeciaExcluirPersistence pendenciaPersistence,
			final LoteItemExcluirPersistence loteItemPersistence,
			final Conexao conexao) throws Exception {

		if (beneficios == null || beneficios.isEmpty())
			return;
		
		final BeneficioModel cadastroInicial =
				beneficios.get(beneficios.size() - 1);

		final String descricao = BeneficioUtils.descricaoPendencia(
				cadastroInicial.getNrBeneficio(),
				beneficiario.getPessoa().getCpf(),
				beneficiario.getPessoa().getNome());
		
		for (final BeneficioModel beneficio : beneficios) {
			
			// Terminations and reactivations after the benefit's start date are deleted before the
			// benefit itself.
			excluirTerminoBeneficio(beneficio.getNrBeneficio(),
					beneficiario.getPessoa().getCpf(),
					beneficiario.getPessoa().getNome(),
					beneficio.getDtIniBeneficio(), beneficio.getIdCliente(),
					persistence, pendenciaPersistence,
					loteItemPersistence, conexao);
			
			final ArquivoEsocial tipoEvento =
				beneficio.equals(cadastroInicial) ?
						ArquivoEsocial.S_2410 : ArquivoEsocial.S_2416;

			pendenciaPersistence.remover(tipoEvento, beneficio.getIdBeneficio(),
					beneficio.getIdCliente());
			loteItemPersistence.removerRegistrosComErro(tipoEvento,
					beneficio.getIdBeneficio(), beneficio.getIdCliente());

			if ( loteItemPersistence.verificaEnvioSucesso(tipoEvento,
					beneficio.getIdBeneficio(), beneficio.getIdCliente())) {
				
				PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao,
						beneficio.getIdCliente(), beneficio.getIdBeneficio(),
						tipoEvento, descricao, TipoEnvio.EXCLUSAO);

				conexao.excluirLogicamente(beneficio);
				continue;
			}
			
			// An unsent benefit is first unlinked from this beneficiary. It is deleted only if no
			// other beneficiary still links to it, so a shared benefit survives for the others.
			persistence.removerVinculoPeloIdBeneficio(
					beneficiario.getIdBeneficiario(),
					beneficio.getIdBeneficio(),
					beneficio.getIdCliente());
			
			if (!persistence.temVinculoBeneficioOutroBeneficiario(
					beneficiario.getIdBeneficiario(),
					beneficio.getIdBeneficio(),
					beneficio.getIdCliente()))
				conexao.excluir(beneficio);
		}
	}

	/**
	 * Deletes one beneficiary record and repairs the period of the record before it; a null record
	 * returns empty messages. Example with history A (initial), B, C: deleting B gives A the end
	 * date of B; deleting C sets the end date of B to MAXIMA_COMPETENCIA_FINAL_NUMERICO; deleting
	 * A while B exists returns an error and changes nothing.
	 */
	private static EsMensagens excluir(final BeneficiarioModel beneficiario,
			final String descricao,
			final BeneficiarioExcluirPersistence persistence,
			final PendeciaExcluirPersistence pendenciaPersistence,
			final LoteItemExcluirPersistence loteItemPersistence,
			final Conexao conexao) throws Exception {
		
		final EsMensagens esMensagens = new EsMensagens();
		
		if (beneficiario == null)
			return esMensagens;
		
		final BeneficiarioModel anterior = persistence.buscarAnterior(
				beneficiario.getIdBeneficiario(), beneficiario.getIdCliente());
		final BeneficiarioModel proximo = persistence.buscarProximo(
				beneficiario.getIdBeneficiario(), beneficiario.getIdCliente());
		
		// A record with no previous one is the initial registration, and it may only be deleted
		// once it is the last record left.
		if (anterior == null && proximo != null) {
			esMensagens.adicionarNovoErro(descricao +
					" não é possível excluir o cadastro inicial tendo"
					+ " alterações");
			return esMensagens;
		}

		// The benefit numbers linked to this record are fetched before any change, and each number
		// is then processed by excluirBeneficios.
		final List<String> nrBeneficios = persistence
				.buscarTodosNrBeneficiosDoBeneficiario(
						beneficiario.getIdBeneficiario(),
						beneficiario.getIdCliente());
		
		final ArquivoEsocial tipoEvento;
		
		// When a previous record exists, it takes this record's end date if a later record
		// follows, or the constant end value if this record was the latest, and the event is
		// S_2405. Otherwise the record is the only, initial one, handled under S_2400.
		if (anterior != null) {
			if (proximo != null)
				anterior.setDataFim(beneficiario.getDataFim());
			else
				anterior.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
			
			conexao.atualizar(anterior);
			tipoEvento = ArquivoEsocial.S_2405;
		}
		else
			tipoEvento = ArquivoEsocial.S_2400;
		
		pendenciaPersistence.remover(tipoEvento, beneficiario.getIdBeneficiario(),
				beneficiario.getIdCliente());
		loteItemPersistence.removerRegistrosComErro(tipoEvento,
				beneficiario.getIdBeneficiario(), beneficiario.getIdCliente());
		
		// Benefits are handled before the beneficiary record, whichever way the send check below
		// goes.
		excluirBeneficios(beneficiario, nrBeneficios,
				persistence, pendenciaPersistence, loteItemPersistence,
				conexao);

		// By this point the previous record's end date is already updated, whether the record is
		// then marked deleted or physically deleted.
		if ( loteItemPersistence.verificaEnvioSucesso(tipoEvento,
				beneficiario.getIdBeneficiario(), beneficiario.getIdCliente())) {
			
			PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao,
					beneficiario.getIdCliente(), beneficiario.getIdBeneficiario(),
					tipoEvento, descricao, TipoEnvio.EXCLUSAO);

			conexao.excluirLogicamente(beneficiario);
			return esMensagens;
		}
		
		// Same physical deletion order as in the CPF overload: links, record, addresses with their
		// parts, dependents, person.
		persistence.removerVinculoPeloIdBeneficiario(
				beneficiario.getIdBeneficiario(), beneficiario.getIdCliente());
		conexao.excluir(beneficiario);
		beneficiario.getPessoa().getEnderecos().stream().forEach(endereco -> {
			conexao.excluir(endereco);
			if (endereco.getExterior() != null)
				conexao.excluir(endereco.getExterior());
			if (endereco.getNacional() != null)
				conexao.excluir(endereco.getNacional());
		});
		beneficiario.getPessoa().setEnderecos(null);
		beneficiario.getPessoa().getDependentes().stream().forEach(dependente -> conexao.excluir(dependente));
		beneficiario.getPessoa().setDependentes(null);
		conexao.excluir(beneficiario.getPessoa());

		return esMensagens;
	}
	
	/**
	 * Deletes, number by number, every benefit record of this beneficiary with each given number.
	 * The initial benefit (S_2410) is chosen separately for each number as the last of that
	 * number's records.
	 */
	private static void excluirBeneficios(
			final BeneficiarioModel beneficiario,
			final List<String> nrBeneficios,
			final BeneficiarioExcluirPersistence persistence,
			final PendeciaExcluirPersistence pendenciaPersistence,
			final LoteItemExcluirPersistence loteItemPersistence,
			final Conexao conexao) throws Exception {

		if (nrBeneficios == null || nrBeneficios.isEmpty())
			return;
		
		for (final String nrBeneficio : nrBeneficios) {

			// Built from the current number for its exclusion pending.
			final String descricao = BeneficioUtils.descricaoPendencia(
					nrBeneficio,
					beneficiario.getPessoa().getCpf(),
					beneficiario.getPessoa().getNome());

			final List<BeneficioModel> beneficios = persistence
					.buscarTodosBeneficiosDoBeneficiarioPeloNrBeneficio(
							nrBeneficio, beneficiario.getIdBeneficiario(),
							beneficiario.getIdCliente());
			
			// A number with no records for this beneficiary is skipped.
			if (beneficios == null || beneficios.isEmpty())
				continue;
			
			final BeneficioModel cadastroInicial =
					beneficios.get(beneficios.size() - 1);
			
			for (final BeneficioModel beneficio : beneficios) {

				excluirTerminoBeneficio(nrBeneficio,
						beneficiario.getPessoa().getCpf(),
						beneficiario.getPessoa().getNome(),
						beneficio.getDtIniBeneficio(), beneficio.getIdCliente(),
						persistence, pendenciaPersistence,
						loteItemPersistence, conexao);
				
				final ArquivoEsocial tipoEvento = beneficio.equals(cadastroInicial) ?
						ArquivoEsocial.S_2410 : ArquivoEsocial.S_2416;
				
				pendenciaPersistence.remover(tipoEvento, beneficio.getIdBeneficio(),
						beneficio.getIdCliente());
				loteItemPersistence.removerRegistrosComErro(tipoEvento,
						beneficio.getIdBeneficio(), beneficio.getIdCliente());

				if ( loteItemPersistence.verificaEnvioSucesso(tipoEvento,
						beneficio.getIdBeneficio(), beneficio.getIdCliente())) {
					
					PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao,
							beneficio.getIdCliente(), beneficio.getIdBeneficio(),
							tipoEvento, descricao, TipoEnvio.EXCLUSAO);

					conexao.excluirLogicamente(beneficio);
					continue;
				}
				
				persistence.removerVinculoPeloIdBeneficio(
						beneficiario.getIdBeneficiario(), beneficio.getIdBeneficio(),
						beneficio.getIdCliente());
				
				// A benefit still linked to another beneficiary is kept for that one.
				if (!persistence.temVinculoBeneficioOutroBeneficiario(
						beneficiario.getIdBeneficiario(), beneficio.getIdBeneficio(),
						beneficio.getIdCliente()))
					conexao.excluir(beneficio);
			}
		}
	}

	/**
	 * Deletes the termination of nrBeneficio found after data, after first deleting the
	 * reactivation that follows it. excluirReativacaoBeneficio calls back here with the
	 * reactivation date, so the two methods walk forward in time through termination,
	 * reactivation, termination until a lookup returns null. Records are deleted on the way back,
	 * latest first.
	 */
	private static void excluirTerminoBeneficio(
			final String nrBeneficio, final String cpfBenef,
			final String nomeBenef, final Date data, final UUID idCliente,
			final BeneficiarioExcluirPersistence persistence,
			final PendeciaExcluirPersistence pendenciaPersistence,
			final LoteItemExcluirPersistence loteItemPersistence,
			final Conexao conexao) throws Exception {
		
		final TerminoBeneficioModel termino =
				persistence.buscarTerminoBeneficioAposData(
						nrBeneficio, data, idCliente);
		
		// No termination after the date ends the chain.
		if (termino == null)
			return;

		excluirReativacaoBeneficio(nrBeneficio, cpfBenef, nomeBenef,
				termino.getDtTermBeneficio(), idCliente, persistence,
				pendenciaPersistence, loteItemPersistence, conexao);
		
		final String descricao = TerminoBeneficioUtils.montarDescricao(
				nrBeneficio, cpfBenef, nomeBenef);
		
		pendenciaPersistence.remover(ArquivoEsocial.S_2420,
				termino.getIdTerminoBeneficio(), termino.getIdCliente());
		loteItemPersistence.removerRegistrosComErro(ArquivoEsocial.S_2420,
				termino.getIdTerminoBeneficio(), termino.getIdCliente());

		// A sent termination gets an exclusion pending and is only marked deleted; an unsent one
		// is deleted.
		if ( loteItemPersistence.verificaEnvioSucesso(ArquivoEsocial.S_2420,
				termino.getIdTerminoBeneficio(), termino.getIdCliente())) {
			
			PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao,
					termino.getIdCliente(), termino.getIdTerminoBeneficio(),
					ArquivoEsocial.S_2420, descricao, TipoEnvio.EXCLUSAO);

			conexao.excluirLogicamente(termino);
		}
		else
			conexao.excluir(termino);
	}
	
	/**
	 * Mirror of excluirTerminoBeneficio for the reactivation found after data: the next
	 * termination after the reactivation date is deleted first, then the reactivation itself under
	 * S_2418.
	 */
	private static void excluirReativacaoBeneficio(
			final String nrBeneficio, final String cpfBenef,
			final String nomeBenef, final Date data, final UUID idCliente,
			final BeneficiarioExcluirPersistence persistence,
			final PendeciaExcluirPersistence pendenciaPersistence,
			final LoteItemExcluirPersistence loteItemPersistence,
			final Conexao conexao) throws Exception {
		
		final ReativacaoBeneficioModel reativacao =
				persistence.buscarReativacaoBeneficioAposData(
						nrBeneficio, data, idCliente);

		if (reativacao == null)
			return;
		
		excluirTerminoBeneficio(nrBeneficio, cpfBenef, nomeBenef,
				reativacao.getDtEfetReativ(), idCliente, persistence,
				pendenciaPersistence, loteItemPersistence, conexao);
		
		final String descricao = ReativacaoBeneficioUtils.montarDescricao(
				nrBeneficio, cpfBenef, nomeBenef, reativacao.getDtEfetReativ());
		
		pendenciaPersistence.remover(ArquivoEsocial.S_2418,
				reativacao.getIdReativacaoBeneficio(), reativacao.getIdCliente());
		loteItemPersistence.removerRegistrosComErro(ArquivoEsocial.S_2418,
				reativacao.getIdReativacaoBeneficio(), reativacao.getIdCliente());

		if ( loteItemPersistence.verificaEnvioSucesso(ArquivoEsocial.S_2418,
				reativacao.getIdReativacaoBeneficio(), reativacao.getIdCliente())) {
			
			PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao,
					reativacao.getIdCliente(), reativacao.getIdReativacaoBeneficio(),
					ArquivoEsocial.S_2418, descricao, TipoEnvio.EXCLUSAO);

			conexao.excluirLogicamente(reativacao);
		}
		else
			conexao.excluir(reativacao);
	}
}
