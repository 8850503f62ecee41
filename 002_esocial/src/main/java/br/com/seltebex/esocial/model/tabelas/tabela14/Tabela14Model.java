package br.com.seltebex.esocial.model.tabelas.tabela14;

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
 * Classe de mapeamento para Tabela 14
 */
@Entity
@Table(name = "TABELA14")
public class Tabela14Model 
{
	/**
	 * Código/chave primária
	 */
	@Id
    @GeneratedValue(generator = "Tabela14ModelGenerator")
    @GenericGenerator(name = "Tabela14ModelGenerator", strategy = "increment")
	@Getter @Setter private BigInteger idTabela14;
	
	/**
	 * Atributo codigo - @NotNull e @Length(max=9)
	 */
	@NotNull
	@Length(max=9)
	@Getter @Setter private String codigo;
	
	/**
	 * Atributo descricao - @NotNull e @Length(max=2000)
	 */
	@NotNull
	@Length(max=2000)
	@Getter @Setter private String descricao;


}
