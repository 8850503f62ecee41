package br.com.seltebex.esocial.business.desligamento.vo.listagem;

import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import java.math.BigInteger;
import java.util.Date;

/**
 * Flat row for the dismissal listing, copied field by field from DesligamentoModel.
 */
public class DesligamentoListagemVO {
	private BigInteger id;
	private String nome;
	private String cpf;
	private String matricula;
	private String matriculaSrh;
	private String mtvDeslig;
	private Date dtDeslig;

	/**
	 * A null model gives a row with every field null; the id is taken from the model's idDesligamento.
	 */
	public DesligamentoListagemVO(DesligamentoModel model) {
		if(model != null) {
			this.id = model.getIdDesligamento();
			this.nome = model.getNmTrab();
			this.cpf = model.getCpfTrab();
			this.matricula = model.getMatricula();
			this.matriculaSrh = model.getMatriculaSrh();
			this.mtvDeslig = model.getMtvDeslig();
			this.dtDeslig = model.getDtDeslig();
		}
	}

	public BigInteger getId() {
		return this.id;
	}
	public String getNome() {
		return this.nome;
	}
	public String getCpf() {
		return this.cpf;
	}
	public String getMatricula() {
		return this.matricula;
	}
	public String getMatriculaSrh() {
		return this.matriculaSrh;
	}
	public String getMtvDeslig() {
		return this.mtvDeslig;
	}
	public Date getDtDeslig() {
		return this.dtDeslig;
	}

	public void setId(final BigInteger id) {
		this.id = id;
	}
	public void setNome(final String nome) {
		this.nome = nome;
	}
	public void setCpf(final String cpf) {
		this.cpf = cpf;
	}
	public void setMatricula(final String matricula) {
		this.matricula = matricula;
	}
	public void setMatriculaSrh(final String matriculaSrh) {
		this.matriculaSrh = matriculaSrh;
	}
	public void setMtvDeslig(final String mtvDeslig) {
		this.mtvDeslig = mtvDeslig;
	}
	public void setDtDeslig(final Date dtDeslig) {
		this.dtDeslig = dtDeslig;
	}

	/**
	 * Leaves every field null; values are then filled through the setters.
	 */
	public DesligamentoListagemVO() {

	}
}
