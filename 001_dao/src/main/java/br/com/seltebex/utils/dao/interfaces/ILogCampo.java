package br.com.seltebex.utils.dao.interfaces;

/**
 * One field of a change log row (table LOGCAMPO): the field's name with its previous and new
 * values as text.
 */
public interface ILogCampo {

    void setLog(ILog log);

    void setNomeCampo(String nomeCampo);

    void setValorAnterior(String valorAnterior);

    void setValorNovo(String valorNovo);

}
