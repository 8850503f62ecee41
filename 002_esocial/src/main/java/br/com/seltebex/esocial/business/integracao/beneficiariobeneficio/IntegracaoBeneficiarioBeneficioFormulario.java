/*
 * Carries the payload of a beneficiary/benefit integration request on top of the header fields
 * inherited from IntegracaoCabecalho. The business class reads exclusao first and, when it is set,
 * does not use beneficiario and beneficio.
 */
package br.com.seltebex.esocial.business.integracao.beneficiariobeneficio;

import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioVO;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.beneficiariobeneficio.dto.ExclusaoBeneficiarioBeneficioDTO;

public class IntegracaoBeneficiarioBeneficioFormulario extends IntegracaoCabecalho {
    
    private BeneficiarioVO beneficiario;
    private BeneficioVO beneficio;
    /**
     * A non-null value sends the request down the deletion path; left null, both beneficiario and
     * beneficio with its ideBeneficio must be filled in.
     */
    private ExclusaoBeneficiarioBeneficioDTO exclusao;

    public BeneficiarioVO getBeneficiario() {
        return beneficiario;
    }

    public BeneficioVO getBeneficio() {
        return beneficio;
    }

    public ExclusaoBeneficiarioBeneficioDTO getExclusao() {
        return exclusao;
    }

    public void setBeneficiario(final BeneficiarioVO beneficiario) {
        this.beneficiario = beneficiario;
    }

    public void setBeneficio(final BeneficioVO beneficio) {
        this.beneficio = beneficio;
    }

    public void setExclusao(final ExclusaoBeneficiarioBeneficioDTO exclusao) {
        this.exclusao = exclusao;
    }
    
}
