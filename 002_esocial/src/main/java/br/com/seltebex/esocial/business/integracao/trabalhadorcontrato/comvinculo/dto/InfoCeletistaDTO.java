/*
 * Collects twelve fields: a dtAdm Date, five enum values, three Strings and three nested groups,
 * FgtsDTO, TrabTemporarioDTO and AprendizDTO. Every accessor is a plain read or write, so no field
 * is defaulted, derived from another or checked against another.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.model.types.IndicativoAdmissaoType;
import br.com.seltebex.esocial.model.types.MesType;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.esocial.model.types.RegimeJornadaEmpregadoType;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;

import java.util.Date;

/**
 * Celetista regime data. The nested groups are nullable references stored as given.
 */
public class InfoCeletistaDTO
{

    /**
     * Holds the caller's Date instance; mutating that object after setDtAdm also changes what
     * getDtAdm returns.
     */
    private Date dtAdm;
    private TipoAdmissaoType tpAdmissao;
    private IndicativoAdmissaoType indAdmissao;
    /**
     * A free String; nothing links it to tpAdmissao or indAdmissao, so it can be set or left null
     * under any value of them.
     */
    private String nrProcTrab;
    private RegimeJornadaEmpregadoType tpRegJor;
    private NaturezaAtividadeType natAtividade;
    /**
     * Declared as MesType rather than Date, so callers set and read an enum constant here.
     */
    private MesType dtBase;
    /**
     * Kept as a String, so leading zeros stay as given; no digit count is checked.
     */
    private String cnpjSindCategProf;
    /**
     * Free String, stored without checks and independent of nrProcTrab.
     */
    private String matAnotJud;
    /**
     * Each group is kept by reference; a caller who changes the FgtsDTO, TrabTemporarioDTO or
     * AprendizDTO after setting it changes what this object returns.
     */
    private FgtsDTO fgts;
    private TrabTemporarioDTO trabTemporario;
    private AprendizDTO aprend;

    public Date getDtAdm()
    {
        return this.dtAdm;
    }

    public TipoAdmissaoType getTpAdmissao()
    {
        return this.tpAdmissao;
    }

    public IndicativoAdmissaoType getIndAdmissao()
    {
        return this.indAdmissao;
    }

    public String getNrProcTrab()
    {
        return this.nrProcTrab;
    }

    public RegimeJornadaEmpregadoType getTpRegJor()
    {
        return this.tpRegJor;
    }

    public NaturezaAtividadeType getNatAtividade()
    {
        return this.natAtividade;
    }

    public MesType getDtBase()
    {
        return this.dtBase;
    }

    public String getCnpjSindCategProf()
    {
        return this.cnpjSindCategProf;
    }

    public String getMatAnotJud()
    {
        return this.matAnotJud;
    }

    public FgtsDTO getFgts()
    {
        return this.fgts;
    }

    public TrabTemporarioDTO getTrabTemporario()
    {
        return this.trabTemporario;
    }

    public AprendizDTO getAprend()
    {
        return this.aprend;
    }

    public void setDtAdm(final Date dtAdm)
    {
        this.dtAdm = dtAdm;
    }

    public void setTpAdmissao(final TipoAdmissaoType tpAdmissao)
    {
        this.tpAdmissao = tpAdmissao;
    }

    public void setIndAdmissao(final IndicativoAdmissaoType indAdmissao)
    {
        this.indAdmissao = indAdmissao;
    }

    public void setNrProcTrab(final String nrProcTrab)
    {
        this.nrProcTrab = nrProcTrab;
    }

    public void setTpRegJor(final RegimeJornadaEmpregadoType tpRegJor)
    {
        this.tpRegJor = tpRegJor;
    }

    public void setNatAtividade(final NaturezaAtividadeType natAtividade)
    {
        this.natAtividade = natAtividade;
    }

    public void setDtBase(final MesType dtBase)
    {
        this.dtBase = dtBase;
    }

    public void setCnpjSindCategProf(final String cnpjSindCategProf)
    {
        this.cnpjSindCategProf = cnpjSindCategProf;
    }

    public void setMatAnotJud(final String matAnotJud)
    {
        this.matAnotJud = matAnotJud;
    }

    public void setFgts(final FgtsDTO fgts)
    {
        this.fgts = fgts;
    }

    public void setTrabTemporario(final TrabTemporarioDTO trabTemporario)
    {
        this.trabTemporario = trabTemporario;
    }

    public void setAprend(final AprendizDTO aprend)
    {
        this.aprend = aprend;
    }
}
