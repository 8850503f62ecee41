package br.com.seltebex.esocial.model.tabelas.tabela20;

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
 * Classe de mapeamento para Tabela 20
 */
@Entity
@Table(name = "TABELA20")
public class Tabela20Model 
{
	/**
	 * Código/chave primária
	 */
	@Id
    @GeneratedValue(generator = "Tabela20ModelGenerator")
    @GenericGenerator(name = "Tabela20ModelGenerator", strategy = "increment")
	@Getter @Setter private BigInteger idTabela20;
	
	/**
	 * Atributo codigo - @NotNull e @Length(max=5)
	 */
	@NotNull
	@Length(max=5)
	@Getter @Setter private String codigo;
	
	/**
	 * Atributo descricao - @NotNull e @Length(max=100)
	 */
	@NotNull
	@Length(max=100)
	@Getter @Setter private String descricao;


}
