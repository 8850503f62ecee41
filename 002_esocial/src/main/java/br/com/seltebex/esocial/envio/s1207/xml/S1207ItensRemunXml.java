/*
 * Maps one ItensRemunDTO to the itensRemun element. Numeric values are formatted with
 * ComunsEsocial.formatarValorEsocial and indApurIR is turned into its export code. A descFolha
 * child is built only when the DTO discount has some field set.
 */
package br.com.seltebex.esocial.envio.s1207.xml;

import br.com.seltebex.esocial.business.integracao.s1207.dto.ItensRemunDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XStreamAlias(value = "itensRemun")
public class S1207ItensRemunXml {

  //Atributos

  private String codRubr;
  private String ideTabRubr;
  private String qtdRubr;
  private String fatorRubr;
  private String vrRubr;
  private String indApurIR;
  private S1207DescFolhaXml descFolha;

  //Construtores

  public S1207ItensRemunXml(ItensRemunDTO itensRemunDto){

    if(itensRemunDto != null){

      this.codRubr = itensRemunDto.getCodRubr();
      this.ideTabRubr = itensRemunDto.getIdeTabRubr();

      // The optional quantity and factor are formatted only when present, so a null stays null and
      // the tag is omitted.
      if(itensRemunDto.getQtdRubr() != null){
        this.qtdRubr = ComunsEsocial.formatarValorEsocial(itensRemunDto.getQtdRubr());
      }

      if(itensRemunDto.getFatorRubr() != null){
        this.fatorRubr = ComunsEsocial.formatarValorEsocial(itensRemunDto.getFatorRubr());
      }

      // vrRubr is formatted without a null check, so whatever formatarValorEsocial returns for a
      // null amount is used.
      this.vrRubr = ComunsEsocial.formatarValorEsocial(itensRemunDto.getVrRubr());

      if(ValidadorUtils.preenchido(itensRemunDto.getIndApurIR())){
        this.indApurIR = itensRemunDto.getIndApurIR().getCodigoExportacao();
      }

      // A discount whose fields are all null is skipped, which leaves descFolha null and writes no
      // empty descFolha tag.
      if(!ComunsEsocial.verificarCamposDaClasseSaoNulos(itensRemunDto.getDescFolha())){
        this.descFolha = new S1207DescFolhaXml(itensRemunDto.getDescFolha());
      }

    }

  }
}
