/*
 * Holds one payroll discount entry. Lombok adds getters, setters and a no-argument constructor
 * beside the hand-written copy constructor.
 */
package br.com.seltebex.esocial.business.integracao.s1202.dto;

import br.com.seltebex.esocial.model.types.TipoDescontoEConsignadoType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class DescFolhaDTO {

	private TipoDescontoEConsignadoType tpDesc;
	private String instFinanc;
	private String nrDoc;
	private String observacao;

	/**
	 * Field-by-field copy; a null source leaves every field null.
	 */
	public DescFolhaDTO(DescFolhaDTO dto) {
		if (dto == null) {
			return;
		}

		// The copy reads the source fields directly instead of going through its getters.
		this.tpDesc = dto.tpDesc;
		this.instFinanc = dto.instFinanc;
		this.nrDoc = dto.nrDoc;
		this.observacao = dto.observacao;
	}

}
