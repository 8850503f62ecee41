/*
 * Removes employer validity periods in two ways: by id, or by acting on the client's latest valid
 * period from a form. Both decide on whether the S-1000 record was already sent successfully. A
 * sent record is kept, either marked deleted or closed, and a new S-1000 pending item is queued
 * with the first flag true. An unsent record is deleted outright together with its pending items
 * and failed lot items. The earlier neighbouring period then takes over the removed end, and each
 * path runs inside one transaction on a connection closed by try-with-resources.
 */
package br.com.seltebex.esocial.business.empregador;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.business.lote.PendenciaControlador;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemExcluirPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.UUID;

public class EmpregadorExcluirBusiness {
	private EsocialSessaoJwt sessaoJwt;

	public EmpregadorExcluirBusiness(EsocialSessaoJwt sessaoJwt) {
		super();
		this.sessaoJwt = sessaoJwt;
	}

	/**
	 * Returns messages instead of throwing. A null id only adds a warning and opens no connection.
	 */
	public EsMensagens excluir(BigInteger idEmpregador) {
		EsMensagens esMensagens = new EsMensagens();  
		if (idEmpregador == null) {
			esMensagens.adicionarNovoAviso("Id do empregador informado é nulo");
			return esMensagens;
		}
		
		try(Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			
			conexao.beginTransaction();
			try {
				LoteItemExcluirPersistence persistenceLoteItem = new LoteItemExcluirPersistence(conexao);
				// Failed lot items and pending items are cleared before the employer is looked up,
				// so they go even when it is missing. The commit in the not-found branch keeps
				// those removals.
				persistenceLoteItem.removerRegistrosComErro(ArquivoEsocial.S_1000, idEmpregador, idCliente);
				
				PendeciaExcluirPersistence persistencePendencia = new PendeciaExcluirPersistence(conexao);
				persistencePendencia.remover(ArquivoEsocial.S_1000, idEmpregador, idCliente);
				
				EmpregadorPersistence persistence = new EmpregadorPersistence(conexao);
				EmpregadorModel model = persistence.buscar(idEmpregador, idCliente);
				if (model != null) {
					// If the record was already sent, it is only marked deleted and an S-1000
					// pending item is queued. Otherwise the row itself is removed.
					if (persistenceLoteItem.verificaEnvioSucesso(ArquivoEsocial.S_1000, idEmpregador, idCliente)) {
						conexao.excluirLogicamente(model);
						String descricao = EmpregadorUtils.descricaoPendencia(DadosConfiguracaoSingleston.get().getConfiguracao(idCliente).getNumeroInscricao());
						new PendenciaControlador().inserirPendenciaEnvio(conexao, idCliente, model.getIdEmpregador(), ArquivoEsocial.S_1000, descricao, true, false);
					} else {
						conexao.excluir(model);
					}
				} else {
					conexao.commitTransaction();
					esMensagens.adicionarNovoAviso("Empregador não encontrado no banco");
					return esMensagens;
				}
				
				// Runs after either branch, passing the removed period's end to the period before
				// it.
				ajustarVigenciaEmpregadorAnterior(model, persistence, idCliente, conexao);
				
				
				conexao.commitTransaction();
				esMensagens.adicionarNovoSucesso("Empregador excluido");					
			} catch (Exception e) {
				e.printStackTrace();
				conexao.rollbackTransaction();
				esMensagens.adicionarNovoErro("Erro ao excluir o empregador. "+e.getMessage());
			}
			
			return esMensagens;
		}		
		
	}

	/**
	 * Closes the gap left by the removed period by giving the preceding period the removed end.
	 * For example, if the removed period ended at the open value, the preceding one becomes
	 * open-ended too. Nothing changes when no earlier period exists.
	 */
	private void ajustarVigenciaEmpregadorAnterior(EmpregadorModel model, EmpregadorPersistence persistence, UUID idCliente, Conexao conexao) {
		EmpregadorModel anterior = persistence.buscarEmpregadorAnteriorDataInicio(model.getIniValid(), idCliente);
		
		if (anterior == null) {
			return;
		} 
		
		anterior.setFimValid(model.getFimValid());
		conexao.atualizar(anterior);
	}
	
	/**
	 * Acts on the client's latest valid period found in the database, not on an id from the form.
	 * The form's start is only checked for presence.
	 */
	public EmpregadorFormularioEdicao excluir(EmpregadorFormularioEdicao formulario) {
		if (formulario == null) {
			formulario = new EmpregadorFormularioEdicao();
		}
		// The form is checked before any connection opens, and both warnings and errors stop here.
		formulario.getEsMensagens().adicionar(verificarCamposChavePrenchidos(formulario));
		if (formulario.getEsMensagens().contemAvisoOuErro()) {
			return formulario;
		}
		
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			if ( DadosConfiguracaoSingleston.get().getConfiguracao(idCliente) == null) {
				formulario.getEsMensagens().adicionarNovoErro("Configuração não encontrada");
				return formulario;
			} 
			EmpregadorPersistence persistence = new EmpregadorPersistence(conexao);
			EmpregadorModel empregadorModel = persistence.buscarUltimoEmpregadorValido(idCliente);
			
			if ( empregadorModel == null) {
				formulario.getEsMensagens().adicionarNovoErro("Empregador não encontrado");
				return formulario;
			} 
			
			conexao.beginTransaction();
			try {
				// Which branch runs depends only on whether this employer's S-1000 record was sent
				// successfully.
				if (temEnvioComSucesso(empregadorModel, conexao)) {
					// A period that was already sent can be closed only while its end is still open
					// (null or the open value 999912).
					if(empregadorModel.getFimValid() != null && empregadorModel.getFimValid() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO) {
						formulario.getEsMensagens().adicionarNovoErro("Empregador com fim validade já informado");
						return formulario;
					}
					// Instead of deleting, the period is closed at the current general competence
					// and an S-1000 pending item is queued with the first flag true, as in the
					// id-based logical delete.
					empregadorModel.setFimValid(ComunsEsocial.getCompetenciaGeralAtual());
					conexao.atualizar(empregadorModel);
					String descricao = EmpregadorUtils.descricaoPendencia(DadosConfiguracaoSingleston.get().getConfiguracao(idCliente).getNumeroInscricao());
					new PendenciaControlador().inserirPendenciaEnvio(conexao, idCliente, empregadorModel.getIdEmpregador(), ArquivoEsocial.S_1000, descricao, true, false);
				} else {
					// For an unsent period, pending items and failed lot items are removed, the
					// earlier period inherits its end, and then the row is deleted, all in the
					// same transaction.
					removerPendenciasErrosEnvio(empregadorModel, conexao);
					atualizarFimVigenciaEmpregadorAnterior(empregadorModel, persistence, conexao);
					conexao.excluir(empregadorModel);
				}
				conexao.commitTransaction();
				formulario.getEsMensagens().adicionarNovoSucessoExclusao();
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				formulario.getEsMensagens().adicionarNovoErro("Erro ao excluir o empregador.",e);
			}
			return formulario;
		}		
	}
	
	/**
	 * Returns a separate message set that the caller merges. An empty set means the form may
	 * proceed.
	 */
	private static EsMensagens verificarCamposChavePrenchidos(EmpregadorFormularioEdicao formulario) {
		EsMensagens esMensagens = new EsMensagens();
		if (formulario == null || formulario.getEmpregador() == null) {
			esMensagens.adicionarNovoErro("Formulário incompleto");
		} else {
			if (formulario.getEmpregador().getIniValid() == null) {
				esMensagens.adicionarNovoErro("Início validade não informado");
			}
		}
		return esMensagens;
	}
	
	private boolean temEnvioComSucesso(EmpregadorModel empregador, Conexao conexao) {
		LoteItemPersistence persistence = new LoteItemPersistence(conexao);
		return persistence.registroJaEnviadoComSuesso(empregador.getIdEmpregador(), ArquivoEsocial.S_1000);
	}
	
	private void removerPendenciasErrosEnvio(EmpregadorModel empregador, Conexao conexao) {
		PendeciaExcluirPersistence pendenciaPersistence = new PendeciaExcluirPersistence(conexao);
		pendenciaPersistence.remover(ArquivoEsocial.S_1000, empregador.getIdEmpregador(), empregador.getIdCliente());
		
		LoteItemExcluirPersistence loteItemExcluirPersistence = new LoteItemExcluirPersistence(conexao);
		loteItemExcluirPersistence.removerRegistrosComErro(ArquivoEsocial.S_1000, empregador.getIdEmpregador(), empregador.getIdCliente());
	}
	
	/**
	 * Unlike ajustarVigenciaEmpregadorAnterior, this leaves the earlier period untouched when
	 * temEnvioExclusaoComSucesso reports a successful exclusion send for it.
	 */
	private void atualizarFimVigenciaEmpregadorAnterior(EmpregadorModel empregadorExcluir, EmpregadorPersistence persistence,  Conexao conexao) {
		EmpregadorModel empregador = persistence.buscarEmpregadorAnteriorInicioValidade(empregadorExcluir.getIniValid(), empregadorExcluir.getIdCliente());
		
		if (empregador == null || temEnvioExclusaoComSucesso(empregador, conexao)) {
			return;
		}
		empregador.setFimValid(empregadorExcluir.getFimValid());
		conexao.atualizar(empregador);
	}
	
	private boolean temEnvioExclusaoComSucesso(EmpregadorModel empregador, Conexao conexao) {
		LoteItemPersistence persistence = new LoteItemPersistence(conexao);
		return persistence.registroExclusaoPrimeiraFaseJaEnviadoComSuesso(empregador.getIdEmpregador(), ArquivoEsocial.S_1000);
	}	
}
