/*
 * Validates the union-leader group of a worker without employment. The origin category code drives
 * most rules: it is checked against tabela01 and against the employee, public-agent and avulso
 * code lists of ValidadorUtils to decide whether inscription type, admission date, registration
 * number and labour regime are required. The inscription number is validated as a CNPJ or CPF
 * according to the inscription type. The social-security regime is required in every call that
 * reaches the checks, and all messages collect in one returned EsMensagens.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoDirigenteSindicalVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.ArrayList;
import java.util.List;

public class CadIniTrabSemVinculoInfoDirigenteSindicalValidador {

  public static EsMensagens validar(CadIniTrabSemVinculoDirigenteSindicalVO infoDirigenteSindical,
      List<String> cnpjsEstabelecimentos, List<String> tabela01) {

    EsMensagens esMensagens = new EsMensagens();

    // A null group, or one for which verificarCamposDaClasseSaoNulos returns true, is treated as
    // absent and yields no messages.
    if (infoDirigenteSindical == null ||
        ComunsEsocial.verificarCamposDaClasseSaoNulos(infoDirigenteSindical)) {
      return esMensagens;
    }

    // "401" is rejected before the tabela01 lookup, so it gets its own message whether or not the
    // table lists it.
    if (ValidadorUtils
        .preenchido(infoDirigenteSindical.getCategOrig(), 3, 3)) {
      if (infoDirigenteSindical.getCategOrig().equals("401")) {
        esMensagens.adicionarNovoErro("Código categoria deve ser direfente de [401]");
      } else if(!ValidadorUtils.possuiValor(infoDirigenteSindical.getCategOrig(), tabela01)) {
        esMensagens.adicionarNovoErro("Código categoria de origem inválido");
      }
    }

    // The inscription type is needed only when the origin category is in one of the three combined
    // lists.
    if (ValidadorUtils.preenchido(infoDirigenteSindical.getCategOrig())) {
      List<String> codigos = todosCodigosCategoria();

      if (ValidadorUtils.possuiValor(infoDirigenteSindical.getCategOrig(), codigos)) {
        if (!ValidadorUtils.preenchido(infoDirigenteSindical.getTpInsc())) {
          esMensagens.adicionarNovoErroNaoVazio("Tipo de inscrição");
        }
      }
    }

    // Type "1" requires a valid CNPJ that is not among the establishment CNPJs, and type "2"
    // requires a valid CPF. Any other type leaves nrInsc unchecked.
    if (ValidadorUtils.preenchido(infoDirigenteSindical.getTpInsc())) {
      if(infoDirigenteSindical.getTpInsc().equals("1")) {
        if(!ValidadorDeDocumento.ehCnpjValido(infoDirigenteSindical.getNrInsc())) {
          esMensagens.adicionarNovoErro("Número de inscrição do empregador de origem do dirigente sindical não preenchido ou incorreto");
        } else if(ValidadorUtils.possuiCnpj(infoDirigenteSindical.getNrInsc(), cnpjsEstabelecimentos)){
          esMensagens.adicionarNovoErro("Número de inscrição do empregador de origem do dirigente sindical deve ser diferente do CNPJ do empregador e do(s) estabelecimento(s)");
        }
      }
      if(infoDirigenteSindical.getTpInsc().equals("2")) {
        if(!ValidadorDeDocumento.ehCpfValido(infoDirigenteSindical.getNrInsc())) {
          esMensagens.adicionarNovoErro("Número de inscrição do empregador de origem do dirigente sindical não preenchido ou incorreto");
        }
      }
    }

    // Uses the same combined lists as above plus "721"; for these categories a missing admission
    // date is reported.
    if (ValidadorUtils.preenchido(infoDirigenteSindical.getCategOrig())
        && (ValidadorUtils.possuiValor(infoDirigenteSindical.getCategOrig(), todosCodigosCategoria())
        || infoDirigenteSindical.getCategOrig().equals("721"))) {
      if (infoDirigenteSindical.getDtAdmOrig() == null) {
        esMensagens.adicionarNovoErroNaoVazio("Data de admissão");
      }
    }

    // Registration number and labour regime apply only to employee or public-agent codes, so an
    // avulso category skips both checks.
    if (ValidadorUtils.preenchido(infoDirigenteSindical.getCategOrig())
        && (ValidadorUtils.possuiValor(infoDirigenteSindical.getCategOrig(), ValidadorUtils.COD_CATEGORIA_EMPREGADO)
        || ValidadorUtils.possuiValor(infoDirigenteSindical.getCategOrig(), ValidadorUtils.COD_CATEGORIA_AGENTE_PUBLICO))) {
      if(!ValidadorUtils.preenchido(infoDirigenteSindical.getMatricOrig(), 0, 30)) {
        esMensagens.adicionarNovoErro("Matrícula na empresa de origem não preenchido ou incorreto");
      }
    }

    if (ValidadorUtils.preenchido(infoDirigenteSindical.getCategOrig())
        && (ValidadorUtils.possuiValor(infoDirigenteSindical.getCategOrig(), ValidadorUtils.COD_CATEGORIA_EMPREGADO)
        || ValidadorUtils.possuiValor(infoDirigenteSindical.getCategOrig(), ValidadorUtils.COD_CATEGORIA_AGENTE_PUBLICO))) {
      if (!ValidadorUtils.preenchido(infoDirigenteSindical.getTpRegTrab())) {
        esMensagens.adicionarNovoErroNaoVazio("Tipo de regime trabalhista");
      }
    }

    // For an employee category PROPRIO is refused, while for public-agent or other categories any
    // filled regime passes.
    if (!ValidadorUtils.preenchido(infoDirigenteSindical.getTpRegPrev())) {
      esMensagens.adicionarNovoErroNaoVazio("Tipo de regime previdenciário");
    } else {
      if (ValidadorUtils.possuiValor(infoDirigenteSindical.getCategOrig(), ValidadorUtils.COD_CATEGORIA_EMPREGADO)
          && infoDirigenteSindical.getTpRegPrev().equals(RegimePrevidenciarioType.PROPRIO)) {
        esMensagens.adicionarNovoErro(
            "Tipo de regime previdenciário não pode ser [" + RegimePrevidenciarioType.PROPRIO.getDescricao() + "]"
                + " quando categoria de origem for relativa a Empregado");
      }
    }

    return esMensagens;
  }

  /**
   * Builds a new list on every call by appending the employee, public-agent and avulso codes in
   * that order.
   */
  private static List<String> todosCodigosCategoria() {
    List<String> codigos = new ArrayList<>();
    codigos.addAll(ValidadorUtils.COD_CATEGORIA_EMPREGADO);
    codigos.addAll(ValidadorUtils.COD_CATEGORIA_AGENTE_PUBLICO);
    codigos.addAll(ValidadorUtils.COD_CATEGORIA_AVULSO);
    return codigos;
  }

}
