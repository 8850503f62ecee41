/*
 * Validates the apprentice group of a with-bond contract and picks the rule set by the current
 * schema layout version. Under the 1.2 rules the group is tied to category code "103" and becomes
 * required from a fixed date onward. It is then split by hiring modality into direct hiring, with
 * a qualifying entity, and hiring through an establishment. The 1.1 rules only forbid the group
 * for other categories and check the establishment inscription. Both rule sets reject an
 * establishment number that starts with the employer's base number.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoAprendVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.esocial.model.types.IndicativoModalidadeContratacaoAprendizType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class ContratoComVinculoAprendValidador {
  /**
   * Change dates on or after this day make the group required for category "103" under the 1.2
   * rules; earlier changes may omit it.
   */
  private static final Date DATA_OBRIGATORIEDADE_PREENCHIDOMENTO_APRENDIZ = TrataData.getDate("22/01/2024");

  public static EsMensagens validar(ContratoComVinculoAprendVO aprendiz, String codCateg, Date dtAlteracao, String nrInscEmpregador) {
    // The choice depends on the current layout, not on the change date; the change date is used
    // only by the 1.2 rules.
    if(ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_2)) {
      return validarLayoutVersao1_2(aprendiz, codCateg, dtAlteracao, nrInscEmpregador);
    } else {
      return validarLayoutVersao1_1(aprendiz, codCateg, nrInscEmpregador);
    }
  }

  private static EsMensagens validarLayoutVersao1_1(ContratoComVinculoAprendVO aprendiz, String codCateg, String nrInscEmpregador) {
    EsMensagens esMensagens = new EsMensagens();

    // A null category skips this check, so the group is then validated as if the category allowed
    // it.
    if (codCateg != null && !codCateg.equals("103") && aprendiz != null) {
      esMensagens.adicionarNovoErro("Se codCateg = " + codCateg + " o grupo aprend não deve ser preenchido");
      return esMensagens;
    }

    if (aprendiz != null) {
      if (!ValidadorUtils.tipoInscricaoEhCnpjOuCpf(aprendiz.getTpInsc())) {
        esMensagens.adicionarNovoErro("Tipo de inscrição do aprendiz não preenchido ou incorreto");
      }
      if (!ValidadorUtils.preenchido(aprendiz.getNrInsc())) {
        esMensagens.adicionarNovoErro("Número de inscrição do estabelecimento para o qual a contratação de aprendiz foi efetivada não preenchido ou incorreto");
      } else {
        // if valida tipo inscrição junto
        if (ValidadorUtils.preenchido(aprendiz.getTpInsc())) {
          // Operator precedence groups this as (type "1" and invalid CNPJ) or (type "2" and
          // invalid CPF); any other type value skips the document check.
          if (aprendiz.getTpInsc().equals("1") && !ValidadorDeDocumento.ehCnpjValido(aprendiz.getNrInsc()) || aprendiz.getTpInsc().equals("2") && !ValidadorDeDocumento.ehCpfValido(aprendiz.getNrInsc())) {
            esMensagens.adicionarNovoErro("Número de inscrição do estabelecimento para o qual a contratação de aprendiz foi efetivada informado inválido");
          }
        }

        if (nrInscEmpregador != null) {
          // A 14-character employer number is cut to its first 8 characters, so any establishment
          // sharing that base is rejected. Numbers of any other length are compared in full as a
          // prefix.
          if (nrInscEmpregador.length() == 14) {
            nrInscEmpregador = nrInscEmpregador.substring(0, 8);
          }
          if (aprendiz.getNrInsc().startsWith(nrInscEmpregador)) {
            esMensagens.adicionarNovoErro("Número de inscrição do estabelecimento para o qual a contratação de aprendiz deve ser diferente do número de inscrição do empregador");
          }
        }
      }

    }
    return esMensagens;
  }

  private static EsMensagens validarLayoutVersao1_2(ContratoComVinculoAprendVO aprendiz, String codCateg, Date dtAlteracao, String nrInscEmpregador) {
    EsMensagens esMensagens = new EsMensagens();

    if ("103".equals(codCateg)) {
      // Both dates are set to midnight before comparing, so a change on the mandatory day itself
      // already requires the group; a null change date never makes it required.
      if (dtAlteracao != null && !TrataData.ajustaHoraParaZeroHoras(dtAlteracao).before(TrataData.ajustaHoraParaZeroHoras(DATA_OBRIGATORIEDADE_PREENCHIDOMENTO_APRENDIZ)) && aprendiz == null) {
        esMensagens.adicionarNovoErro("Grupo aprend deve ser preenchido");
        return esMensagens;
      }

      // grupo opcional antes da data de obrigatoriedade
      if (aprendiz == null) {
        return esMensagens;
      }

      // A missing modality adds an error and then falls into the non-direct branch below, so the
      // inscription fields are demanded as well.
      if (!ValidadorUtils.preenchido(aprendiz.getIndAprend())) {
        esMensagens.adicionarNovoErro("Indicativo de modalidade de contratação de aprendiz não preenchido ou incorreto");
      }

      // Direct hiring needs a valid qualifying-entity CNPJ and forbids the establishment type and
      // number; every other modality inverts these rules.
      if (IndicativoModalidadeContratacaoAprendizType.DIRETA.equals(aprendiz.getIndAprend())) {
        if (!ValidadorDeDocumento.ehCnpjValido(aprendiz.getCnpjEntQual())) {
          esMensagens.adicionarNovoErro("CNPJ da entidade qualificadora não preenchido ou incorreto");
        }
        if (ValidadorUtils.preenchido(aprendiz.getTpInsc())) {
          esMensagens.adicionarNovoErro("Tipo de inscrição no grupo aprendiz não deve ser preenchido");
        }
        if (ValidadorUtils.preenchido(aprendiz.getNrInsc())) {
          esMensagens.adicionarNovoErro("Número de inscrição do estabelecimento para o qual a contratação de aprendiz foi efetivada não deve ser preenchido");
        }
      } else {
        if (ValidadorUtils.preenchido(aprendiz.getCnpjEntQual())) {
          esMensagens.adicionarNovoErro("CNPJ da entidade qualificadora não deve ser preenchido");
        }

        if (!ValidadorUtils.tipoInscricaoEhCnpjOuCpf(aprendiz.getTpInsc())) {
          esMensagens.adicionarNovoErro("Tipo de inscrição no grupo aprendiz não preenchido ou incorreto");
        }
        if (!ValidadorUtils.preenchido(aprendiz.getNrInsc())) {
          esMensagens.adicionarNovoErro("Número de inscrição do estabelecimento para o qual a contratação de aprendiz foi efetivada não preenchido ou incorreto");
        } else {
          // if valida tipo inscrição junto
          if (ValidadorUtils.preenchido(aprendiz.getTpInsc())) {
            if (aprendiz.getTpInsc().equals("1") && !ValidadorDeDocumento.ehCnpjValido(aprendiz.getNrInsc()) || aprendiz.getTpInsc().equals("2") && !ValidadorDeDocumento.ehCpfValido(aprendiz.getNrInsc())) {
              esMensagens.adicionarNovoErro("Número de inscrição do estabelecimento para o qual a contratação de aprendiz foi efetivada informado inválido");
            }
          }

          if (nrInscEmpregador != null) {
            if (nrInscEmpregador.length() == 14) {
              nrInscEmpregador = nrInscEmpregador.substring(0, 8);
            }
            // Uses the same base-number rule as the 1.1 rules: a 14-character employer number is
            // reduced to its first 8 characters first.
            if (aprendiz.getNrInsc().startsWith(nrInscEmpregador)) {
              esMensagens.adicionarNovoErro("Número de inscrição do estabelecimento para o qual a contratação de aprendiz deve ser diferente do número de inscrição do empregador");
            }
          }
        }
      }

      // The practical-activities CNPJ is optional in every modality and is validated only when
      // filled.
      if (ValidadorUtils.preenchido(aprendiz.getCnpjPrat())) {
        if (!ValidadorDeDocumento.ehCnpjValido(aprendiz.getCnpjPrat())) {
          esMensagens.adicionarNovoErro("CNPJ do estabelecimento onde estão sendo realizadas as atividades práticas invalido");
        }
      }
    } else if (aprendiz != null) {
      esMensagens.adicionarNovoErro("Se codCateg = " + codCateg + " o grupo aprend não deve ser preenchido");
      return esMensagens;
    }

    return esMensagens;
  }
}
