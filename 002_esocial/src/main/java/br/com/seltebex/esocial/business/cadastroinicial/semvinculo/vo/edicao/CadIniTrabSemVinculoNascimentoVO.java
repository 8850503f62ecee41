/*
 * Holds a worker's dtNascto, paisNascto and paisNac, taken from a TrabalhadorModel with its own
 * pessoa, from a TrabalhadorModel paired with a separate PessoaModel, or from a NascimentoDTO.
 * Each of these constructors passes a non-null birth date through
 * TrataData.ajustaHoraParaZeroHoras and copies the country values as they are.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.NascimentoDTO;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabSemVinculoNascimentoVO {
	private Date dtNascto;
	private String paisNascto;
	private String paisNac;
	
	public CadIniTrabSemVinculoNascimentoVO() {
		super();
	}

	/**
	 * Reads the birth date through trabalhadorModel.getPessoa(), so both the worker and its pessoa
	 * must be non-null.
	 */
	public CadIniTrabSemVinculoNascimentoVO(final TrabalhadorModel trabalhadorModel) {
		if(trabalhadorModel.getPessoa().getDtNascto() != null) {
			this.dtNascto = TrataData.ajustaHoraParaZeroHoras(trabalhadorModel.getPessoa().getDtNascto());
		}
		this.paisNascto = trabalhadorModel.getPaisNascto();
		this.paisNac = trabalhadorModel.getPaisNac();
	}
	
	/**
	 * Takes the birth date from the given pessoaModel rather than from the worker's own pessoa,
	 * and the countries from the worker. Both arguments must be non-null.
	 */
	public CadIniTrabSemVinculoNascimentoVO(final TrabalhadorModel trabalhadorModel, final PessoaModel pessoaModel) {
		if(pessoaModel.getDtNascto() != null) {
			this.dtNascto = TrataData.ajustaHoraParaZeroHoras(pessoaModel.getDtNascto());
		}
		this.paisNascto = trabalhadorModel.getPaisNascto();
		this.paisNac = trabalhadorModel.getPaisNac();
	}
	
	/**
	 * dto must not be null. A null birth date is kept null.
	 */
	public CadIniTrabSemVinculoNascimentoVO(final NascimentoDTO dto) {
		if(dto.getDtNascto() != null) {
			this.dtNascto = TrataData.ajustaHoraParaZeroHoras(dto.getDtNascto());
		}
		this.paisNascto = dto.getPaisNascto();
		this.paisNac = dto.getPaisNac();
	}
	
	/**
	 * Hash and equality use all three fields, so the source a value was built from does not affect
	 * comparison.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(dtNascto, paisNac, paisNascto);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabSemVinculoNascimentoVO other = (CadIniTrabSemVinculoNascimentoVO) obj;
		return Objects.equals(dtNascto, other.dtNascto) && Objects.equals(paisNac, other.paisNac)
				&& Objects.equals(paisNascto, other.paisNascto);
	}

	public Date getDtNascto() {
		return dtNascto;
	}

	public String getPaisNascto() {
		return paisNascto;
	}

	public String getPaisNac() {
		return paisNac;
	}

	public void setDtNascto(final Date dtNascto) {
		this.dtNascto = dtNascto;
	}

	public void setPaisNascto(final String paisNascto) {
		this.paisNascto = paisNascto;
	}

	public void setPaisNac(final String paisNac) {
		this.paisNac = paisNac;
	}
}
