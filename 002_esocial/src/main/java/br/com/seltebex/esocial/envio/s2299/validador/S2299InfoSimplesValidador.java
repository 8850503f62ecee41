/*
 * Requires the Simples block exactly when classTrib equals CLASS_TRIB_PERMITIDA and forbids it
 * otherwise; when the block is present, indSimples must be filled.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoSimplesDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S2299InfoSimplesValidador {

  /**
   * The value is compared with equals, so "3" without the leading zero does not match.
   */
  public static String CLASS_TRIB_PERMITIDA = "03";

  public static EsMensagens validar(InfoSimplesDTO infoSimplesDTO, String classTrib) {
    EsMensagens esMensagens = new EsMensagens();

    // classTrib must be non-null because equals is called on it.
    if (classTrib.equals(CLASS_TRIB_PERMITIDA)) {
      if (infoSimplesDTO == null) {
        esMensagens.adicionarNovoErro("Informação relativa a empresas do Simple deve ser preenchido.");
      } else {
        if (!ValidadorUtils.preenchido(infoSimplesDTO.getIndSimples())) {
          esMensagens.adicionarNovoErroNaoVazio("Indicador de contribuição substituída.");
        }
      }
    } else {
      if (infoSimplesDTO != null) {
        esMensagens.adicionarNovoErro("Informação relativa a empresas do Simples não deve ser preenchido.");
      }
    }

    return esMensagens;
  }

}
