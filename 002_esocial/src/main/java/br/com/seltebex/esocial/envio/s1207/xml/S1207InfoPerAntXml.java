/*
 * Builds the infoPerAnt element as a flat list of idePeriodo entries, one per previous period in
 * the DTO.
 */
package br.com.seltebex.esocial.envio.s1207.xml;

import br.com.seltebex.esocial.business.integracao.s1207.dto.InfoPerAntDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XStreamAlias(value = "infoPerAnt")
public class S1207InfoPerAntXml {

  // Atributos

  @XStreamImplicit(itemFieldName = "idePeriodo")
  private List<S1207IdePeriodoXml> idePeriodo;

  // Construtor

  public S1207InfoPerAntXml(InfoPerAntDTO infoPerAntDTO){

    // A null DTO, or one with no periods, leaves the only field null, and S1207DmDevXml then
    // discards the whole element.
    if(infoPerAntDTO != null && infoPerAntDTO.getIdePeriodo() != null && !infoPerAntDTO.getIdePeriodo().isEmpty()){

      this.idePeriodo = new ArrayList<>();
      infoPerAntDTO.getIdePeriodo().forEach(r -> this.idePeriodo.add(new S1207IdePeriodoXml(r)));
    }

  }
}
