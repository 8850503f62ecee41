/*
 * Root mapped superclass that gives every entity below it audit columns: who created it and when,
 * who last updated it and when, and who deleted it and when. It implements
 * EntidadeComLogEExclusaoLogica, which lets shared data-access code handle these fields the same
 * way for all entities. The setters only store values and record no timestamps themselves.
 */
package br.com.seltebex.esocial.model.comum.base;

import br.com.seltebex.utils.dao.interfaces.EntidadeComLogEExclusaoLogica;

import jakarta.persistence.MappedSuperclass;
import jakarta.validation.constraints.NotNull;

import java.sql.Timestamp;
import java.util.UUID;

import org.hibernate.annotations.Type;

@MappedSuperclass
public abstract class BaseModelSecundaria implements EntidadeComLogEExclusaoLogica {

    /**
     * The creator and updater pairs are required, so the code that saves an entity must fill all
     * four fields, even on the first insert.
     */
    @NotNull
    @Type(type = "uuid-char")
    private UUID idUsuarioCriador;

    @NotNull
    private Timestamp dataCriacao;

    @NotNull
    @Type(type = "uuid-char")
    private UUID idUsuarioAtualizador;

    @NotNull
    private Timestamp dataAtualizacao;

    /**
     * The deletion pair is optional; a row that has not been deleted keeps both fields null, and
     * nothing here requires the two to be set together.
     */
    @Type(type = "uuid-char")
    private UUID idUsuarioExcluidor;
    
    private Timestamp dataExclusao;

    public BaseModelSecundaria(){
    }

    public UUID getIdUsuarioCriador() {
        return idUsuarioCriador;
    }

    public Timestamp getDataCriacao() {
        return dataCriacao;
    }

    public UUID getIdUsuarioAtualizador() {
        return idUsuarioAtualizador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public UUID getIdUsuarioExcluidor() {
        return idUsuarioExcluidor;
    }

    public Timestamp getDataExclusao() {
        return dataExclusao;
    }

    public void setIdUsuarioCriador(final UUID idUsuarioCriador) {
        this.idUsuarioCriador = idUsuarioCriador;
    }

    public void setDataCriacao(final Timestamp dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public void setIdUsuarioAtualizador(final UUID idUsuarioAtualizador) {
        this.idUsuarioAtualizador = idUsuarioAtualizador;
    }

    public void setDataAtualizacao(final Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public void setIdUsuarioExcluidor(final UUID idUsuarioExcluidor) {
        this.idUsuarioExcluidor = idUsuarioExcluidor;
    }

    public void setDataExclusao(final Timestamp dataExclusao) {
        this.dataExclusao = dataExclusao;
    }

}
