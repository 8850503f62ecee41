package br.com.seltebex.esocial.model.log;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.types.TipoOperacaoLogType;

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

/**
 * Log do sistema.
 */
@Entity
@Table(name = "LOGHISTORICO")
public class LogHistoricoModel {

    /**
     * Ids come from Hibernate's "increment" strategy. It hands out the highest known id plus one
     * inside the running application, not from a database sequence.
     */
    @Id
    @GeneratedValue(generator = "LogHistoricoModelGenerator")
    @GenericGenerator(name = "LogHistoricoModelGenerator", strategy = "increment")
    private BigInteger   idLogHistorico;
    /**
     * Required, and bean validation rejects values shorter than 2 or longer than 200 characters.
     */
    @NotNull
    @Length(min = 2, max = 200)
    private String       usuarioCriador;
    @NotNull
    private Date         dataCriacao;
    @NotNull
    @Enumerated(EnumType.STRING)
    private ArquivoEsocial evento;
    @NotNull
    @Enumerated(EnumType.STRING)
    private TipoEnvio    tipoEnvio;
    @NotNull
    @Enumerated(EnumType.STRING)
    private TipoOperacaoLogType tipoOperacao;
    /**
     * Optional and unconstrained, unlike the enum and client fields around it.
     */
    private BigInteger       idRegistro;
    /**
     * "uuid-char" keeps the UUID in a character column as its text form rather than as binary.
     */
    @Type(type = "uuid-char")
    private UUID         idArquivo;
    /**
     * Required, 4 to 200 characters, so a description of 1 to 3 characters fails validation.
     */
    @NotNull
    @Length(min = 4, max = 200)
    private String       descricaoEvento;
    /**
     * Optional, but when set it must be 2 to 200 characters. It is filled together with
     * dataCiente, which has no constraint.
     */
    @Length(min = 2, max = 200)
    private String    usuarioCiente;
    private Date         dataCiente;
    /**
     * Required on every row, and stored as text like idArquivo.
     */
    @NotNull
    @Type(type = "uuid-char")
    private UUID         idCliente;

    /**
     * @return the idLogHistorico
     */
    public BigInteger getIdLogHistorico() {
        return idLogHistorico;
    }

    /**
     * @return the usuarioCriador
     */
    public String getUsuarioCriador() {
        return usuarioCriador;
    }

    /**
     * @return the dataCriacao
     */
    public Date getDataCriacao() {
        return dataCriacao;
    }

    /**
     * @return the evento
     */
    public ArquivoEsocial getEvento() {
        return evento;
    }

    /**
     * @return the tipoEnvio
     */
    public TipoEnvio getTipoEnvio() {
        return tipoEnvio;
    }

    /**
     * @return TipoOperacaoLogType
     */
    public TipoOperacaoLogType getTipoOperacao() {
        return this.tipoOperacao;
    }

    /**
     * @return the idRegistro
     */
    public BigInteger getIdRegistro() {
        return idRegistro;
    }

    /**
     * @return the idArquivo
     */
    public UUID getIdArquivo() {
        return idArquivo;
    }

    /**
     * @return the descricaoEvento
     */
    public String getDescricaoEvento() {
        return descricaoEvento;
    }

    /**
     * @return the usuarioCiente
     */
    public String getUsuarioCiente() {
        return usuarioCiente;
    }

    /**
     * @return the dataCiente
     */
    public Date getDataCiente() {
        return dataCiente;
    }

    /**
     * @return the idCliente
     */
    public UUID getIdCliente() {
        return idCliente;
    }

    /**
     * @param idLogHistorico the idLogHistorico to set
     */
    public void setIdLogHistorico(final BigInteger idLogHistorico) {
        this.idLogHistorico = idLogHistorico;
    }

    /**
     * @param usuarioCriador the usuarioCriador to set
     */
    public void setUsuarioCriador(final String usuarioCriador) {
        this.usuarioCriador = usuarioCriador;
    }

    /**
     * @param dataCriacao the dataCriacao to set
     */
    public void setDataCriacao(final Date dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    /**
     * @param evento the evento to set
     */
    public void setEvento(final ArquivoEsocial evento) {
        this.evento = evento;
    }

    /**
     * @param tipoEnvio the tipoEnvio to set
     */
    public void setTipoEnvio(final TipoEnvio tipoEnvio) {
        this.tipoEnvio = tipoEnvio;
    }

    /**
     * @param tipoOperacao the tipoOperacao to set
     */
    public void setTipoOperacao(final TipoOperacaoLogType tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    /**
     * @param idRegistro the idRegistro to set
     */
    public void setIdRegistro(final BigInteger idRegistro) {
        this.idRegistro = idRegistro;
    }

    /**
     * @param idArquivo the idArquivo to set
     */
    public void setIdArquivo(final UUID idArquivo) {
        this.idArquivo = idArquivo;
    }

    /**
     * @param descricaoEvento the descricaoEvento to set
     */
    public void setDescricaoEvento(final String descricaoEvento) {
        this.descricaoEvento = descricaoEvento;
    }

    /**
     * @param usuarioCiente the usuarioCiente to set
     */
    public void setUsuarioCiente(final String usuarioCiente) {
        this.usuarioCiente = usuarioCiente;
    }

    /**
     * @param dataCiente the dataCiente to set
     */
    public void setDataCiente(final Date dataCiente) {
        this.dataCiente = dataCiente;
    }

    /**
     * @param idCliente the idCliente to set
     */
    public void setIdCliente(final UUID idCliente) {
        this.idCliente = idCliente;
    }
}
