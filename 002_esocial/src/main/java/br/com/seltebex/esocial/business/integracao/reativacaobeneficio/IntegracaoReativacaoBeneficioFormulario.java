/*
 * Request body for benefit reactivation integration: the inherited header plus either reactivation
 * data or an exclusion block.
 */
package br.com.seltebex.esocial.business.integracao.reativacaobeneficio;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.reativacaobeneficio.dto.ExclusaoReativacaoBeneficioDTO;
import br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao.ReativacaoBeneficioVO;

public class IntegracaoReativacaoBeneficioFormulario extends IntegracaoCabecalho {
    /**
     * Supplies the beneficiary CPF and benefit number through getIdeBeneficio when no exclusion is
     * set.
     */
    private ReativacaoBeneficioVO reativacaoBeneficio;
    /**
     * When non-null, the whole request is handled as an exclusion and any reactivation data is
     * ignored.
     */
    private ExclusaoReativacaoBeneficioDTO exclusao;

    public ReativacaoBeneficioVO getReativacaoBeneficio() {
        return this.reativacaoBeneficio;
    }

    public ExclusaoReativacaoBeneficioDTO getExclusao() {
        return this.exclusao;
    }

    public void setReativacaoBeneficio(final ReativacaoBeneficioVO reativacaoBeneficio) {
        this.reativacaoBeneficio = reativacaoBeneficio;
    }

    public void setExclusao(final ExclusaoReativacaoBeneficioDTO exclusao) {
        this.exclusao = exclusao;
    }
}
