/*
 * Checks the contractual working-hours group of an employment contract and collects every failed
 * rule into one EsMensagens instead of stopping at the first. The jornada regime decides whether
 * the group is required at all. The category code decides which fields are mandatory and which
 * part-time codes are accepted. The caller merges the returned messages with those of the other
 * contract validators.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoHorContratualVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RegimeJornadaEmpregadoType;
import br.com.seltebex.esocial.model.types.TipoContratoParcialType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;

public class ContratoComVinculoHorContratualValidador {

  public static EsMensagens validar(ContratoComVinculoHorContratualVO horContratual, RegimeJornadaEmpregadoType tpRegJor,
      String codCateg) {
    EsMensagens esMensagens = new EsMensagens();
    // When the regime requires a working schedule and the group is absent, only this one error is
    // returned, since every later check reads the group's fields.
    if (tpRegJor != null && tpRegJor == RegimeJornadaEmpregadoType.SUBMETIDO_HORARIO_TRABALHO && horContratual == null) {
      esMensagens.adicionarNovoErro("Dados do grupo horContratual deve ser preenchidos");
      return esMensagens;
    }

    if (horContratual != null) {
      // Category "111" is exempt from the weekly hours; any other non-null category requires them,
      // while a null category requires nothing here.
      if (codCateg != null && !codCateg.equals("111") && horContratual.getQtdHrsSem() == null) {
        esMensagens.adicionarNovoErro("Quantidade média de horas relativas à jornada semanal do trabalhador deve ser preenchido");
      }
      // compareTo ignores scale, so 0.00 counts as zero and fails while 0.5 passes.
      if (horContratual.getQtdHrsSem() != null && horContratual.getQtdHrsSem().compareTo(BigDecimal.ZERO) <= 0) {
        esMensagens.adicionarNovoErro("Quantidade média de horas relativas à jornada semanal do trabalhador deve ser maior que zero");
      }
      if (!ValidadorUtils.preenchido(horContratual.getTpJornada())) {
        esMensagens.adicionarNovoErroNaoVazio("Tipo de jornada");
      }
      if (!ValidadorUtils.preenchido(horContratual.getTmpParc())) {
        esMensagens.adicionarNovoErroNaoVazio("Código relativo ao tipo de contrato em tempo parcial");
      } else {
        // The part-time code is cross-checked against the category only when both are present:
        // category "104" rejects the 30 and 26 hour limits, and every other category rejects the
        // 25 hour limit.
        if (codCateg != null) {
          if (codCateg.equals("104")) {
            if (horContratual.getTmpParc() == TipoContratoParcialType.LIMITADO_30_HORAS_SEMANAIS
                || horContratual.getTmpParc() == TipoContratoParcialType.LIMITADO_26_HORAS_SEMANAIS) {
              esMensagens.adicionarNovoErro("Se código categoria = " + codCateg + "' o campo código relativo ao tipo de contrato em tempo parcial não pode ser igual à " + "'" + horContratual.getTmpParc().getCodigoExportacao() + " - " + horContratual.getTmpParc().getDescricao() + "'");
            }
          } else {
            if (horContratual.getTmpParc() == TipoContratoParcialType.LIMITADO_25_HORAS_SEMANAIS) {
              esMensagens.adicionarNovoErro("Se código categoria <> '" + codCateg + "' o campo código relativo ao tipo de contrato em tempo parcial não pode ser igual à " + "'" + horContratual.getTmpParc().getCodigoExportacao() + " - " + horContratual.getTmpParc().getDescricao() + "'");
            }
          }
        }
      }
      if (codCateg != null && !codCateg.equals("111") && !ValidadorUtils.preenchido(horContratual.getHorNoturno())) {
        esMensagens.adicionarNovoErroNaoNulo("Horário noturno não preechido ou incorreto");
      }
      if (!ValidadorUtils.preenchido(horContratual.getDscJorn(), 1, 999)) {
        esMensagens.adicionarNovoErroNaoNulo("Descrição da jornada semanal contratual não preenchido ou incorreto");
      }
    }
    return esMensagens;
  }
}
