/*
 * Validates the identification of the establishment a temporary worker is bound to. Unlike most
 * groups here, a null group is itself an error. The inscription type chooses which document check
 * the inscription number must pass.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoIdeEstabVincVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadIniTrabComVinculoIdeEstabVincValidador {

	public static EsMensagens validar(CadIniTrabComVinculoIdeEstabVincVO ideEstabVinc) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(ideEstabVinc == null) {
			esMensagens.adicionarNovoErro("Dados do estabelecimento ao qual o trabalhador temporário está vinculado não preechidos");
		} else {
			
			if(!ValidadorUtils.preenchido(ideEstabVinc.getTpInsc())) {
				esMensagens.adicionarNovoErroNaoVazio("Tipo de inscrição do trabalhador temporário");
			} else {
				// Type "1" checks the number as a CNPJ and type "2" as a CPF. Any other filled
				// type is reported, and the number is then not checked.
				switch (ideEstabVinc.getTpInsc()) {
					case "1":
						if(!ValidadorDeDocumento.ehCnpjValido(ideEstabVinc.getNrInsc())) {
							esMensagens.adicionarNovoErro("CNPJ do trabalhador temporário inválido");
						}
						break;
					case "2":
						if(!ValidadorDeDocumento.ehCpfValido(ideEstabVinc.getNrInsc())) {
							esMensagens.adicionarNovoErro("CPF do trabalhador temporário inválido");
						}
						break;		
					default:
						{
							esMensagens.adicionarNovoErro("Tipo de inscrição do trabalhador temporário deve ser preenchido com 'CNPJ' ou 'CPF'");
						}
				}
			}
		}
		
		return esMensagens;
	}
}
