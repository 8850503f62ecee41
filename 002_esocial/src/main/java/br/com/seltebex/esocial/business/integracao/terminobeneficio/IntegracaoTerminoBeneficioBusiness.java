/*
 * Receives one benefit-termination integration request and returns an IntegracaoResposta built
 * from the collected messages. Checks run in a fixed order: header, then key fields, then a
 * dependency check, and each stage can end the request before anything is written. Only after
 * these does a transaction start. A form with exclusao deletes the record. Otherwise the record is
 * looked up by CPF, benefit number and client, and the request is either inserted or rectified
 * against the found record. The transaction commits unless an error was collected or an exception
 * occurred.
 */
package br.com.seltebex.esocial.business.integracao.terminobeneficio;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.periodico.IntegracaoPeriodicoPodeReceberBusiness;
import br.com.seltebex.esocial.business.terminobeneficio.TerminoBeneficioExcluir;
import br.com.seltebex.esocial.business.terminobeneficio.TerminoBeneficioInclusao;
import br.com.seltebex.esocial.business.terminobeneficio.TerminoBeneficioRetificacaoInclusao;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.terminobeneficio.validador.TerminoBeneficioInclusaoValidador;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.persistence.integracao.terminobeneficio.IntegracaoTerminoBeneficioPersistence;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class IntegracaoTerminoBeneficioBusiness {

	public IntegracaoResposta receber(IntegracaoTerminoBeneficioFormulario formulario) {

		// Try-with-resources closes the connection on every return path, including the early
		// validation returns.
		try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {

			EsMensagens esMensagens = new EsMensagens();
			UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

			// validação cabeçalho
			esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
			// The header and key-field stages stop on warnings as well as errors, but the
			// dependency stage below stops only on errors, so its warnings reach the final
			// response.
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_BENEFICIO, conexao, idCliente);
			}

			// validacao dados
			esMensagens.adicionar(validarCamposChave(formulario));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_BENEFICIO, conexao, idCliente);
			}

			// validacao dependencias
			esMensagens.adicionar(IntegracaoPeriodicoPodeReceberBusiness.verificarSePeriodicoTemExclusaoNaoIntegrada(
					formulario.getTerminoBeneficio(), idCliente, conexao));
			if (esMensagens.contemErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_BENEFICIO, conexao, idCliente);
			}

			// a partir daqui existe possibilidade de alterar a base de dados
			conexao.beginTransaction();
			try {
				// Exclusion takes precedence: when exclusao is present, any terminoBeneficio in
				// the same form is ignored.
				if (ehExclusao(formulario)) {
					String cpfBenef = formulario.getExclusao().getCpfBenef();
					String nrBeneficio = formulario.getExclusao().getNrBeneficio();
					esMensagens.adicionar(TerminoBeneficioExcluir.excluir(cpfBenef, nrBeneficio, idCliente, conexao));
				}

				else {

					String cpfBenef = formulario.getTerminoBeneficio().getIdeBeneficio().getCpfBenef();
					String nrBeneficio = formulario.getTerminoBeneficio().getIdeBeneficio().getNrBeneficio();

					// The record found for this CPF, benefit number and client is what
					// ComunsEsocial.inclusao uses to choose between inserting and rectifying.
					TerminoBeneficioModel terminoBeneficio = new IntegracaoTerminoBeneficioPersistence(conexao)
							.buscarTerminoBeneficio(cpfBenef, nrBeneficio, idCliente);

					// inclusão
					if (ComunsEsocial.inclusao(terminoBeneficio)) {
						esMensagens.adicionar(new TerminoBeneficioInclusaoValidador(conexao)
								.validar(formulario.getTerminoBeneficio()));
						// Validator warnings also block the write here; nothing is written, and
						// the empty transaction still commits below if there are no errors.
						if (!esMensagens.contemAvisoOuErro()) {
							esMensagens.adicionar(TerminoBeneficioInclusao.inserir(formulario.getTerminoBeneficio(),
									idCliente, conexao));
						}
					}
					// retificacao
					else {
						esMensagens.adicionar(new TerminoBeneficioInclusaoValidador(conexao)
								.validar(formulario.getTerminoBeneficio()));
						if (!esMensagens.contemAvisoOuErro()) {
							esMensagens.adicionar(TerminoBeneficioRetificacaoInclusao
									.retificar(formulario.getTerminoBeneficio(), terminoBeneficio, idCliente, conexao));
						}
					}
				}

				// Only errors trigger rollback, so earlier warnings alone still let the changes
				// commit.
				if (esMensagens.contemErro()) {
					conexao.rollbackTransaction();
				} else {
					conexao.commitTransaction();
				}
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				esMensagens.adicionarNovoErro("Erro ao inserir/alterar o regitro.");
			}
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_BENEFICIO, conexao, idCliente);
		}

	}

	/**
	 * Checks only that the key fields are present. Exclusion keys are checked first and returned,
	 * mirroring ehExclusao. A null form, or a form with neither part, yields a single error. A CPF
	 * error and a number error can be reported together, and a number of only spaces counts as
	 * missing.
	 */
	private EsMensagens validarCamposChave(IntegracaoTerminoBeneficioFormulario formulario) {
		EsMensagens esMensagens = new EsMensagens();

		if (formulario == null) {
			esMensagens.adicionarNovoErro("Formulário incompleto");
			return esMensagens;
		}

		if (formulario.getExclusao() != null) {
			if (!ValidadorDeDocumento.ehCpfValido(formulario.getExclusao().getCpfBenef())) {
				esMensagens.adicionarNovoErro("Campo chave não preenchido ou incorreto: cpfBenef");
			}
			if ((formulario.getExclusao().getNrBeneficio() == null)
					|| (formulario.getExclusao().getNrBeneficio().isBlank())) {
				esMensagens.adicionarNovoErro("Campo chave não preenchido ou incorreto: nrBeneficio");
			}
			return esMensagens;
		}

		if (formulario.getTerminoBeneficio() != null) {
			// Returns immediately because the CPF and number checks below would dereference the
			// missing ideBeneficio.
			if (formulario.getTerminoBeneficio().getIdeBeneficio() == null) {
				esMensagens.adicionarNovoErro("Não foram informados dados para integração");
				return esMensagens;
			}

			if (!ValidadorDeDocumento.ehCpfValido(formulario.getTerminoBeneficio().getIdeBeneficio().getCpfBenef())) {
				esMensagens.adicionarNovoErro("Campo chave não preenchido ou incorreto: cpfBenef");
			}
			if ((formulario.getTerminoBeneficio().getIdeBeneficio().getNrBeneficio() == null)
					|| (formulario.getTerminoBeneficio().getIdeBeneficio().getNrBeneficio().isBlank())) {
				esMensagens.adicionarNovoErro("Campo chave não preenchido ou incorreto: nrBeneficio");
			}
			return esMensagens;
		}

		esMensagens.adicionarNovoErro("Não foram informados dados para integração");
		return esMensagens;
	}

	/**
	 * Null-safe test shared with receber: a non-null exclusao alone decides that the request is an
	 * exclusion.
	 */
	private static boolean ehExclusao(IntegracaoTerminoBeneficioFormulario formulario) {
		if ((formulario != null) && (formulario.getExclusao() != null)) {
			return true;
		}
		return false;
	}

}
