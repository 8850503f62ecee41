/*
 * Root of one event, holding the beneficiary and event identification, an id and the dmDev
 * entries. The copy constructor rebuilds the whole tree through each child's copy constructor.
 * addDmDev merges another list into the existing entries, and the two retornar methods read
 * per-entry totals and identifiers back out.
 */
package br.com.seltebex.esocial.business.integracao.s1207.dto;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Getter
@Setter
@NoArgsConstructor
public class EvtBenPrRPDTO {

  private IdeBenefDTO ideBenef;
  private List<DmDevDTO> dmDev;
  private String id;
  private IdeEventoDTO ideEvento;

  public EvtBenPrRPDTO(EvtBenPrRPDTO dto){
    if(dto == null){
      return;
    }

    if(dto.ideBenef != null){
      this.ideBenef = new IdeBenefDTO(dto.ideBenef);
    }

    if(dto.dmDev != null && !dto.dmDev.isEmpty()){
      this.dmDev = new ArrayList<>();
      for(DmDevDTO dmDevDTO : dto.dmDev){
        this.dmDev.add(new DmDevDTO(dmDevDTO));
      }
    }

    this.id = dto.id;

    if(dto.ideEvento != null){
      this.ideEvento = new IdeEventoDTO(dto.ideEvento);
    }

  }

  /**
   * Each incoming entry is merged into every existing entry with the same ideDmDev and
   * nrBeneficio, and an unmatched incoming entry is dropped. When a target has no infoPerApur or
   * no infoPerAnt, it takes the incoming object by reference rather than a copy.
   */
  public void addDmDev(List<DmDevDTO> listaDmDev){
    if(listaDmDev == null || listaDmDev.isEmpty()){
      return;
    }
    if(this.dmDev == null || this.dmDev.isEmpty()){
      return;
    }
    for(DmDevDTO dmDevDTO : listaDmDev){

      for(DmDevDTO dmDev : this.dmDev){

        if(dmDev.ehIgualIdeDmDevENrBeneficio(dmDevDTO)){
          //Tag Infoperapur
          if(dmDev.getInfoPerApur() != null){
            // A target that already has establishments gets the incoming ones appended through
            // addIdeEstabLotApur; otherwise the incoming list object itself is assigned.
            if(dmDev.getInfoPerApur().getIdeEstab() != null){
              if(dmDevDTO.getInfoPerApur() != null && dmDevDTO.getInfoPerApur().getIdeEstab() != null &&
                  !dmDevDTO.getInfoPerApur().getIdeEstab().isEmpty()){
                dmDev.getInfoPerApur().addIdeEstabLotApur(dmDevDTO.getInfoPerApur().getIdeEstab());
              }
            }else{
              if( dmDevDTO.getInfoPerApur() != null && dmDevDTO.getInfoPerApur().getIdeEstab() != null &&
                  !dmDevDTO.getInfoPerApur().getIdeEstab().isEmpty()){
                dmDev.getInfoPerApur().setIdeEstab(dmDevDTO.getInfoPerApur().getIdeEstab());
              }
            }
          }else{
            if(dmDevDTO.getInfoPerApur() != null){
              dmDev.setInfoPerApur(dmDevDTO.getInfoPerApur());
            }
          }
          //Tag InfoPerAnt
          if(dmDev.getInfoPerAnt() != null){
            // If either side has no periods, the continue skips the rest of this target's merge
            // and moves to the next existing entry.
            if(dmDev.getInfoPerAnt().getIdePeriodo() == null || dmDev.getInfoPerAnt().getIdePeriodo().isEmpty() ||
                dmDevDTO.getInfoPerAnt() == null ||
                dmDevDTO.getInfoPerAnt().getIdePeriodo() == null || dmDevDTO.getInfoPerAnt().getIdePeriodo().isEmpty()){
              continue;
            }
            for(IdePeriodoDTO idePeriodo : dmDev.getInfoPerAnt().getIdePeriodo()){

              for(IdePeriodoDTO idePeriodoDto : dmDevDTO.getInfoPerAnt().getIdePeriodo()){
                // Periods pair up by perRef, so each target period needs a non-null perRef.
                if(idePeriodo.getPerRef().equals(idePeriodoDto.getPerRef())){
                  // Only the list that ComunsEsocial.retornarListaSemValoresLista1 builds from the
                  // two establishment lists is appended, and a null result leaves the period
                  // unchanged.
                  List<IdeEstabDTO> listaIdeEstabLot =
                      ComunsEsocial.retornarListaSemValoresLista1(idePeriodo.getIdeEstab(), idePeriodoDto.getIdeEstab());
                  if(listaIdeEstabLot != null){
                    idePeriodo.addIdeEstabLotAnt(listaIdeEstabLot);
                  }
                }
              }
            }
        }else{
            if(dmDevDTO.getInfoPerAnt() != null){
              dmDev.setInfoPerAnt(dmDevDTO.getInfoPerAnt());
            }
          }
        }
      }
    }
  }

  /**
   * Example: entries "1" totalling 50 and "2" totalling 30 give {1=50, 2=30}. Two entries sharing
   * an ideDmDev keep only the later total, because put overwrites.
   */
  public Map<String,BigDecimal> retornarValorTotalPorDmDev(){
    Map<String,BigDecimal> map = new HashMap<>();

    if(this.dmDev == null){
      return map;
    }

    for(DmDevDTO dto : this.dmDev){
      map.put(dto.getIdeDmDev(), dto.retornarValorTotal());
    }

    return map;
  }

  /**
   * Duplicates collapse to one element, and a null ideDmDev becomes a single null element of the
   * set.
   */
  public Set<String> retornarIdeDemDev(){
    Set<String> retorno = new HashSet<>();
    if(this.dmDev == null || this.dmDev.isEmpty()){
      return retorno;
    }

    this.dmDev.stream().forEach(e ->{
      retorno.add(e.getIdeDmDev());
    });
    return retorno;
  }

}
