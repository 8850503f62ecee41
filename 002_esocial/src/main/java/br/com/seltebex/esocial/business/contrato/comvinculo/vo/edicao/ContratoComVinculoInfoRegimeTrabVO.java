/*
 * Groups the contract's regime information into an optional celetista part and an optional
 * statutory part. Each part is built from the matching part of a
 * ContratoTrabalhadorComVinculoModel or of an InfoRegimeTrabDTO. A part is created only when its
 * source part is non-null, so an absent part is null rather than an empty object. Nothing here
 * stops both parts from being set at once.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.InfoRegimeTrabDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import java.util.Objects;

public class ContratoComVinculoInfoRegimeTrabVO {

    private ContratoComVinculoInfoCeletistaVO infoCeletista;
    private ContratoComVinculoInfoEstatutarioVO infoEstatutario;

    /**
     * A null model, or one whose getCeletista() and getEstatutario() both return null, yields an
     * object with both fields null.
     */
    public ContratoComVinculoInfoRegimeTrabVO(ContratoTrabalhadorComVinculoModel model) {

        if (null != model) {

            if (null != model.getCeletista()) {
                this.infoCeletista = new ContratoComVinculoInfoCeletistaVO(model.getCeletista());
            }

            if (null != model.getEstatutario()) {
                this.infoEstatutario = new ContratoComVinculoInfoEstatutarioVO(model.getEstatutario());
            }
        }
    }

    /**
     * Same rule as the model constructor, reading getInfoCeletista() and getInfoEstatutario() from
     * the DTO.
     */
    public ContratoComVinculoInfoRegimeTrabVO(InfoRegimeTrabDTO dto) {

        if (null != dto) {

            if (null != dto.getInfoCeletista()) {
                this.infoCeletista = new ContratoComVinculoInfoCeletistaVO(dto.getInfoCeletista());
            }

            if (null != dto.getInfoEstatutario()) {
                this.infoEstatutario = new ContratoComVinculoInfoEstatutarioVO(dto.getInfoEstatutario());
            }
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(infoCeletista, infoEstatutario);
    }

    /**
     * Delegates to the nested VOs' equals, with Objects.equals treating two absent parts as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ContratoComVinculoInfoRegimeTrabVO other = (ContratoComVinculoInfoRegimeTrabVO) obj;
        return Objects.equals(infoCeletista, other.infoCeletista)
                && Objects.equals(infoEstatutario, other.infoEstatutario);
    }

    public ContratoComVinculoInfoCeletistaVO getInfoCeletista() {
        return infoCeletista;
    }

    public ContratoComVinculoInfoEstatutarioVO getInfoEstatutario() {
        return infoEstatutario;
    }

    public void setInfoCeletista(final ContratoComVinculoInfoCeletistaVO infoCeletista) {
        this.infoCeletista = infoCeletista;
    }

    public void setInfoEstatutario(final ContratoComVinculoInfoEstatutarioVO infoEstatutario) {
        this.infoEstatutario = infoEstatutario;
    }

    public ContratoComVinculoInfoRegimeTrabVO() {
    }
}
