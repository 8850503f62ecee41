/*
 * Checks the contract-information group: the cargo and função names with their CBO codes, and the
 * category code against tabela01. It then delegates to the remuneration, duration, workplace,
 * working-hours, court-permit, notes and training validators, appending each result. The lists
 * passed in serve as the allowed-value tables for these lookups. Only a null infoContrato stops
 * validation early; otherwise every rule runs and all messages are returned together.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoInfoContratoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RegimeJornadaEmpregadoType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.TipoProventoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

public class ContratoComVinculoInfoContratoValidador {

  /**
   * cbos holds the valid CBO codes for both cargo and função and tabela01 the valid categories.
   * tabela20 is forwarded to the workplace check and tabela28 to the training check.
   */
  public static EsMensagens validar(ContratoComVinculoInfoContratoVO infoContrato, RegimeTrabalhistaType tpRegTrab,
      TipoProventoType tpProv, Date dtAdmExer, RegimeJornadaEmpregadoType tpRegJor, List<String> cbos, List<String> tabela01,
      List<String> tabela20, List<String> tabela28) {
    EsMensagens esMensagens = new EsMensagens();

    if (infoContrato == null) {
      esMensagens.adicionarNovoErro("Dados da informações do contrato não preechidos");
      return esMensagens;
    }

    // Which name is mandatory depends on both regime and provento type, so if either one is null
    // neither name is required. Example: ESTATUTARIO with NOMEACAO_EXCLUSIVAMENTE_CARGO_COMISSAO
    // requires the função and not the cargo; any other pair requires the cargo only.
    if (tpRegTrab != null && tpProv != null) {
      if (preenchimentoObrigatorioNmCargo(tpRegTrab, tpProv) && !ValidadorUtils.preenchido(infoContrato.getNmCargo())) {
        esMensagens.adicionarNovoErroNaoVazio("Nome do cargo");
      }
      if (preenchimentoObrigatorioNmFuncao(tpRegTrab, tpProv) && !ValidadorUtils.preenchido(infoContrato.getNmFuncao(), 1, 100)) {
        esMensagens.adicionarNovoErroNaoVazio("Nome da função");
      }
    }

    // A filled name needs a CBO from the cbos list, while an empty name forbids a CBO, so a CBO is
    // never accepted without its name.
    if (ValidadorUtils.preenchido(infoContrato.getNmCargo())) {
      if (ValidadorUtils.menorTamanhoMin(infoContrato.getNmCargo(), 1) || ValidadorUtils.maiorTamanhoMax(infoContrato.getNmCargo(), 100)) {
        esMensagens.adicionarNovoErro("Nome cargo excedeu tamanho");
      }

      if (!ValidadorUtils.possuiValor(infoContrato.getCboCargo(), cbos)) {
        esMensagens.adicionarNovoErro("CBO do cargo não preenchido ou incorreto");
      }
    } else {
      if (ValidadorUtils.preenchido(infoContrato.getCboCargo())) {
        esMensagens.adicionarNovoErro("CBO do cargo não deve ser preenchido");
      }
    }

    if (ValidadorUtils.preenchido(infoContrato.getNmFuncao())) {
      if (ValidadorUtils.menorTamanhoMin(infoContrato.getNmFuncao(), 1) || ValidadorUtils.maiorTamanhoMax(infoContrato.getNmFuncao(), 100)) {
        esMensagens.adicionarNovoErro("Nome função excedeu tamanho");
      }

      if (!ValidadorUtils.possuiValor(infoContrato.getCboFuncao(), cbos)) {
        esMensagens.adicionarNovoErro("CBO da função não preenchido ou incorreto");
      }
    } else {
      if (ValidadorUtils.preenchido(infoContrato.getCboFuncao())) {
        esMensagens.adicionarNovoErro("CBO da função não deve ser preenchido");
      }
    }

    if (!ValidadorUtils.possuiValor(infoContrato.getCodCateg(), tabela01)) {
      esMensagens.adicionarNovoErro("Código da categoria não preenchido ou incorreto");
    }
    // The workplace and working-hours validators receive the category read from infoContrato, and
    // the working-hours validator also receives the caller's tpRegJor.
    esMensagens.adicionar(ContratoComVinculoRemuneracaoValidador.validar(infoContrato.getRemuneracao(), tpRegTrab));
    esMensagens.adicionar(ContratoComVinculoDuracaoValidador.validar(infoContrato.getDuracao(), tpRegTrab, dtAdmExer));
    esMensagens.adicionar(ContratoComVinculoLocalTrabalhoValidador.validar(infoContrato.getLocalTrabalho(),
        infoContrato.getCodCateg(), tabela20));
    esMensagens.adicionar(ContratoComVinculoHorContratualValidador.validar(infoContrato.getHorContratual(), tpRegJor,
        infoContrato.getCodCateg()));
    esMensagens.adicionar(ContratoComVinculoAlvaraJudicialValidador.validar(infoContrato.getAlvaraJudicial()));
    esMensagens.adicionar(ContratoComVinculoObservacaoValidador.validar(infoContrato.getObservacoes()));
    esMensagens.adicionar(ContratoComVinculoTreiCapValidador.validar(infoContrato.getTreiCaps(), tabela28));

    return esMensagens;
  }

  // Nome do cargo é obrigatório, exceto para estatutário nomeado exclusivamente em cargo em comissão
  private static boolean preenchimentoObrigatorioNmCargo(RegimeTrabalhistaType tpRegTrab, TipoProventoType tpProv) {
    // equals is called on tpRegTrab, so the regime must not be null; the guard in validar ensures
    // this before either helper runs.
    if (tpRegTrab.equals(RegimeTrabalhistaType.ESTATUTARIO) &&
        tpProv.equals(TipoProventoType.NOMEACAO_EXCLUSIVAMENTE_CARGO_COMISSAO)) {
      return false;
    }

    return true;
  }

  // Nome da função só é obrigatório para estatutário nomeado exclusivamente em cargo em comissão
  private static boolean preenchimentoObrigatorioNmFuncao(RegimeTrabalhistaType tpRegTrab, TipoProventoType tpProv) {
    if (tpRegTrab.equals(RegimeTrabalhistaType.ESTATUTARIO) &&
        tpProv.equals(TipoProventoType.NOMEACAO_EXCLUSIVAMENTE_CARGO_COMISSAO)) {
      return true;
    }

    return false;

  }
}
