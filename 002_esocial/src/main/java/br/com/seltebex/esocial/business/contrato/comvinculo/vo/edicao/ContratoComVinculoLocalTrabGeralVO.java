/*
 * Holds the general workplace's registration type, registration number and complement text. From a
 * ContratoTrabalhadorComVinculoModel they are flattened out of its three LocalTrabGeral getters;
 * from a LocalTrabGeralDTO they are copied directly. All three are plain strings copied without
 * checks, and a null source leaves them null.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.LocalTrabGeralDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import java.util.Objects;

public class ContratoComVinculoLocalTrabGeralVO {

    private String tpInsc;
    private String nrInsc;
    private String descComp;

    /**
     * Always yields an object, even when the model has none of these values.
     * ContratoComVinculoLocalTrabalhoVO passes the result to
     * ComunsEsocial.verificarCamposDaClasseSaoNulos and drops it when that returns true.
     */
    public ContratoComVinculoLocalTrabGeralVO(ContratoTrabalhadorComVinculoModel model) {

        if (null != model) {

            this.tpInsc = model.getTpInscLocalTrabGeral();
            this.nrInsc = model.getNrInscLocalTrabGeral();
            this.descComp = model.getDescCompLocalTrabGeral();
        }
    }

    public ContratoComVinculoLocalTrabGeralVO(LocalTrabGeralDTO dto) {

        if (null != dto) {

            this.tpInsc = dto.getTpInsc();
            this.nrInsc = dto.getNrInsc();
            this.descComp = dto.getDescComp();
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(descComp, nrInsc, tpInsc);
    }

    /**
     * Field-by-field Objects.equals, so null fields on both sides match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ContratoComVinculoLocalTrabGeralVO other = (ContratoComVinculoLocalTrabGeralVO) obj;
        return Objects.equals(descComp, other.descComp) && Objects.equals(nrInsc, other.nrInsc)
                && Objects.equals(tpInsc, other.tpInsc);
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public String getDescComp() {
        return descComp;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setDescComp(final String descComp) {
        this.descComp = descComp;
    }

    public ContratoComVinculoLocalTrabGeralVO() {
    }
}
