/*
 * Holds cpfBenef; the copy constructor copies that single string and leaves it null when given
 * null.
 */
package br.com.seltebex.esocial.business.integracao.s1207.dto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class IdeBenefDTO {
  private String cpfBenef;

  public  IdeBenefDTO(IdeBenefDTO dto){
    if(dto == null){
      return;
    }
    this.cpfBenef = dto.cpfBenef;
  }
}
