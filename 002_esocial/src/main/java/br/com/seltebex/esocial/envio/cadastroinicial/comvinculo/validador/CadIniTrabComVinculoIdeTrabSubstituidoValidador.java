/*
 * Validates the optional identification of a substituted worker: a null group passes, and
 * otherwise the CPF must be non-null and pass ValidadorDeDocumento.ehCpfValido.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoIdeTrabSubstituidoVO;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadIniTrabComVinculoIdeTrabSubstituidoValidador {
	
	public static EsMensagens validar(CadIniTrabComVinculoIdeTrabSubstituidoVO ideTrabSubstituido) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(ideTrabSubstituido != null){
			// The null test runs first, so ehCpfValido only ever receives a non-null CPF.
			if(ideTrabSubstituido.getCpfTrabSubst() == null || !ValidadorDeDocumento.ehCpfValido(ideTrabSubstituido.getCpfTrabSubst())) {
				esMensagens.adicionarNovoErroNaoNulo("CPF do trabalhador substituído não preechido ou incorreto. Era esperado um CPF válido");
			}
		}
		
		return esMensagens;
	}
}
