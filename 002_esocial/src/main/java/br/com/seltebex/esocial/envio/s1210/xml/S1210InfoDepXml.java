/*
 * Builds "infoDep" elements from dependent DTOs. CPF, name, type and description are copied as-is,
 * the birth date goes through ComunsEsocial's date formatter, and the IRRF indicator is replaced
 * by its export code. The static montarListaInfoDep maps a list for S1210InfoIRComplemXml and
 * returns null for null or empty input.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoDepDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("infoDep")
public class S1210InfoDepXml {

	private String cpfDep;

	private String dtNascto;

	private String nome;

	private String depIRRF;

	private String tpDep;

	private String descrDep;

	public S1210InfoDepXml(InfoDepDTO dto) {
		// A null DTO leaves every field null.
		if (dto == null) {
			return;
		}

		this.cpfDep = dto.getCpfDep();
		// Unlike the IRRF indicator below, the birth date reaches the formatter without any
		// presence check.
		this.dtNascto = ComunsEsocial.formatarDataEsocial(dto.getDtNascto());
		this.nome = dto.getNome();

		// getCodigoExportacao is read only when preenchido reports a value; otherwise depIRRF
		// stays null and is not written.
		if (ValidadorUtils.preenchido(dto.getDepIRRF())) {
			this.depIRRF = dto.getDepIRRF().getCodigoExportacao();
		}

		this.tpDep = dto.getTpDep();
		this.descrDep = dto.getDescrDep();

	}

	public static List<S1210InfoDepXml> montarListaInfoDep(List<InfoDepDTO> lista) {
		// Null instead of an empty list, so the parent omits the infoDep group.
		if (lista == null || lista.isEmpty()) {
			return null;
		}

		List<S1210InfoDepXml> retorno = new ArrayList<>();
		lista.stream().forEach(infoDep -> retorno.add(new S1210InfoDepXml(infoDep)));
		return retorno;
	}

	public String getCpfDep() {
		return cpfDep;
	}

	public String getDtNascto() {
		return dtNascto;
	}

	public String getNome() {
		return nome;
	}

	public String getDepIRRF() {
		return depIRRF;
	}

	public String getTpDep() {
		return tpDep;
	}

	public String getDescrDep() {
		return descrDep;
	}

	public void setCpfDep(final String cpfDep) {
		this.cpfDep = cpfDep;
	}

	public void setDtNascto(final String dtNascto) {
		this.dtNascto = dtNascto;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public void setDepIRRF(final String depIRRF) {
		this.depIRRF = depIRRF;
	}

	public void setTpDep(final String tpDep) {
		this.tpDep = tpDep;
	}

	public void setDescrDep(final String descrDep) {
		this.descrDep = descrDep;
	}
}
