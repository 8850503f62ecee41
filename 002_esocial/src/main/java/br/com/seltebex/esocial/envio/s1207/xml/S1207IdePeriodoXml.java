/*
 * Maps one previous-period entry, its reference period plus its establishments, to the idePeriodo
 * element inside infoPerAnt.
 */
package br.com.seltebex.esocial.envio.s1207.xml;

import br.com.seltebex.esocial.business.integracao.s1207.dto.IdePeriodoDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XStreamAlias(value = "idePeriodo")
public class S1207IdePeriodoXml {

  // Atributos

  private  String                 perRef;
  @XStreamImplicit(itemFieldName = "ideEstab")
  private  List<S1207IdeEstabXml>  ideEstab;

  //Construtores

  public S1207IdePeriodoXml(IdePeriodoDTO idePeriodoDTO){

    if(idePeriodoDTO != null){

      this.perRef = idePeriodoDTO.getPerRef();

      // Establishments are nested only when present, so an empty DTO list gives no ideEstab tags
      // and a null field.
      if(idePeriodoDTO.getIdeEstab() != null && !idePeriodoDTO.getIdeEstab().isEmpty()){
        this.ideEstab = new ArrayList<>();
        idePeriodoDTO.getIdeEstab().forEach(r -> this.ideEstab.add(new S1207IdeEstabXml(r)));
      }
    }

  }

}
