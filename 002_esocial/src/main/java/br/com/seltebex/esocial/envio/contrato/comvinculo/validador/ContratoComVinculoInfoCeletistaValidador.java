/*
 * Validates the CLT-specific block of a contract. The labour regime decides whether the block must
 * be present or absent. A present block gets field checks, then the temporary-worker and
 * apprentice validators run and their messages are merged into the same result. A null regime
 * skips the presence rule, and only whatever block was sent is validated.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoInfoCeletistaVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class ContratoComVinculoInfoCeletistaValidador {

  public static EsMensagens validar(ContratoComVinculoInfoCeletistaVO celetista, RegimeTrabalhistaType tpRegTrab,
      String codCateg, Date dtAlteracao, String nrInscEmpregador) {
    EsMensagens esMensagens = new EsMensagens();

    // Presence rule: CLT demands the block and any other regime forbids it; either violation
    // returns at once because the block's contents no longer matter.
    if (tpRegTrab != null) {
      if (tpRegTrab == RegimeTrabalhistaType.CLT) {
        if (celetista == null) {
          esMensagens.adicionarNovoErro("Dados do celetista não preenchidos");
          return esMensagens;
        }
      } else if (celetista != null) {
        esMensagens.adicionarNovoErro("Dados do celetista não deve ser preenchidos");
        return esMensagens;
      }
    }

    if (celetista != null) {
      if (!ValidadorUtils.preenchido(celetista.getTpRegJor())) {
        esMensagens.adicionarNovoErroNaoVazio("Regime de jornada");
      }
      if (!ValidadorUtils.preenchido(celetista.getNatAtividade())) {
        esMensagens.adicionarNovoErroNaoVazio("Natureza da atividade");
      } else {
        if (codCateg != null) {
          // For "104" only URBANO is accepted and for "102" only RURAL; other categories accept
          // any filled nature.
          if (codCateg.equals("104") && celetista.getNatAtividade() != NaturezaAtividadeType.URBANO) {
            esMensagens.adicionarNovoErro("Se codCateg = " + codCateg + " o campo natAtividade deve ser igual à '1 - Trabalho urbano'");
          } else {
            if (codCateg.equals("102") && celetista.getNatAtividade() != NaturezaAtividadeType.RURAL) {
              esMensagens.adicionarNovoErro("Se codCateg = " + codCateg + " o campo natAtividade deve ser igual à '2 - Trabalho rural'");
            }
          }
        }
      }
      if (!ValidadorDeDocumento.ehCnpjValido(celetista.getCnpjSindCategProf())) {
        esMensagens.adicionarNovoErro("CNPJ do sindicato do trabalhador não informado ou inválido");
      }
      // The nested validators run even after earlier errors, and the nested objects are passed on
      // as they are, including null.
      esMensagens.adicionar(ContratoComVinculoTrabTemporarioValidador.validar(celetista.getTrabTemporario(), codCateg));
      esMensagens.adicionar(ContratoComVinculoAprendValidador.validar(celetista.getAprend(), codCateg, dtAlteracao, nrInscEmpregador));
    }
    return esMensagens;
  }
}
