/*
 * Maps one rubric row with plain getters and setters and no logic of its own. The @NotNull and
 * @Length marks take effect only when Bean Validation runs on the entity. The rubric's processes
 * are reached through the lazy processos set, which holds RubricaProcessoModel rows that point
 * back here through their rubrica field.
 */
package br.com.seltebex.esocial.model.rubrica;

import br.com.seltebex.esocial.model.comum.base.BaseModelPrimeiraFase;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaCPRPType;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaCpType;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaFgtsType;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaPisPasepType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoRubricaType;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Set;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

/**
 * S-1010 rubric (table RUBRICA). The client, the validity pair (iniValid, fimValid) and the staged
 * new validity come from BaseModelPrimeiraFase.
 */
@Entity
@Table(name = "RUBRICA")
public class RubricaModel extends BaseModelPrimeiraFase {

	/**
	 * Hibernate's "increment" strategy: the highest IDRUBRICA is read once and counted up in
	 * memory, so only this process should insert rows here.
	 */
	@Id
	@GeneratedValue(generator = "RubricaModelGenerator")
	@GenericGenerator(name = "RubricaModelGenerator", strategy = "increment")
	@Column(name = "IDRUBRICA")
	private BigInteger idRubrica;

	/**
	 * Required, at most 30 characters.
	 */
	@NotNull
	@Length(max = 30)
	private String codRubr;

	/**
	 * Required, at most 8 characters.
	 */
	@NotNull
	@Length(max = 8)
	private String ideTabRubr;

	/**
	 * Required description, at most 100 characters.
	 */
	@NotNull
	@Length(max = 100)
	private String dscRubr;

	/**
	 * Required, at most 4 characters, kept as text rather than an enum.
	 */
	@NotNull
	@Length(max = 4)
	private String natRubr;

	/**
	 * The enums are stored by constant name, so renaming a constant orphans existing rows.
	 */
	@NotNull
	@Enumerated(EnumType.STRING)
	private TipoRubricaType tpRubr;

	/**
	 * Required; stored by constant name, like the other enum fields.
	 */
	@NotNull
	@Enumerated(EnumType.STRING)
	private CodigoIncidenciaCpType codIncCP;

	/**
	 * Kept as the plain eSocial code, not as an enum.
	 */
	@NotNull
	@Length(max = 4)
	private String codIncIRRF;

	/**
	 * Required, like codIncCP.
	 */
	@NotNull
	@Enumerated(EnumType.STRING)
	private CodigoIncidenciaFgtsType codIncFGTS;

	@Enumerated(EnumType.STRING)
	private CodigoIncidenciaCPRPType codIncCPRP;

	/**
	 * Optional, like codIncCPRP.
	 */
	@Enumerated(EnumType.STRING)
	private CodigoIncidenciaPisPasepType codIncPisPasep;

	/**
	 * Optional; stored by constant name.
	 */
	@Enumerated(EnumType.STRING)
	private SimNaoType tetoRemun;

	/**
	 * Optional free text, at most 255 characters.
	 */
	@Length(max = 255)
	private String observacao;

	/**
	 * Inverse side, owned by RubricaProcessoModel.rubrica. Nothing is cascaded: callers insert and
	 * delete each process themselves, and changing this set alone writes nothing.
	 */
	@OneToMany(mappedBy = "rubrica", fetch = FetchType.LAZY)
	private Set<RubricaProcessoModel> processos;

	public BigInteger getIdRubrica() {
		return this.idRubrica;
	}

	public String getCodRubr() {
		return this.codRubr;
	}

	public String getIdeTabRubr() {
		return this.ideTabRubr;
	}

	public String getDscRubr() {
		return this.dscRubr;
	}

	public String getNatRubr() {
		return this.natRubr;
	}

	public TipoRubricaType getTpRubr() {
		return this.tpRubr;
	}

	public CodigoIncidenciaCpType getCodIncCP() {
		return this.codIncCP;
	}

	public String getCodIncIRRF() {
		return this.codIncIRRF;
	}

	public CodigoIncidenciaFgtsType getCodIncFGTS() {
		return this.codIncFGTS;
	}

	public CodigoIncidenciaCPRPType getCodIncCPRP() {
		return this.codIncCPRP;
	}

	public CodigoIncidenciaPisPasepType getCodIncPisPasep() {
		return this.codIncPisPasep;
	}

	public SimNaoType getTetoRemun() {
		return this.tetoRemun;
	}

	public String getObservacao() {
		return this.observacao;
	}

	/**
	 * Lazy: the set is filled on first access, so the persistence session must still be open at
	 * that point.
	 */
	public Set<RubricaProcessoModel> getProcessos() {
		return this.processos;
	}

	/**
	 * The id is normally assigned by the increment generator when the row is inserted.
	 */
	public void setIdRubrica(final BigInteger idRubrica) {
		this.idRubrica = idRubrica;
	}

	public void setCodRubr(final String codRubr) {
		this.codRubr = codRubr;
	}

	public void setIdeTabRubr(final String ideTabRubr) {
		this.ideTabRubr = ideTabRubr;
	}

	public void setDscRubr(final String dscRubr) {
		this.dscRubr = dscRubr;
	}

	public void setNatRubr(final String natRubr) {
		this.natRubr = natRubr;
	}

	public void setTpRubr(final TipoRubricaType tpRubr) {
		this.tpRubr = tpRubr;
	}

	public void setCodIncCP(final CodigoIncidenciaCpType codIncCP) {
		this.codIncCP = codIncCP;
	}

	public void setCodIncIRRF(final String codIncIRRF) {
		this.codIncIRRF = codIncIRRF;
	}

	public void setCodIncFGTS(final CodigoIncidenciaFgtsType codIncFGTS) {
		this.codIncFGTS = codIncFGTS;
	}

	public void setCodIncCPRP(final CodigoIncidenciaCPRPType codIncCPRP) {
		this.codIncCPRP = codIncCPRP;
	}

	public void setCodIncPisPasep(final CodigoIncidenciaPisPasepType codIncPisPasep) {
		this.codIncPisPasep = codIncPisPasep;
	}

	public void setTetoRemun(final SimNaoType tetoRemun) {
		this.tetoRemun = tetoRemun;
	}

	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}

	/**
	 * Sets only this side. The rubrica field of each element is not changed, and only that field
	 * decides the stored link.
	 */
	public void setProcessos(final Set<RubricaProcessoModel> processos) {
		this.processos = processos;
	}
}
