package br.com.seltebex.autorizacao.util.constantes;

import br.com.seltebex.utils.dao.interfaces.UsuarioLogado;

import java.util.UUID;

/**
 * Usuarios fixos com que o sistema grava quando nao ha sessao de um usuario: as integracoes via
 * web service e as tarefas em segundo plano.
 */
public final class UsuariosHardcode {

	/**
	 * Mesmo id de usuario que as atualizacoes do banco gravam como criador e atualizador.
	 */
	public static final UsuarioLogado USUARIO_WS_INTEGRACAO = new UsuarioFixo(
			UUID.fromString("d083dd62-bf93-4638-9a04-fff38aea924d"));

	private UsuariosHardcode() {
	}

	private static final class UsuarioFixo implements UsuarioLogado {

		private final UUID idUsuario;

		private UsuarioFixo(UUID idUsuario) {
			this.idUsuario = idUsuario;
		}

		@Override
		public UUID getIdUsuario() {
			return idUsuario;
		}
	}
}
