package br.com.seltebex.esocial.envio.s1207.validador;

import br.com.seltebex.esocial.business.integracao.s1207.dto.DescFolhaDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

/**
 * Validates the descFolha group of one remuneration item. Whether the group is required or
 * forbidden depends only on the rubric's natRubr.
 */
public class S1207DescFolhaValidador {

  /**
   * The only natRubr value that requires descFolha. For any other nature the group must be absent.
   */
  private static final String NAT_RUBR_OBRIGATORIO = "9253";


  /**
   * rubricaModel must be non-null because its nature is read first. permitidoDescFolha is supplied
   * by the caller, and is true only for items under infoPerApur.
   */
  public static EsMensagens validar(
      DescFolhaDTO descFolha,
      RubricaModel rubricaModel,
      boolean permitidoDescFolha,
      List<Tabela37Model> tabela37) {

    final EsMensagens esMensagens = new EsMensagens();

    // For any other nature, the else branch below reports a present group as an error and checks
    // none of its fields.
    if (NAT_RUBR_OBRIGATORIO.equals(rubricaModel.getNatRubr())) {

      // Grupo desconto de folha [descFolha] da rubrica XXXXXX deve ser preenchido.
      if (descFolha == null) {
        esMensagens.adicionarNovoErro(
            "Grupo desconto de folha [descFolha] da rubrica "
                + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel)
                + " deve ser preenchido."
        );
        // Returns early because every later check dereferences descFolha.
        return esMensagens;
      }

      // Rubrica XXXXXX não deve ter o grupo [descFolha] preenchido
      if (!permitidoDescFolha) {
        esMensagens.adicionarNovoErro(
            "Rubrica "
                + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel)
                + " não deve ter o grupo [descFolha] preenchido"
        );
        // Stops here so a forbidden group yields this single message and no field-level messages.
        return esMensagens;
      }

      // Indicativo do tipo de desconto [tpDesc] da rubrica XXXXXX não preenchido ou inválido
      if (!ValidadorUtils.preenchido(descFolha.getTpDesc())) {
        esMensagens.adicionarNovoErro(
            "Indicativo do tipo de desconto [tpDesc] da rubrica "
                + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel)
                + " não preenchido ou inválido"
        );
      }

      // Código da Instituição Financeira concedente do empréstimo [instFinanc] da rubrica XXXXXX
      // não preenchido ou inválido
      if (
          !ValidadorUtils.preenchido(descFolha.getInstFinanc())
              || descFolha.getInstFinanc().length() != 3
      ) {
        // instFinanc must be exactly 3 characters long. A blank or wrong-length code skips the
        // Tabela 37 lookup, so at most one instFinanc message is reported.
        esMensagens.adicionarNovoErro(
            "Código da Instituição Financeira concedente do empréstimo"
                + " [instFinanc] da rubrica "
                + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel)
                + " não preenchido ou inválido"
        );
      } else {

        // Código da Instituição Financeira concedente do empréstimo
        // [instFinanc] da rubrica XXXXXX não pertence a Tabela 37
        if (!ValidadorUtils.possuiValor(
            descFolha.getInstFinanc(),
            ValidadorUtils.converte(Tabela37Model.class, tabela37)
        )) {
          // Reached only for a 3-character code. The code must match an entry of the Tabela 37
          // list loaded by the caller.
          esMensagens.adicionarNovoErro(
              "Código da Instituição Financeira concedente do empréstimo"
                  + " [instFinanc] da rubrica "
                  + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel)
                  + " não pertence a Tabela 37"
          );
        }
      }

      // Número do contrato referente ao empréstimo [nrDoc] da rubrica XXXXXX
      // não preenchido ou inválido
      if (!ValidadorUtils.preenchido(descFolha.getNrDoc(), 1, 15)) {
        // nrDoc is required and is checked against the bounds 1 and 15.
        esMensagens.adicionarNovoErro(
            "Número do contrato referente ao empréstimo [nrDoc] da rubrica "
                + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel)
                + " não preenchido ou inválido"
        );
      }

      // Outras informações do desconto [observacao] da rubrica
      // XXXXXX deve ter no máximo 255 carecteres
      if (descFolha.getObservacao() != null
          && !ValidadorUtils.tamanhoValido(descFolha.getObservacao(), 1, 255)
      ) {
        // observacao is optional. A null value skips the check, and a present value is checked
        // against the bounds 1 and 255.
        esMensagens.adicionarNovoErro(
            "Outras informações do desconto [observacao] da rubrica "
                + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel)
                + " deve ter no máximo 255 carecteres"
        );
      }
    } else if (descFolha != null) {
      // Grupo desconto de folha [descFolha] da rubrica XXXXXX não deve ser preenchido.
      esMensagens.adicionarNovoErro(
          "Grupo desconto de folha [descFolha] da rubrica "
              + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel)
              + " não deve ser preenchido."
      );
    }

    // Empty when the rubric and group agree and every field passes.
    return esMensagens;
  }
}
