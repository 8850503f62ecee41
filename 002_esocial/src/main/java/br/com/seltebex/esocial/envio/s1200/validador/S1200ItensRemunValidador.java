/*
 * Validates every itensRemun entry of a remuneration block and gathers errors from all entries
 * rather than stopping at the first. For each item it checks the rubric code and table identifier,
 * looks up the rubric in force for perApur, and applies range checks to quantity, factor and
 * value. It then decides from the period whether indApurIR is required, and finally passes the
 * item's descFolha to S1200DescFolhaValidador. Table 37 is loaded once before the loop and shared
 * by all items, and both lookups use the caller's connection.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1200.dto.ItensRemunDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela37Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class S1200ItensRemunValidador {

  public static EsMensagens validar(List<ItensRemunDTO> itensRemunList, String perApur, boolean ehPerApurAnt, IndicativoApuracaoType indApuracao, UUID idCliente, Conexao conexao) {
    EsMensagens esMensagens = new EsMensagens();
    // An empty or null list is itself an error here, unlike the optional groups checked elsewhere.
    if (itensRemunList == null || itensRemunList.isEmpty()) {
      esMensagens.adicionarNovoErro("Itens da remuneração do trabalhador não preenchido.");
      return esMensagens;
    }
    List<Tabela37Model> tabela37 = new Tabela37Persistence(conexao).buscarRegistros();
    RubricaPersistence persistence = new RubricaPersistence(conexao);
    for (ItensRemunDTO itensRemun : itensRemunList) {

      // The flag is stored on the item and read back for S1200DescFolhaValidador at the end of the
      // loop. It is true for current-period items and false when ehPerApurAnt is set.
      itensRemun.setPermitidoDescFolha(!ehPerApurAnt);

      // codRubr and ideTabRubr stay null when invalid, and the rubric lookup below still runs with
      // those nulls.
      String codRubr = null;
      if (!ValidadorUtils.preenchido(itensRemun.getCodRubr(), 1, 30)) {
        esMensagens.adicionarNovoErro("Código da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun) + " não preenchido ou inválido");
      } else {
        codRubr = itensRemun.getCodRubr();
      }

      String ideTabRubr = null;
      if (!ValidadorUtils.preenchido(itensRemun.getIdeTabRubr(), 1, 8)) {
        esMensagens.adicionarNovoErro("Identificador da Tabela de Rubricas " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun) + " não preenchido ou inválido");
      } else {
        ideTabRubr = itensRemun.getIdeTabRubr();
      }

      RubricaModel rubricaModel = persistence.buscarRubricaVigenteNoPeriodoApuracao(codRubr, ideTabRubr, perApur, idCliente);

      // The consignado check applies to earlier-period items and to annual apuração, and it uses
      // the rubric found by the lookup above.
      if (ehPerApurAnt || IndicativoApuracaoType.ANUAL.equals(indApuracao)) {
        esMensagens.adicionar(PeriodicoValidadorUtils.validarRubricaEhConsignado(itensRemun, rubricaModel));
      }

      // compareTo(ZERO) < 1 rejects zero as well as negatives, so qtdRubr must be strictly
      // positive and at most MAX_QTD_RUBR; a null quantity is allowed.
      if (itensRemun.getQtdRubr() != null && (itensRemun.getQtdRubr().compareTo(BigDecimal.ZERO) < 1 || itensRemun.getQtdRubr().compareTo(PeriodicoValidadorUtils.MAX_QTD_RUBR) > 0)) {
        esMensagens.adicionarNovoErro("Quantidade da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun) + " inválido");
      }

      if (itensRemun.getFatorRubr() != null && (itensRemun.getFatorRubr().compareTo(BigDecimal.ZERO) < 1 || itensRemun.getFatorRubr().compareTo(PeriodicoValidadorUtils.MAX_FATOR_RUBR) > 0)) {
        esMensagens.adicionarNovoErro("Fator da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun) + " inválido");
      }

      // Unlike quantity and factor, vrRubr is mandatory; the same strictly-positive rule applies,
      // with MAX_VR_RUBR as the upper bound.
      if (itensRemun.getVrRubr() == null) {
        esMensagens.adicionarNovoErroNaoVazio("Valor da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun));
      } else if ((itensRemun.getVrRubr().compareTo(BigDecimal.ZERO) < 1 || itensRemun.getVrRubr().compareTo(PeriodicoValidadorUtils.MAX_VR_RUBR) > 0)) {
        esMensagens.adicionarNovoErro("Valor da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun) + " inválido");
      }

      // indApurIR só é exigido para períodos posteriores a 01/05/2021
      Calendar calendarioValidar = Calendar.getInstance();
      // Calendar months are zero-based, so 4 is May. The time of day is left as the current time
      // and copied into data by clone, so both dates share it, and an equal date does not count as
      // before.
      calendarioValidar.set(Calendar.MONTH, 4);
      calendarioValidar.set(Calendar.YEAR, 2021);
      calendarioValidar.set(Calendar.DAY_OF_MONTH, 1);
      Calendar data = (Calendar) calendarioValidar.clone();
      // A monthly perApur is read as "YYYY-MM". Any other indApuracao, null included, reads
      // perApur as a bare year and uses 31 December of that year.
      if (IndicativoApuracaoType.MENSAL.equals(indApuracao)) {
        Integer ano = Integer.parseInt(perApur.substring(0, 4));
        Integer mes = Integer.parseInt(perApur.substring(5, 7));
        data.set(Calendar.YEAR, ano);
        data.set(Calendar.MONTH, mes - 1);
        data.set(Calendar.DAY_OF_MONTH, 1);
      } else {
        data.set(Calendar.YEAR, Integer.parseInt(perApur));
        data.set(Calendar.MONTH, 11);
        data.set(Calendar.DAY_OF_MONTH, 31);
      }

      // For example, monthly "2021-05" gives 1 May 2021, which equals the cutoff, so indApurIR
      // must be blank, while "2021-06" requires it. Annual "2021" gives 31 December 2021 and
      // requires it, while "2020" forbids it.
      if (calendarioValidar.getTime().before(data.getTime())) {
        if (!ValidadorUtils.preenchido(itensRemun.getIndApurIR())) {
          esMensagens.adicionarNovoErroNaoVazio("Indicativo de tipo de apuração de IR da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun));
        }
      } else {
        if (ValidadorUtils.preenchido(itensRemun.getIndApurIR())) {
          esMensagens.adicionarNovoErro("Indicativo de tipo de apuração de IR não precisa ser preenchido na rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun));
        }
      }

      // Runs for every item regardless of earlier errors on that item, using the shared table 37.
      esMensagens.adicionar(S1200DescFolhaValidador.validar(itensRemun.getDescFolha(), rubricaModel, itensRemun.isPermitidoDescFolha(), tabela37));
    }
    return esMensagens;
  }
}
