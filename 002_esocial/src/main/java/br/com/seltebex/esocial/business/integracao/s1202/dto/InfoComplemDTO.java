package br.com.seltebex.esocial.business.integracao.s1202.dto;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class InfoComplemDTO {

	private String nmTrab;
	private Date dtNascto;
	private SucessaoVincDTO sucessaoVinc;

	/**
	 * A null source leaves all fields null; dtNascto refers to the same Date instance as the
	 * source, and sucessaoVinc is copied only when it has a filled field.
	 */
	public InfoComplemDTO(InfoComplemDTO dto) {
		if (dto == null) {
			return;
		}

		this.nmTrab = dto.nmTrab;
		this.dtNascto = dto.dtNascto;

		if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.sucessaoVinc)) {
			this.sucessaoVinc = new SucessaoVincDTO(dto.sucessaoVinc);
		}
	}

}
