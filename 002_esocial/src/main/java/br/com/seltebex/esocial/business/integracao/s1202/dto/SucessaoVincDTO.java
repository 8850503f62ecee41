/*
 * Carries cnpjOrgaoAnt, matricAnt, dtExercicio and observacao. The copy constructor copies each
 * field, so dtExercicio refers to the same Date object as the source, and a null source leaves
 * every field null.
 */
package br.com.seltebex.esocial.business.integracao.s1202.dto;

import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class SucessaoVincDTO {

	private String cnpjOrgaoAnt;
	private String matricAnt;
	private Date dtExercicio;
	private String observacao;

	public SucessaoVincDTO(SucessaoVincDTO dto) {
		if (dto == null) {
			return;
		}

		this.cnpjOrgaoAnt = dto.cnpjOrgaoAnt;
		this.matricAnt = dto.matricAnt;
		this.dtExercicio = dto.dtExercicio;
		this.observacao = dto.observacao;
	}

}
