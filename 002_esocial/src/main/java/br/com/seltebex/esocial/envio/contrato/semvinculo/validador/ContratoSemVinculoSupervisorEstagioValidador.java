/*
 * Checks the internship supervisor group, requiring only that the supervisor's CPF pass
 * ValidadorDeDocumento.ehCpfValido. A null group yields no messages.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.validador;

import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoEstagiarioSupervisorEstagioVO;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ContratoSemVinculoSupervisorEstagioValidador {

	
	public static EsMensagens validar(ContratoSemVinculoEstagiarioSupervisorEstagioVO supervisorEstagio)
	{
		EsMensagens esMensagens = new EsMensagens();
		// An absent supervisor is accepted; the CPF is checked only once the group exists.
		if(supervisorEstagio == null)
			return esMensagens;

		if(!ValidadorDeDocumento.ehCpfValido(supervisorEstagio.getCpfSupervisor()))
			esMensagens.adicionarNovoErro("CPF do responsável pela supervisão do estagiário não preenchido ou incorreto");
		
		return esMensagens;
	}
	
}
