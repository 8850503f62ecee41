/*
 * Maps the ideTrabalhador element: the worker's CPF, plus an infoComplem child only when that DTO
 * carries data.
 */
package br.com.seltebex.esocial.envio.s1202.xml;

import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeTrabalhadorDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ideTrabalhador")
public class S1202IdeTrabalhadorXml {

	private String cpfTrab;
	private S1202InfoComplemXml infoComplem;

	/**
	 * Unlike its sibling mappings, this constructor has no null guard, so the DTO must be
	 * non-null.
	 */
	public S1202IdeTrabalhadorXml(final IdeTrabalhadorDTO dto) {
		this.cpfTrab = dto.getCpfTrab();
		// When every field of the complement DTO is null, infoComplem stays null and the element
		// is omitted.
		if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInfoComplem())) {
			this.infoComplem = new S1202InfoComplemXml(dto.getInfoComplem());
		}
	}

	public String getCpfTrab() {
		return this.cpfTrab;
	}

	public S1202InfoComplemXml getInfoComplem() {
		return this.infoComplem;
	}

	public void setCpfTrab(final String cpfTrab) {
		this.cpfTrab = cpfTrab;
	}

	public void setInfoComplem(final S1202InfoComplemXml infoComplem) {
		this.infoComplem = infoComplem;
	}
}
