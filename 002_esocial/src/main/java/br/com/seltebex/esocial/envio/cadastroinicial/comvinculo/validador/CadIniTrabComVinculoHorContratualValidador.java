/*
 * Validates the contractual working-hours group. The group is required only when the working-day
 * regime is the one subject to a timetable and no termination is filled in. The field rules then
 * depend on the category code: "111" is exempt from the weekly-hours and night-time requirements,
 * and "104" differs from other codes in which part-time types it accepts. A null category skips
 * every category-based rule.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoHorContratualVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RegimeJornadaEmpregadoType;
import br.com.seltebex.esocial.model.types.TipoContratoParcialType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;

public class CadIniTrabComVinculoHorContratualValidador {

	public static EsMensagens validar(CadIniTrabComVinculoHorContratualVO horContratual, RegimeJornadaEmpregadoType tpRegJor, boolean desligamentoPreechido, String codCateg) {
		EsMensagens esMensagens = new EsMensagens();
		
		// Under other regimes the group is optional, but when it is present it is still validated
		// below.
		if(tpRegJor != null && tpRegJor == RegimeJornadaEmpregadoType.SUBMETIDO_HORARIO_TRABALHO) {
			if(!desligamentoPreechido && horContratual == null) {
				esMensagens.adicionarNovoErro("Dados do grupo horContratual deve ser preenchidos");
				return esMensagens;
			}
		}
		
		if(horContratual != null) {
			// A null codCateg skips this requirement as well as the part-time and night-time
			// category rules further down.
			if(codCateg != null && !codCateg.equals("111") && horContratual.getQtdHrsSem() == null) {
				esMensagens.adicionarNovoErro("Quantidade média de horas relativas à jornada semanal do trabalhador deve ser preenchido");
			} 
			// This check is separate from the one above, so a null value is never tested here.
			// Values of 0 or -4 fail; values of 0.5 or 44 pass.
			if(horContratual.getQtdHrsSem() != null && horContratual.getQtdHrsSem().compareTo(BigDecimal.ZERO) <=0) {
				esMensagens.adicionarNovoErro("Quantidade média de horas relativas à jornada semanal do trabalhador deve ser maior que zero");
			}
			
			if(!ValidadorUtils.preenchido(horContratual.getTpJornada())) {
				esMensagens.adicionarNovoErroNaoVazio("Tipo de jornada");
			}
			
			// The part-time code is required, and the category rules are checked only once it is
			// filled.
			if(!ValidadorUtils.preenchido(horContratual.getTmpParc())) {
				esMensagens.adicionarNovoErroNaoVazio("Código relativo ao tipo de contrato em tempo parcial");
			} else if(codCateg != null){ 
				// Category "104" rejects the 30-hour and 26-hour limits. Any other non-null
				// category rejects the 25-hour limit; for example, "101" with the 25-hour limit is
				// reported.
				if(codCateg.equals("104")) {
					if(horContratual.getTmpParc() == TipoContratoParcialType.LIMITADO_30_HORAS_SEMANAIS || 
					   horContratual.getTmpParc() == TipoContratoParcialType.LIMITADO_26_HORAS_SEMANAIS) {
						esMensagens.adicionarNovoErro("Se código categoria = " + codCateg + "' o campo código relativo ao tipo de contrato em tempo parcial não pode ser igual à '" +
														  horContratual.getTmpParc().getCodigoExportacao() + " - " + horContratual.getTmpParc().getDescricao() + "'"
													  );
					}
				}else {
					if(horContratual.getTmpParc() == TipoContratoParcialType.LIMITADO_25_HORAS_SEMANAIS) {
						esMensagens.adicionarNovoErro("Se código categoria <> '" + codCateg + "' o campo código relativo ao tipo de contrato em tempo parcial não pode ser igual à '" + 
													        horContratual.getTmpParc().getCodigoExportacao() + " - " + horContratual.getTmpParc().getDescricao() + "'"
													 );
					}
				}
			}
			
			// The night-time schedule is required for every non-null category except "111".
			if(codCateg != null && !codCateg.equals("111")) {
				if(!ValidadorUtils.preenchido(horContratual.getHorNoturno())) {
					esMensagens.adicionarNovoErro("Horário noturno não preechido ou incorreto");
				}
			}
			
			// The description is required for every category, with a length from 1 to 999.
			if(!ValidadorUtils.preenchido(horContratual.getDscJorn(), 1, 999)) {
				esMensagens.adicionarNovoErro("Descrição da jornada semanal contratual não preenchido ou incorreto");
			}
		}
		
		return esMensagens;
	}

}
