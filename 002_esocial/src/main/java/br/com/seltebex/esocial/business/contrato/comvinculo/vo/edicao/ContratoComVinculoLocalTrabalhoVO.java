/*
 * Combines the general workplace and the temporary-domicile address into one workplace section.
 * From a model, the general part is always built and then dropped when
 * ComunsEsocial.verificarCamposDaClasseSaoNulos returns true. The address part is built only when
 * the model has one. From a DTO, each part is built only when the DTO part is non-null.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.LocalTrabalhoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import java.util.Objects;

public class ContratoComVinculoLocalTrabalhoVO {

    private ContratoComVinculoLocalTrabGeralVO localTrabGeral;
    private ContratoComVinculoLocalTempDomVO localTempDom;

    /**
     * Pruning happens at two levels, because ContratoComVinculoInfoContratoVO checks this object
     * too after constructing it. Example: for a model with no general-workplace values and no
     * temporary address, localTrabGeral becomes null here and localTempDom stays null. The whole
     * section is then dropped one level up if the helper returns true for this object.
     */
    public ContratoComVinculoLocalTrabalhoVO(ContratoTrabalhadorComVinculoModel model) {

        if (null != model) {

            this.localTrabGeral = new ContratoComVinculoLocalTrabGeralVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.localTrabGeral)) {
                this.localTrabGeral = null;
            }

            if (null != model.getLocalTempDom()) {
                this.localTempDom = new ContratoComVinculoLocalTempDomVO(model.getLocalTempDom());
            }
        }
    }

    public ContratoComVinculoLocalTrabalhoVO(LocalTrabalhoDTO dto) {

        if (null != dto) {

            if (null != dto.getLocalTrabGeral()) {
                this.localTrabGeral = new ContratoComVinculoLocalTrabGeralVO(dto.getLocalTrabGeral());
            }

            if (null != dto.getLocalTempDom()) {
                this.localTempDom = new ContratoComVinculoLocalTempDomVO(dto.getLocalTempDom());
            }
        }
    }

    /**
     * Hashes and compares both parts through their own hashCode and equals, and null parts match.
     */
    @Override
    public int hashCode() {
        return Objects.hash(localTempDom, localTrabGeral);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ContratoComVinculoLocalTrabalhoVO other = (ContratoComVinculoLocalTrabalhoVO) obj;
        return Objects.equals(localTempDom, other.localTempDom)
                && Objects.equals(localTrabGeral, other.localTrabGeral);
    }

    public ContratoComVinculoLocalTrabGeralVO getLocalTrabGeral() {
        return localTrabGeral;
    }

    public ContratoComVinculoLocalTempDomVO getLocalTempDom() {
        return localTempDom;
    }

    public void setLocalTrabGeral(final ContratoComVinculoLocalTrabGeralVO localTrabGeral) {
        this.localTrabGeral = localTrabGeral;
    }

    public void setLocalTempDom(final ContratoComVinculoLocalTempDomVO localTempDom) {
        this.localTempDom = localTempDom;
    }

    public ContratoComVinculoLocalTrabalhoVO() {
    }
}
