/*
 * Asks a remote web service over GET whether a login and password belong to a valid collaborator,
 * and turns the JSON reply into a ColaboradorRespostaJson. Failures never throw to the caller: a
 * connection error sets valido to false, and an empty or unparsable reply leaves valido null; in
 * both cases an error message is added.
 */
package br.com.seltebex.esocial.business.sqladmin;

import java.net.URLEncoder;

public class ChamaLogarColaboradorServico {

	public ColaboradorRespostaJson chamar(String usuario, String senha) {
		ColaboradorRespostaJson resposta = new ColaboradorRespostaJson();
		String jsonResposta = null;
		
		try {
			// String.valueOf turns a null argument into the text "null" before URL encoding, so a
			// null login is still sent.
			String url = SiteSeltebexUtil.obterUrl() +
					"/colaborador/ehColaboradorValido?" +
					"formularioLogin.login=" + URLEncoder.encode(String.valueOf(usuario), "UTF-8") +
					"&formularioLogin.senha=" + URLEncoder.encode(String.valueOf(senha), "UTF-8");
			
			jsonResposta = new InvocaServicoViaConexaoUtil().invocarServicoViaGet(url, "");
			resposta = parseJsonResposta(jsonResposta);
			
		}catch(Exception e) {
			e.printStackTrace();
			resposta.setValido(false);
			resposta.getEsMensagens().adicionarNovoErro("Ocorreu um problema ao conectar com o WebService, favor entrar em contato com a Empresa Exemplo");
		}
		
		return resposta;
	}
	
	/**
	 * Returns a fresh object with only an error message when the body is blank or Gson cannot
	 * decode it.
	 */
	private ColaboradorRespostaJson parseJsonResposta(String jsonString) {
		ColaboradorRespostaJson retorno = new ColaboradorRespostaJson();
		if (jsonString == null || jsonString.trim().isEmpty()) {			
			retorno.getEsMensagens().adicionarNovoErro("Ocorreu um problema ao tentar processar a resposta do servidor, favor entrar em contato com a Empresa Exemplo");
			return retorno;
		} 
		
		try {
			retorno = new ColaboradorRespostaJson(jsonString);
		} catch (Exception e) {
			retorno.getEsMensagens().adicionarNovoErro("Ocorreu um problema ao tentar processar a resposta do servidor, favor entrar em contato com a Empresa Exemplo");
		}
		
		return retorno;
	}
}
