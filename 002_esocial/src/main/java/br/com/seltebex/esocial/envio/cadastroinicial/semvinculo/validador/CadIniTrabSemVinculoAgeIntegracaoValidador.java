/*
 * Accepts a missing integration-agent block and otherwise reports an error only when its CNPJ
 * fails the document check.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoEstagiarioAgeIntegracaoVO;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadIniTrabSemVinculoAgeIntegracaoValidador {

    public static EsMensagens validar(CadIniTrabSemVinculoEstagiarioAgeIntegracaoVO ageIntegracao) {
        EsMensagens esMensagens = new EsMensagens();
        
        if (ageIntegracao == null) {
            return esMensagens;
        }
        
        if (!ValidadorDeDocumento.ehCnpjValido(ageIntegracao.getCnpjAgntInteg())) {
            esMensagens.adicionarNovoErro("CNPJ do agente de integração não preenchido ou incorreto");
        }
        
        return esMensagens;
    }

}
