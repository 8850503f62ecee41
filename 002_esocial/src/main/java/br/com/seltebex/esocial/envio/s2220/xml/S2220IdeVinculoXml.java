/*
 * Holds the worker identification block (CPF, registration number, category code) for the XML. It
 * can be filled either from the stored monitoring model or from a link DTO. A null source leaves
 * all three fields null.
 */
package br.com.seltebex.esocial.envio.s2220.xml;

import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.model.sst.MonitoramentoSaudeTrabalhadorModel;

public class S2220IdeVinculoXml {

    private String cpfTrab;
    private String matricula;
    private String codCateg;

    /**
     * Used when sending: the values come straight from the stored model's own fields, not from its
     * saved JSON form.
     */
    public S2220IdeVinculoXml(MonitoramentoSaudeTrabalhadorModel mstModel) {
        if (mstModel == null)
            return;

        this.cpfTrab = mstModel.getCpfTrab();
        this.matricula = mstModel.getMatricula();
        this.codCateg = mstModel.getCodCateg();
    }

    /**
     * Used when rebuilding a downloaded event. The values are copied without checks, so both
     * registration number and category may be present if the DTO has both.
     */
    public S2220IdeVinculoXml(IdeVinculoSstDTO dto) {
        if (dto == null)
            return;

        this.cpfTrab = dto.getCpfTrab();
        this.matricula = dto.getMatricula();
        this.codCateg = dto.getCodCateg();
    }

    public String getCpfTrab() {
        return this.cpfTrab;
    }

    public String getMatricula() {
        return this.matricula;
    }

    public String getCodCateg() {
        return this.codCateg;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    public void setCodCateg(final String codCateg) {
        this.codCateg = codCateg;
    }
}
