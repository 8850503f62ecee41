package br.com.seltebex.esocial.model.tabelas.tabela19;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

/**
 * Classe de mapeamento para Tabela 19
 */
@Entity
@Table(name = "TABELA19")
public class Tabela19Model 
{
	/**
	 * Código/chave primária
	 */
	@Id
    @GeneratedValue(generator = "Tabela19ModelGenerator")
    @GenericGenerator(name = "Tabela19ModelGenerator", strategy = "increment")
	@Getter @Setter private BigInteger idTabela19;
	
	/**
	 * Atributo codigo - @NotNull e @Length(max=3)
	 */
	@NotNull
	@Length(max=3)
	@Getter @Setter private String codigo;
	
	/**
	 * Atributo descricao - @NotNull e @Length(max=1000)
	 */
	@NotNull
	@Length(max=1000)
	@Getter @Setter private String descricao;
	
	/**
	 * Atributo inicio - @NotNull e @Temporal(TemporalType.DATE)
	 */
	@NotNull
	@Temporal(TemporalType.DATE)
	@Getter @Setter private Date inicio;
	
	/**
	 * Atributo termino - @Temporal(TemporalType.DATE)
	 */
	@Temporal(TemporalType.DATE)
	@Getter @Setter private Date termino;
	
	/**
	 * Atributo codCateg - @Column(name = "cod_categ", length = 50)
	 */
	@Column(name = "cod_categ", length = 50)
	@Getter @Setter private String codCateg;


}
