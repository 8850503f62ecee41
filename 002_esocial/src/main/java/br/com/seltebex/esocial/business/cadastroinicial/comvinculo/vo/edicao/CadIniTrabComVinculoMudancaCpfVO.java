/*
 * Records a CPF change of a worker through cpfAnt, matricAnt, dtAltCPF and observacao. The model
 * constructor reads flat getters with a MudancaCpf suffix on the contract, while the DTO
 * constructor reads a dedicated MudancaCpfDTO. Both copy the strings unchanged and pass a non-null
 * dtAltCPF through TrataData.ajustaHoraParaZeroHoras. A null source leaves every field null.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.MudancaCpfDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabComVinculoMudancaCpfVO {

	private String cpfAnt;

	private String matricAnt;

	private Date dtAltCPF;

	private String observacao;

	public CadIniTrabComVinculoMudancaCpfVO(ContratoTrabalhadorComVinculoModel modeloTrab) {
		if (modeloTrab != null) {
			this.cpfAnt = modeloTrab.getCpfAntMudancaCpf();
			this.matricAnt = modeloTrab.getMatricAntMudancaCpf();
			// The date is adjusted only when present, so a contract without a change date keeps
			// dtAltCPF null.
			if (modeloTrab.getDtAltCPFMudancaCpf() != null) {
				this.dtAltCPF = TrataData.ajustaHoraParaZeroHoras(modeloTrab.getDtAltCPFMudancaCpf());
			}
			this.observacao = modeloTrab.getObservacaoMudancaCpf();
		}
	}

	public CadIniTrabComVinculoMudancaCpfVO(MudancaCpfDTO dto) {
		if (dto != null) {
			this.cpfAnt = dto.getCpfAnt();
			this.matricAnt = dto.getMatricAnt();
			// Same null guard as the model path, so both sources treat a missing date the same
			// way.
			if (dto.getDtAltCPF() != null) {
				this.dtAltCPF = TrataData.ajustaHoraParaZeroHoras(dto.getDtAltCPF());
			}
			this.observacao = dto.getObservacao();
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpfAnt, dtAltCPF, matricAnt, observacao);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabComVinculoMudancaCpfVO other = (CadIniTrabComVinculoMudancaCpfVO) obj;
		// All four fields must match. dtAltCPF compares by exact instant through Date.equals, so
		// equality depends on both sides having gone through the same adjustment.
		return Objects.equals(cpfAnt, other.cpfAnt) && Objects.equals(dtAltCPF, other.dtAltCPF)
				&& Objects.equals(matricAnt, other.matricAnt) && Objects.equals(observacao, other.observacao);
	}

	public String getCpfAnt() {
		return cpfAnt;
	}

	public String getMatricAnt() {
		return matricAnt;
	}

	public Date getDtAltCPF() {
		return dtAltCPF;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setCpfAnt(final String cpfAnt) {
		this.cpfAnt = cpfAnt;
	}

	public void setMatricAnt(final String matricAnt) {
		this.matricAnt = matricAnt;
	}

	/**
	 * Stored as given, without the TrataData adjustment the constructors apply.
	 */
	public void setDtAltCPF(final Date dtAltCPF) {
		this.dtAltCPF = dtAltCPF;
	}

	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}

	public CadIniTrabComVinculoMudancaCpfVO() {

	}
}
