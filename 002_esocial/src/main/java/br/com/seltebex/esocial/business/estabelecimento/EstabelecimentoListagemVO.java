/*
 * Holds the flat fields shown for one establishment in a listing, filled from the persistence
 * model.
 */
package br.com.seltebex.esocial.business.estabelecimento;

import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class EstabelecimentoListagemVO {

  private UUID id;

  private String tipoInscricao;

  private String numeroInscricao;

  private String nome;

  private Integer codigo;

  /**
   * The registration type is passed in, not read from the model; the other four fields are copied
   * as they are.
   */
  public EstabelecimentoListagemVO(
      EstabelecimentoModel estabelecimento,
      String tipoInscricao) {
    this.id = estabelecimento.getIdEstabelecimento();
    this.tipoInscricao = tipoInscricao;
    this.numeroInscricao = estabelecimento.getNumeroInscricao();
    this.nome = estabelecimento.getNome();
    this.codigo = estabelecimento.getCodigo();
  }

}
