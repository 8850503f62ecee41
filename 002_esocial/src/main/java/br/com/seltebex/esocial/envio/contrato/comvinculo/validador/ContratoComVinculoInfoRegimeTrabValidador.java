/*
 * Validates the regime group by delegating to the CLT and statutory validators. Validation is
 * skipped when the contract is under the general pension regime with the statutory labour regime
 * and both blocks match what is stored for the contract. The stored models are turned into VOs and
 * compared with equals, so the match covers whatever the VO's equals covers. A null group produces
 * no messages.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoInfoCeletistaVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoInfoEstatutarioVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoInfoRegimeTrabVO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class ContratoComVinculoInfoRegimeTrabValidador {
  
  public static EsMensagens validar(ContratoComVinculoInfoRegimeTrabVO infoRegimeTrab, 
      ContratoTrabalhadorComVinculoModel contratoDoBanco, RegimeTrabalhistaType tpRegTrab,
      String codCateg, RegimePrevidenciarioType tpRegPrev, Date dtAlteracao,
      String nrInscEmpregador) {
    EsMensagens esMensagens = new EsMensagens();
    
    if (infoRegimeTrab == null) {
      return esMensagens;
    }
    
    // All four conditions must hold to skip validation. For example, GERAL plus ESTATUTARIO with
    // an unchanged CLT block but an edited statutory block still goes through both validators.
    // contratoDoBanco is read only once the first two conditions are true, because && stops at the
    // first false.
    if (RegimePrevidenciarioType.GERAL.equals(tpRegPrev)  
        && RegimeTrabalhistaType.ESTATUTARIO.equals(tpRegTrab)
        && compararDadosCeletista(infoRegimeTrab.getInfoCeletista(), contratoDoBanco.getCeletista())
        && compararDadosEstatutario(infoRegimeTrab.getInfoEstatutario(), contratoDoBanco.getEstatutario())) {
      return esMensagens;
    }
    
    // Both validators run and their messages are combined; each one applies its own presence rule
    // based on the regimes.
    esMensagens.adicionar(ContratoComVinculoInfoCeletistaValidador.validar(infoRegimeTrab.getInfoCeletista(),
        tpRegTrab, codCateg, dtAlteracao, nrInscEmpregador));
    esMensagens.adicionar(ContratoComVinculoInfoEstatutarioValidador.validar(infoRegimeTrab.getInfoEstatutario(),
        tpRegPrev, tpRegTrab));
      
    return esMensagens;
  }
  
  /**
   * Two nulls count as equal, and a null against a value counts as different; only when both exist
   * is the stored model converted to a VO for equals.
   */
  private static boolean compararDadosCeletista(
      ContratoComVinculoInfoCeletistaVO celetistaVo, CeletistaModel celetistaModel) {
    if (celetistaVo == null && celetistaModel == null) {
      return true;
    } else {
      if (celetistaVo != null && celetistaModel != null) {
        ContratoComVinculoInfoCeletistaVO celetistaDoBancoVo = 
            new ContratoComVinculoInfoCeletistaVO(celetistaModel);
        return celetistaVo.equals(celetistaDoBancoVo);
      } else {
        return false;
      }
    }
  }
  
  private static boolean compararDadosEstatutario(
      ContratoComVinculoInfoEstatutarioVO estatutarioVo, EstatutarioModel estatutarioModel) {
    if (estatutarioVo == null && estatutarioModel == null) {
      return true;
    } else {
      if (estatutarioVo != null && estatutarioModel != null) {
        ContratoComVinculoInfoEstatutarioVO estatutarioDoBancoVo =
            new ContratoComVinculoInfoEstatutarioVO(estatutarioModel);
        return estatutarioVo.equals(estatutarioDoBancoVo);
      } else {
        return false;
      }
    }
  }
}
