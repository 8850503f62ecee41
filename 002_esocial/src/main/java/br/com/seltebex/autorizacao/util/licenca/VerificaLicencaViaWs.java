package br.com.seltebex.autorizacao.util.licenca;

import br.com.seltebex.autorizacao.util.constantes.ModuloIds;
import br.com.seltebex.autorizacao.util.endpointconta.ChamadorEndPointContaViaWs;
import br.com.seltebex.autorizacao.util.endpointconta.ParametroRequest;
import br.com.seltebex.utils.model.ResultadoComMensagem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pergunta ao servico de contas se a licenca de um cliente para um modulo esta valida. So uma
 * resposta JSON com "valida": true torna a licenca valida; qualquer outra resposta, ou nenhuma,
 * e tratada como licenca invalida.
 */
public class VerificaLicencaViaWs {

	static final String END_POINT = "licenca/valida";
	private static final String MENSAGEM_PADRAO = "Não foi possível confirmar a licença junto ao serviço de contas.";

	/**
	 * @param idModulo id do modulo licenciado (ModuloIds)
	 * @param idCliente id do cliente
	 * @param token token JWT a enviar, ou null para chamar sem autenticacao
	 * @param urlBase endereco do servico de contas, ou null para o "urlConta" configurado
	 * @return resultado true somente quando o servico confirma a licenca; senao false com uma
	 *         mensagem de erro
	 */
	public ResultadoComMensagem<Boolean> aLicencaEstaValida(String idModulo, String idCliente, String token,
			String urlBase) {
		ResultadoComMensagem<Boolean> resultado = new ResultadoComMensagem<>();
		resultado.setResultado(Boolean.FALSE);

		if (idModulo == null || idModulo.isBlank() || idCliente == null || idCliente.isBlank()) {
			resultado.getEsMensagens().adicionarNovoErro("Módulo e cliente são obrigatórios para verificar a licença.");
			return resultado;
		}

		List<ParametroRequest> parametros = new ArrayList<>();
		parametros.add(new ParametroRequest("idModulo", idModulo));
		parametros.add(new ParametroRequest("idCliente", idCliente));
		String idSistema = idSistemaDoModulo(idModulo);
		if (idSistema != null) {
			parametros.add(new ParametroRequest("idSistema", idSistema));
		}

		String resposta = new ChamadorEndPointContaViaWs().chamarWsViaGetNoConta(END_POINT, token, urlBase, parametros);
		if (resposta == null || resposta.isBlank()) {
			resultado.getEsMensagens().adicionarNovoErro(MENSAGEM_PADRAO);
			return resultado;
		}

		try {
			JSONObject json = new JSONObject(resposta.trim());
			Object valida = json.opt("valida");
			String mensagem = json.optString("mensagem", "");
			if (Boolean.TRUE.equals(valida)) {
				resultado.setResultado(Boolean.TRUE);
				return resultado;
			}
			resultado.getEsMensagens().adicionarNovoErro(mensagem.isBlank() ? "Licença inválida." : mensagem);
		} catch (JSONException e) {
			resultado.getEsMensagens().adicionarNovoErro(MENSAGEM_PADRAO);
		}
		return resultado;
	}

	private static String idSistemaDoModulo(String idModulo) {
		for (ModuloIds modulo : ModuloIds.values()) {
			if (modulo.getIdModuloString().equalsIgnoreCase(idModulo.trim())) {
				return modulo.getSistema().getIdSistemaString();
			}
		}
		return null;
	}
}
