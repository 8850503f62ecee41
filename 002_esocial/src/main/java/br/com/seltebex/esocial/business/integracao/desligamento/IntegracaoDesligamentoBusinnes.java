/*
 * Receives one desligamento form and applies it to the database as an exclusion, a new insertion
 * or a rectification. receber opens a Conexao as the integration web-service user and runs three
 * checks in turn: the header, the key fields, and a pending periodic exclusion. If a check fails
 * it returns early with the messages gathered so far. It then loads the latest desligamento, the
 * current contract and the reintegrations around that desligamento to choose between insert and
 * rectify. The chosen operation runs inside one transaction, and every normal path ends in an
 * IntegracaoResposta built from the accumulated EsMensagens.
 */
package br.com.seltebex.esocial.business.integracao.desligamento;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.desligamento.DesligamentoExcluir;
import br.com.seltebex.esocial.business.desligamento.DesligamentoInserir;
import br.com.seltebex.esocial.business.desligamento.DesligamentoRetificar;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoVO;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.periodico.IntegracaoPeriodicoPodeReceberBusiness;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.desligamento.DesligamentoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class IntegracaoDesligamentoBusinnes {

	public IntegracaoResposta receber(IntegracaoDesligamentoFormulario formulario) {
		EsMensagens esMensagens = new EsMensagens();

		// Recuperar o identificador do cliente
		UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

		// try-with-resources closes the connection only after the return expression is evaluated,
		// so each IntegracaoResposta is built while the connection is still open; exceptions
		// thrown before the inner try propagate out of receber.
		try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO);) {

			esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
			// The header check and the key check stop on warnings as well as errors, while the
			// periodic check below stops only on errors, so its warnings are carried into the
			// response.
			if (esMensagens.contemAvisoOuErro())
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
			
			esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
			if (esMensagens.contemAvisoOuErro())
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);

			// getDesligamento() is non-null here, because the key check adds an error when it is
			// null.
			esMensagens.adicionar(IntegracaoPeriodicoPodeReceberBusiness
					.verificarSePeriodicoTemExclusaoNaoIntegrada(formulario.getDesligamento(), idCliente, conexao));
			if (esMensagens.contemErro())
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);

			DesligamentoPersistence persistence = new DesligamentoPersistence(conexao);

			boolean ehNovoDesligamento = false;
			DesligamentoModel desligamentoModel = null;
			ContratoTrabalhadorComVinculoModel contratoModel = null;
			ReintegracaoModel reintegracaoAnteriorDesligamentoModel = null;
			ReintegracaoModel reintegracaoPosteriorDesligamentoModel = null;

			// An exclusion needs only the latest desligamento and the reintegration after it, so
			// contratoModel and the earlier reintegration stay null; if no desligamento is found,
			// null is passed on to DesligamentoExcluir.
			if (ehExclusao(formulario)) {
				
				String cpfTrab = formulario.getDesligamento().getExclusao().getCpfTrab();
				String matricula = formulario.getDesligamento().getExclusao().getMatricula();
				desligamentoModel = persistence.buscarUltimoDesligamento(cpfTrab, matricula, idCliente);
				
				if (desligamentoModel != null)
					reintegracaoPosteriorDesligamentoModel = persistence.buscarReintegracaoPosteriorDesligamento(cpfTrab,
							matricula, desligamentoModel.getDtDeslig(), idCliente);
				
			} else {
				
				// ideVinculo is non-null here, because exclusao is null and the key check rejects
				// a form whose ideVinculo is null.
				String cpfTrab = formulario.getDesligamento().getIdeVinculo().getCpfTrab();
				String matricula = formulario.getDesligamento().getIdeVinculo().getMatricula();
				desligamentoModel = persistence.buscarUltimoDesligamento(cpfTrab, matricula, idCliente);
				contratoModel = new ContratoComVinculoPersistence(conexao).buscarContratoVigente(matricula, idCliente);
				// Decision: a latest desligamento followed by a reintegration means a new one is
				// inserted, and one without a later reintegration is rectified. With no
				// desligamento row, the contract's dtDeslig decides: a later reintegration means
				// insert, none means rectify with a null desligamentoModel. No contract, or one
				// with no dtDeslig, also means insert.
				if (desligamentoModel != null) {
					reintegracaoAnteriorDesligamentoModel = persistence.buscarReintegracaoAnteriorDesligamento(cpfTrab,
							matricula, desligamentoModel.getDtDeslig(), idCliente);
					reintegracaoPosteriorDesligamentoModel = persistence.buscarReintegracaoPosteriorDesligamento(cpfTrab,
							matricula, desligamentoModel.getDtDeslig(), idCliente);
					if (reintegracaoPosteriorDesligamentoModel != null) {
						ehNovoDesligamento = true;
					}
				} else if (contratoModel != null && contratoModel.getDtDeslig() != null) {
					reintegracaoPosteriorDesligamentoModel = persistence.buscarReintegracaoPosteriorDesligamento(cpfTrab,
							matricula, contratoModel.getDtDeslig(), idCliente);
					if (reintegracaoPosteriorDesligamentoModel != null) {
						ehNovoDesligamento = true;
					}
				} else {
					ehNovoDesligamento = true;
				}
			}

			// Início da transação
			conexao.beginTransaction();
			try {

				if (ehExclusao(formulario)) {
					esMensagens.adicionar(DesligamentoExcluir.excluir(desligamentoModel,
							reintegracaoPosteriorDesligamentoModel, idCliente, conexao));
				} else {

					DesligamentoVO vo = new DesligamentoVO(formulario.getDesligamento());

					if (ehNovoDesligamento) {
						esMensagens.adicionar(DesligamentoInserir.inserir(vo, contratoModel,
								reintegracaoAnteriorDesligamentoModel, reintegracaoPosteriorDesligamentoModel,
								idCliente, conexao));
					} else {
						esMensagens.adicionar(DesligamentoRetificar.retificar(vo, desligamentoModel, contratoModel,
								reintegracaoAnteriorDesligamentoModel, reintegracaoPosteriorDesligamentoModel,
								idCliente, conexao));
					}
				}

				// Warnings alone do not block the commit; only an error rolls the write back.
				if (esMensagens.contemErro())
					conexao.rollbackTransaction();
				else
					conexao.commitTransaction();

			} catch (Exception e) {
				// Rolls back, prints the stack trace and replaces every message gathered so far
				// with one error that includes the exception's text.
				conexao.rollbackTransaction();
				e.printStackTrace();
				esMensagens = new EsMensagens();
				esMensagens.adicionarNovoErro("Erro ao inserir/alterar o regitro." + e);
			}
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
		}
	}
	
	
	/**
	 * When exclusao is present, only its cpfTrab and matricula are checked and ideVinculo is
	 * ignored. Otherwise ideVinculo must exist and have both fields filled, as judged by
	 * ValidadorUtils.preenchido. The method returns a new EsMensagens that is empty when the keys
	 * are present.
	 */
	private static EsMensagens verificarCamposChavePrenchidos(IntegracaoDesligamentoFormulario formulario) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(formulario != null && formulario.getDesligamento() != null) {
			
			if(formulario.getDesligamento().getExclusao() != null) {
				if (!ValidadorUtils.preenchido(formulario.getDesligamento().getExclusao().getCpfTrab())
						|| !ValidadorUtils.preenchido(formulario.getDesligamento().getExclusao().getMatricula())) {
					esMensagens.adicionarNovoErro("Campo chave da exclusão não prenchido");
				}
				return esMensagens;
			}
		
			if(formulario.getDesligamento().getIdeVinculo() == null) {
				esMensagens.adicionarNovoErro("Formulário incompleto");
				return esMensagens;
			}
		
			if (!ValidadorUtils.preenchido(formulario.getDesligamento().getIdeVinculo().getCpfTrab())
					|| !ValidadorUtils.preenchido(formulario.getDesligamento().getIdeVinculo().getMatricula())) {
				esMensagens.adicionarNovoErro("Campos chave não prenchido");
			}
			
			return esMensagens;
		} else {
			esMensagens.adicionarNovoErro("Formulário incompleto");
			return esMensagens;
		}
	}
	
	/**
	 * A non-null exclusao alone makes the form an exclusion, whatever ideVinculo or infoDeslig
	 * hold; a null form or a null payload gives false.
	 */
	private static boolean ehExclusao(IntegracaoDesligamentoFormulario formulario) {
		
		if(formulario != null && formulario.getDesligamento() != null && formulario.getDesligamento().getExclusao() != null)
				return true;
			
		return false;
	}


}
