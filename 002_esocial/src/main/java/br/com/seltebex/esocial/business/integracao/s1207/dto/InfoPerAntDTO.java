/*
 * Holds the earlier periods of a dmDev entry, deep-copied by the copy constructor and totalled
 * through each period's own sum.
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
public class InfoPerAntDTO {
  private List<IdePeriodoDTO> idePeriodo;

  public InfoPerAntDTO(InfoPerAntDTO dto) {
    if (dto == null) {
      return;
    }
    if (dto.idePeriodo != null && !dto.idePeriodo.isEmpty()) {
      this.idePeriodo = new ArrayList<>();
      for (IdePeriodoDTO idePeriodoDTO : dto.idePeriodo) {
        this.idePeriodo.add(new IdePeriodoDTO(idePeriodoDTO));
      }
    }
  }

  /**
   * Example: periods worth 20 and 5 give 25. A null or empty list gives zero.
   */
  public BigDecimal retornarValorTotal() {
    BigDecimal somatorio = BigDecimal.ZERO;

    if (this.idePeriodo == null || this.idePeriodo.isEmpty()) {
      return somatorio;
    }

    for (IdePeriodoDTO dto : this.idePeriodo) {
      somatorio = somatorio.add(dto.retornarValorTotal());
    }
    return somatorio;
  }
}
