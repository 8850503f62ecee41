/*
 * Checks a worker's disability record and gathers every problem as a message in one EsMensagens
 * instead of stopping at the first. A null record gives an empty result. Otherwise three rules run
 * in turn: the quota flag must be present under the CLT regime, a quota of SIM needs at least one
 * disability flag set to SIM, and a filled observation must fit its length limit.
 */
package br.com.seltebex.esocial.envio.trabalhador.validador;

import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorInfoDeficienciaVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class TrabalhadorInfoDeficienciaValidador {

	/**
	 * tpRegTrab may be null, and then the quota-required rule is skipped. Example: under CLT with
	 * a null quota, only the "not empty" error is added, because null is not SIM and the next rule
	 * stays silent.
	 */
	public static EsMensagens validar(TrabalhadorInfoDeficienciaVO deficiencia, RegimeTrabalhistaType tpRegTrab) {
		EsMensagens esMensagens = new EsMensagens();
		
		if (deficiencia == null) {	
			return esMensagens;
		}
		
		if (tpRegTrab != null) {			
			if (tpRegTrab ==  RegimeTrabalhistaType.CLT && deficiencia.getInfoCota() == null) {
				esMensagens.adicionarNovoErroNaoVazio("Informação de cota");
			}
		}
		
		// A quota of SIM is rejected when all six flags checked by temAlgumaDeficiencia are null
		// or anything other than SIM.
		if (deficiencia.getInfoCota() != null && deficiencia.getInfoCota() == SimNaoType.SIM && !temAlgumaDeficiencia(deficiencia)) {
			esMensagens.adicionarNovoErro("Informação de cota não deve ser prenchido com SIM");
		}
		
		// An absent observation passes; a filled one must be 1 to 255 characters as
		// ValidadorUtils.tamanhoValido measures it.
		if (ValidadorUtils.preenchido(deficiencia.getObservacao()) &&
				!ValidadorUtils.tamanhoValido(deficiencia.getObservacao(), 1, 255)) {
			esMensagens.adicionarNovoErro("Observação da deficiência do trabalhador excedeu o tamanho");
		}
		
		return esMensagens;
	}

	/**
	 * Returns true at the first of the six flags (physical, visual, auditory, mental,
	 * intellectual, rehabilitation) that equals SIM; a null flag counts as not set.
	 */
	private static boolean temAlgumaDeficiencia(TrabalhadorInfoDeficienciaVO deficiencia) {
		if (deficiencia.getDefFisica() != null && deficiencia.getDefFisica() ==  SimNaoType.SIM) {
			return true;
		}
		
		if (deficiencia.getDefVisual() != null && deficiencia.getDefVisual() ==  SimNaoType.SIM) {
			return true;
		}
		
		if (deficiencia.getDefAuditiva() != null && deficiencia.getDefAuditiva() ==  SimNaoType.SIM) {
			return true;
		}
		
		if (deficiencia.getDefMental() != null && deficiencia.getDefMental() ==  SimNaoType.SIM) {
			return true;
		}
		
		if (deficiencia.getDefIntelectual() != null && deficiencia.getDefIntelectual() ==  SimNaoType.SIM) {
			return true;
		}
		
		if (deficiencia.getReabReadap() != null && deficiencia.getReabReadap() ==  SimNaoType.SIM) {
			return true;
		}
		
		return false;
	}
}
