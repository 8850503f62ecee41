/*
 * Holds a worker's birth data in dtNascto, paisNascto and paisNac, taken from a TrabalhadorModel
 * or a NascimentoDTO. In the model the date sits on the nested person object, while both country
 * fields sit on the worker itself. The date goes through TrataData.ajustaHoraParaZeroHoras, and
 * equality covers all three fields.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.NascimentoDTO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabComVinculoNascimentoVO {

	private Date dtNascto;

	private String paisNascto;

	private String paisNac;

	public CadIniTrabComVinculoNascimentoVO(TrabalhadorModel modelo) {
		if (modelo != null) {
			// Checks both the person and its date before the call, so a worker without a person or
			// without a birth date leaves dtNascto null.
			if (modelo.getPessoa() != null && modelo.getPessoa().getDtNascto() != null) {
				this.dtNascto = TrataData.ajustaHoraParaZeroHoras(modelo.getPessoa().getDtNascto());
			}
			this.paisNascto = modelo.getPaisNascto();
			this.paisNac = modelo.getPaisNac();
		}
	}

	public CadIniTrabComVinculoNascimentoVO(NascimentoDTO dto) {
		if (dto != null) {
			this.dtNascto = TrataData.ajustaHoraParaZeroHoras(dto.getDtNascto());
			this.paisNascto = dto.getPaisNascto();
			this.paisNac = dto.getPaisNac();
		}
	}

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
		CadIniTrabComVinculoNascimentoVO other = (CadIniTrabComVinculoNascimentoVO) obj;
		// The country fields compare as strings with Objects.equals, and the date by exact instant
		// through Date.equals.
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

	/**
	 * Stored as given, without the TrataData adjustment the constructors apply.
	 */
	public void setDtNascto(final Date dtNascto) {
		this.dtNascto = dtNascto;
	}

	public void setPaisNascto(final String paisNascto) {
		this.paisNascto = paisNascto;
	}

	public void setPaisNac(final String paisNac) {
		this.paisNac = paisNac;
	}

	public CadIniTrabComVinculoNascimentoVO() {

	}
}
