/*
 * Processes an incoming termino form by deleting, inserting or rectifying the stored termino
 * record for a cpfTrab and matricula pair. receber runs three validation stages in order: the
 * header, the key fields, then the check for a pending periodic exclusion. Each stage returns an
 * IntegracaoResposta early when it fails. After the checks, receber looks up the existing record
 * and, inside one transaction, hands the work to TerminoExcluir, TerminoInserir or
 * TerminoRetificar. The two static helpers pick the path: an exclusao group selects deletion, and
 * otherwise ideTrabSemVinculo supplies the keys.
 */
package br.com.seltebex.esocial.business.integracao.termino;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.periodico.IntegracaoPeriodicoPodeReceberBusiness;
import br.com.seltebex.esocial.business.termino.TerminoExcluir;
import br.com.seltebex.esocial.business.termino.TerminoInserir;
import br.com.seltebex.esocial.business.termino.TerminoRetificar;
import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.termino.TerminoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class IntegracaoTerminoBusinnes {
	/**
	 * One connection is shared by every validator, lookup and write below. Try-with-resources
	 * closes it on every return path, including the early ones, and each IntegracaoResposta is
	 * built while the connection is still open.
	 */
	public IntegracaoResposta receber(IntegracaoTerminoFormulario formulario) {
		EsMensagens esMensagens = new EsMensagens();
		// idCliente is derived from the access key before any validation and scopes every lookup
		// and write below.
		UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

		try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
			esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
			// Header warnings and header errors both end processing before the form body is
			// examined.
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
			}

			// Passing this stage guarantees that termino and its key group are non-null, which the
			// getTermino() chains further down depend on.
			esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
			}

			esMensagens.adicionar(IntegracaoPeriodicoPodeReceberBusiness.verificarSePeriodicoTemExclusaoNaoIntegrada(
					formulario.getTermino(), idCliente, conexao));
			// Only errors stop processing here. Warnings from this check stay in esMensagens and
			// are returned with the final response.
			if (esMensagens.contemErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
			}

			TerminoPersistence persistence = new TerminoPersistence(conexao);

			TerminoModel terminoModel = null;
			ContratoTrabalhadorSemVinculoModel contratoModel = null;
			// Deletion looks up the record by the keys inside exclusao and loads no contract. The
			// other path also loads the current contract for the matricula and passes it to the
			// insert or the rectification.
			if (IntegracaoTerminoBusinnes.ehExclusao(formulario)) {
				String cpfTrab = formulario.getTermino().getExclusao().getCpfTrab();
				String matricula = formulario.getTermino().getExclusao().getMatricula();
				terminoModel = persistence.buscarTermino(cpfTrab, matricula, idCliente);
			} else {
				String cpfTrab = formulario.getTermino().getIdeTrabSemVinculo().getCpfTrab();
				String matricula = formulario.getTermino().getIdeTrabSemVinculo().getMatricula();
				terminoModel = persistence.buscarTermino(cpfTrab, matricula, idCliente);
				contratoModel = new ContratoSemVinculoPersistence(conexao).buscarContratoVigente(matricula, idCliente);
			}

			// The lookups above run before the transaction begins, so only the writes below are
			// inside it.
			conexao.beginTransaction();
			try {
				if (IntegracaoTerminoBusinnes.ehExclusao(formulario)) {
					esMensagens.adicionar(TerminoExcluir.excluir(terminoModel, idCliente, conexao));
				} else {
					TerminoVO vo = new TerminoVO(formulario.getTermino());
					// If no record is stored for this cpfTrab and matricula, the submission is
					// inserted. If one exists, it is rectified.
					if (terminoModel == null) {
						esMensagens.adicionar(TerminoInserir.inserir(vo, contratoModel, idCliente, conexao));
					} else {
						esMensagens.adicionar(TerminoRetificar.retificar(vo, terminoModel, contratoModel, idCliente,
								conexao));
					}
				}

				// A write that reports failure through an error message, not an exception, still
				// undoes everything done in this transaction.
				if (esMensagens.contemErro()) {
					conexao.rollbackTransaction();
				} else {
					conexao.commitTransaction();
				}
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				esMensagens = new EsMensagens();
				esMensagens.adicionarNovoErro("Erro ao inserir/alterar o regitro." + e);
			}
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
		}
	}

	/**
	 * Returns a new message set with at most one error. The exclusao group takes precedence, the
	 * same choice ehExclusao makes, so a form that carries both groups is checked only on the
	 * exclusao keys.
	 */
	private static EsMensagens verificarCamposChavePrenchidos(IntegracaoTerminoFormulario formulario) {
		EsMensagens esMensagens = new EsMensagens();
		if ((formulario == null) || (formulario.getTermino() == null)) {
			esMensagens.adicionarNovoErro("Formulário incompleto");
			return esMensagens;
		}

		if (formulario.getTermino().getExclusao() != null) {
			if (!ValidadorUtils.preenchido(formulario.getTermino().getExclusao().getCpfTrab())
					|| !ValidadorUtils.preenchido(formulario.getTermino().getExclusao().getMatricula())) {
				esMensagens.adicionarNovoErro("Campo chave da exclusão não prenchido");
			}
			return esMensagens;
		}

		if (formulario.getTermino().getIdeTrabSemVinculo() == null) {
			esMensagens.adicionarNovoErro("Formulário incompleto");
			return esMensagens;
		}

		if (!ValidadorUtils.preenchido(formulario.getTermino().getIdeTrabSemVinculo().getCpfTrab())
				|| !ValidadorUtils.preenchido(formulario.getTermino().getIdeTrabSemVinculo().getMatricula())) {
			esMensagens.adicionarNovoErro("Campos chave não prenchido");
		}
		return esMensagens;
	}

	/**
	 * Returns true only when formulario, its termino and the exclusao group are all non-null. Null
	 * input therefore falls to the insert or rectify path.
	 */
	private static boolean ehExclusao(IntegracaoTerminoFormulario formulario) {
		if ((formulario == null) || (formulario.getTermino() == null) || (formulario.getTermino().getExclusao() == null)) {
			return false;
		}
		return true;
	}
}
