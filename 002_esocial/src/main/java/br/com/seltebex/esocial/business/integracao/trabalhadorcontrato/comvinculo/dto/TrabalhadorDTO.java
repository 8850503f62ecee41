/*
 * Holder for the trabalhador part of IntegracaoTrabalhadorContratoComVinculoDTO. It has the String
 * fields cpfTrab, nmTrab and nmSoc and four typed values. It also holds nested NascimentoDTO,
 * EnderecoDTO, TrabImigDTO, InfoDeficienciaDTO and ContatoDTO objects, plus a list of
 * DependenteDTO from the geral package. Every accessor passes the reference straight through, so
 * nested objects and the list are shared with whoever set or read them. Nothing is validated or
 * defaulted here, and unset fields are null.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.business.integracao.geral.DependenteDTO;
import br.com.seltebex.esocial.model.types.EstadoCivilType;
import br.com.seltebex.esocial.model.types.GrauInstrucaoType;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.SexoType;

import java.util.List;

public class TrabalhadorDTO
{

    /**
     * cpfTrab and nmTrab are free Strings with no length, format or null checks; whatever the
     * caller sets is what later readers get.
     */
    private String cpfTrab;
    private String nmTrab;
    private SexoType sexo;
    private RacaCorType racaCor;
    private EstadoCivilType estCiv;
    private GrauInstrucaoType grauInstr;
    /**
     * nmSoc is separate from nmTrab and set on its own; setting one never fills the other.
     */
    private String nmSoc;
    private NascimentoDTO nascimento;
    private EnderecoDTO endereco;
    private TrabImigDTO trabImig;
    private InfoDeficienciaDTO infoDeficiencia;
    /**
     * dependentes holds a reference to the caller's list, not a copy, so later additions through
     * either reference are seen by both. Null means the list was never set, while an empty list
     * means it was set with no entries.
     */
    private List<DependenteDTO> dependentes;
    private ContatoDTO contato;

    public String getCpfTrab()
    {
        return this.cpfTrab;
    }

    public String getNmTrab()
    {
        return this.nmTrab;
    }

    public SexoType getSexo()
    {
        return this.sexo;
    }

    public RacaCorType getRacaCor()
    {
        return this.racaCor;
    }

    public EstadoCivilType getEstCiv()
    {
        return this.estCiv;
    }

    public GrauInstrucaoType getGrauInstr()
    {
        return this.grauInstr;
    }

    public String getNmSoc()
    {
        return this.nmSoc;
    }

    public NascimentoDTO getNascimento()
    {
        return this.nascimento;
    }

    public EnderecoDTO getEndereco()
    {
        return this.endereco;
    }

    public TrabImigDTO getTrabImig()
    {
        return this.trabImig;
    }

    public InfoDeficienciaDTO getInfoDeficiencia()
    {
        return this.infoDeficiencia;
    }

    public List<DependenteDTO> getDependentes()
    {
        return this.dependentes;
    }

    public ContatoDTO getContato()
    {
        return this.contato;
    }

    public void setCpfTrab(final String cpfTrab)
    {
        this.cpfTrab = cpfTrab;
    }

    public void setNmTrab(final String nmTrab)
    {
        this.nmTrab = nmTrab;
    }

    public void setSexo(final SexoType sexo)
    {
        this.sexo = sexo;
    }

    public void setRacaCor(final RacaCorType racaCor)
    {
        this.racaCor = racaCor;
    }

    public void setEstCiv(final EstadoCivilType estCiv)
    {
        this.estCiv = estCiv;
    }

    public void setGrauInstr(final GrauInstrucaoType grauInstr)
    {
        this.grauInstr = grauInstr;
    }

    public void setNmSoc(final String nmSoc)
    {
        this.nmSoc = nmSoc;
    }

    public void setNascimento(final NascimentoDTO nascimento)
    {
        this.nascimento = nascimento;
    }

    public void setEndereco(final EnderecoDTO endereco)
    {
        this.endereco = endereco;
    }

    public void setTrabImig(final TrabImigDTO trabImig)
    {
        this.trabImig = trabImig;
    }

    public void setInfoDeficiencia(final InfoDeficienciaDTO infoDeficiencia)
    {
        this.infoDeficiencia = infoDeficiencia;
    }

    public void setDependentes(final List<DependenteDTO> dependentes)
    {
        this.dependentes = dependentes;
    }

    public void setContato(final ContatoDTO contato)
    {
        this.contato = contato;
    }
}
