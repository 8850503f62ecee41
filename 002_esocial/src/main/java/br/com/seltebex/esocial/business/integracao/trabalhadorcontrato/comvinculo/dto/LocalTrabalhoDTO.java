/*
 * Groups a LocalTrabGeralDTO and a LocalTempDomDTO behind one reference. Nothing here requires
 * exactly one of them to be set: both, either or neither may be non-null, and getters return null
 * for unset parts.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

public class LocalTrabalhoDTO
{

    private LocalTrabGeralDTO localTrabGeral;
    private LocalTempDomDTO localTempDom;

    public LocalTrabGeralDTO getLocalTrabGeral()
    {
        return this.localTrabGeral;
    }

    public LocalTempDomDTO getLocalTempDom()
    {
        return this.localTempDom;
    }

    public void setLocalTrabGeral(final LocalTrabGeralDTO localTrabGeral)
    {
        this.localTrabGeral = localTrabGeral;
    }

    public void setLocalTempDom(final LocalTempDomDTO localTempDom)
    {
        this.localTempDom = localTempDom;
    }
}
