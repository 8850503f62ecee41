package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.IntegracaoTrabalhadorContratoSemVinculoDTO;

/**
 * Classe que encapsula o formulário de integração para o cadastro de um
 * contrato de trabalho sem vínculo.
 */
public class IntegracaoCadastroInicialTrabalhadorSemVinculoFormulario extends IntegracaoCabecalho {

    /**
     * Stays null until the setter is called, so readers of the form must handle a missing
     * contract.
     */
    private IntegracaoTrabalhadorContratoSemVinculoDTO contratoSemVinculo;

    public IntegracaoTrabalhadorContratoSemVinculoDTO getContratoSemVinculo() {
        return contratoSemVinculo;
    }

    /**
     * Stores the given reference as is, so later changes to that DTO show through the getter.
     */
    public void setContratoSemVinculo(IntegracaoTrabalhadorContratoSemVinculoDTO contratoSemVinculo) {
        this.contratoSemVinculo = contratoSemVinculo;
    }
}
