package br.com.seltebex.utils.dao.interfaces;

import java.sql.Timestamp;
import java.util.UUID;

/**
 * An entity with change log that is deleted logically: Conexao.excluirLogicamente fills the
 * excluder and the exclusion date instead of removing the row, and reverterExclusaoLogica clears
 * them again.
 */
public interface EntidadeComLogEExclusaoLogica extends EntidadeComLog {

    UUID getIdUsuarioExcluidor();

    void setIdUsuarioExcluidor(UUID idUsuarioExcluidor);

    Timestamp getDataExclusao();

    void setDataExclusao(Timestamp dataExclusao);

    /**
     * The integration user that produced the row. When set, Conexao.inserirSemLogAtualizacao
     * records it as the creator instead of the logged user. Entities that don't keep that
     * information have no integration user, which this default expresses with null.
     */
    default UUID getIdUsuarioIntegracao() {
        return null;
    }

}
