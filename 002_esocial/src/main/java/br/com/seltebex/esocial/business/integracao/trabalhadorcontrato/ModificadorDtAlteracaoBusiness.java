/*
 * Moves the alteration date of an eSocial event that was already sent, found by its receipt, and
 * queues a rectification of that event. modificarDtAlteracao checks the receipt format and the
 * date, opens one connection as the integration user, loads the batch item for the receipt and
 * dispatches on its event type to one of five handlers (S-2205, S-2206, S-2306, S-2405, S-2416).
 * Each handler first rejects the date if another record of the same client already uses it. It
 * then loads the record by the batch item's id and, in one transaction, saves the new date and
 * inserts a pending rectification, rolling both back on failure. All outcomes come back as
 * EsMensagens instead of exceptions.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.beneficiario.BeneficiarioPersistence;
import br.com.seltebex.esocial.persistence.beneficio.BeneficioPersistence;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Pattern;

public class ModificadorDtAlteracaoBusiness {

	/**
	 * Parameter errors return before any connection is opened. The connection is closed by
	 * try-with-resources after the chosen handler returns, so handlers must finish all database
	 * work inside this call.
	 */
	public EsMensagens modificarDtAlteracao(String recibo, Date novaDtAlteracao) {

		EsMensagens mensagens = new EsMensagens();

		mensagens.adicionar(validarParametros(recibo, novaDtAlteracao));

		if (mensagens.contemErro()) {
			return mensagens;
		}

		// This single connection is shared by the receipt lookup, the conflict checks and the
		// handler's transaction, so the record update and the pending insert commit or roll back
		// together.
		try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {

			LoteItemModel loteItem = buscarLoteItemPeloRecibo(recibo, conexao);

			mensagens.adicionar(validarLoteItemParaTrocaDtAlteracao(loteItem));

			if (mensagens.contemErro()) {
				return mensagens;
			}

			switch (loteItem.getArquivo()) {

			case S_2205: {
				// The handler's messages replace the accumulated object instead of being merged
				// into it. This point is reached only when neither validation step reported an
				// error.
				mensagens = tratarAlteracaoTrabalhadorS2205(loteItem, novaDtAlteracao, conexao);
				break;
			}
			case S_2206: {
				mensagens = tratarAlteracaoContratualS2206(loteItem, novaDtAlteracao, conexao);
				break;
			}
			case S_2306: {
				mensagens = tratarAlteracaoContratualS2306(loteItem, novaDtAlteracao, conexao);
				break;
			}
			case S_2405: {
				mensagens = tratarAlteracaoBeneficiarioS2405(loteItem, novaDtAlteracao, conexao);
				break;
			}
			case S_2416: {
				mensagens = tratarAlteracaoBeneficioS2416(loteItem, novaDtAlteracao, conexao);
				break;
			}
			default:
				mensagens.adicionarNovoErro(
						"Recibo não pertence a uma alteração contratual, trabalhador, beneficiário ou beneficio");
				break;
			}
		}

		return mensagens;
	}

	private EsMensagens validarParametros(String recibo, Date novaDtAlteracao) {

		EsMensagens mensagens = new EsMensagens();

		// Blank input such as "   " is rejected here, so the format check below only sees
		// non-blank strings.
		if (recibo == null || recibo.isBlank()) {
			mensagens.adicionarNovoErro("Recibo não pode ser nulo ou vazio");
		} else if (!Pattern.matches("\\d\\.\\d\\.\\d{19}", recibo)) {
			mensagens.adicionarNovoErro("Recibo informado inválido");
		}

		if (novaDtAlteracao == null) {
			mensagens.adicionarNovoErro("Noda data de alteração não pode ser nula");
		} else if (novaDtAlteracao.before(new Date(ConstanteDoLayout.PRIMEIRA_FASE.getTime()))) {
			mensagens.adicionarNovoErro("A nova data de alteração tem que ser posterior a "
					+ TrataData.getDate(ConstanteDoLayout.PRIMEIRA_FASE, "dd/MM/yyyy"));
		}

		return mensagens;
	}

	private LoteItemModel buscarLoteItemPeloRecibo(String recibo, Conexao conexao) {

		LoteItemPersistence persistence = new LoteItemPersistence(conexao);

		return persistence.buscarLoteItemPeloRecibo(recibo);
	}

	/**
	 * A null item yields only the "not found" error. Otherwise the event type must be one of the
	 * five that the switch in modificarDtAlteracao handles.
	 */
	private EsMensagens validarLoteItemParaTrocaDtAlteracao(LoteItemModel loteItem) {
		EsMensagens mensagens = new EsMensagens();

		if (loteItem == null) {
			mensagens.adicionarNovoErro("Recibo não encontrado na base");
			return mensagens;
		} else if (!loteItem.getArquivo().equals(ArquivoEsocial.S_2206)
				&& !loteItem.getArquivo().equals(ArquivoEsocial.S_2306)
				&& !loteItem.getArquivo().equals(ArquivoEsocial.S_2205)
				&& !loteItem.getArquivo().equals(ArquivoEsocial.S_2405)
				&& !loteItem.getArquivo().equals(ArquivoEsocial.S_2416)) {
			mensagens.adicionarNovoErro(
					"Recibo não pertence a um evento de alteração contratual, trabalhador, beneficíario ou beneficio");
			return mensagens;
		}

		return mensagens;
	}

	/**
	 * Queues a RETIFICACAO send for the same record id, event type and description, carrying the
	 * new date. It runs inside the caller's open transaction, and any exception it throws makes
	 * the caller roll back the record update too.
	 */
	private void inserirPencencia(LoteItemModel loteItem, Date novoDtAlteracao, UUID idCliente, Conexao conexao)
			throws Exception {
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, loteItem.getIdRegistro(),
				loteItem.getArquivo(), loteItem.getDescricao(), TipoEnvio.RETIFICACAO, novoDtAlteracao);
	}

	/**
	 * Handles S-2206 (contract with employment bond). Order: conflict check, load the contract,
	 * find its start date, require the new date to be after it, then update and queue in one
	 * transaction.
	 */
	private EsMensagens tratarAlteracaoContratualS2206(LoteItemModel loteItem, Date novoDtAlteracao, Conexao conexao) {
		EsMensagens mensagens = new EsMensagens();

		// The conflict check is scoped by the batch's client id. The pending insert later uses the
		// client id read from the updated contract.
		mensagens.adicionar(validarSeDtAlteracaoEmUsoPorOutraAlteracaoContratoS2206(loteItem.getIdRegistro(),
				novoDtAlteracao, loteItem.getLote().getIdCliente(), conexao));

		if (mensagens.contemErro()) {
			return mensagens;
		}

		ContratoTrabalhadorComVinculoModel contrato = conexao
				.buscar(ContratoTrabalhadorComVinculoModel.class, loteItem.getIdRegistro());
		if (contrato == null) {
			mensagens.adicionarNovoErro("Registro da Alteração contratual não encontrado");
			return mensagens;
		}

		// The start date comes from the CLT admission date when the celetista part exists,
		// otherwise from the statutory exercise date. If neither part or date is present, the
		// change is refused.
		Date dtInicio = null;

		if (contrato.getCeletista() != null) {
			dtInicio = contrato.getCeletista().getDtAdm();
		} else if (contrato.getEstatutario() != null) {
			dtInicio = contrato.getEstatutario().getDtExercicio();
		}

		if (dtInicio == null) {
			mensagens.adicionarNovoErro("Não foi possivel carregar a data de admissão/exercício");
			return mensagens;
		}

		// before() is strict, so a new date on the same instant as the start is refused along with
		// earlier ones. Only a date after the start continues.
		if (!dtInicio.before(novoDtAlteracao)) {
			mensagens.adicionarNovoErro("A dtAlteração não pode ser igual ou anterior a data de admissão/exercício");
			return mensagens;
		}

		// The new date is only set in memory here; it reaches the database through atualizar
		// inside the transaction below.
		contrato.setDtAlteracao(novoDtAlteracao);

		conexao.beginTransaction();

		try {
			// The instance returned by atualizar replaces the local one, and its client id is
			// passed to the pending insert.
			contrato = conexao.atualizar(contrato);
			inserirPencencia(loteItem, novoDtAlteracao, contrato.getIdCliente(), conexao);
			conexao.commitTransaction();
			mensagens.adicionarNovoSucesso("Retificação da alteração contratual registrada com sucesso");
		} catch (Exception e) {
			// Rolling back undoes the contract update when the pending insert fails, so the stored
			// date never changes without a queued rectification. The exception message is appended
			// to the error shown to the user.
			conexao.rollbackTransaction();
			e.printStackTrace();
			mensagens.adicionarNovoErro(
					"Houve um erro ao registrar a retificação da alteração contratual. " + e.getMessage());
		}

		return mensagens;
	}

	/**
	 * Looks for another S-2206 contract of the same client that has this alteration date, leaving
	 * the record being changed out of the search. Any match is an error. The message names the
	 * last sent receipt of the matching contract when one is found, and otherwise says that no
	 * receipt was located.
	 */
	private EsMensagens validarSeDtAlteracaoEmUsoPorOutraAlteracaoContratoS2206(BigInteger idContratoExcluirPesquisa,
			Date dtAlteracao, UUID idCliente, Conexao conexao) {

		EsMensagens mensagens = new EsMensagens();

		ContratoComVinculoPersistence persisteceContrato = new ContratoComVinculoPersistence(conexao);

		ContratoTrabalhadorComVinculoModel contrato = persisteceContrato
				.busarAlteracaoContratoPelaDtAlteracao(idContratoExcluirPesquisa, dtAlteracao, idCliente);

		if (contrato == null) {
			return mensagens;
		}

		LoteItemPersistence persistenceLoteItem = new LoteItemPersistence(conexao);

		LoteItemModel loteItem = persistenceLoteItem.buscarUltimoLoteItemEnviadoParaEvento(ArquivoEsocial.S_2206,
				contrato.getIdContratoTrabalhadorComVinculo());

		if (loteItem != null) {
			mensagens.adicionarNovoErro(
					"Contrato com recibo " + loteItem.getNumeroRecibo() + " tem a mesma dtAlteracao");
		} else {
			mensagens.adicionarNovoErro("Contrato tem a mesma dtAlteracao e não foi localizado o recibo");
		}

		return mensagens;
	}

	/**
	 * Handles S-2306 (contract without employment bond) in the same order as S-2206. The only
	 * difference is that the start date is read directly from the contract's dtInicio.
	 */
	private EsMensagens tratarAlteracaoContratualS2306(LoteItemModel loteItem, Date novoDtAlteracao, Conexao conexao) {
		EsMensagens mensagens = new EsMensagens();

		mensagens.adicionar(validarSeDtAlteracaoEmUsoPorOutraAlteracaoContratoS2306(loteItem.getIdRegistro(),
				novoDtAlteracao, loteItem.getLote().getIdCliente(), conexao));

		if (mensagens.contemErro()) {
			return mensagens;
		}

		ContratoTrabalhadorSemVinculoModel contrato = conexao
				.buscar(ContratoTrabalhadorSemVinculoModel.class, loteItem.getIdRegistro());
		if (contrato == null) {
			mensagens.adicionarNovoErro("Registro da Alteração cotratual não encontrado");
			return mensagens;
		}

		if (contrato.getDtInicio() == null) {
			mensagens.adicionarNovoErro("Não foi possivel carregar a data de de início");
			return mensagens;
		}

		// As in S-2206, a new date equal to or before the start date is refused.
		if (!contrato.getDtInicio().before(novoDtAlteracao)) {
			mensagens.adicionarNovoErro("A dtAlteração não pode ser igual ou anterior a data de início");
			return mensagens;
		}

		contrato.setDtAlteracao(novoDtAlteracao);

		conexao.beginTransaction();

		try {
			contrato = conexao.atualizar(contrato);
			inserirPencencia(loteItem, novoDtAlteracao, contrato.getIdCliente(), conexao);
			conexao.commitTransaction();
			mensagens.adicionarNovoSucesso("Retificação da alteração contratual registrada com sucesso");
		} catch (Exception e) {
			conexao.rollbackTransaction();
			e.printStackTrace();
			mensagens.adicionarNovoErro(
					"Houve um erro ao registrar a retificação da alteração contratual. " + e.getMessage());
		}

		return mensagens;
	}

	/**
	 * Same conflict rule as the S-2206 check, run against contracts without bond, with the receipt
	 * looked up for event S-2306.
	 */
	private EsMensagens validarSeDtAlteracaoEmUsoPorOutraAlteracaoContratoS2306(BigInteger idContratoExcluirPesquisa,
			Date dtAlteracao, UUID idCliente, Conexao conexao) {
		EsMensagens mensagens = new EsMensagens();

		ContratoSemVinculoPersistence persisteceContrato = new ContratoSemVinculoPersistence(conexao);

		ContratoTrabalhadorSemVinculoModel contrato = persisteceContrato
				.busarAlteracaoContratoPelaDtAlteracao(idContratoExcluirPesquisa, dtAlteracao, idCliente);

		if (contrato == null) {
			return mensagens;
		}

		LoteItemPersistence persistenceLoteItem = new LoteItemPersistence(conexao);

		LoteItemModel loteItem = persistenceLoteItem.buscarUltimoLoteItemEnviadoParaEvento(ArquivoEsocial.S_2306,
				contrato.getIdContratoTrabalhadorSemVinculo());

		if (loteItem != null) {
			mensagens.adicionarNovoErro(
					"Contrato com recibo " + loteItem.getNumeroRecibo() + " tem a mesma dtAlteracao");
		} else {
			mensagens.adicionarNovoErro("Contrato tem a mesma dtAlteracao e não foi localizado o recibo");
		}

		return mensagens;
	}

	/**
	 * Handles S-2205 (worker change): the conflict check, an existence check, then the
	 * transactional update and queue. There is no comparison against a start date here.
	 */
	private EsMensagens tratarAlteracaoTrabalhadorS2205(LoteItemModel loteItem, Date novoDtAlteracao, Conexao conexao) {
		EsMensagens mensagens = new EsMensagens();

		mensagens.adicionar(validarSeDtAlteracaoEmUsoPorOutraAlteracaoTrabalhadorS2205(loteItem.getIdRegistro(),
				novoDtAlteracao, loteItem.getLote().getIdCliente(), conexao));

		if (mensagens.contemErro()) {
			return mensagens;
		}

		TrabalhadorModel trabalhador = conexao.buscar(TrabalhadorModel.class,
				loteItem.getIdRegistro());
		if (trabalhador == null) {
			mensagens.adicionarNovoErro("Registro da Alteração do trabalhador não encontrado");
			return mensagens;
		}

		trabalhador.setDtAlteracao(novoDtAlteracao);

		conexao.beginTransaction();

		try {
			trabalhador = conexao.atualizar(trabalhador);
			inserirPencencia(loteItem, novoDtAlteracao, trabalhador.getIdCliente(), conexao);
			conexao.commitTransaction();
			mensagens.adicionarNovoSucesso("Retificação da alteração do trabalhador registrada com sucesso");
		} catch (Exception e) {
			conexao.rollbackTransaction();
			e.printStackTrace();
			mensagens.adicionarNovoErro(
					"Houve um erro ao registrar a retificação da alteração do trabalhador. " + e.getMessage());
		}
		return mensagens;
	}

	/**
	 * Reports an error when another worker record of the same client, other than this one, already
	 * has the date. It adds the receipt of that worker's last sent S-2205 event when one is found.
	 */
	private EsMensagens validarSeDtAlteracaoEmUsoPorOutraAlteracaoTrabalhadorS2205(BigInteger idTrabalhadorExcluirPesquisa, Date dtAlteracao,
			UUID idCliente, Conexao conexao) {
		EsMensagens mensagens = new EsMensagens();

		TrabalhadorPersistence persisteceTrabalhador = new TrabalhadorPersistence(conexao);

		TrabalhadorModel trabalhador = persisteceTrabalhador.busarAlteracaoTrabalhadorPelaDtAlteracao(idTrabalhadorExcluirPesquisa, dtAlteracao,
				idCliente);

		if (trabalhador == null) {
			return mensagens;
		}

		LoteItemPersistence persistenceLoteItem = new LoteItemPersistence(conexao);

		LoteItemModel loteItem = persistenceLoteItem.buscarUltimoLoteItemEnviadoParaEvento(ArquivoEsocial.S_2205,
				trabalhador.getIdTrabalhador());

		if (loteItem != null) {
			mensagens.adicionarNovoErro(
					"Trabalhador com recibo " + loteItem.getNumeroRecibo() + " tem a mesma dtAlteracao");
		} else {
			mensagens.adicionarNovoErro("Trabalhador tem a mesma dtAlteracao e não foi localizado o recibo");
		}

		return mensagens;
	}

	/**
	 * Handles S-2405 (beneficiary change) with the same steps as the worker handler: conflict
	 * check, existence check, then update and queue in one transaction.
	 */
	private EsMensagens tratarAlteracaoBeneficiarioS2405(LoteItemModel loteItem, Date novoDtAlteracao, Conexao conexao) {
		EsMensagens mensagens = new EsMensagens();

		mensagens.adicionar(validarSeDtAlteracaoEmUsoPorOutraAlteracaoBeneficiarioS2405(loteItem.getIdRegistro(),
				novoDtAlteracao, loteItem.getLote().getIdCliente(), conexao));

		if (mensagens.contemErro()) {
			return mensagens;
		}

		BeneficiarioModel beneficiario = conexao.buscar(BeneficiarioModel.class,
				loteItem.getIdRegistro());
		if (beneficiario == null) {
			mensagens.adicionarNovoErro("Registro da Alteração do beneficiário não encontrado");
			return mensagens;
		}

		beneficiario.setDtAlteracao(novoDtAlteracao);

		conexao.beginTransaction();

		try {
			beneficiario = conexao.atualizar(beneficiario);
			inserirPencencia(loteItem, novoDtAlteracao, beneficiario.getIdCliente(), conexao);
			conexao.commitTransaction();
			mensagens.adicionarNovoSucesso("Retificação da alteração do beneficiário registrada com sucesso");
		} catch (Exception e) {
			conexao.rollbackTransaction();
			e.printStackTrace();
			mensagens.adicionarNovoErro(
					"Houve um erro ao registrar a retificação da alteração do beneficiario. " + e.getMessage());
		}

		return mensagens;
	}

	/**
	 * Any other beneficiary of the same client with this date blocks the change. The message
	 * includes the last sent S-2405 receipt for it when one exists.
	 */
	private EsMensagens validarSeDtAlteracaoEmUsoPorOutraAlteracaoBeneficiarioS2405(BigInteger idBeneficiarioExcluirPesquisa,
			Date dtAlteracao, UUID idCliente, Conexao conexao) {
		EsMensagens mensagens = new EsMensagens();

		BeneficiarioPersistence persisteceBeneficiario = new BeneficiarioPersistence(conexao);

		BeneficiarioModel beneficiario = persisteceBeneficiario.busarAlteracaoBeneficiarioPelaDtAlteracao(
				idBeneficiarioExcluirPesquisa, dtAlteracao, idCliente);

		if (beneficiario == null) {
			return mensagens;
		}

		LoteItemPersistence persistenceLoteItem = new LoteItemPersistence(conexao);

		LoteItemModel loteItem = persistenceLoteItem.buscarUltimoLoteItemEnviadoParaEvento(ArquivoEsocial.S_2405,
				beneficiario.getIdBeneficiario());

		if (loteItem != null) {
			mensagens.adicionarNovoErro(
					"Beneficiário com recibo " + loteItem.getNumeroRecibo() + " tem a mesma dtAlteracao");
		} else {
			mensagens.adicionarNovoErro("Beneficiario tem a mesma dtAlteracao e não foi localizado o recibo");
		}

		return mensagens;
	}

	/**
	 * Handles S-2416 (benefit change). The date is written to dtAltBeneficio, and the conflict
	 * check is done against other benefits.
	 */
	private EsMensagens tratarAlteracaoBeneficioS2416(LoteItemModel loteItem, Date novoDtAlteracao, Conexao conexao) {
		EsMensagens mensagens = new EsMensagens();

		mensagens.adicionar(validarSeDtAlteracaoEmUsoPorOutraAlteracaoBeneficioS2416(loteItem.getIdRegistro(),
				novoDtAlteracao, loteItem.getLote().getIdCliente(), conexao));

		if (mensagens.contemErro()) {
			return mensagens;
		}

		BeneficioModel beneficio = conexao.buscar(BeneficioModel.class,
				loteItem.getIdRegistro());
		if (beneficio == null) {
			mensagens.adicionarNovoErro("Registro da Alteração do beneficio não encontrado");
			return mensagens;
		}

		// The benefit model stores this date in dtAltBeneficio, not in a dtAlteracao field as the
		// other models do.
		beneficio.setDtAltBeneficio(novoDtAlteracao);

		conexao.beginTransaction();

		try {
			beneficio = conexao.atualizar(beneficio);
			inserirPencencia(loteItem, novoDtAlteracao, beneficio.getIdCliente(), conexao);
			conexao.commitTransaction();
			mensagens.adicionarNovoSucesso("Retificação da alteração do beneficio registrada com sucesso");
		} catch (Exception e) {
			conexao.rollbackTransaction();
			e.printStackTrace();
			mensagens.adicionarNovoErro(
					"Houve um erro ao registrar a retificação da alteração do beneficio. " + e.getMessage());
		}

		return mensagens;
	}

	/**
	 * Any other benefit of the same client with this date blocks the change. The message includes
	 * the last sent S-2416 receipt for that benefit when one exists.
	 */
	private EsMensagens validarSeDtAlteracaoEmUsoPorOutraAlteracaoBeneficioS2416(BigInteger idBeneficioExcluirPesquisa, Date dtAlteracao, UUID idCliente,
			Conexao conexao) {
		EsMensagens mensagens = new EsMensagens();

		BeneficioPersistence persisteceBeneficio = new BeneficioPersistence(conexao);

		BeneficioModel beneficio = persisteceBeneficio.busarAlteracaoBeneficioPelaDtAlteracao(idBeneficioExcluirPesquisa, dtAlteracao,
				idCliente);

		if (beneficio == null) {
			return mensagens;
		}

		LoteItemPersistence persistenceLoteItem = new LoteItemPersistence(conexao);

		LoteItemModel loteItem = persistenceLoteItem.buscarUltimoLoteItemEnviadoParaEvento(ArquivoEsocial.S_2416, beneficio.getIdBeneficio());

		if (loteItem != null) {
			mensagens.adicionarNovoErro("Beneficio com recibo " + loteItem.getNumeroRecibo() + " tem a mesma dtAlteracao");
		} else {
			mensagens.adicionarNovoErro("Beneficio tem a mesma dtAlteracao e não foi localizado o recibo");
		}

		return mensagens;
	}
}
