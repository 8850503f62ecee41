/*
 * JPA entity for table LOGCAMPO holding one changed field of a logged operation: its name plus the
 * old and new values, each up to 255 characters. Rows belong to one EsocialLogModel via IDLOG and
 * are handled by shared code through ILogCampo.
 */
package br.com.seltebex.esocial.model.comum.log;

import br.com.seltebex.utils.dao.interfaces.ILog;
import br.com.seltebex.utils.dao.interfaces.ILogCampo;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "LOGCAMPO")
public class EsocialLogCampoModel implements Serializable, ILogCampo {

    private static final long serialVersionUID = 1L;

    /**
     * Generated as a random UUID on persist and stored as characters; equals and hashCode use only
     * this id, so unsaved rows with null ids compare equal.
     */
    @Id
    @GenericGenerator(name = "EsocialLogCampoModelUUIDGenerator", strategy = "org.hibernate.id.UUIDGenerator")
    @GeneratedValue(generator = "EsocialLogCampoModelUUIDGenerator")
    @Type(type = "uuid-char")
    @EqualsAndHashCode.Include
    private UUID idLogCampo;

    // Left out of toString: the parent log prints its fields, which would recurse back here
    @NotNull
    @JoinColumn(name = "IDLOG")
    @ManyToOne(fetch = FetchType.LAZY)
    @ToString.Exclude
    private EsocialLogModel log;

    @NotEmpty
    @Length(max = 50)
    private String nomeCampo;

    @Length(max = 255)
    private String valorAnterior;

    @Length(max = 255)
    private String valorNovo;

    /**
     * Accepts the interface type, but only an EsocialLogModel passes the cast.
     */
    public void setLog(ILog log) {
        this.log = (EsocialLogModel) log;
    }

}
