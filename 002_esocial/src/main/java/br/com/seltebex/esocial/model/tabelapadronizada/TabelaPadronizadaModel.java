/*
 * Maps one item of an eSocial standardized table, identified by its table and export code, with
 * validity dates and a layout range. The item may be tied to a group. Lombok generates the
 * accessors, and equals and hashCode use only idTabelaPadronizada.
 */
package br.com.seltebex.esocial.model.tabelapadronizada;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.validator.constraints.Length;

@Entity @Table(name="TABELAPADRONIZADA")
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class TabelaPadronizadaModel {

	
	/**
	 * No generator is declared, so the id must be assigned before the entity is persisted.
	 */
	@Id
	@Column(name="IDTABELAPADRONIZADA")
	@EqualsAndHashCode.Include
	private Integer idTabelaPadronizada;
	
	@NotNull
	@Enumerated(EnumType.ORDINAL)
	@Column(name="TABELAESOCIAL")
	private TabelaEsocial tabelaEsocial;

	/**
	 * This link is nullable, and the default eager fetch of a many-to-one loads the group along
	 * with every item.
	 */
	@ManyToOne
	@JoinColumn(name="IDGRUPO")
	private TabelaPadronizadaGrupoModel grupo;
	
	@NotNull
	@Length(max=15)
	@Column(name="CODIGOEXPORTACAO")
	private String codigoExportacao;
	
	@NotNull
	@Length(max=2000)
	@Column(name="DESCRICAO")
	private String descricao;
	
	@Length(max=2000)
	@Column(name="COMPLEMENTO")
	private String complemento;
	
	@Column(name="DATAINICIOVALIDADE")
	private Date dataInicioValidade;
	
	@Column(name="DATAFINALVALIDADE")
	private Date dataFinalValidade;
	
	@Enumerated(EnumType.ORDINAL)
	@Column(name="LAYOUTINICIO")
	private VersaoEsocialTabelasPadronizadas layoutInicio;
	
	@Enumerated(EnumType.ORDINAL)
	@Column(name="LAYOUTFINAL")
	private VersaoEsocialTabelasPadronizadas layoutFinal;
	
	
	
	
}
