package br.com.seltebex.autorizacao.util.constantes;

import java.util.UUID;

/**
 * Identificadores dos modulos licenciados pelo servico de contas; a licenca de um cliente e
 * verificada por modulo.
 */
public enum ModuloIds {

	ESOCIAL_BASE("b48a1636-d953-46c8-9769-eeab1e327a31", SistemaIds.ESOCIAL);

	private final UUID idModulo;
	private final SistemaIds sistema;

	ModuloIds(String idModulo, SistemaIds sistema) {
		this.idModulo = UUID.fromString(idModulo);
		this.sistema = sistema;
	}

	public UUID getIdModulo() {
		return idModulo;
	}

	public String getIdModuloString() {
		return idModulo.toString();
	}

	public SistemaIds getSistema() {
		return sistema;
	}
}
