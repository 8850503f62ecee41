/*
 * Holds the Date dtDeslig, read from a ContratoTrabalhadorComVinculoModel or a DesligamentoDTO and
 * stored after passing through TrataData.ajustaHoraParaZeroHoras. Equality and hash rest on that
 * one Date.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.DesligamentoDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabComVinculoDesligamentoVO
{
    private Date dtDeslig;

    public CadIniTrabComVinculoDesligamentoVO(ContratoTrabalhadorComVinculoModel model)
    {
        // Both a null model and a null date on it leave dtDeslig null. The short-circuit keeps
        // getDtDeslig from being called on null.
        if (model != null && model.getDtDeslig() != null)
        {
            this.dtDeslig = TrataData.ajustaHoraParaZeroHoras(model.getDtDeslig());
        }
    }

    public CadIniTrabComVinculoDesligamentoVO(DesligamentoDTO dto)
    {
        if (dto != null && dto.getDtDeslig() != null)
        {
            this.dtDeslig = TrataData.ajustaHoraParaZeroHoras(dto.getDtDeslig());
        }
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(dtDeslig);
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
        CadIniTrabComVinculoDesligamentoVO other = (CadIniTrabComVinculoDesligamentoVO)obj;
        // Objects.equals treats two null dates as equal, so two VOs without dtDeslig compare
        // equal.
        return Objects.equals(dtDeslig, other.dtDeslig);
    }

    public Date getDtDeslig()
    {
        return dtDeslig;
    }

    /**
     * Stores the Date unadjusted, unlike the constructors.
     */
    public void setDtDeslig(final Date dtDeslig)
    {
        this.dtDeslig = dtDeslig;
    }

    public CadIniTrabComVinculoDesligamentoVO()
    {
        // vazio
    }
}
