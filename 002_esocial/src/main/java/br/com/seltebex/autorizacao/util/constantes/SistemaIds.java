package br.com.seltebex.autorizacao.util.constantes;

import java.util.UUID;

/**
 * Identificadores dos sistemas cadastrados no servico de contas. A sessao guarda o cliente
 * selecionado e a permissao do usuario por sistema.
 */
public enum SistemaIds {

	ESOCIAL("600a0f67-58dc-4a0f-8fe8-f5f0c8e6878f");

	private final UUID idSistema;

	SistemaIds(String idSistema) {
		this.idSistema = UUID.fromString(idSistema);
	}

	public UUID getIdSistema() {
		return idSistema;
	}

	public String getIdSistemaString() {
		return idSistema.toString();
	}
}
