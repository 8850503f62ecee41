/*
 * Validates the workplace wrapper. It must exist unless a termination is filled, and it must hold
 * exactly one of the general or temporary sub-blocks; both rules return early. Once they hold,
 * both sub-validators run, with the absent one receiving null, and their messages are merged.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoLocalTrabalhoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class CadIniTrabComVinculoLocalTrabalhoValidador {

	public static EsMensagens validar(CadIniTrabComVinculoLocalTrabalhoVO localTrabalho, boolean desligamentoPreenchido,
										String codCateg, List<String> tabela20) {
		EsMensagens esMensagens = new EsMensagens();
		
		if (!desligamentoPreenchido && localTrabalho == null) {
			esMensagens.adicionarNovoErro("Dados do local de trabalho não preenchidos");
			return esMensagens;
		}
		
		if (localTrabalho != null) {

			if (localTrabalho.getLocalTrabGeral() == null && localTrabalho.getLocalTempDom() == null) {
				esMensagens.adicionarNovoErro("Deve preecher local de trabalho geral ou local temporário");
				return esMensagens;
			} 
			// If both sub-blocks are set, only this error is returned and neither sub-block is
			// validated.
			if (localTrabalho.getLocalTrabGeral() != null &&	localTrabalho.getLocalTempDom() != null) {
				esMensagens.adicionarNovoErro("Não preecher local de trabalho geral e local temporário");
				return esMensagens;
			}
			
			// Category and termination flag are passed through, so each sub-validator still
			// applies its own category presence rules.
			esMensagens.adicionar( 
					CadIniTrabComVinculoLocalTrabGeralValidador.validar(localTrabalho.getLocalTrabGeral(), codCateg, desligamentoPreenchido) );

			esMensagens.adicionar(
					CadIniTrabComVinculoLocalTempDomValidador.validar(localTrabalho.getLocalTempDom(), codCateg, desligamentoPreenchido, tabela20) );
			
		}
		
		return esMensagens;
	}
	
}
