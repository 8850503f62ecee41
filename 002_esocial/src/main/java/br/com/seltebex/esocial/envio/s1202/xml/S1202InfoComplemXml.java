/*
 * Maps the infoComplem element: the worker's name, the birth date formatted by ComunsEsocial, and
 * an optional sucessaoVinc child. A null DTO yields an object with all fields null.
 */
package br.com.seltebex.esocial.envio.s1202.xml;

import br.com.seltebex.esocial.business.integracao.s1202.dto.InfoComplemDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoComplem")
public class S1202InfoComplemXml {

	private String nmTrab;
	private String dtNascto;
	private S1202SucessaoVincXml sucessaoVinc;
	
	public S1202InfoComplemXml(final InfoComplemDTO dto) {
		if (dto != null) {	
			this.nmTrab = dto.getNmTrab();
			// The date is formatted only when present, so a missing birth date leaves dtNascto
			// null and its element is omitted instead of causing a formatting call on null.
			if (dto.getDtNascto() != null) {
				this.dtNascto = ComunsEsocial.formatarDataEsocial(dto.getDtNascto());
			}
			// sucessaoVinc is built only when the succession DTO has some non-null field.
			// Otherwise it stays null and is left out of the XML.
			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getSucessaoVinc())) {
				this.sucessaoVinc = new S1202SucessaoVincXml(dto.getSucessaoVinc());
			}
		}
	}
	
	public String getNmTrab() {
		return this.nmTrab;
	}

	
	public String getDtNascto() {
		return this.dtNascto;
	}

	
	public S1202SucessaoVincXml getSucessaoVinc() {
		return this.sucessaoVinc;
	}

	
	public void setNmTrab(final String nmTrab) {
		this.nmTrab = nmTrab;
	}

	public void setDtNascto(final String dtNascto) {
		this.dtNascto = dtNascto;
	}

	
	public void setSucessaoVinc(final S1202SucessaoVincXml sucessaoVinc) {
		this.sucessaoVinc = sucessaoVinc;
	}
}
