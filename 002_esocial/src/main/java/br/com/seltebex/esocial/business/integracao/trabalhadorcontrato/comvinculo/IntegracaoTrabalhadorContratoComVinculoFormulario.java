/*
 * Integration request form: inherited header fields such as the access key, entity code, user and
 * implantation competence, plus the contract-with-employment payload.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.IntegracaoTrabalhadorContratoComVinculoDTO;

public class IntegracaoTrabalhadorContratoComVinculoFormulario extends IntegracaoCabecalho {

    /**
     * Holds either an exclusion group or trabalhador and vinculo groups; when null, key validation
     * reports an incomplete form.
     */
    private IntegracaoTrabalhadorContratoComVinculoDTO contratoComVinculo;

    public IntegracaoTrabalhadorContratoComVinculoDTO getContratoComVinculo() {
        return contratoComVinculo;
    }

    public void setContratoComVinculo(final IntegracaoTrabalhadorContratoComVinculoDTO contratoComVinculo) {
        this.contratoComVinculo = contratoComVinculo;
    }
}
