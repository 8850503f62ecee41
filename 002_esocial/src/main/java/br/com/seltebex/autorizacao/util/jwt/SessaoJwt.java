package br.com.seltebex.autorizacao.util.jwt;

import br.com.seltebex.autorizacao.util.configuracao.ConfiguracaoAutorizacao;
import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.utils.dao.interfaces.UsuarioLogado;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import jakarta.servlet.http.HttpServletRequest;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import javax.crypto.SecretKey;

/**
 * Sessao do usuario lida do token JWT emitido pelo servico de contas. O token e assinado com HMAC
 * usando o segredo "jwtSegredo" de config.properties; a sessao so e construida com um token de
 * assinatura valida, nao expirado e com o id do usuario, senao lanca SessaoJwtInvalidaException.
 *
 * Claims lidas: "sub" (id do usuario, UUID), "cpf", "nomeUsuario" e "sistemas", um objeto cujas
 * chaves sao ids de sistema e cujos valores trazem "idCliente" (UUID do cliente selecionado),
 * "idClienteNoSca" (numero) e "nivelPermissao" (nome de NivelPermissao).
 */
public class SessaoJwt implements UsuarioLogado {

	public static final String CLAIM_CPF = "cpf";
	public static final String CLAIM_NOME_USUARIO = "nomeUsuario";
	public static final String CLAIM_SISTEMAS = "sistemas";
	public static final String CLAIM_ID_CLIENTE = "idCliente";
	public static final String CLAIM_ID_CLIENTE_NO_SCA = "idClienteNoSca";
	public static final String CLAIM_NIVEL_PERMISSAO = "nivelPermissao";

	private final String token;
	private final Claims claims;
	private final UUID idUsuario;

	public SessaoJwt(HttpServletRequest request) {
		this(TokenServico.getTokenString(request));
	}

	public SessaoJwt(String token) {
		if (token == null || token.isBlank()) {
			throw new SessaoJwtInvalidaException("Token de autenticação não informado.");
		}
		try {
			this.claims = Jwts.parser()
					.verifyWith(chave())
					.build()
					.parseSignedClaims(token)
					.getPayload();
		} catch (JwtException | IllegalArgumentException e) {
			throw new SessaoJwtInvalidaException("Token de autenticação inválido ou expirado.", e);
		}
		this.token = token;
		this.idUsuario = paraUuid(claims.getSubject());
		if (this.idUsuario == null) {
			throw new SessaoJwtInvalidaException("Token de autenticação sem o usuário.");
		}
	}

	private static SecretKey chave() {
		return Keys.hmacShaKeyFor(ConfiguracaoAutorizacao.getJwtSegredo().getBytes(StandardCharsets.UTF_8));
	}

	public String getToken() {
		return token;
	}

	@Override
	public UUID getIdUsuario() {
		return idUsuario;
	}

	public String getCpf() {
		return texto(claims.get(CLAIM_CPF));
	}

	public String getNomeUsuario() {
		return texto(claims.get(CLAIM_NOME_USUARIO));
	}

	/**
	 * Cliente selecionado pelo usuario no sistema, ou null quando nenhum foi selecionado.
	 */
	public UUID getIdCliente(SistemaIds sistema) {
		return paraUuid(dadoDoSistema(sistema, CLAIM_ID_CLIENTE));
	}

	/**
	 * Codigo do cliente selecionado no cadastro de entidades (SCA), ou null quando nao informado.
	 */
	public Long getIdClienteNoSca(SistemaIds sistema) {
		Object valor = dadoDoSistema(sistema, CLAIM_ID_CLIENTE_NO_SCA);
		if (valor instanceof Number) {
			return ((Number) valor).longValue();
		}
		String texto = texto(valor);
		if (texto == null || texto.isBlank()) {
			return null;
		}
		try {
			return Long.valueOf(texto.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Nivel concedido ao usuario no sistema, ou null quando o token nao traz o sistema.
	 */
	public NivelPermissao getNivelPermissao(SistemaIds sistema) {
		return NivelPermissao.deNome(texto(dadoDoSistema(sistema, CLAIM_NIVEL_PERMISSAO)));
	}

	/**
	 * Indica se o nivel concedido no sistema alcanca o requerido. LOGADO e atendido por qualquer
	 * sessao valida.
	 */
	public boolean possuiPermissao(SistemaIds sistema, NivelPermissao requerido) {
		if (requerido == null || requerido == NivelPermissao.LOGADO) {
			return true;
		}
		NivelPermissao concedido = getNivelPermissao(sistema);
		return concedido != null && concedido.atende(requerido);
	}

	private Object dadoDoSistema(SistemaIds sistema, String nome) {
		if (sistema == null) {
			return null;
		}
		Object sistemas = claims.get(CLAIM_SISTEMAS);
		if (!(sistemas instanceof Map)) {
			return null;
		}
		Object dados = ((Map<?, ?>) sistemas).get(sistema.getIdSistema().toString());
		if (!(dados instanceof Map)) {
			return null;
		}
		return ((Map<?, ?>) dados).get(nome);
	}

	private static String texto(Object valor) {
		return valor == null ? null : valor.toString();
	}

	private static UUID paraUuid(Object valor) {
		String texto = texto(valor);
		if (texto == null || texto.isBlank()) {
			return null;
		}
		try {
			return UUID.fromString(texto.trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
