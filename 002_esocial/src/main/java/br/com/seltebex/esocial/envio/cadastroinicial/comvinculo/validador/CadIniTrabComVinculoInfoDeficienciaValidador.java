/*
 * Checks the disability block of an initial-load worker record and returns the collected error
 * messages, which stay empty when the block is null. Three checks run in turn without stopping.
 * The quota flag is required under the CLT regime. A SIM quota flag needs at least one disability
 * flag set to SIM, found through the private helper. A filled note must pass a 1 to 255 length
 * check.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.ValidadorUtils.tamanhoValido;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoDeficienciaVO;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadIniTrabComVinculoInfoDeficienciaValidador {

	public static EsMensagens validar(CadIniTrabComVinculoInfoDeficienciaVO deficiencia, RegimeTrabalhistaType tpRegTrab) {
		EsMensagens esMensagens = new EsMensagens();
		
		if (deficiencia != null) {
			
			// Under any other regime, or a null one, a missing quota flag passes.
			if (tpRegTrab != null && tpRegTrab == RegimeTrabalhistaType.CLT && deficiencia.getInfoCota() == null)
				esMensagens.adicionarNovoErroNaoVazio("Informação de cota");
			
			if (deficiencia.getInfoCota() != null) {
				if (deficiencia.getInfoCota() == SimNaoType.SIM) {
					// For example, infoCota SIM with every flag null or NAO yields the error. A
					// NAO quota skips this check.
					if (!temAlgumaDeficiencia(deficiencia))
						esMensagens.adicionarNovoErro("Informação de cota não deve ser prenchido com SIM");					
				}				
			}
			
			if (preenchido(deficiencia.getObservacao())) {
				if (!tamanhoValido(deficiencia.getObservacao(), 1, 255))
					esMensagens.adicionarNovoErro("Observação da deficiência do trabalhador excedeu o tamanho");					
			}
			
		}
		
		return esMensagens;
	}
	
	/**
	 * Tests the six flags from getDefFisica through getReabReadap in order and returns true at the
	 * first one equal to SIM. A null flag counts as not set.
	 */
	private static boolean temAlgumaDeficiencia(CadIniTrabComVinculoInfoDeficienciaVO deficiencia) {
		if (deficiencia.getDefFisica() != null && deficiencia.getDefFisica() == SimNaoType.SIM)
			return true;
		else if (deficiencia.getDefVisual() != null && deficiencia.getDefVisual() == SimNaoType.SIM)
			return true;
		else if (deficiencia.getDefAuditiva() != null && deficiencia.getDefAuditiva() == SimNaoType.SIM)
			return true;
		else if (deficiencia.getDefMental() != null && deficiencia.getDefMental() == SimNaoType.SIM)
			return true;
		else if (deficiencia.getDefIntelectual() != null && deficiencia.getDefIntelectual() == SimNaoType.SIM)
			return true;
		else if (deficiencia.getReabReadap() != null && deficiencia.getReabReadap() == SimNaoType.SIM)
			return true;
		
		return false;
	}
	
	
}
