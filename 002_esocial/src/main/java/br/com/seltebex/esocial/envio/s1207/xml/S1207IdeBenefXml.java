/*
 * Wraps the beneficiary CPF in the ideBenef element and leaves it null when no DTO is given.
 */
package br.com.seltebex.esocial.envio.s1207.xml;

import br.com.seltebex.esocial.business.integracao.s1207.dto.IdeBenefDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XStreamAlias(value = "ideBenef")
public class S1207IdeBenefXml {

  // Atributos

  private  String         cpfBenef;

  //Construtores

  public S1207IdeBenefXml(IdeBenefDTO ideBenefDTO) {

    if(ideBenefDTO != null){
      this.cpfBenef = ideBenefDTO.getCpfBenef();
    }
  }
}
