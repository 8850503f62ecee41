/*
 * Holds the date dtIniAfast and the code codMotAfast, filled from either a
 * ContratoTrabalhadorComVinculoModel or an AfastamentoDTO by two constructors that copy the same
 * two fields. The date goes through TrataData.ajustaHoraParaZeroHoras on the way in. equals and
 * hashCode therefore work on that call's result, not on the source's raw Date. This lets a VO
 * built from the model be compared with one built from the DTO.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.AfastamentoDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabComVinculoAfastamentoVO
{
    private Date dtIniAfast;
    private String codMotAfast;

    public CadIniTrabComVinculoAfastamentoVO(ContratoTrabalhadorComVinculoModel model)
    {
        // A null model leaves both fields null, the same state the no-arg constructor gives.
        if (model != null)
        {
            if (model.getDtIniAfast() != null)
            {
                this.dtIniAfast = TrataData.ajustaHoraParaZeroHoras(model.getDtIniAfast());
            }
            this.codMotAfast = model.getCodMotAfast();
        }
    }
    
    public CadIniTrabComVinculoAfastamentoVO(AfastamentoDTO dto)
    {
        if (dto != null)
        {
            if (dto.getDtIniAfast() != null)
            {
                this.dtIniAfast = TrataData.ajustaHoraParaZeroHoras(dto.getDtIniAfast());
            }
            this.codMotAfast = dto.getCodMotAfast();
        }
    }
    
    @Override
    public int hashCode()
    {
        // Uses the same two fields as equals, so equal objects get equal hashes.
        return Objects.hash(codMotAfast, dtIniAfast);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabComVinculoAfastamentoVO other = (CadIniTrabComVinculoAfastamentoVO)obj;
        return Objects.equals(codMotAfast, other.codMotAfast) && Objects.equals(dtIniAfast, other.dtIniAfast);
    }

    public Date getDtIniAfast()
    {
        return dtIniAfast;
    }

    public String getCodMotAfast()
    {
        return codMotAfast;
    }

    /**
     * Stores the Date as given, without the adjustment the constructors apply.
     */
    public void setDtIniAfast(final Date dtIniAfast)
    {
        this.dtIniAfast = dtIniAfast;
    }

    public void setCodMotAfast(final String codMotAfast)
    {
        this.codMotAfast = codMotAfast;
    }

    public CadIniTrabComVinculoAfastamentoVO()
    {
        // vazio
    }
}
