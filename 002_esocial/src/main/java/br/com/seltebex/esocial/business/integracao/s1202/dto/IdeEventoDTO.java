/*
 * Holds an indApuracao enum and a perApur String as a mutable bean, with a copy constructor that
 * copies both references field by field.
 */
package br.com.seltebex.esocial.business.integracao.s1202.dto;

import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class IdeEventoDTO {

	private IndicativoApuracaoType indApuracao;
	private String perApur;

	/**
	 * Copies both fields; a null source leaves them null.
	 */
	public IdeEventoDTO(IdeEventoDTO dto) {
		if (dto == null) {
			return;
		}

		this.indApuracao = dto.indApuracao;
		this.perApur = dto.perApur;
	}

}
