package br.com.seltebex.utils.dao.interfaces;

import java.util.UUID;

/**
 * The user on whose behalf a Conexao changes data. Its id fills the creator, updater and
 * excluder fields of the entities and the IDUSUARIO of the change log.
 */
public interface UsuarioLogado {

    UUID getIdUsuario();

}
