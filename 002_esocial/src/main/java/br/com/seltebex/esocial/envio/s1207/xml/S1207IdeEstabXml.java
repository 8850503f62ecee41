/*
 * Maps one IdeEstabDTO to the ideEstab element, storing tpInsc as its export code and nesting an
 * itensRemun element per remuneration item. It is used by both infoPerApur and idePeriodo.
 */
package br.com.seltebex.esocial.envio.s1207.xml;

import br.com.seltebex.esocial.business.integracao.s1207.dto.IdeEstabDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XStreamAlias(value = "ideEstab")
public class S1207IdeEstabXml {

  // Atributos

  private  String                tpInsc;
  private  String                nrInsc;
  @XStreamImplicit(itemFieldName = "itensRemun")
  private  List<S1207ItensRemunXml>  itensRemun;

  //Construtores

  public S1207IdeEstabXml(IdeEstabDTO ideEstabDTO){

    if(ideEstabDTO != null){

      // tpInsc is set only when filled, and nrInsc is copied even if null.
      if(ValidadorUtils.preenchido(ideEstabDTO.getTpInsc())){
        this.tpInsc = ideEstabDTO.getTpInsc().getCodigoExportacao();
      }

      this.nrInsc = ideEstabDTO.getNrInsc();

      // A null or empty item list leaves itensRemun null, so no itensRemun tags appear instead of
      // an empty list.
      if(ideEstabDTO.getItensRemun() != null && !ideEstabDTO.getItensRemun().isEmpty()){
        this.itensRemun = new ArrayList<>();
        ideEstabDTO.getItensRemun().forEach(r -> this.itensRemun.add(new S1207ItensRemunXml(r)));
      }

    }

  }

}
