/*
 * One remuneration item with its rubric fields, an optional descFolha and a permitidoDescFolha
 * flag. IdeEstabDTO duplicates items through the first copy constructor, and the second one copies
 * while replacing two values.
 */
package br.com.seltebex.esocial.business.integracao.s1207.dto;

import br.com.seltebex.esocial.model.types.IndicativoTipoApuracaoIrType;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ItensRemunDTO {
  private String codRubr;
  private String ideTabRubr;
  private BigDecimal qtdRubr;
  private BigDecimal fatorRubr;
  private BigDecimal vrRubr;
  private IndicativoTipoApuracaoIrType indApurIR;
  private DescFolhaDTO descFolha;
  private boolean permitidoDescFolha;

  /**
   * Only descFolha becomes a new object; BigDecimal values and enum constants are shared, since
   * both are immutable.
   */
  public ItensRemunDTO(ItensRemunDTO dto){
    if(dto == null){
      return;
    }
    this.codRubr = dto.codRubr;
    this.ideTabRubr = dto.ideTabRubr;
    this.qtdRubr = dto.qtdRubr;
    this.fatorRubr = dto.fatorRubr;
    this.vrRubr = dto.vrRubr;
    this.indApurIR = dto.indApurIR;
    // The null check keeps a missing descFolha null instead of turning it into an empty
    // DescFolhaDTO.
    if(dto.getDescFolha() != null){
      this.descFolha = new DescFolhaDTO(dto.descFolha);
    }
    this.permitidoDescFolha = dto.permitidoDescFolha;
  }

  /**
   * Example: copying an item whose ideTabRubr is "A" while passing "B" and true yields "B" and
   * true. A null dto leaves every field at its default and ignores both arguments.
   */
  public ItensRemunDTO(ItensRemunDTO dto, String ideTabRubr, boolean permitidoDescFolha){
    if(dto == null){
      return;
    }
    this.codRubr = dto.codRubr;
    this.ideTabRubr = ideTabRubr;
    this.qtdRubr = dto.qtdRubr;
    this.fatorRubr = dto.fatorRubr;
    this.vrRubr = dto.vrRubr;
    this.indApurIR = dto.indApurIR;
    if(dto.getDescFolha() != null){
      this.descFolha = new DescFolhaDTO(dto.descFolha);
    }
    this.permitidoDescFolha = permitidoDescFolha;
  }
}
