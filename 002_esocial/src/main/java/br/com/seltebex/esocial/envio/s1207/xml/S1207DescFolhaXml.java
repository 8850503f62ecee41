/*
 * Holds one payroll discount (descFolha) for XStream output, copied from DescFolhaDTO with tpDesc
 * stored as its export code.
 */
package br.com.seltebex.esocial.envio.s1207.xml;

import br.com.seltebex.esocial.business.integracao.s1207.dto.DescFolhaDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XStreamAlias(value = "descFolha")
public class S1207DescFolhaXml {

  // Atributos

  private  String          tpDesc;
  private  String          instFinanc;
  private  String          nrDoc;
  private  String          observacao;

  //Construtores

  public S1207DescFolhaXml(DescFolhaDTO descFolhaDto){

    // A null DTO leaves all fields null, which the owning item uses to drop the element.
    if(descFolhaDto == null){
      return;
    }

    // tpDesc stays null when the DTO has no type, and the other three fields are copied as they
    // are.
    if(descFolhaDto.getTpDesc() != null){
      this.tpDesc = descFolhaDto.getTpDesc().getCodigoExportacao();
    }

    this.instFinanc = descFolhaDto.getInstFinanc();
    this.nrDoc = descFolhaDto.getNrDoc();
    this.observacao = descFolhaDto.getObservacao();

  }

}
