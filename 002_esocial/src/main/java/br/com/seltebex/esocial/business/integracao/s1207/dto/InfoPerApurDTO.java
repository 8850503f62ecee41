/*
 * Holds the current-period establishments of a dmDev entry. They are deep-copied on construction,
 * extended by addIdeEstabLotApur during EvtBenPrRPDTO.addDmDev, and totalled by
 * retornarValorTotal.
 */
package br.com.seltebex.esocial.business.integracao.s1207.dto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
@NoArgsConstructor
public class InfoPerApurDTO {
  private List<IdeEstabDTO> ideEstab;

  public InfoPerApurDTO(InfoPerApurDTO dto){
    if(dto == null){
      return;
    }
    if(dto.ideEstab != null && !dto.ideEstab.isEmpty()){
       this.ideEstab = new ArrayList<>();
       for(IdeEstabDTO ideEstabDTO : dto.ideEstab){
         this.ideEstab.add(new IdeEstabDTO(ideEstabDTO));
       }
    }
  }

  /**
   * Creates the list on first use and skips entries that contains reports as present. IdeEstabDTO
   * defines no equals, so only the very same instance counts, and an equal-looking copy is still
   * added.
   */
  public void addIdeEstabLotApur(List<IdeEstabDTO> listaEstabelecimento){
    if(listaEstabelecimento == null || listaEstabelecimento.isEmpty()){
      return;
    }
    if(this.ideEstab == null){
      this.ideEstab = new ArrayList<>();
    }
    for(IdeEstabDTO ideEstabDTO : listaEstabelecimento){
      if(!this.ideEstab.contains(ideEstabDTO)){
        this.ideEstab.add(ideEstabDTO);
      }
    }
  }

  /**
   * Zero for a null or empty list; otherwise the sum of each establishment's item values.
   */
  public  BigDecimal retornarValorTotal(){
    BigDecimal somatorio = BigDecimal.ZERO;

    if(this.ideEstab == null || this.ideEstab.isEmpty()){
      return somatorio;
    }

    for(IdeEstabDTO dto : this.ideEstab){
      somatorio = somatorio.add(dto.retornarValorTotal());
    }
    return somatorio;
  }
}
