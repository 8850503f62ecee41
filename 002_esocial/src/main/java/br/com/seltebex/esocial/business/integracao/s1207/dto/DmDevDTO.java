/*
 * Represents one dmDev entry of the event: its identifiers plus optional infoRRA, infoPerApur and
 * infoPerAnt subtrees. The copy constructor deep-copies each subtree. EvtBenPrRPDTO.addDmDev
 * merges entries using ehIgualIdeDmDevENrBeneficio as the key, and retornarValorTotal adds the
 * item values of both period subtrees.
 */
package br.com.seltebex.esocial.business.integracao.s1207.dto;

import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.InfoRraDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.SimType;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.Objects;

@Getter
@Setter
@NoArgsConstructor
public class DmDevDTO {
  private String ideDmDev;
  private String nrBeneficio;
  private SimType indRRA;
  private InfoRraDTO infoRRA;
  private InfoPerApurDTO infoPerApur;
  private InfoPerAntDTO infoPerAnt;

  public DmDevDTO(DmDevDTO dto){
    if(dto == null){
      return;
    }
    this.ideDmDev = dto.ideDmDev;
    this.nrBeneficio = dto.nrBeneficio;
    this.indRRA = dto.indRRA;
      // infoRRA is copied only when ComunsEsocial.verificarCamposDaClasseSaoNulos returns false
      // for it; the two period subtrees only need to be non-null.
      if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.infoRRA)) {
          this.infoRRA = new InfoRraDTO(dto.infoRRA);
      }
      if(dto.infoPerApur != null){
        this.infoPerApur = new InfoPerApurDTO(dto.infoPerApur);
      }
      if(dto.infoPerAnt != null){
        this.infoPerAnt = new InfoPerAntDTO(dto.infoPerAnt);
      }
  }

  /**
   * Two entries match when ideDmDev and nrBeneficio are both equal, with null matching null;
   * indRRA and the subtrees play no part.
   */
  public boolean ehIgualIdeDmDevENrBeneficio(DmDevDTO dmDevComparar){
    if(dmDevComparar == null){
      return false;
    }
    return (Objects.equals(dmDevComparar.ideDmDev, this.ideDmDev) &&
            Objects.equals(dmDevComparar.nrBeneficio, this.nrBeneficio));
  }

  /**
   * Example: an infoPerApur totalling 100.00 and no infoPerAnt gives 100.00, and with neither
   * subtree the result is zero.
   */
  public BigDecimal retornarValorTotal(){
    BigDecimal somatorio = BigDecimal.ZERO;

    if(this.infoPerApur != null){
      somatorio = somatorio.add(this.infoPerApur.retornarValorTotal());
    }
    if(this.infoPerAnt != null){
      somatorio = somatorio.add(this.infoPerAnt.retornarValorTotal());
    }

    return somatorio;
  }
}
