/*
 * Builds the infoPerApur element as a flat list of ideEstab entries for the current period.
 */
package br.com.seltebex.esocial.envio.s1207.xml;

import br.com.seltebex.esocial.business.integracao.s1207.dto.InfoPerApurDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XStreamAlias(value = "infoPerApur")
public class S1207InfoPerApurXml {

  // Atributos

  @XStreamImplicit(itemFieldName = "ideEstab")
  private List<S1207IdeEstabXml>    ideEstab;

  // Construtores

  public S1207InfoPerApurXml(InfoPerApurDTO infoPerApurDTO){

    // The list stays null unless there is at least one establishment, which lets S1207DmDevXml
    // treat the section as empty and drop it.
    if(infoPerApurDTO != null && infoPerApurDTO.getIdeEstab() != null && !infoPerApurDTO.getIdeEstab().isEmpty()){
      this.ideEstab = new ArrayList<>();
      infoPerApurDTO.getIdeEstab().forEach(r -> this.ideEstab.add(new S1207IdeEstabXml(r)));
    }

  }
}
