/*
 * Flattens a benefit model into a listing row: the benefit's own identifiers and start date are
 * copied directly, and CPF and name come from the person of the beneficiary on the link whose
 * beneficiary start date is latest.
 */
package br.com.seltebex.esocial.business.beneficio.vo.listagem;

import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.math.BigInteger;
import java.util.Date;

public class BeneficioListagemVO {
	private BigInteger idBeneficio;
	private String nrBeneficio;
	private String matriculaSrh;
	private String cpfBenef;
	private String nome;
	private Date dtIniBeneficio;

	public BeneficioListagemVO(BeneficioModel model) {
		// Sorts the benefit's links descending by "beneficiario.dataInicio" and takes the first,
		// so the beneficiary with the most recent start date supplies CPF and name; for example,
		// links starting in March and July yield the July beneficiary.
		BeneficiarioModel beneficiario = Ordenador
				.ordenarDesc(model.getVinculos(), new String[] { "beneficiario.dataInicio" }).get(0)
				.getBeneficiario();

		this.idBeneficio = model.getIdBeneficio();
		this.nrBeneficio = model.getNrBeneficio();
		this.matriculaSrh = model.getMatriculaSrh();
		this.dtIniBeneficio = model.getDtIniBeneficio();

		// When the chosen link has no beneficiary, cpfBenef and nome stay null while the benefit
		// fields are still filled.
		if (beneficiario != null) {
			this.cpfBenef = beneficiario.getPessoa().getCpf();
			this.nome = beneficiario.getPessoa().getNome();
		}
	}

	public BigInteger getIdBeneficio() {
		return idBeneficio;
	}

	public String getNrBeneficio() {
		return nrBeneficio;
	}

	public String getMatriculaSrh() {
		return matriculaSrh;
	}

	public String getCpfBenef() {
		return cpfBenef;
	}

	public String getNome() {
		return nome;
	}

	public Date getDtIniBeneficio() {
		return dtIniBeneficio;
	}

	public void setIdBeneficio(final BigInteger idBeneficio) {
		this.idBeneficio = idBeneficio;
	}

	public void setNrBeneficio(final String nrBeneficio) {
		this.nrBeneficio = nrBeneficio;
	}

	public void setMatriculaSrh(final String matriculaSrh) {
		this.matriculaSrh = matriculaSrh;
	}

	public void setCpfBenef(final String cpfBenef) {
		this.cpfBenef = cpfBenef;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public void setDtIniBeneficio(final Date dtIniBeneficio) {
		this.dtIniBeneficio = dtIniBeneficio;
	}
}
