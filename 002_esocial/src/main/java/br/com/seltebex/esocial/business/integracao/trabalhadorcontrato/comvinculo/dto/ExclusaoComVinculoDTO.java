package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

/**
 * Identifies the contract to delete by cpfTrab and matricula, both kept as unformatted Strings.
 */
public class ExclusaoComVinculoDTO
{

    private String cpfTrab;
    private String matricula;

    public String getCpfTrab()
    {
        return this.cpfTrab;
    }

    public String getMatricula()
    {
        return this.matricula;
    }

    public void setCpfTrab(final String cpfTrab)
    {
        this.cpfTrab = cpfTrab;
    }

    public void setMatricula(final String matricula)
    {
        this.matricula = matricula;
    }
}
