package br.com.seltebex.esocial.business.integracao.s1202.dto;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class IdeTrabalhadorDTO {

	private String cpfTrab;
	private InfoComplemDTO infoComplem;

	/**
	 * A null source leaves both fields null; infoComplem is copied only when it has a filled
	 * field.
	 */
	public IdeTrabalhadorDTO(IdeTrabalhadorDTO dto) {
		if (dto == null) {
			return;
		}

		this.cpfTrab = dto.cpfTrab;

		if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.infoComplem)) {
			this.infoComplem = new InfoComplemDTO(dto.infoComplem);
		}
	}

}
