/*
 * Value object for a job title and function, each given as a name and a code. It is built from a
 * ContratoTrabalhadorSemVinculoModel or a CargoFuncaoDTO, copies the four strings unchanged, and
 * compares instances on all four.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.CargoFuncaoDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import java.util.Objects;

public class CadIniTrabSemVinculoCargoFuncaoVO {

    private String nmCargo;
    private String cboCargo;
    private String nmFuncao;
    private String cboFuncao;

    /**
     * Leaves all four fields null.
     */
    public CadIniTrabSemVinculoCargoFuncaoVO() {
        super();
    }

    /**
     * model must not be null. The model's getCBOCargo and getCBOFuncao feed the cboCargo and
     * cboFuncao fields; no trimming or blank check is done, so "" and null stay distinct and make
     * equals return false.
     */
    public CadIniTrabSemVinculoCargoFuncaoVO(ContratoTrabalhadorSemVinculoModel model) {
        this.nmCargo = model.getNmCargo();
        this.cboCargo = model.getCBOCargo();
        this.nmFuncao = model.getNmFuncao();
        this.cboFuncao = model.getCBOFuncao();
    }

    /**
     * dto must not be null; the four values are copied as given.
     */
    public CadIniTrabSemVinculoCargoFuncaoVO(CargoFuncaoDTO dto) {
        this.nmCargo = dto.getNmCargo();
        this.cboCargo = dto.getCboCargo();
        this.nmFuncao = dto.getNmFuncao();
        this.cboFuncao = dto.getCboFuncao();
    }

    @Override
    public int hashCode() {
        return Objects.hash(cboCargo, cboFuncao, nmCargo, nmFuncao);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabSemVinculoCargoFuncaoVO other = (CadIniTrabSemVinculoCargoFuncaoVO) obj;
        // Every field must match; Objects.equals treats two nulls as equal and a null against any
        // string as different.
        return Objects.equals(cboCargo, other.cboCargo) && Objects.equals(cboFuncao, other.cboFuncao) && Objects.equals(nmCargo, other.nmCargo) && Objects.equals(nmFuncao, other.nmFuncao);
    }

    public String getNmCargo() {
        return nmCargo;
    }

    public String getCboCargo() {
        return cboCargo;
    }

    public String getNmFuncao() {
        return nmFuncao;
    }

    public String getCboFuncao() {
        return cboFuncao;
    }

    public void setNmCargo(final String nmCargo) {
        this.nmCargo = nmCargo;
    }

    public void setCboCargo(final String cboCargo) {
        this.cboCargo = cboCargo;
    }

    public void setNmFuncao(final String nmFuncao) {
        this.nmFuncao = nmFuncao;
    }

    public void setCboFuncao(final String cboFuncao) {
        this.cboFuncao = cboFuncao;
    }

}
