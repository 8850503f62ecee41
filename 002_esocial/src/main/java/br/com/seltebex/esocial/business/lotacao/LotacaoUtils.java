/*
 * Builds an event description from the allocation code.
 */
package br.com.seltebex.esocial.business.lotacao;

import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;

public class LotacaoUtils {

  public static String descricaoEvento(LotacaoTributariaModel lotacao) {
    StringBuilder descricao = new StringBuilder();
    
    descricao.append(lotacao.getCodigoLotacao());
    
    // The separator and registration number are added only when the number is non-blank, giving
    // for example "L01 - 123".
    if (lotacao.getNumeroInscricao() != null && !lotacao.getNumeroInscricao().isBlank()) {
      descricao.append(" - ");
      descricao.append(lotacao.getNumeroInscricao());
    }
    
    return descricao.toString();
  }
}
