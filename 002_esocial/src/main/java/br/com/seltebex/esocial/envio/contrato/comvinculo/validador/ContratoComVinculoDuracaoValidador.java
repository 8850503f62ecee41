/*
 * Validates the duration group of a with-bond contract against the labour regime and the admission
 * or entry date. The regime decides whether the group must exist. The contract type then decides
 * whether the end date and the determining object are required or forbidden. Two helpers apply
 * these rules and write into the caller's message set.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoDuracaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.TipoContratoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class ContratoComVinculoDuracaoValidador {

  public static EsMensagens validar(ContratoComVinculoDuracaoVO duracao, RegimeTrabalhistaType tpRegTrab, Date dtAdmExer) {
    EsMensagens esMensagens = new EsMensagens();
    // With a null regime the presence rule is skipped, and a supplied group is still checked field
    // by field.
    if (tpRegTrab != null) {
      // Any regime other than CLT must omit the group, and validation ends here whether or not an
      // error was added.
      if (tpRegTrab != RegimeTrabalhistaType.CLT) {
        if (duracao != null) {
          esMensagens.adicionarNovoErro("Dados da duração não deve ser prenchidos");
        }
        return esMensagens;
      } else {
        if (duracao == null) {
          esMensagens.adicionarNovoErro("Dados da duração não prenchidos");
          return esMensagens;
        }
      }
    }

    if (duracao != null) {

      if (!ValidadorUtils.preenchido(duracao.getTpContr())) {
        esMensagens.adicionarNovoErroNaoNulo("Tipo de contrato de trabalho não preenchido ou incorreto");
      } else {
        // Indeterminate contracts carry neither field, and contracts in days need the end date but
        // no object. Contracts tied to an occurrence need the object, with the end date left
        // unchecked. Other types get no field rules.
        if (duracao.getTpContr() == TipoContratoType.PRAZO_INDETERMINADO) {
          esMensagens.adicionar(preenchidoDtTerm(duracao.getDtTerm(), false, esMensagens));
          esMensagens.adicionar(preenchidoObjDet(duracao.getObjDet(), false, esMensagens));
        } else if (duracao.getTpContr() == TipoContratoType.PRAZO_DETERMINADO_EM_DIAS) {
          esMensagens.adicionar(preenchidoDtTerm(duracao.getDtTerm(), true, esMensagens));
          esMensagens.adicionar(preenchidoObjDet(duracao.getObjDet(), false, esMensagens));
        } else if (duracao.getTpContr() == TipoContratoType.PRAZO_DETERMINADO_VINCULADO_OCORRENCIA) {
          esMensagens.adicionar(preenchidoObjDet(duracao.getObjDet(), true, esMensagens));
        }

        // Runs for every contract type that has an end date, so an end date before admission fails
        // even where the date is also reported as forbidden.
        if (duracao.getDtTerm() != null && dtAdmExer != null && duracao.getDtTerm().before(dtAdmExer)) {
          esMensagens.adicionarNovoErro("Data do término do contrato por prazo determinado incorreta");
        }

      }
    }

    return esMensagens;
  }

  /**
   * Adds its error directly to the given collection and returns that same collection.
   */
  private static EsMensagens preenchidoDtTerm(Date dtTerm, boolean devePreencher, EsMensagens esMensagens) {
    if (devePreencher) {
      if (dtTerm == null) {
        esMensagens.adicionarNovoErroNaoVazio("Data do término do contrato por prazo determinado");
      }
    } else {
      if (dtTerm != null) {
        esMensagens.adicionarNovoErro("Data do término do contrato por prazo determinado não deve ser preenchida");
      }
    }
    return esMensagens;
  }

  private static EsMensagens preenchidoObjDet(String objDet, boolean devePreencher, EsMensagens esMensagens) {
    if (devePreencher) {
      // A required object must pass ValidadorUtils.preenchido with bounds 1 and 255; a forbidden
      // one only needs to be unfilled.
      if (!ValidadorUtils.preenchido(objDet, 1, 255)) {
        esMensagens.adicionarNovoErroNaoVazio("Indicação do objeto determinante da contratação por prazo determinado não preenchido ou inválido");
      }
    } else {
      if (ValidadorUtils.preenchido(objDet)) {
        esMensagens.adicionarNovoErro("Indicação do objeto determinante da contratação por prazo determinado não deve ser preenchido");
      }
    }

    return esMensagens;
  }

}
