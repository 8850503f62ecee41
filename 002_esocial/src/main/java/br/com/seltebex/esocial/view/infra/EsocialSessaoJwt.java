package br.com.seltebex.esocial.view.infra;

import br.com.seltebex.autorizacao.util.jwt.SessaoJwt;

import jakarta.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.annotation.RequestScope;

/**
 * Sessao JWT da requisicao atual. Como bean de escopo de requisicao, os controllers recebem um
 * proxy que resolve a sessao da requisicao em andamento; ela e lida do cabecalho Authorization na
 * primeira chamada e lanca SessaoJwtInvalidaException (401) quando o token nao e valido.
 *
 * O proxy so funciona na thread da requisicao. Para usar a sessao em outra thread, construa-a a
 * partir da requisicao com new EsocialSessaoJwt(request).
 */
@Component
@RequestScope
public class EsocialSessaoJwt extends SessaoJwt {

	@Autowired
	public EsocialSessaoJwt(HttpServletRequest request) {
		super(request);
	}
}
