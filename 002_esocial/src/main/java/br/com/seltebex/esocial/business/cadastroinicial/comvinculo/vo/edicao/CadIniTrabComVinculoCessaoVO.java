/*
 * Holds one Date, dtIniCessao, read from a ContratoTrabalhadorComVinculoModel or a CessaoDTO and
 * passed through TrataData.ajustaHoraParaZeroHoras before it is stored. equals and hashCode rest
 * on that adjusted Date alone.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.CessaoDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabComVinculoCessaoVO
{
    private Date dtIniCessao;

    public CadIniTrabComVinculoCessaoVO(ContratoTrabalhadorComVinculoModel model)
    {
        // The checks short-circuit from left to right, so getDtIniCessao is called only on a
        // non-null model. A missing date leaves dtIniCessao null.
        if (model != null && model.getDtIniCessao() != null)
        {
            this.dtIniCessao = TrataData.ajustaHoraParaZeroHoras(model.getDtIniCessao());
        }
    }

    public CadIniTrabComVinculoCessaoVO(CessaoDTO dto)
    {
        if (dto != null && dto.getDtIniCessao() != null)
        {
            this.dtIniCessao = TrataData.ajustaHoraParaZeroHoras(dto.getDtIniCessao());
        }
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(dtIniCessao);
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
        CadIniTrabComVinculoCessaoVO other = (CadIniTrabComVinculoCessaoVO)obj;
        return Objects.equals(dtIniCessao, other.dtIniCessao);
    }

    /**
     * Returns the stored Date itself. Because java.util.Date is mutable, changing it through this
     * reference also changes this object's equality and hash.
     */
    public Date getDtIniCessao()
    {
        return dtIniCessao;
    }

    public void setDtIniCessao(final Date dtIniCessao)
    {
        this.dtIniCessao = dtIniCessao;
    }

    public CadIniTrabComVinculoCessaoVO()
    {
        // vazio
    }
}
