/*
 * JPA entity for the EXAMETOXICOLOGICO table, with one row per exam record. It holds copies of the
 * worker's CPF, name and registration numbers, together with lazy many-to-one links to the worker
 * and the contract and a mandatory one-to-one link to a JsonEventoModel row. Shared mapping comes
 * from BaseModelPeriodico. The key is assigned by Hibernate's increment strategy.
 */
package br.com.seltebex.esocial.model.exame.toxicologico;

import br.com.seltebex.esocial.model.comum.base.BaseModelPeriodico;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name="EXAMETOXICOLOGICO")
public class ExameToxicologicoModel extends BaseModelPeriodico{

	/**
	 * With increment, Hibernate reads the current maximum key and counts up from it within the
	 * running application. No database sequence is involved.
	 */
	@Id 
	@GeneratedValue(generator = "ExameToxicologicoModelGenerator")
	@GenericGenerator(name = "ExameToxicologicoModelGenerator", strategy = "increment")
	@Column(name = "IDEXAMETOXICOLOGICO")
	private BigInteger idExameToxicologico;
	
	/**
	 * min and max are both 11, so the value must be exactly 11 characters. A 10-character or
	 * 12-character value fails validation.
	 */
	@NotNull
	@Length(min = 11, max = 11)
	private String cpfTrab;

	@NotNull
	@Length(min = 2, max = 70)
	private String nome;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="IDTRABALHADOR")
    @NotNull
	private TrabalhadorModel trabalhador;
	
    @NotNull
	@Length(min = 1, max = 30)
	private String matricula;
    
	/**
	 * Optional, but when present it must be 1 to 30 characters, so an empty string fails while
	 * null passes.
	 */
	@Length(min = 1, max = 30)
	private String matriculaSrh;
    
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="IDCONTRABCOMVINC")
    @NotNull
	private ContratoTrabalhadorComVinculoModel contrato;
	
    @NotNull
    private Date dtExame;
    
    @OneToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "IDJSONEVENTO")
    @NotNull
	private JsonEventoModel json;

	public BigInteger getIdExameToxicologico() {
		return idExameToxicologico;
	}

	public String getCpfTrab() {
		return cpfTrab;
	}

	public String getNome() {
		return nome;
	}

	public TrabalhadorModel getTrabalhador() {
		return trabalhador;
	}

	public String getMatricula() {
		return matricula;
	}

	public String getMatriculaSrh() {
		return matriculaSrh;
	}

	public ContratoTrabalhadorComVinculoModel getContrato() {
		return contrato;
	}

	public Date getDtExame() {
		return dtExame;
	}

	public JsonEventoModel getJson() {
		return json;
	}

	public void setIdExameToxicologico(final BigInteger idExameToxicologico) {
		this.idExameToxicologico = idExameToxicologico;
	}

	public void setCpfTrab(final String cpfTrab) {
		this.cpfTrab = cpfTrab;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public void setTrabalhador(final TrabalhadorModel trabalhador) {
		this.trabalhador = trabalhador;
	}

	public void setMatricula(final String matricula) {
		this.matricula = matricula;
	}

	public void setMatriculaSrh(final String matriculaSrh) {
		this.matriculaSrh = matriculaSrh;
	}

	public void setContrato(final ContratoTrabalhadorComVinculoModel contrato) {
		this.contrato = contrato;
	}

	public void setDtExame(final Date dtExame) {
		this.dtExame = dtExame;
	}

	public void setJson(final JsonEventoModel json) {
		this.json = json;
	}
    
}
