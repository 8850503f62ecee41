/*
 * Updates an existing employer record from an edit form and returns the same form, with every
 * outcome reported through its EsMensagens. It first defaults open validity ends and checks key
 * fields, then loads the stored model for the session's client. Each later step stops with a
 * message when it fails: the client configuration must exist, the record must exist, something
 * must have changed, the validator must pass, and the new start and end of validity must not be
 * used by another record. Only after all of these is the model rewritten from the VO and saved,
 * together with a pending S-1000 submission, in one transaction.
 */
package br.com.seltebex.esocial.business.empregador;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.business.empregador.vo.edicao.EmpregadorVO;
import br.com.seltebex.esocial.business.lote.PendenciaControlador;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.empregador.ValidadorEmpregador;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class EmpregadorAtualizarBusiness {
	
	private EsocialSessaoJwt sessaoJwt;
	
	public EmpregadorAtualizarBusiness(EsocialSessaoJwt sessaoJwt) {
	    this.sessaoJwt = sessaoJwt;
	  }
	
	
	public EmpregadorFormularioEdicao atualizar(EmpregadorFormularioEdicao formulario) {
		if (formulario == null) {
			formulario = new EmpregadorFormularioEdicao();
		}
		// A missing end of validity becomes the maximum competence constant, which stands for an
		// open-ended period. The new-validity end is defaulted only when a new start was given.
		if(formulario.getEmpregador()!=null && formulario.getEmpregador().getFimValid()==null) formulario.getEmpregador().setFimValid(ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO); 
		if(formulario.getEmpregador()!=null && formulario.getEmpregador().getIniValidNovaValidade()!=null && formulario.getEmpregador().getFimValidNovaValidade()==null) formulario.getEmpregador().setFimValidNovaValidade(ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO);; 
		// Key fields are checked before any connection is opened. A null form was already replaced
		// above, so a missing employer yields "Formulário incompleto" and returns here instead of
		// failing on getEmpregador() further down.
		formulario.getEsMensagens().adicionar(verificarCamposChavePrenchidos(formulario));		
		if (formulario.getEsMensagens().contemAvisoOuErro()) {
			return formulario;
		}
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			
			// The configuration is read per client from the singleton. It is looked up again below
			// for the inscription type, the CNPJ/CPF flags and the pendency description.
			if (DadosConfiguracaoSingleston.get().getConfiguracao(idCliente) == null) {
				formulario.getEsMensagens().adicionarNovoErro("Configuração não encontrada");
				return formulario;
			}
						
			EmpregadorPersistence persistence = new EmpregadorPersistence(conexao);			
			EmpregadorModel model = persistence.buscar(formulario.getEmpregador().getIdEmpregador(), idCliente);
			if (model == null) {
				formulario.getEsMensagens().adicionarNovoErro("Empregador não encontrado na base");
				return formulario;
			}
			
			// The inscription type is set on the form only once the record is found, so the
			// earlier returns leave it unset.
			formulario.setTipoInscricao(DadosConfiguracaoSingleston.get().getConfiguracao(idCliente).getTipoInscricao());
			
			// An unchanged form is reported as an aviso rather than an erro, and nothing is
			// written.
			if (!possuiAlteracoes(formulario.getEmpregador(), model)) {
				formulario.getEsMensagens().adicionarNovoAviso("Não há alterações para ser atualizadas");
				return formulario;
			}

			formulario.getEsMensagens().adicionar(new ValidadorEmpregador().validarEmpregador(formulario.getEmpregador(), 
																	   DadosConfiguracaoSingleston.get().getConfiguracao(idCliente).ehCnpj(),
					  												   DadosConfiguracaoSingleston.get().getConfiguracao(idCliente).ehCpf()));
			if (formulario.getEsMensagens().contemAvisoOuErro()) {
				return formulario;
			}
			
			// Both uniqueness checks run before any return, so every conflict is reported at once.
			// The end check is skipped when the end is the open-ended maximum value.
			if(formulario.getEmpregador().getIniValidNovaValidade()!=null && persistence.buscarEmpregadorPeloInicioValidadeExcluindoId(formulario.getEmpregador().getIniValidNovaValidade(), formulario.getEmpregador().getIdEmpregador(), idCliente)!=null) {
				formulario.getEsMensagens().adicionarNovoErro("Novo início de vigência já está em uso");				
			}
			
			if(formulario.getEmpregador().getFimValidNovaValidade()!=null && formulario.getEmpregador().getFimValidNovaValidade()!=ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO && persistence.buscarEmpregadorPeloFimValidadeExcluindoId(formulario.getEmpregador().getFimValidNovaValidade(), formulario.getEmpregador().getIdEmpregador(), idCliente)!=null) {
				formulario.getEsMensagens().adicionarNovoErro("Novo fim de vigência já está em uso");
			}
						
			// Only erros can have been added since the last check, and they come from the two
			// uniqueness checks above.
			if (formulario.getEsMensagens().contemErro()) {
				return formulario;
			}
			
			// The form's values are applied onto the loaded model, and the returned model is the
			// one that gets saved.
			model = EmpregadorUtils.popularModelPeloVo(model, formulario.getEmpregador(), idCliente);
			
			// The update and the S-1000 pendency share one transaction. If inserting the pendency
			// fails, the rollback also undoes the employer update, so no change is left without a
			// submission queued.
			conexao.beginTransaction();
			try {
				model = conexao.atualizar(model);		
				String descricao = EmpregadorUtils.descricaoPendencia(DadosConfiguracaoSingleston.get().getConfiguracao(idCliente).getNumeroInscricao());
				new PendenciaControlador().inserirPendenciaEnvio(conexao, model.getIdCliente(), model.getIdEmpregador(), ArquivoEsocial.S_1000, descricao, false, false);	
				conexao.commitTransaction();
				formulario.getEsMensagens().adicionarNovoSucessoAtualizacao();
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				formulario.getEsMensagens().adicionarNovoErro("Erro ao atualizar o empregador. ", e);
			}			
			
		}		
		return formulario;
	}

	
	/**
	 * Builds a fresh model from the VO alone and compares its hash code with the stored model's.
	 * Equal hashes are read as "no changes", so the result depends on which fields
	 * EmpregadorModel.hashCode covers.
	 */
	private boolean possuiAlteracoes(EmpregadorVO vo, EmpregadorModel model) {
		EmpregadorModel modelVo = EmpregadorUtils.popularModelPeloVo(vo, model.getIdCliente());
		return modelVo.hashCode() != model.hashCode();
	}
	
	
	/**
	 * Returns its own message set, which the caller merges into the form. A null form or a null
	 * employer stops after one error; otherwise only the start of validity is required.
	 */
	private static EsMensagens verificarCamposChavePrenchidos(EmpregadorFormularioEdicao formulario) {
		EsMensagens esMensagens = new EsMensagens();
		if (formulario == null || formulario.getEmpregador() == null) {
			esMensagens.adicionarNovoErro("Formulário incompleto");
			return esMensagens;
		}
		if (formulario.getEmpregador().getIniValid() == null) {
			esMensagens.adicionarNovoErro("Início validade não informado");
		}
		return esMensagens;
	}
}
