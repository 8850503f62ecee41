/*
 * Holds the internship supervisor's CPF, copied from the intern model. A null model leaves the CPF
 * null.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;

public class ContratoSemVinculoSupervisorEstagioXml {

    private String cpfSupervisor;

    public ContratoSemVinculoSupervisorEstagioXml(EstagiarioModel estagiario) {
        if (estagiario != null) {
            this.cpfSupervisor = estagiario.getCpfSupervisor();
        }
    }

    /**
     * @return the cpfSupervisor
     */
    public String getCpfSupervisor() {
        return cpfSupervisor;
    }

    /**
     * @param cpfSupervisor the cpfSupervisor to set
     */
    public void setCpfSupervisor(final String cpfSupervisor) {
        this.cpfSupervisor = cpfSupervisor;
    }
}
