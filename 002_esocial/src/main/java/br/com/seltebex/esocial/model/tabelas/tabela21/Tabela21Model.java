package br.com.seltebex.esocial.model.tabelas.tabela21;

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
 * Classe de mapeamento para Tabela 21
 */
@Entity
@Table(name = "TABELA21")
public class Tabela21Model 
{
	/**
	 * Código/chave primária
	 */
	@Id
    @GeneratedValue(generator = "Tabela21ModelGenerator")
    @GenericGenerator(name = "Tabela21ModelGenerator", strategy = "increment")
	@Getter @Setter private BigInteger idTabela21;
	
	/**
	 * Atributo codigo - @NotNull e @Length(max=4)
	 */
	@NotNull
	@Length(max=4)
	@Getter @Setter private String codigo;
	
	/**
	 * Atributo descricao - @NotNull e @Length(max=1000)
	 */
	@NotNull
	@Length(max=1000)
	@Getter @Setter private String descricao;


}
