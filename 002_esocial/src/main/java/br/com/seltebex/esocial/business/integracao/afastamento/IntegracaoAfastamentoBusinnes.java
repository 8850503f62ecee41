/*
 * Receives a leave-of-absence (afastamento) request from the integration service and applies it as
 * an exclusion, an insertion or a rectification. receber opens a connection as the integration
 * user, validates the header with IntegracaoCabecalhoValidador, and then checks the key fields
 * with verificarCamposChavePrenchidos. It looks up the contract and existing leave records before
 * opening a transaction, delegates to AfastamentoExcluir, AfastamentoInserir or
 * AfastamentoRetificar, and commits only when no error was added. Each return inside the
 * connection block wraps the messages in IntegracaoResposta, which also records the reception.
 */
package br.com.seltebex.esocial.business.integracao.afastamento;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.afastamento.AfastamentoExcluir;
import br.com.seltebex.esocial.business.afastamento.AfastamentoInserir;
import br.com.seltebex.esocial.business.afastamento.AfastamentoRetificar;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoVO;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class IntegracaoAfastamentoBusinnes {

	/**
	 * Returns an error response at the first stage that adds a warning or error. The
	 * try-with-resources block closes the connection on every path.
	 */
	public IntegracaoResposta receber(IntegracaoAfastamentoFormulario formulario) {
		EsMensagens esMensagens = new EsMensagens();
		
		// Parsed once here so that every IntegracaoResposta can record the reception. It is null
		// when the key cannot be converted, and then no reception is stored.
		UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());
		
		try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
			esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
			if(esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.AFASTAMENTO, conexao, idCliente);
			}	
			
			// Runs only after the header has passed, and lists every missing key field of the
			// chosen request kind.
			esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
			
			if(esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.AFASTAMENTO, conexao, idCliente);
			}	
			
			AfastamentoPersistence persistence = new AfastamentoPersistence(conexao);
			ContratoTrabalhadorComVinculoModel contratoComVinculoModel = null;
			ContratoTrabalhadorSemVinculoModel contratoSemVinculoModel = null;
		
			AfastamentoModel afastamentoModel = null;
			AfastamentoModel afastamentoModelComInicioNoContrato = null;
			
			// An exclusion locates the leave by the keys in the exclusion group and needs no
			// contract lookup.
			if(ehExclusao(formulario)) {
				String cpf = formulario.getAfastamento().getExclusao().getCpfTrab();
				String matricula = formulario.getAfastamento().getExclusao().getMatricula();
				Integer idSrh = formulario.getAfastamento().getExclusao().getIdSrh();
				String codMotAfast = formulario.getAfastamento().getExclusao().getCodMotAfast();
				
				afastamentoModel = persistence.buscarAfastamento(cpf, matricula, idSrh, codMotAfast, idCliente);
			} else {
				String cpf = formulario.getAfastamento().getIdeVinculo().getCpfTrab();
				String matricula = formulario.getAfastamento().getIdeVinculo().getMatricula();
				Integer idSrh = formulario.getAfastamento().getIdSrh();
				String codMotAfast = formulario.getAfastamento().getInfoAfastamento().getIniAfastamento().getCodMotAfast();
				
				// The contract with employment bond is tried first. The contract without bond is
				// searched only when the first is absent, so at most one of the two is non-null
				// below.
				contratoComVinculoModel = persistence.buscarContratoComVinculo(cpf, matricula, idCliente);
				
				if(contratoComVinculoModel == null) {
					contratoSemVinculoModel = persistence.buscarContratoSemVinculo(cpf, matricula, idCliente);
					if(contratoSemVinculoModel == null) {
						esMensagens.adicionarNovoErro("Contrato não encontrado");
						return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.AFASTAMENTO, conexao, idCliente);
					}
				}
				// Whether this leave exists decides insert versus rectify. The record from
				// buscarAfastamentoComInicioNoContrato is used only by the rectification.
				afastamentoModel = persistence.buscarAfastamento(cpf, matricula, idSrh, codMotAfast, idCliente);
				afastamentoModelComInicioNoContrato = persistence.buscarAfastamentoComInicioNoContrato(cpf, matricula, idCliente);
			}
			
			
			// The lookups above run outside the transaction. Only the writes below happen inside
			// it.
			conexao.beginTransaction();
		
			try {
				
				if(ehExclusao(formulario)) {
					// afastamentoModel is passed through unchanged, even when the lookup found
					// nothing.
					esMensagens.adicionar(AfastamentoExcluir.excluir(afastamentoModel, idCliente, conexao));
				} else {
					AfastamentoVO vo = new AfastamentoVO(formulario.getAfastamento());
					
					// No existing leave for these keys means an insert, and an existing one is
					// rectified. Each branch passes whichever contract lookup succeeded.
					if (afastamentoModel == null) {

						if (contratoComVinculoModel != null) {

							// afastamentoModel is always null on this path.
							esMensagens.adicionar(
									AfastamentoInserir.inserir(vo,
											formulario.getAfastamento().getIdSrh(), contratoComVinculoModel, afastamentoModel,
											idCliente, conexao));
						} else {
							esMensagens.adicionar(
									AfastamentoInserir.inserir(vo,
											formulario.getAfastamento().getIdSrh(), contratoSemVinculoModel, afastamentoModel,
											idCliente, conexao));
						}

					} else {

						if (contratoComVinculoModel != null) {
							esMensagens.adicionar(AfastamentoRetificar.retificar(vo, 
									afastamentoModel,
									contratoComVinculoModel, afastamentoModelComInicioNoContrato, idCliente, conexao));
						} else {
							esMensagens.adicionar(AfastamentoRetificar.retificar(vo, 
									afastamentoModel,
									contratoSemVinculoModel, afastamentoModelComInicioNoContrato, idCliente, conexao));			
						}
					}
				}
		
				// Warnings alone still commit. Only errors roll back the whole operation.
				if(esMensagens.contemErro()) {
					conexao.rollbackTransaction();
				}
				else {
					conexao.commitTransaction();
				}
				
				
				
			} catch(Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				// An exception discards the earlier messages, so the response carries only this
				// error.
				esMensagens = new  EsMensagens();
				esMensagens.adicionarNovoErro("Erro ao inserir/alterar o regitro." + e);
			}	
		
			
			// Reached after commit, rollback or exception, so the reception is recorded with the
			// final messages. IntegracaoResposta opens its own transaction on the same connection.
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.AFASTAMENTO, conexao, idCliente);
			
			
		}
	}

	/**
	 * Exclusion requests need idSrh, cpfTrab, matricula and codMotAfast from the exclusion group.
	 * Other requests need the ideVinculo, infoAfastamento and iniAfastamento groups, then the same
	 * four keys taken from them. All missing items in a stage are reported together.
	 */
	private static EsMensagens verificarCamposChavePrenchidos(IntegracaoAfastamentoFormulario formulario){
		EsMensagens esMensagens = new EsMensagens();
		if(formulario != null && formulario.getAfastamento() != null) {
		
			if(formulario.getAfastamento().getExclusao() != null) {
				String prefixoMsgErro = "Campo chave na exclusão não preenchido: ";
				if(formulario.getAfastamento().getExclusao().getIdSrh() == null) {
					esMensagens.adicionarNovoErro(prefixoMsgErro + "idSrh");
				}
				if(!ValidadorUtils.preenchido(formulario.getAfastamento().getExclusao().getCpfTrab())) {
					esMensagens.adicionarNovoErro(prefixoMsgErro + "CPF do trabalhador (cpfTrab)");
				}
				if(!ValidadorUtils.preenchido(formulario.getAfastamento().getExclusao().getMatricula())) {
					esMensagens.adicionarNovoErro(prefixoMsgErro + "matrícula");
				}
				if(!ValidadorUtils.preenchido(formulario.getAfastamento().getExclusao().getCodMotAfast())) {
					esMensagens.adicionarNovoErro(prefixoMsgErro + "Motivo do afastamento eSocial (codMotAfast), verifique a necessidade do seu preenchimento, caso contrário, desconsidere esse retorno do status.");
				}
				
				return esMensagens;
			}
			
			// The group checks return early when any group is missing, so the field checks below
			// never read through a null group.
			if (formulario.getAfastamento().getIdeVinculo() == null) {
				esMensagens.adicionarNovoErro("Grupo ideVinculo não preenchido");
			}
			if (formulario.getAfastamento().getInfoAfastamento() == null) {
				esMensagens.adicionarNovoErro("Grupo infoAfastamento não preenchido");
			}
			if (formulario.getAfastamento().getInfoAfastamento() != null
					&& formulario.getAfastamento().getInfoAfastamento().getIniAfastamento() == null) {
				esMensagens.adicionarNovoErro("Grupo iniAfastamento não preenchido");
			}
			if(esMensagens.contemErro()) {
				return esMensagens;
			}
			
		
			String prefixoMsgErro = "Campo chave não preenchido: ";
			if(formulario.getAfastamento().getIdSrh() == null) {
				esMensagens.adicionarNovoErro(prefixoMsgErro + "idSrh");
			}
			if(!ValidadorUtils.preenchido(formulario.getAfastamento().getIdeVinculo().getCpfTrab())) {
				esMensagens.adicionarNovoErro(prefixoMsgErro + "CPF trabalhador (cpfTrab");
			}
			if(!ValidadorUtils.preenchido(formulario.getAfastamento().getIdeVinculo().getMatricula())) {
				esMensagens.adicionarNovoErro(prefixoMsgErro + "matrícula");
			}
			if(!ValidadorUtils.preenchido(formulario.getAfastamento().getInfoAfastamento().getIniAfastamento().getCodMotAfast())) {
				esMensagens.adicionarNovoErro(prefixoMsgErro + "Motivo do afastamento eSocial (codMotAfast), verifique a necessidade do seu preenchimento, caso contrário, desconsidere esse retorno do status.");
			}
			
			return esMensagens;
		}
		// A null form, or one without the afastamento group, gets this single generic error.
		esMensagens.adicionarNovoErro("Formulário incompleto");
		return esMensagens;
	}
	
	/**
	 * The presence of the exclusion group alone marks the request as an exclusion, whatever else
	 * is filled.
	 */
	private static boolean ehExclusao(IntegracaoAfastamentoFormulario formulario) {
		if(formulario != null && formulario.getAfastamento() != null && formulario.getAfastamento().getExclusao() != null) {
			return true;
		} 
		return false;
	}

}
