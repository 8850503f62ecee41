package br.com.seltebex.esocial.model.tabelas.tabela24;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

/**
 * Classe de mapeamento para Tabela 24
 */
@Entity
@Table(name = "TABELA24")
public class Tabela24Model 
{
	/**
	 * Código/chave primária
	 */
	@Id
    @GeneratedValue(generator = "Tabela24ModelGenerator")
    @GenericGenerator(name = "Tabela24ModelGenerator", strategy = "increment")
	@Getter @Setter private BigInteger idTabela24;
	
	/**
	 * Atributo codigo - @NotNull e @Length(max=9)
	 */
	@NotNull
	@Length(max=9)
	@Getter @Setter private String codigo;
	
	/**
	 * Atributo agenteNocivo - @NotNull e @Length(max=2000)
	 */
	@NotNull
	@Length(max=2000)
	@Getter @Setter private String agenteNocivo;
	
	/**
	 * Atributo subGrupo - @NotNull e @Length(max=500)
	 */
	@NotNull
	@Length(max=500)
	@Getter @Setter private String subGrupo;
	
	/**
	 * Atributo grupo - @NotNull e @Length(max=500)
	 */
	@NotNull
	@Length(max=500)
	@Getter @Setter private String grupo;


}
