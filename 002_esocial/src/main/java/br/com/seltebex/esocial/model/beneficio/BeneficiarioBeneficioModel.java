/*
 * Maps the BENEFICIARIO_BENEFICIO join table, where each row links one BeneficiarioModel to one
 * BeneficioModel, and BeneficioModel.vinculos reads these rows back through the beneficio field.
 */
package br.com.seltebex.esocial.model.beneficio;

import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Getter
@Setter
@Table(name="BENEFICIARIO_BENEFICIO")
public class BeneficiarioBeneficioModel extends BaseModelSecundaria {

	/**
	 * Hibernate's increment generator assigns this on insert, so callers leave it null.
	 */
	@Id
	@GeneratedValue(generator="BeneficiarioBeneficioGenerator")
	@GenericGenerator(name="BeneficiarioBeneficioGenerator", strategy="increment")
	@Column(name="IDBENEFICIARIOBENEFICIO")
	private BigInteger idBeneficiarioBeneficio;
	
	/**
	 * This is the owning side of the link. Both references load lazily and are required by bean
	 * validation, so a row fails validation unless both ends are set.
	 */
	@NotNull
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDBENEFICIARIO")
	private BeneficiarioModel beneficiario;
	
	@NotNull
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDBENEFICIO")
	private BeneficioModel beneficio;	
}
