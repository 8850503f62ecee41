/*
 * Validates the termination-information block of an S-2299 event and gathers every problem into
 * one EsMensagens instead of stopping at the first error. Only a null block ends the checks early.
 * The main validar checks the dates against hiring and reinstatement, then the notice-period
 * fields, the alimony fields chosen by pensAlim, the process-number length and indPDV. It then
 * hands each nested group to its own S2299 validator and merges their messages. The dtDeslig
 * worked out early is passed on to the quarantine, post-termination pay and severance validators,
 * so those receive null whenever the termination date is missing.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoDesligDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2299InfoDesligValidador {

  private static final BigDecimal PERCENTUAL_MAX_PENSSAO_ALIMENT = new BigDecimal("100.0");
  /**
   * Upper bound for the alimony amount, compared inclusively with compareTo, so scale does not
   * matter and 999999999999.990 still passes.
   */
  private static final BigDecimal VALOR_MAX_PENSAO_ALIMENT = new BigDecimal("999999999999.99");

  /**
   * tabela19, dtContratacao, dtEfetRetorno, ehReintegracao and tpRegTrab are used directly here.
   * tabela01, tabela02, tabela37, mapRubrica, tpRegPrev and classTrib are only forwarded to
   * S2299VerbasRescValidador, and codCateg and cpfTrab only to the nested validators.
   */
  public static EsMensagens validar(InfoDesligDTO infoDesligDTO, List<String> tabela19, Date dtContratacao, Date dtEfetRetorno, boolean ehReintegracao, RegimeTrabalhistaType tpRegTrab, String codCateg, List<String> cnpjsClienteEstabelecimentos, String cpfTrab,
      List<String> tabela01, List<String> tabela02, RegimePrevidenciarioType tpRegPrev, String classTrib, Map<String, RubricaModel> mapRubrica, List<Tabela37Model> tabela37) {
    EsMensagens esMensagens = new EsMensagens();
    // This is the only early return, because none of the later checks can read fields from a null
    // DTO.
    if (infoDesligDTO == null) {
      esMensagens.adicionarNovoErro("Informações relativas ao desligamento não preechido");
      return esMensagens;
    }

    if (!ValidadorUtils.possuiValor(infoDesligDTO.getMtvDeslig(), tabela19)) {
      esMensagens.adicionarNovoErro("Motivo do desligamento não preechido ou inválido");
    }

    // Every date is cut to midnight before comparing, so a time-of-day part cannot make the same
    // calendar day look earlier or later.
    dtContratacao = TrataData.ajustaHoraParaZeroHoras(dtContratacao);
    Date dtDeslig = null;
    if (infoDesligDTO.getDtDeslig() == null) {
      esMensagens.adicionarNovoErroNaoVazio("Data do desligamento");
    } else {
      dtDeslig = TrataData.ajustaHoraParaZeroHoras(infoDesligDTO.getDtDeslig());
      // Termination on the hiring date passes because before is strict. The reinstatement check
      // below uses !after, so termination on the very day of dtEfetRetorno fails. That check runs
      // only when the hiring check did not already fail.
      if (dtContratacao != null && dtDeslig.before(dtContratacao)) {
        esMensagens.adicionarNovoErro("A data de desligamento deve ser posterior a data de " + (ehReintegracao ? "reintegração" : "contratação"));
      } else if (dtEfetRetorno != null) {
        dtEfetRetorno = TrataData.ajustaHoraParaZeroHoras(dtEfetRetorno);
        if (!dtDeslig.after(dtEfetRetorno)) {
          esMensagens.adicionarNovoErro("A data de desligamento deve ser posterior a data de reintegração, " + ComunsEsocial.formatarData(dtEfetRetorno));
        }
      }
    }

    // The notice date may equal either bound: it must lie within dtContratacao to dtDeslig
    // inclusive, and each bound is skipped when it is null.
    if (infoDesligDTO.getDtAvPrv() != null) {
      Date dtAvPrv = TrataData.ajustaHoraParaZeroHoras(infoDesligDTO.getDtAvPrv());
      if (dtContratacao != null && dtAvPrv.before(dtContratacao)) {
        esMensagens.adicionarNovoErro("Data de concessão do aviso prévio deve ser igual ou maior que a data de " + (ehReintegracao ? "reintegração" : "contratação"));
      }
      if (dtDeslig != null && dtAvPrv.after(dtDeslig)) {
        esMensagens.adicionarNovoErro("Data de concessão do aviso prévio deve ser igual ou menor que a data de desligamento");
      }
    }

    if (!ValidadorUtils.preenchido(infoDesligDTO.getIndPagtoAPI())) {
      esMensagens.adicionarNovoErroNaoVazio("Indicativo de pagamento de aviso prévio");
    }

    // dtProjFimAPI is required exactly when indPagtoAPI is SIM and forbidden otherwise, including
    // when indPagtoAPI is null.
    if (infoDesligDTO.getIndPagtoAPI() != null && infoDesligDTO.getIndPagtoAPI() == SimNaoType.SIM) {
      if (infoDesligDTO.getDtProjFimAPI() == null) {
        esMensagens.adicionarNovoErroNaoVazio("Data projetada para o término do aviso prévio");
      } else {
        Date dtProjFimAPI = TrataData.ajustaHoraParaZeroHoras(infoDesligDTO.getDtProjFimAPI());
        if (dtDeslig != null && dtProjFimAPI.before(dtDeslig)) {
          esMensagens.adicionarNovoErro("Data projetada para o término do aviso prévio deve ser igual ou maior que a data de desligamento");
        }
      }
    } else if (infoDesligDTO.getDtProjFimAPI() != null) {
      esMensagens.adicionarNovoErro("Data projetada para o término do aviso prévio não deve ser preenchido");
    }

    // pensAlim is mandatory for CLT workers and must be empty for any other regime or a null
    // regime.
    if (tpRegTrab != null && tpRegTrab == RegimeTrabalhistaType.CLT) {
      if (!ValidadorUtils.preenchido(infoDesligDTO.getPensAlim())) {
        esMensagens.adicionarNovoErroNaoVazio("Pensão alimentícia para fins de retenção de FGTS");
      }
    } else if (ValidadorUtils.preenchido(infoDesligDTO.getPensAlim())) {
      esMensagens.adicionarNovoErro("Pensão alimentícia para fins de retenção de FGTS não deve ser preenchido");
    }

    // pensAlim decides which of percAliment and vrAlim are required. With no pensAlim, both must
    // be null, and a pensAlim value outside the three cases adds nothing here.
    if (infoDesligDTO.getPensAlim() != null) {
      switch (infoDesligDTO.getPensAlim()) {
        case PERCENTUAL_PENSAO:
          esMensagens.adicionar(validarPercAliment(infoDesligDTO.getPercAliment(), true));
          break;
        case VALOR_PENSAO:
          esMensagens.adicionar(validarVrAliment(infoDesligDTO.getVrAlim(), true));
          break;
        case PERCENTUAL_E_VALOR:
          esMensagens.adicionar(validarPercAliment(infoDesligDTO.getPercAliment(), true));
          esMensagens.adicionar(validarVrAliment(infoDesligDTO.getVrAlim(), true));
          break;
      }
    } else {
      esMensagens.adicionar(validarPercAliment(infoDesligDTO.getPercAliment(), false));
      esMensagens.adicionar(validarVrAliment(infoDesligDTO.getVrAlim(), false));
    }

    // The length is checked only when the number is filled; with both bounds at 20, a 19-character
    // number fails.
    if (ValidadorUtils.preenchido(infoDesligDTO.getNrProcTrab())) {
      if (!ValidadorUtils.tamanhoValido(infoDesligDTO.getNrProcTrab(), 20, 20)) {
        esMensagens.adicionarNovoErro("Número do processo trabalhista por desligamento por decisão judicial com tamanho inválido");
      }
    }

    // Each nested validator returns its own EsMensagens, and they are merged in this order.
    esMensagens.adicionar(validadeCampoIndPDV(infoDesligDTO.getIndPDV(), infoDesligDTO.getMtvDeslig()));

    esMensagens.adicionar(S2299InfoIntermValidador.validar(infoDesligDTO.getInfoInterms(), codCateg));

    esMensagens.adicionar(S2299ObservacaoValidador.validar(infoDesligDTO.getObservacoes()));
    esMensagens.adicionar(S2299SucessaoVincValidador.validar(infoDesligDTO.getSucessaoVinc(), infoDesligDTO.getMtvDeslig(), cnpjsClienteEstabelecimentos));
    esMensagens.adicionar(S2299TransfTitValidador.validar(infoDesligDTO.getTransfTit(), infoDesligDTO.getMtvDeslig(), cpfTrab));
    esMensagens.adicionar(S2299MudancaCPFValidador.validar(infoDesligDTO.getMudancaCPF(), infoDesligDTO.getMtvDeslig(), cpfTrab));
    esMensagens.adicionar(S2299QuarentenaValidador.validar(infoDesligDTO.getQuarentena(), dtDeslig));
    esMensagens.adicionar(S2299RemunAposDesligValidador.validar(infoDesligDTO.getRemunAposDeslig(), dtDeslig));
    esMensagens.adicionar(S2299ConsigFgtsValidador.validar(infoDesligDTO.getConsigFGTSs()));
    esMensagens.adicionar(S2299VerbasRescValidador.validar(infoDesligDTO.getVerbasResc(), dtDeslig, infoDesligDTO.getMtvDeslig(), tpRegTrab, tabela01, cnpjsClienteEstabelecimentos, tabela02, tpRegPrev, classTrib, mapRubrica, tabela37));

    return esMensagens;
  }


  /**
   * With devePreencher true the percentage is required, otherwise it must be null. The range 0 to
   * 100 is inclusive and compareTo ignores scale: 100.00 passes and 100.01 fails.
   */
  private static EsMensagens validarPercAliment(BigDecimal percAliment, boolean devePreencher) {
    EsMensagens esMensagens = new EsMensagens();
    if (devePreencher) {
      if (percAliment == null) {
        esMensagens.adicionarNovoErroNaoVazio("Percentual da pensão alimentícia");
      } else {
        if (percAliment.compareTo(BigDecimal.ZERO) == -1 || percAliment.compareTo(PERCENTUAL_MAX_PENSSAO_ALIMENT) == 1) {
          esMensagens.adicionarNovoErro("Percentual da pensão alimentícia deve ser um valor entre 0,0 até 100,0");
        }
      }
    } else if (percAliment != null) {
      esMensagens.adicionarNovoErro("Percentual da pensão alimentícia não deve ser preenchido");
    }

    return esMensagens;
  }

  /**
   * Uses the same required-or-forbidden rule as the percentage, with a range of 0 to
   * VALOR_MAX_PENSAO_ALIMENT inclusive; a negative amount fails in the same way as one above the
   * limit.
   */
  private static EsMensagens validarVrAliment(BigDecimal vrAliment, boolean devePreencher) {
    EsMensagens esMensagens = new EsMensagens();
    if (devePreencher) {
      if (vrAliment == null) {
        esMensagens.adicionarNovoErroNaoVazio("Valor da pensão alimentícia");
      } else {
        if (vrAliment.compareTo(BigDecimal.ZERO) == -1 || vrAliment.compareTo(VALOR_MAX_PENSAO_ALIMENT) == 1) {
          esMensagens.adicionarNovoErro("Valor da pensão alimentícia deve excedeu o limite");
        }
      }
    } else if (vrAliment != null) {
      esMensagens.adicionarNovoErro("Valor da pensão alimentícia não deve ser preenchido");
    }
    return esMensagens;
  }

  /**
   * Adds nothing when the current layout is below version 1.2. From that version on, indPDV must
   * be empty for the reasons in LISTA_MOTIVO_DESLIGAMENTO_NAO_PREENCHER_IND_PDV, and for other
   * reasons it may be empty or SIM but nothing else.
   */
  private static EsMensagens validadeCampoIndPDV(SimNaoType indPDV, String mtvDeslig) {
    EsMensagens esMensagens = new EsMensagens();

    if (!ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_2)) {
      return esMensagens;
    }

    if (ValidadorUtils.possuiValor(mtvDeslig, ValidadorUtils.LISTA_MOTIVO_DESLIGAMENTO_NAO_PREENCHER_IND_PDV) && ValidadorUtils.preenchido(indPDV)) {
      esMensagens.adicionarNovoErro("Indicativo se o desligamento ocorreu por meio de adesão a Programa de Demissão Voluntária não deve ser reenchido");
    } else if (ValidadorUtils.preenchido(indPDV) && !SimNaoType.SIM.equals(indPDV)) {
      esMensagens.adicionarNovoErro("Indicativo se o desligamento ocorreu por meio de adesão a Programa de Demissão Voluntária inválido");
    }

    return esMensagens;
  }

}
