/*
 * JPA entity mapped to table PENDENCIA, holding a client, an event type, a tipoEnvio, a creation
 * date and a description, plus optional links and dates. Hibernate generates the UUID key on
 * insert and stores the UUIDs as text. Equality and hashing rest only on that key. getGrupoLote
 * derives a batch group from the event and the tipoEnvio.
 */
package br.com.seltebex.esocial.model.lote;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "PENDENCIA")
public class PendenciaModel {

    /**
     * Primary key filled by Hibernate's UUIDGenerator on insert and stored as text via uuid-char.
     * PendenciaDAO.gravarPendencia relies on it being null before the first save.
     */
    @Id
    @Column(name = "IDPENDENCIA")
    @GenericGenerator(name = "PendenciaUUIDGenerator", strategy = "org.hibernate.id.UUIDGenerator")
    @GeneratedValue(generator = "PendenciaUUIDGenerator")
    @Type(type = "uuid-char")
    private UUID idPendencia;
    @NotNull
    @Type(type = "uuid-char")
    private UUID idCliente;
    /**
     * Optional, unlike idCliente. DAO lookups treat a null here either as no filter or as an IS
     * NULL match, depending on the method.
     */
    @Type(type = "uuid-char")
    private UUID idArquivo;
    /**
     * Stored by constant name, so renaming an ArquivoEsocial constant breaks the reading of
     * existing rows.
     */
    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "ARQUIVO")
    private ArquivoEsocial arquivo;
    /**
     * Stored by ordinal position, so the declaration order of the TipoEnvio constants is part of
     * the stored data.
     */
    @NotNull
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "TIPOENVIO")
    private TipoEnvio tipoEnvio;
    @NotNull
    private Date dataCriacao;
    /**
     * Required, with at most 200 characters under Bean Validation.
     */
    @NotNull
    @Length(max = 200)
    private String descricao;
    private BigInteger idRegistro;
    private Integer periodoApuracao;
    private Date dtLiberarEnvio;

    /**
     * An EXCLUSAO of an event whose group is GRUPO_3 is moved to GRUPO_2, and any other pair keeps
     * the event's group. NAO_ENUMERADO is returned while arquivo or tipoEnvio is unset.
     */
    public GrupoEsocial getGrupoLote() {
        if (arquivo != null && tipoEnvio != null) {
            if (arquivo.getGrupoLote().equals(GrupoEsocial.GRUPO_3)) {
                if (TipoEnvio.EXCLUSAO.equals(tipoEnvio)) {
                    return GrupoEsocial.GRUPO_2;
                }
            }
            return arquivo.getGrupoLote();
        }
        return GrupoEsocial.NAO_ENUMERADO;
    }

    public UUID getIdPendencia() {
        return idPendencia;
    }

    public UUID getIdCliente() {
        return idCliente;
    }

    public UUID getIdArquivo() {
        return idArquivo;
    }

    public ArquivoEsocial getArquivo() {
        return arquivo;
    }

    public TipoEnvio getTipoEnvio() {
        return tipoEnvio;
    }

    public Date getDataCriacao() {
        return dataCriacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public BigInteger getIdRegistro() {
        return idRegistro;
    }

    public Integer getPeriodoApuracao() {
        return periodoApuracao;
    }

    public Date getDtLiberarEnvio() {
        return dtLiberarEnvio;
    }

    public void setIdPendencia(final UUID idPendencia) {
        this.idPendencia = idPendencia;
    }

    public void setIdCliente(final UUID idCliente) {
        this.idCliente = idCliente;
    }

    public void setIdArquivo(final UUID idArquivo) {
        this.idArquivo = idArquivo;
    }

    public void setArquivo(final ArquivoEsocial arquivo) {
        this.arquivo = arquivo;
    }

    public void setTipoEnvio(final TipoEnvio tipoEnvio) {
        this.tipoEnvio = tipoEnvio;
    }

    public void setDataCriacao(final Date dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public void setDescricao(final String descricao) {
        this.descricao = descricao;
    }

    public void setIdRegistro(final BigInteger idRegistro) {
        this.idRegistro = idRegistro;
    }

    public void setPeriodoApuracao(final Integer periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

    public void setDtLiberarEnvio(final Date dtLiberarEnvio) {
        this.dtLiberarEnvio = dtLiberarEnvio;
    }

    /**
     * Identity rests only on idPendencia. Two unsaved instances, both with a null id, are equal to
     * each other, and a saved row equals any instance that carries the same id.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PendenciaModel)) return false;
        final PendenciaModel other = (PendenciaModel) o;
        // canEqual lets a subclass refuse equality with a plain PendenciaModel while keeping the
        // check symmetric.
        if (!other.canEqual((Object) this)) return false;
        Object this$idPendencia = this.getIdPendencia(), other$idPendencia = other.getIdPendencia();
        if (this$idPendencia == null ? other$idPendencia != null : !this$idPendencia.equals(other$idPendencia)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof PendenciaModel;
    }

    /**
     * The hash uses only idPendencia: a null id gives 1*59+43 = 102, so the value changes once
     * insertion assigns the id.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $idPendencia = this.getIdPendencia();
        result = result * PRIME + ($idPendencia == null ? 43 : $idPendencia.hashCode());
        return result;
    }
}
