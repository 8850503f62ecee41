/*
 * Maps one row of the TERMINOBENEFICIO table as a JPA entity, with Bean Validation limits on its
 * columns and a key generated by Hibernate. Besides plain accessors, it offers a copy constructor.
 * That constructor carries over every data field and the client id held by the base class, but not
 * the key, so a saved copy becomes a new row.
 */
package br.com.seltebex.esocial.model.terminobeneficio;

import br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TERMINOBENEFICIO") 
public class TerminoBeneficioModel extends BaseModelPrincipal {
	
    /**
     * Hibernate's increment strategy assigns the key by reading the table's current highest value
     * and adding one (41 becomes 42), so callers normally leave it unset.
     */
    @Id
    @GeneratedValue(generator = "TerminoBeneficioGenerator")
    @GenericGenerator(
            name = "TerminoBeneficioGenerator",
            strategy = "increment"
    )
	private BigInteger idTerminoBeneficio;
	
	@NotNull
	@Length(min=11, max=11)
	private String cpfBenef;

	@NotNull
	@Length(max=20)
	private String nrBeneficio;
	
	private String matriculaSrh;
	
	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtTermBeneficio;
	@Length(max=2)
	private String mtvTermino;
	@Length(max=14)
	private String cnpjOrgaoSuc;
	@Length(max=11)
	private String novoCPF;

	/**
	 * A null source returns early and leaves every field null. The Date reference is taken from
	 * the source as is, so both objects share the same Date instance.
	 */
	public TerminoBeneficioModel(TerminoBeneficioModel termino) {
		
		if (termino == null)
			return;

		this.cpfBenef = termino.getCpfBenef();
		this.nrBeneficio = termino.getNrBeneficio();
		this.matriculaSrh = termino.getMatriculaSrh();
		this.dtTermBeneficio = termino.getDtTermBeneficio();
		this.mtvTermino = termino.getMtvTermino();
		this.cnpjOrgaoSuc = termino.getCnpjOrgaoSuc();
		this.novoCPF = termino.getNovoCPF();
		
		this.setIdCliente( termino.getIdCliente() );
	}
	
	public TerminoBeneficioModel() {		 
	}
    
	public BigInteger getIdTerminoBeneficio() {
		return idTerminoBeneficio;
	}

	public String getCpfBenef() {
		return cpfBenef;
	}

	public String getNrBeneficio() {
		return nrBeneficio;
	}

	public String getMatriculaSrh() {
		return matriculaSrh;
	}

	public Date getDtTermBeneficio() {
		return dtTermBeneficio;
	}

	public String getMtvTermino() {
		return mtvTermino;
	}

	public String getCnpjOrgaoSuc() {
		return cnpjOrgaoSuc;
	}

	public String getNovoCPF() {
		return novoCPF;
	}

	public void setIdTerminoBeneficio(BigInteger idTerminoBeneficio) {
		this.idTerminoBeneficio = idTerminoBeneficio;
	}

	public void setCpfBenef(String cpfBenef) {
		this.cpfBenef = cpfBenef;
	}

	public void setNrBeneficio(String nrBeneficio) {
		this.nrBeneficio = nrBeneficio;
	}

	public void setMatriculaSrh(String matriculaSrh) {
		this.matriculaSrh = matriculaSrh;
	}

	public void setDtTermBeneficio(Date dtTermBeneficio) {
		this.dtTermBeneficio = dtTermBeneficio;
	}

	public void setMtvTermino(String mtvTermino) {
		this.mtvTermino = mtvTermino;
	}

	public void setCnpjOrgaoSuc(String cnpjOrgaoSuc) {
		this.cnpjOrgaoSuc = cnpjOrgaoSuc;
	}

	public void setNovoCPF(String novoCPF) {
		this.novoCPF = novoCPF;
	}

}
