package br.com.seltebex.utils.dao.interfaces;

import java.sql.Timestamp;
import java.util.UUID;

/**
 * An entity whose creator, last updater and their dates are filled in by Conexao on insert and
 * update, and whose updates and deletions Conexao records in the change log (LOG and LOGCAMPO).
 */
public interface EntidadeComLog {

    UUID getIdUsuarioCriador();

    void setIdUsuarioCriador(UUID idUsuarioCriador);

    Timestamp getDataCriacao();

    void setDataCriacao(Timestamp dataCriacao);

    UUID getIdUsuarioAtualizador();

    void setIdUsuarioAtualizador(UUID idUsuarioAtualizador);

    Timestamp getDataAtualizacao();

    void setDataAtualizacao(Timestamp dataAtualizacao);

}
