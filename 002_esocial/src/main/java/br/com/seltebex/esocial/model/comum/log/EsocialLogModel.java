/*
 * JPA entity for table LOG, one row per logged operation: who acted, when, the action, the table
 * name and primary-key value affected, and an optional client address. Its changed fields are
 * EsocialLogCampoModel rows pointing back through their log field, and shared code reaches both
 * through the ILog and ILogCampo interfaces.
 */
package br.com.seltebex.esocial.model.comum.log;

import br.com.seltebex.utils.dao.interfaces.ILog;
import br.com.seltebex.utils.dao.interfaces.ILogCampo;
import br.com.seltebex.utils.dao.interfaces.TipoDeLog;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "LOG")
public class EsocialLogModel implements Serializable, ILog {
	
	private static final long serialVersionUID = 1L;
	
	@Id
	@GenericGenerator(name = "EsocialLogModelUUIDGenerator", strategy = "org.hibernate.id.UUIDGenerator")
	@GeneratedValue(generator = "EsocialLogModelUUIDGenerator")
	@Type(type="uuid-char")
	@EqualsAndHashCode.Include
	private UUID idLog;
	
	@NotNull
	@Type(type="uuid-char")
	private UUID idUsuario;
	
	@NotNull
	private Timestamp data;
	
	/**
	 * Stored by ordinal, so reordering or inserting TipoDeLog constants would change the meaning
	 * of saved rows.
	 */
	@NotNull
	@Enumerated(EnumType.ORDINAL)
	private TipoDeLog acao;
	
	@NotNull
	@Length(max = 255)
	private String nomeTabela;
	
	@NotNull
	@Length(max = 255)
	private String valorChavePrimaria;
	
	@Length(max = 50)
	private String ip;
	
	@OneToMany(mappedBy = "log")
	private Set<EsocialLogCampoModel> campos;
	
	// Copies the fields into a new set, casting each to the concrete entity type
	public void setCampos(Set<? extends ILogCampo> campos) {
	    // Null clears the set; otherwise each element must be an EsocialLogCampoModel or the cast
	    // throws, and elements equal by id collapse into one.
	    if (campos == null) {
	        this.campos = null;
	    } else {
	        this.campos = new HashSet<>();
	        for (ILogCampo campo : campos) {
	            this.campos.add((EsocialLogCampoModel) campo);
	        }
	    }
	}
	
}
