/*
 * Registers a new employer validity period for the session's client. It first checks that a client
 * configuration exists, validates the form, and rejects a start already used by another period.
 * Then, in one transaction, it trims the neighbouring periods around the new one, inserts it and
 * queues an S-1000 send pending item. Results go back as messages inside the returned form, not as
 * exceptions.
 */
package br.com.seltebex.esocial.business.empregador;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.PendenciaControlador;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.empregador.ValidadorEmpregador;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.vigencia.VigenciaUtils;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class EmpregadorCadastrarBusiness {
	
	private EsocialSessaoJwt sessaoJwt;

	public EmpregadorCadastrarBusiness(EsocialSessaoJwt sessaoJwt) {
		super();
		this.sessaoJwt = sessaoJwt;
	}

	/**
	 * Returns the same form, or a fresh one when given null, carrying either errors or an
	 * insertion success. Earlier messages are replaced first, so only this call's outcome is
	 * reported.
	 */
	public EmpregadorFormularioEdicao cadastrar(EmpregadorFormularioEdicao formulario) {
		if (formulario == null) {
			formulario = new EmpregadorFormularioEdicao();
			formulario.getEsMensagens().adicionarNovoErro("Formulário em branco");
			return formulario;
		}
		formulario.setEsMensagens(new EsMensagens());
		
		// Try-with-resources closes the connection on every return, including the validation
		// returns before any transaction begins.
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
			if ( DadosConfiguracaoSingleston.get().getConfiguracao(idCliente) == null) {
				formulario.getEsMensagens().adicionarNovoErro("Configuração não encontrada");
				return formulario;
			} else {
				formulario.setTipoInscricao(DadosConfiguracaoSingleston.get().getConfiguracao(idCliente).getTipoInscricao());
			}
			// The validator is told whether the configured inscription is CNPJ or CPF, so the same
			// employer data can pass for one client and fail for another.
			formulario.getEsMensagens().adicionar(new ValidadorEmpregador().validarEmpregador(formulario.getEmpregador(), DadosConfiguracaoSingleston.get().getConfiguracao(idCliente).ehCnpj(), DadosConfiguracaoSingleston.get().getConfiguracao(idCliente).ehCpf()));
			if (formulario.getEsMensagens().contemErro()) {
				return formulario;
			}
			EmpregadorPersistence persistence = new EmpregadorPersistence(conexao);
			// All lookups run before the transaction starts, using the start the user typed rather
			// than the defaulted value in the model.
			EmpregadorModel empregadorVerificar = persistence.buscarEmpregadorPeloInicioValidade(formulario.getEmpregador().getIniValid(), idCliente);
			
			if (empregadorVerificar != null) {
				formulario.getEsMensagens().adicionarNovoErro("Início vigência já está em uso em outra vigência");
				return formulario;
			}
			EmpregadorModel model = EmpregadorUtils.popularModelPeloVo(formulario.getEmpregador(), idCliente);
			// Neighbours are found by the requested start before inserting, so the new period fits
			// between an earlier and a later one.
			EmpregadorModel empregadorAnterior = persistence.buscarEmpregadorAnteriorInicioValidade(formulario.getEmpregador().getIniValid(), idCliente);
			EmpregadorModel empregadorPosterior = persistence.buscarEmpregadorPosteriorInicioValidade(formulario.getEmpregador().getIniValid(), idCliente);
			
			conexao.beginTransaction();
			try {
				if (empregadorAnterior != null) {
					// The earlier period is cut to end just before the new start, as computed by
					// VigenciaUtils.retornarDataAnterior, so the two periods do not overlap.
					empregadorAnterior.setFimValid(VigenciaUtils.retornarDataAnterior(model.getIniValid()));
					conexao.atualizar(empregadorAnterior);
				}
				
				if(empregadorPosterior != null) {
					// When a later period exists, the new one is capped just before it, overriding
					// any end the user typed or the open default. The VO gets the same value so
					// the caller sees the stored end.
					model.setFimValid(VigenciaUtils.retornarDataAnterior(empregadorPosterior.getIniValid()));
					formulario.getEmpregador().setFimValid(model.getFimValid());
				}			
				
				// The returned model is kept because its generated employer id is needed for the
				// pending item.
				model = conexao.inserir(model);
				String descricao = EmpregadorUtils.descricaoPendencia(DadosConfiguracaoSingleston.get().getConfiguracao(idCliente).getNumeroInscricao());
				new PendenciaControlador().inserirPendenciaEnvio(conexao, idCliente, model.getIdEmpregador(), ArquivoEsocial.S_1000, descricao, false, false);
				conexao.commitTransaction();
				formulario.getEsMensagens().adicionarNovoSucessoInsercao();
			} catch (Exception e) {
				e.printStackTrace();
				conexao.rollbackTransaction();
				formulario.getEsMensagens().adicionarNovoErro("Erro ao gravar o empregador.", e);
			}
			
			return formulario;
		}		
	}
}
