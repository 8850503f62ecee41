/*
 * Validates the remuneration items of one establishment: each item's code, quantity, factor, value
 * and IR indicator, then its descFolha group through S1207DescFolhaValidador. Table 37 is read
 * once per call, and the rubric is looked up for each item by perApur and idCliente, both through
 * the given connection. An absent or empty list returns one error with no database access. Errors
 * in one item never stop the others.
 */
package br.com.seltebex.esocial.envio.s1207.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1207.dto.ItensRemunDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela37Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

public class S1207ItensRemunValidador {

  public static EsMensagens validar(
      List<ItensRemunDTO> itensRemunList,
      String perApur,
      boolean ehInfoPerApur,
      UUID idCliente,
      Conexao conexao
  ) {

    final EsMensagens esMensagens = new EsMensagens();

    // Itens da remuneração do beneficiário não preenchido.
    if (itensRemunList == null || itensRemunList.isEmpty()) {
      esMensagens.adicionarNovoErro("Itens da remuneração do beneficiário não preenchido.");
      return esMensagens;
    }

    List<Tabela37Model> tabela37 = new Tabela37Persistence(conexao).buscarRegistros();
    RubricaPersistence rubricaPersistence = new RubricaPersistence(conexao);

    for (ItensRemunDTO itensRemun : itensRemunList) {

      // Stores the caller's flag on the DTO itself, and the descFolha check below reads it back
      // from there, so the item keeps this state after the call.
      itensRemun.setPermitidoDescFolha(ehInfoPerApur);

      // The code stays null when its guarding check fails, and the rubric lookup then receives
      // null.
      String codRubr = null;
      String ideTabRubr = itensRemun.getIdeTabRubr();

      if (
          !ValidadorUtils.preenchido(
              itensRemun.getCodRubr(),
              1,
              30
          )
      ) {
        // Código da rubrica não preenchido ou inválido
        esMensagens.adicionarNovoErro(
            "Código da rubrica "
                + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun)
                + " não preenchido ou inválido"
        );
      } else {
        codRubr = itensRemun.getCodRubr();
      }

      // compareTo(ZERO) < 1 rejects zero and negatives, so a present quantity must be above zero
      // and not above MAX_QTD_RUBR; null counts as absent and is accepted.
      if (itensRemun.getQtdRubr() != null
          && (itensRemun.getQtdRubr().compareTo(BigDecimal.ZERO) < 1
          || itensRemun.getQtdRubr()
          .compareTo(PeriodicoValidadorUtils.MAX_QTD_RUBR) > 0)) {
        // Quantidade da rubrica ddd.ddd.ddd.dd inválido.
        esMensagens.adicionarNovoErro(
            "Quantidade da rubrica "
                + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun)
                + " inválido"
        );
      } else {
        // ideTabRubr already holds this value, so the lookup below uses the item's table id
        // whether or not the quantity passed.
        ideTabRubr = itensRemun.getIdeTabRubr();
      }

      // codRubr is null here when the code failed its check. The rubric found decides, in
      // S1207DescFolhaValidador, whether descFolha is required.
      RubricaModel rubricaModel = rubricaPersistence.buscarRubricaVigenteNoPeriodoApuracao(codRubr, ideTabRubr, perApur, idCliente);

      if (itensRemun.getFatorRubr() != null
          && (itensRemun.getFatorRubr().compareTo(BigDecimal.ZERO) < 1
          || itensRemun.getFatorRubr()
          .compareTo(PeriodicoValidadorUtils.MAX_FATOR_RUBR) > 0)) {
        // Fator da rubrica ddd.ddd.ddd.dd inválido.
        esMensagens.adicionarNovoErro(
            "Fator da rubrica "
                + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun)
                + " inválido"
        );
      }

      // A null value is reported as missing; otherwise the bounds apply, so 0 fails, 0.01 passes
      // and anything above MAX_VR_RUBR fails.
      if (itensRemun.getVrRubr() == null) {
        // Valor da rubrica ddd.ddd.ddd.dd não preenchido.
        esMensagens.adicionarNovoErroNaoVazio(
            "Valor da rubrica "
                + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun)
        );
      } else if (itensRemun.getVrRubr().compareTo(BigDecimal.ZERO) < 1
          || itensRemun.getVrRubr().compareTo(PeriodicoValidadorUtils.MAX_VR_RUBR) > 0) {
        // Valor da rubrica ddd.ddd.ddd.dd inválido.
        esMensagens.adicionarNovoErro(
            "Valor da rubrica "
                + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun)
                + " inválido"
        );
      }

      if (!ValidadorUtils.preenchido(itensRemun.getIndApurIR())) {
        // Indicativo de tipo de apuração de IR da rubrica ddd.ddd.ddd.dd não preenchido.
        esMensagens.adicionarNovoErroNaoVazio(
            "Indicativo de tipo de apuração de IR da rubrica "
                + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun)
        );
      }
      // A rubric of nature "9253" requires descFolha, and a false permission flag rejects the
      // group. Under prior periods, a 9253 rubric is therefore reported whether the group is
      // present or not.
      esMensagens.adicionar(
          S1207DescFolhaValidador.validar(
              itensRemun.getDescFolha(),
              rubricaModel,
              itensRemun.isPermitidoDescFolha(),
              tabela37
          )
      );
    }

    return esMensagens;

  }
}
