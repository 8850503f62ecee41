package br.com.seltebex.autorizacao.util.jwt;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Token ausente, com assinatura invalida, expirado ou sem o usuario. Quando sai de um endpoint a
 * resposta e 401.
 */
@ResponseStatus(HttpStatus.UNAUTHORIZED)
public class SessaoJwtInvalidaException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SessaoJwtInvalidaException(String mensagem) {
		super(mensagem);
	}

	public SessaoJwtInvalidaException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
