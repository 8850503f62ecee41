/*
 * One earlier period, keyed by perRef, with its establishments. EvtBenPrRPDTO.addDmDev matches
 * periods by perRef and appends establishments here, and retornarValorTotal sums those
 * establishments.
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
public class IdePeriodoDTO {
  private String perRef;
  private List<IdeEstabDTO> ideEstab;

  public IdePeriodoDTO(IdePeriodoDTO dto) {
    if (dto == null) {
      return;
    }
    this.perRef = dto.perRef;
    if (dto.ideEstab != null && !dto.ideEstab.isEmpty()) {
      this.ideEstab = new ArrayList<>();
      for (IdeEstabDTO ideEstabDTO : dto.ideEstab) {
        this.ideEstab.add(new IdeEstabDTO(ideEstabDTO));
      }
    }
  }

  /**
   * Appends with no duplicate check. When this period has no list yet, the given list object
   * itself becomes it, so later additions here also change the caller's list.
   */
  public void addIdeEstabLotAnt(List<IdeEstabDTO> listaEstabelecimento) {
    if (listaEstabelecimento == null) {
      return;
    }
    if (this.ideEstab != null) {
      this.ideEstab.addAll(listaEstabelecimento);
    } else {
      this.ideEstab = listaEstabelecimento;
    }
  }

  public BigDecimal retornarValorTotal() {
    BigDecimal somatorio = BigDecimal.ZERO;

    if (this.ideEstab == null || this.ideEstab.isEmpty()) {
      return somatorio;
    }

    for (IdeEstabDTO dto : this.ideEstab) {
      somatorio = somatorio.add(dto.retornarValorTotal());
    }
    return somatorio;
  }

}
