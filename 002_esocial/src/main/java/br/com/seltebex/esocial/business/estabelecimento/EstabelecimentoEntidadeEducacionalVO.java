/*
 * Carries the identifier and registration number of an educational entity linked to an
 * establishment, copied from its persistence model; Lombok generates accessors and an empty
 * constructor.
 */
package br.com.seltebex.esocial.business.estabelecimento;

import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;

import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class EstabelecimentoEntidadeEducacionalVO {
  private UUID idEntidadeEducacionalUuid;
  private String numeroInscricao;

  /**
   * A null model throws NullPointerException.
   */
  public EstabelecimentoEntidadeEducacionalVO(EstabelecimentoEntidadeEducacionalModel entidadeEducacional) {
    this.idEntidadeEducacionalUuid = entidadeEducacional.getIdEstabelecimentoEntidadeEducacional();
    this.numeroInscricao = entidadeEducacional.getNumeroInscricao();
  }
}
