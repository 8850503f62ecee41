/*
 * Request body for reinstatement integration: the inherited header plus one DTO holding either
 * reinstatement data or, when its exclusion block is set, the keys to delete.
 */
package br.com.seltebex.esocial.business.integracao.reintegracao;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.reintegracao.dto.IntegracaoReintegracaoDTO;

public class IntegracaoReintegracaoFormulario extends IntegracaoCabecalho {
    private IntegracaoReintegracaoDTO reintegracao;

    public IntegracaoReintegracaoDTO getReintegracao() {
        return this.reintegracao;
    }

    public void setReintegracao(final IntegracaoReintegracaoDTO reintegracao) {
        this.reintegracao = reintegracao;
    }
}
