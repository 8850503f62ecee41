/*
 * Entry point for the SQL admin screen. logar checks the operator against the remote collaborator
 * service and copies the returned identity onto the form. executar and exportarCsv build a new
 * SqlAdminControlador with the session on every call.
 */
package br.com.seltebex.esocial.business.sqladmin;

import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;

public class SqlAdminBusiness {
	
	private EsocialSessaoJwt sessaoJwt; // VO Session Jason Web Token - chave para acessar o BD
	
	public SqlAdminBusiness(EsocialSessaoJwt sessaoJwt) {
		this.sessaoJwt = sessaoJwt;
	}
	
	/**
	 * The form's messages are replaced by the reply's, so service errors reach the screen. Any
	 * validity other than TRUE, including null, adds a login error, and the identity fields are
	 * then left unset.
	 */
	public SqlAdminLoginFormulario logar(SqlAdminLoginFormulario formulario) {
		ColaboradorRespostaJson colaboradorRespostaJson = new ChamaLogarColaboradorServico().chamar(formulario.getLogin(), formulario.getSenha());
		
		formulario.setEsMensagens(colaboradorRespostaJson.getEsMensagens());
		
		if(Boolean.TRUE.equals(colaboradorRespostaJson.getValido())) {
			formulario.setCodigoPessoaSca(colaboradorRespostaJson.getCodigoPessoaSca());
			formulario.setNomeCompletoPessoa(colaboradorRespostaJson.getNomeCompletoPessoa());
		}else {
			formulario.getEsMensagens().adicionarNovoErro("Erro ao efetuar login");
		}
		
		return formulario;
	}
	
	/**
	 * Passing false selects screen mode: the query is counted and then limited to the requested
	 * page.
	 */
	public SqlAdminFormulario executar(SqlAdminFormulario formulario) {
		return new SqlAdminControlador(sessaoJwt).executarScript(formulario, false);
	}
	
	public SqlAdminFormulario exportarCsv(SqlAdminFormulario formulario) {
		return new SqlAdminControlador(sessaoJwt).exportarCsv(formulario);
	}
}
