/*
 * Maps one DmDevDTO to the dmDev XML element, turning indRRA into its export code and building the
 * infoRRA, infoPerApur and infoPerAnt children. Each child is always constructed first and then
 * set to null when all of its fields are null. Because XStream leaves out null fields, an empty
 * section produces no element.
 */
package br.com.seltebex.esocial.envio.s1207.xml;

import br.com.seltebex.esocial.business.integracao.s1207.dto.DmDevDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.remuneracao.inforra.xml.InfoRraXml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XStreamAlias(value = "dmDev")
public class S1207DmDevXml {

  // Atributos

  private  String          ideDmDev;
  private  String          nrBeneficio;
  private  String          indRRA;
  private  InfoRraXml      infoRRA;
  private  S1207InfoPerApurXml   infoPerApur;
  private  S1207InfoPerAntXml    infoPerAnt;

  //Construtores

  public S1207DmDevXml(DmDevDTO dmDevDto){

    // A null DTO leaves every field null, so the caller gets an empty element.
    if(dmDevDto == null){
      return;
    }

    this.ideDmDev = dmDevDto.getIdeDmDev();
    this.nrBeneficio = dmDevDto.getNrBeneficio();
    // indRRA is copied only when filled; otherwise it stays null and is not written.
    if(ValidadorUtils.preenchido(dmDevDto.getIndRRA())){
      this.indRRA = dmDevDto.getIndRRA().getCodigoExportacao();
    }

    this.infoRRA = new InfoRraXml(dmDevDto.getInfoRRA());

    // The child constructor may leave every field null when its DTO section is absent or empty,
    // and nulling it here removes the empty tag.
    if(ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoRRA)){
      this.infoRRA = null;
    }

    this.infoPerApur = new S1207InfoPerApurXml(dmDevDto.getInfoPerApur());

    if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoPerApur)){
      this.infoPerApur = null;
    }

    this.infoPerAnt = new S1207InfoPerAntXml(dmDevDto.getInfoPerAnt());

    if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoPerAnt)){
      this.infoPerAnt = null;
    }
  }
}
