/*
 * One establishment entry: tpInsc and nrInsc plus its remuneration items, whose values
 * retornarValorTotal adds up for the totals computed above it.
 */
package br.com.seltebex.esocial.business.integracao.s1207.dto;

import br.com.seltebex.esocial.model.types.TipoInscricaoType;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
@NoArgsConstructor
public class IdeEstabDTO {
  private TipoInscricaoType tpInsc;
  private String nrInsc;
  private List<ItensRemunDTO> itensRemun;

  /**
   * Items are copied one by one into a fresh list; an empty source list ends up null here, not
   * empty.
   */
  public IdeEstabDTO(IdeEstabDTO dto){
    if(dto == null){
      return;
    }
    this.tpInsc = dto.tpInsc;
    this.nrInsc = dto.nrInsc;
     if(dto.itensRemun != null && !dto.itensRemun.isEmpty()){
       this.itensRemun = new ArrayList<>();
       for(ItensRemunDTO itensRemunDTO : dto.itensRemun){
         this.itensRemun.add(new ItensRemunDTO(itensRemunDTO));
       }
     }
  }

  /**
   * Example: items worth 10.50 and 4.50 sum to 15.00. Every item needs a non-null vrRubr for add
   * to work.
   */
  public BigDecimal retornarValorTotal(){
    BigDecimal somatorio = BigDecimal.ZERO;

    if(this.itensRemun == null || this.itensRemun.isEmpty()){
      return somatorio;
    }

    for(ItensRemunDTO dto : this.itensRemun){
      somatorio = somatorio.add(dto.getVrRubr());
    }
    return somatorio;
  }
}
