package br.com.seltebex.utils.dao.interfaces;

import java.sql.Timestamp;
import java.util.Set;
import java.util.UUID;

/**
 * One row of the change log (table LOG): who changed which row of which table, when, and how.
 * The entity that implements it is found among the mapped entities by RegistraLogCompleto.
 */
public interface ILog {

    UUID getIdLog();

    void setIdUsuario(UUID idUsuario);

    void setData(Timestamp data);

    void setAcao(TipoDeLog acao);

    void setNomeTabela(String nomeTabela);

    void setValorChavePrimaria(String valorChavePrimaria);

    void setCampos(Set<? extends ILogCampo> campos);

}
