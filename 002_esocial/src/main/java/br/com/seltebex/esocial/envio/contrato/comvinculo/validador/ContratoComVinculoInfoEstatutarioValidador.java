/*
 * Validates the statutory-servant block. When both regimes are known, a PROPRIO pension regime
 * combined with the ESTATUTARIO labour regime requires the block, and every other pair forbids it;
 * a violation returns at once. A present block must then have its plan type, RGPS-ceiling flag and
 * permanence-bonus flag filled.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoInfoEstatutarioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ContratoComVinculoInfoEstatutarioValidador {
  
  public static EsMensagens validar(ContratoComVinculoInfoEstatutarioVO estatutario, RegimePrevidenciarioType tpRegPrev,
      RegimeTrabalhistaType tpRegTrab) {
    EsMensagens esMensagens = new EsMensagens();

    // If either regime is null, the presence rule is skipped and only a block that was sent is
    // checked.
    if (tpRegPrev != null && tpRegTrab != null) {
      if ((tpRegPrev == RegimePrevidenciarioType.PROPRIO)
          && (tpRegTrab == RegimeTrabalhistaType.ESTATUTARIO)) {
        if (estatutario == null) {
          esMensagens.adicionarNovoErro("Dados do estatutário não preenchidos");
          return esMensagens;          
        } 
      } else {
        if (estatutario != null) {
          esMensagens.adicionarNovoErro("Dados do estatutário não deve ser preenchidos");
          return esMensagens;
        }
      }
    }

    // The three field checks are independent, so a block missing all of them yields three
    // messages.
    if (estatutario != null) {    
      if (!ValidadorUtils.preenchido(estatutario.getTpPlanRP())) {
        esMensagens.adicionarNovoErroNaoVazio("Tipo de plano de segregação da massa");
      }
      
      if (!ValidadorUtils.preenchido(estatutario.getIndTetoRGPS())) {
        esMensagens.adicionarNovoErroNaoVazio("Servidor está sujeito ao teto do RGPS não deve ser preenchido");
      }
      
      if (!ValidadorUtils.preenchido(estatutario.getIndAbonoPerm())) {
        esMensagens.adicionarNovoErroNaoVazio("Servidor recebe abono de permanência");
      }
    }
    return esMensagens;
  }
}
