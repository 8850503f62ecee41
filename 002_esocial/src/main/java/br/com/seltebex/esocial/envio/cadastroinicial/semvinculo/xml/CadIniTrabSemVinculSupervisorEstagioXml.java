/*
 * Holds the internship supervisor's CPF taken from an EstagiarioModel, leaving it null for a null
 * model; the intern holder creates it only when that CPF is filled.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;

public class CadIniTrabSemVinculSupervisorEstagioXml {
    private String cpfSupervisor;

    public CadIniTrabSemVinculSupervisorEstagioXml(final EstagiarioModel estagiarioModel) {
        if (estagiarioModel != null) {
            this.cpfSupervisor = estagiarioModel.getCpfSupervisor();
        }
    }

    public String getCpfSupervisor() {
        return cpfSupervisor;
    }

    public void setCpfSupervisor(final String cpfSupervisor) {
        this.cpfSupervisor = cpfSupervisor;
    }
}
