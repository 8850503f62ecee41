/*
 * Value object for a leave: its start date and reason code. Both constructors, one from a
 * ContratoTrabalhadorSemVinculoModel and one from an AfastamentoDTO, copy the values unchanged,
 * and equals/hashCode over the two fields decide whether two instances match.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.AfastamentoDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabSemVinculoAfastamentoVO {

    private Date dtIniAfast;
    private String codMotAfast;

    public CadIniTrabSemVinculoAfastamentoVO() {
        super();
    }

    /**
     * model must not be null. A null start date leaves dtIniAfast null, and the reason code is
     * still copied in that case.
     */
    public CadIniTrabSemVinculoAfastamentoVO(ContratoTrabalhadorSemVinculoModel model) {
        if (model.getDtIniAfast() != null) {
            this.dtIniAfast = model.getDtIniAfast();
        }
        this.codMotAfast = model.getCodMotAfast();
    }

    /**
     * dto must not be null; both values are copied as given.
     */
    public CadIniTrabSemVinculoAfastamentoVO(AfastamentoDTO dto) {
        this.dtIniAfast = dto.getDtIniAfast();
        this.codMotAfast = dto.getCodMotAfast();
    }

    @Override
    public int hashCode() {
        return Objects.hash(codMotAfast, dtIniAfast);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabSemVinculoAfastamentoVO other = (CadIniTrabSemVinculoAfastamentoVO) obj;
        // Both fields must match, and two nulls count as equal; codes are compared exactly, so a
        // difference in case or spacing makes the instances differ.
        return Objects.equals(codMotAfast, other.codMotAfast) && Objects.equals(dtIniAfast, other.dtIniAfast);
    }

    public Date getDtIniAfast() {
        return dtIniAfast;
    }

    public String getCodMotAfast() {
        return codMotAfast;
    }

    public void setDtIniAfast(final Date dtIniAfast) {
        this.dtIniAfast = dtIniAfast;
    }

    public void setCodMotAfast(final String codMotAfast) {
        this.codMotAfast = codMotAfast;
    }

}
