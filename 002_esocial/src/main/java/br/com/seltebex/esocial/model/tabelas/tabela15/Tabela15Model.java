package br.com.seltebex.esocial.model.tabelas.tabela15;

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
 * Classe de mapeamento para Tabela 15
 */
@Entity
@Table(name = "TABELA15")
public class Tabela15Model 
{
	/**
	 * Código/chave primária
	 */
	@Id
    @GeneratedValue(generator = "Tabela15ModelGenerator")
    @GenericGenerator(name = "Tabela15ModelGenerator", strategy = "increment")
	@Getter @Setter private BigInteger idTabela15;
	
	/**
	 * Atributo codigo - @NotNull e @Length(max=9)
	 */
	@NotNull
	@Length(max=9)
	@Getter @Setter private String codigo;
	
	/**
	 * Atributo descricao - @NotNull e @Length(max=1000)
	 */
	@NotNull
	@Length(max=1000)
	@Getter @Setter private String descricao;
	
	/**
	 * Atributo aplicacao - @Length(max=2000)
	 */
	@Length(max=2000)
	@Getter @Setter private String aplicacao;


}
