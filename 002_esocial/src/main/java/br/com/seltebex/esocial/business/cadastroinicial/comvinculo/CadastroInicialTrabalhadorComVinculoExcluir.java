/*
 * Deletes a worker's contract with link together with its history of changes, at two levels of
 * strictness. The public excluir refuses while dismissals, leaves or assignments exist.
 * excluirContratoEhTodosEventos first applies the implantation-month rule, then removes dismissals
 * and reintegrations, leaves and assignments before the contracts. Both end in the private
 * excluir, which deletes the worker and then handles each contract: it clears pending items and
 * failed lot entries, then either queues an exclusion send and deletes logically when already sent
 * successfully, or deletes physically. Every step returns an EsMensagens that the caller merges
 * and tests to decide whether to go on.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.afastamento.AfastamentoExcluir;
import br.com.seltebex.esocial.business.cessao.CessaoExcluir;
import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.business.desligamento.DesligamentoExcluir;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.reintegracao.ReintegracaoExcluir;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorExcluir;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorcomvinculo.CadastroInicialTrabalhadorComVinculoExcluirPersistence;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemExcluirPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class CadastroInicialTrabalhadorComVinculoExcluir {

	/**
	 * Guarded deletion. A missing history gives a warning rather than an error. Any dismissal,
	 * leave or assignment for the same CPF, registration number and client blocks the deletion
	 * with an error; they are checked in that order, so only the first blocking reason is
	 * reported.
	 */
	public static EsMensagens excluir(final String cpfTrab, final String matricula, final UUID idCliente, final Conexao conexao)
		throws Exception {

		EsMensagens esMensagens = new EsMensagens();

		// buscando contrato e validando
		CadastroInicialTrabalhadorComVinculoExcluirPersistence persistence = new CadastroInicialTrabalhadorComVinculoExcluirPersistence(conexao);
		List<ContratoTrabalhadorComVinculoModel> contratos = persistence.buscarHistoricoContratos(matricula, idCliente);

		if (contratos == null || contratos.isEmpty()) {
			esMensagens.adicionarNovoAviso("Contrato com vínculo não encontrado ou excluido anteriormente");
			return esMensagens;
		}

		// validando desligamento
		List<DesligamentoModel> desligamentos = persistence.buscarDesligamentos(cpfTrab, matricula, idCliente);
		if (desligamentos != null && !desligamentos.isEmpty()) {
			esMensagens.adicionarNovoErro("Contrato com vínculo encerrado/reativado, exclua a rescisão/reativação primeiro");
			return esMensagens;
		}

		// validando afastamentos
		List<AfastamentoModel> afastamentos = persistence.buscarAfastamentos(cpfTrab, matricula, idCliente);
		if (afastamentos != null && !afastamentos.isEmpty()) {
			esMensagens.adicionarNovoErro("Contrato com vínculo com afastameto(s), exclua o(s) afastamento(s) primeiro");
			return esMensagens;
		}

		// validando cessões
		List<CessaoModel> cessoes = persistence.buscarCessoes(cpfTrab, matricula, idCliente);
		if (cessoes != null && !cessoes.isEmpty()) {
			esMensagens.adicionarNovoErro("Contrato com vínculo com cessão(ões), exclua a(s) cessão(ões) primeiro");
			return esMensagens;
		}

		// excluindo trabalhador e contratos
		esMensagens.adicionar(excluir(contratos, cpfTrab, persistence, conexao));

		return esMensagens;
	}

	/**
	 * Cascading deletion. Dependents go first, and a warning or error from any of them stops the
	 * process, leaving dependents already deleted as they are. An empty history returns with no
	 * message at all, unlike the guarded excluir.
	 */
	public static EsMensagens excluirContratoEhTodosEventos(final String matricula, final String competenciaImplantacao, final UUID idCliente,
		final Conexao conexao)
		throws Exception {

		EsMensagens esMensagens = new EsMensagens();

		esMensagens.adicionar(validarImpedimentoCadastroInicialPelaCompetenciaImplementacao(matricula, competenciaImplantacao, idCliente, conexao));

		if (esMensagens.contemErro()) {
			return esMensagens;
		}

		// buscando contrato
		CadastroInicialTrabalhadorComVinculoExcluirPersistence persistence = new CadastroInicialTrabalhadorComVinculoExcluirPersistence(conexao);
		List<ContratoTrabalhadorComVinculoModel> contratos = persistence.buscarHistoricoContratos(matricula, idCliente);

		if (contratos == null || contratos.isEmpty()) {
			return esMensagens;
		}

		// recuperar cadastro inicial
		ContratoTrabalhadorComVinculoModel cadastroInicial = contratos.get(contratos.size() - 1);
		TrabalhadorModel trabalhador = TrabalhadorUtils.recuperarTrabalhadorAtivo(cadastroInicial);
		if (trabalhador == null) {
			esMensagens.adicionarNovoErro("Trabalhador não encontrado");
			return esMensagens;
		}
		String cpfTrab = trabalhador.getPessoa().getCpf();

		// excluir desligamento
		esMensagens.adicionar(excluirTodasResicoesDesligamentos(cpfTrab, matricula, persistence, idCliente, conexao));

		// Warnings stop the cascade here too, not only errors, so a dependent that could not be
		// removed keeps the contract intact.
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}

		// excluir afastamento
		List<AfastamentoModel> afastamentos = persistence.buscarAfastamentos(cpfTrab, matricula, idCliente);
		esMensagens.adicionar(AfastamentoExcluir.excluir(afastamentos, idCliente, conexao));
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}

		// excluir cesões
		List<CessaoModel> cessoes = persistence.buscarCessoes(cpfTrab, matricula, idCliente);
		esMensagens.adicionar(CessaoExcluir.excluir(cessoes, cadastroInicial, conexao));
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}

		esMensagens.adicionar(excluir(contratos, cpfTrab, persistence, conexao));
		// Only errors stop here.
		if (esMensagens.contemErro()) {
			return esMensagens;
		}

		// Replacing the container drops every earlier message, including the one from the private
		// excluir, so the caller sees a single success message.
		esMensagens = new EsMensagens();
		esMensagens.adicionarNovoSucesso("Contrato com vínculo com a mesma matrícula excluido");

		return esMensagens;
	}

	/**
	 * Deletes the worker before touching the contracts and does not inspect the messages from
	 * TrabalhadorExcluir, so the loop runs whatever they hold. Expects a non-empty list whose last
	 * element is the initial registration. That element is handled as S_2200 and every other one
	 * as S_2206. Always ends by adding a success message.
	 */
	private static EsMensagens excluir(final List<ContratoTrabalhadorComVinculoModel> contratos, final String cpfTrab,
		final CadastroInicialTrabalhadorComVinculoExcluirPersistence persistence, final Conexao conexao)
		throws Exception {

		EsMensagens esMensagens = new EsMensagens();

		ContratoTrabalhadorComVinculoModel cadastroInicial = contratos.get(contratos.size() - 1);

		esMensagens.adicionar(TrabalhadorExcluir.excluir(cpfTrab, cadastroInicial.getMatricula(), cadastroInicial.getIdCliente(), conexao));

		String nmTrab = persistence.buscarNomeTrabalhador(cpfTrab, cadastroInicial.getIdCliente());
		// The same description labels every exclusion pending item created in the loop.
		String descricao = CadastroInicialTrabalhadorComVinculoUtils.descricaoPendencia(cpfTrab, nmTrab, cadastroInicial.getMatricula());

		PendeciaExcluirPersistence pendenciaPersistence = new PendeciaExcluirPersistence(conexao);
		LoteItemExcluirPersistence loteItemPersistence = new LoteItemExcluirPersistence(conexao);

		ArquivoEsocial evento = null;

		for (ContratoTrabalhadorComVinculoModel contrato : contratos) {

			// Example: a history of three contracts gives two S_2206 passes and one S_2200 pass,
			// the S_2200 one for the last element.
			evento = contrato.equals(cadastroInicial) ? ArquivoEsocial.S_2200 : ArquivoEsocial.S_2206;

			// Pending items and failed lot records are cleared before the success check, so only a
			// successful send decides the branch.
			pendenciaPersistence.remover(evento, contrato.getIdContratoTrabalhadorComVinculo(), contrato.getIdCliente());
			loteItemPersistence.removerRegistrosComErro(evento, contrato.getIdContratoTrabalhadorComVinculo(), contrato.getIdCliente());

			if (loteItemPersistence.verificaEnvioSucesso(evento, contrato.getIdContratoTrabalhadorComVinculo(), contrato.getIdCliente())) {

				// já enviado com sucesso: gera pendência de envio de exclusão e exclui apenas logicamente
				PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, contrato.getIdCliente(), contrato.getIdContratoTrabalhadorComVinculo(), evento,
					descricao, TipoEnvio.EXCLUSAO);

				conexao.excluirLogicamente(contrato);
			} else {
				persistence.removerVinculoDoContratoComTrabalhador(contrato.getIdContratoTrabalhadorComVinculo(), contrato.getIdCliente());
				contrato.getObservacoes().stream().forEach(observacao -> conexao.excluir(observacao));
				contrato.getTreinamentos().stream().forEach(treinamento -> conexao.excluir(treinamento));

				conexao.excluir(contrato);
				if (contrato.getCeletista() != null) {
					conexao.excluir(contrato.getCeletista());
				}
				if (contrato.getEstatutario() != null) {
					conexao.excluir(contrato.getEstatutario());
				}
				if (contrato.getLocalTempDom() != null) {
					conexao.excluir(contrato.getLocalTempDom());
				}
			}
		}

		esMensagens.adicionarNovoSucesso("Contrato com vínculo excluido");

		return esMensagens;
	}

	/**
	 * Deletes dismissals and reintegrations alternately, stopping at the first warning or error.
	 * With no reintegrations, only the first dismissal in the list is deleted; with neither kind,
	 * an empty container is returned.
	 */
	private static EsMensagens excluirTodasResicoesDesligamentos(final String cpfTrab, final String matricula,
		final CadastroInicialTrabalhadorComVinculoExcluirPersistence persistence, final UUID idCliente, final Conexao conexao)
		throws Exception {

		EsMensagens esMensagens = new EsMensagens();

		List<ReintegracaoModel> reintegracoes = persistence.buscarReintegracoes(cpfTrab, matricula, idCliente);
		List<DesligamentoModel> desligamentos = persistence.buscarDesligamentos(cpfTrab, matricula, idCliente);

		if (reintegracoes != null && !reintegracoes.isEmpty()) {

			// Comparing the first reintegration's return date with the first dismissal's date
			// picks which kind goes first in each pair. When the return is later, each pass
			// deletes a reintegration then a dismissal, so n reintegrations consume n dismissals.
			if (reintegracoes.get(0).getDtEfetRetorno().after(desligamentos.get(0).getDtDeslig())) {

				Iterator<ReintegracaoModel> itReintegracao = reintegracoes.iterator();
				Iterator<DesligamentoModel> itDesligamento = desligamentos.iterator();

				while (itReintegracao.hasNext()) {
					esMensagens.adicionar(ReintegracaoExcluir.excluir(itReintegracao.next(), idCliente, conexao));
					if (esMensagens.contemAvisoOuErro()) {
						return esMensagens;
					}

					esMensagens.adicionar(DesligamentoExcluir.excluir(itDesligamento.next(), idCliente, conexao));
					if (esMensagens.contemAvisoOuErro()) {
						return esMensagens;
					}
				}
			} else {

				Iterator<DesligamentoModel> itDesligamento = desligamentos.iterator();
				Iterator<ReintegracaoModel> itReintegracao = reintegracoes.iterator();

				while (itReintegracao.hasNext()) {
					esMensagens.adicionar(DesligamentoExcluir.excluir(itDesligamento.next(), idCliente, conexao));
					if (esMensagens.contemAvisoOuErro()) {
						return esMensagens;
					}

					esMensagens.adicionar(ReintegracaoExcluir.excluir(itReintegracao.next(), idCliente, conexao));
					if (esMensagens.contemAvisoOuErro()) {
						return esMensagens;
					}
				}

				esMensagens.adicionar(DesligamentoExcluir.excluir(itDesligamento.next(), idCliente, conexao));
				if (esMensagens.contemAvisoOuErro()) {
					return esMensagens;
				}
			}
		} else if (desligamentos != null && !desligamentos.isEmpty()) {
			esMensagens.adicionar(DesligamentoExcluir.excluir(desligamentos.get(0), idCliente, conexao));
		}

		return esMensagens;
	}

	/**
	 * Blocks the cascade when the first successful S_2200 send for the initial registration
	 * happened in a month before the implantation month. It returns no message when that month is
	 * null, when there is no initial registration, or when nothing was sent successfully.
	 */
	private static EsMensagens validarImpedimentoCadastroInicialPelaCompetenciaImplementacao(final String matricula, final String competenciaImplantacao,
		final UUID idCliente, final Conexao conexao) {

		EsMensagens esMensagens = new EsMensagens();

		// sem competência de implantação não há o que validar
		if (competenciaImplantacao == null) {
			return esMensagens;
		}

		ContratoTrabalhadorComVinculoModel cadIni = buscarCadastroInicial(matricula, idCliente, conexao);

		if (cadIni == null) {
			return esMensagens;
		}

		LoteItemModel loteItem = buscarPrimeiroLoteItemEnviadoComSucesso(cadIni.getIdContratoTrabalhadorComVinculo(), conexao);

		if (loteItem == null) {
			return esMensagens;
		}

		// Both sides become yyyyMM integers by dropping the hyphen of a year-month, so integer
		// order matches month order. A competência that is not all digits once hyphens are removed
		// makes Integer.valueOf throw NumberFormatException.
		Integer periodoEnvio = Integer.valueOf((TrataData.converterParaYearMonth(loteItem.getDataCriacao())).toString().replace("-", ""));
		Integer periodoImplantacao = Integer.valueOf(competenciaImplantacao.replace("-", ""));

		// The comparison is strict, so a first send in the implantation month itself passes.
		if (periodoEnvio.intValue() < periodoImplantacao.intValue()) {
			esMensagens.adicionarNovoErro("Existe um evento de contrato com vínculo enviado em " +
				TrataData.getDate(loteItem.getDataCriacao(), "dd/MM/yyyy") +
				", este envio foi realizado por outra aplicação e o eSocial Acme não pode excluir. " +
				"Favor alterar a matricula para realizar envio");
		}

		return esMensagens;
	}

	private static ContratoTrabalhadorComVinculoModel buscarCadastroInicial(final String matricula, final UUID idCliente, final Conexao conexao) {

		ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);

		return persistence.buscarCadastroInicial(matricula, idCliente);
	}

	/**
	 * The lookup is fixed to event S_2200 and keyed only by contract id.
	 */
	private static LoteItemModel buscarPrimeiroLoteItemEnviadoComSucesso(final BigInteger idContrato, final Conexao conexao) {

		LoteItemPersistence persistence = new LoteItemPersistence(conexao);

		return persistence.buscarPrimeiroLoteItemEnviadoComSucesso(ArquivoEsocial.S_2200, idContrato);
	}
}
