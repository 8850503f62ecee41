package br.com.seltebex.autorizacao.util.constantes;

/**
 * Niveis de permissao de um usuario em um sistema, do menor para o maior. Cada nivel inclui os
 * anteriores: quem pode ler, alterar, inserir e excluir tambem pode ler e alterar.
 */
public enum NivelPermissao {

	LOGADO,
	LOGADO_PODE_LER,
	LOGADO_PODE_LER_ALTERAR,
	LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR;

	/**
	 * Indica se este nivel alcanca o nivel requerido. Um requerido null e sempre atendido.
	 */
	public boolean atende(NivelPermissao requerido) {
		return requerido == null || this.ordinal() >= requerido.ordinal();
	}

	/**
	 * Converte o nome enviado pelo servico de contas; um nome nulo, vazio ou desconhecido da null.
	 */
	public static NivelPermissao deNome(String nome) {
		if (nome == null || nome.isBlank()) {
			return null;
		}
		for (NivelPermissao nivel : values()) {
			if (nivel.name().equalsIgnoreCase(nome.trim())) {
				return nivel;
			}
		}
		return null;
	}
}
