/*
 * Converts a dependent's health-expense DTO into an "infoDepSau" element; a static helper maps a
 * whole DTO list.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoDepSauDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("infoDepSau")
public class S1210InfoDepSauXml {

	private String cpfDep;

	private String vlrSaudeDep;

	public S1210InfoDepSauXml(InfoDepSauDTO dto) {
		// A null DTO yields an instance whose fields are all null, which serializes as an empty
		// element.
		if (dto == null) {
			return;
		}

		this.cpfDep = dto.getCpfDep();

		// The amount goes to the formatter only when present; a null amount stays null and the
		// field is omitted.
		if (dto.getVlrSaudeDep() != null) {
			this.vlrSaudeDep = ComunsEsocial.formatarValorEsocial(dto.getVlrSaudeDep());
		}
	}

	public static List<S1210InfoDepSauXml> montarListaInfoDepSau(List<InfoDepSauDTO> lista) {
		// Returns null rather than an empty list, so the parent's implicit collection writes
		// nothing.
		if (lista == null || lista.isEmpty()) {
			return null;
		}

		List<S1210InfoDepSauXml> retorno = new ArrayList<>();
		// Each entry, including a null one, becomes exactly one instance.
		lista.stream().forEach(infoDepSau -> retorno.add(new S1210InfoDepSauXml(infoDepSau)));
		return retorno;
	}

	public String getCpfDep() {
		return cpfDep;
	}

	public String getVlrSaudeDep() {
		return vlrSaudeDep;
	}

	public void setCpfDep(final String cpfDep) {
		this.cpfDep = cpfDep;
	}

	public void setVlrSaudeDep(final String vlrSaudeDep) {
		this.vlrSaudeDep = vlrSaudeDep;
	}
}
