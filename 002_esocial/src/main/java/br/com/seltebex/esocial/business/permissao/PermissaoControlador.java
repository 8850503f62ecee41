package br.com.seltebex.esocial.business.permissao;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.autorizacao.util.endpointconta.ChamadorEndPointContaViaWs;
import br.com.seltebex.autorizacao.util.endpointconta.ParametroRequest;
import br.com.seltebex.autorizacao.util.jwt.TokenServico;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Consulta no servico de contas se o usuario da sessao tem um nivel de permissao em uma tela do
 * eSocial. So a resposta "true" concede a permissao; qualquer outra resposta, ou nenhuma, nega.
 */
public class PermissaoControlador {

	static final String END_POINT = "permissao/verificar";

	private EsocialSessaoJwt sessaoJwt;

	public PermissaoControlador(EsocialSessaoJwt sessaoJwt) {
		this.sessaoJwt = sessaoJwt;
	}

	/**
	 * @param nomeClassView nome da tela (classe de view) cuja permissao e verificada
	 * @param request requisicao de onde vem o token enviado ao servico; sem token nela, vai o da
	 *            sessao
	 * @param nivelPermissao nivel que o usuario precisa ter na tela
	 */
	public boolean verificarPermissaoUsuario(String nomeClassView, HttpServletRequest request,
			NivelPermissao nivelPermissao) {
		if (nomeClassView == null || nomeClassView.isBlank() || nivelPermissao == null) {
			return false;
		}
		String token = TokenServico.getTokenString(request);
		if (token == null) {
			token = sessaoJwt.getToken();
		}

		List<ParametroRequest> parametros = new ArrayList<>();
		parametros.add(new ParametroRequest("idSistema", SistemaIds.ESOCIAL.getIdSistema().toString()));
		UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
		if (idCliente != null) {
			parametros.add(new ParametroRequest("idCliente", idCliente.toString()));
		}
		parametros.add(new ParametroRequest("idUsuario", sessaoJwt.getIdUsuario().toString()));
		parametros.add(new ParametroRequest("nomeTela", nomeClassView));
		parametros.add(new ParametroRequest("nivelPermissao", nivelPermissao.name()));

		String resposta = new ChamadorEndPointContaViaWs().chamarWsViaGetNoConta(END_POINT, token, null, parametros);
		return resposta != null && "true".equalsIgnoreCase(resposta.trim());
	}
}
