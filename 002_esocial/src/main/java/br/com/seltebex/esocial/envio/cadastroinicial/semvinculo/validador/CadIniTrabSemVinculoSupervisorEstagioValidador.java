/*
 * Checks the trainee supervisor group, which is optional: a null group returns an empty
 * EsMensagens, and otherwise a single error is added unless the supervisor CPF passes ehCpfValido.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoEstagiarioSupervisorEstagioVO;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadIniTrabSemVinculoSupervisorEstagioValidador {

    public static EsMensagens validar(CadIniTrabSemVinculoEstagiarioSupervisorEstagioVO supervisorEstagio) {
        EsMensagens esMensagens = new EsMensagens();
        if(supervisorEstagio == null) {
            return esMensagens;
        }

        if(!ValidadorDeDocumento.ehCpfValido(supervisorEstagio.getCpfSupervisor())) {
            esMensagens.adicionarNovoErro("CPF do respons\u00e1vel pela supervis\u00e3o do estagi\u00e1rio n\u00e3o preenchido ou incorreto");
        }

        return esMensagens;
    }
}
