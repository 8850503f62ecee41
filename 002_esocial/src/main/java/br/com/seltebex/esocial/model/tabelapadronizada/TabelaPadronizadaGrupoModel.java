/*
 * Maps a named group of items within one eSocial table to TABELAPADRONIZADAGRUPO. Lombok generates
 * the accessors, and equals and hashCode use only idGrupo, so two instances with the same id
 * compare equal, and so do two with a null id.
 */
package br.com.seltebex.esocial.model.tabelapadronizada;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.validator.constraints.Length;

@Entity @Table(name="TABELAPADRONIZADAGRUPO")
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class TabelaPadronizadaGrupoModel {
	
	@Id
	@Column(name="IDGRUPO")
	@EqualsAndHashCode.Include
	private Integer idGrupo;
	
	@NotNull
	@Enumerated(EnumType.ORDINAL)
	@Column(name="TABELAESOCIAL")
	private TabelaEsocial tabelaEsocial;

	@NotNull
	@Length(max=100) private String nome;

}
