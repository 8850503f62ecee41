/*
 * Wraps a single String, cpfSupervisor, which is stored and returned unchanged with no format
 * check.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

public class SupervisorEstagioDTO {

    private String cpfSupervisor;

    public String getCpfSupervisor() {
        return cpfSupervisor;
    }

    public void setCpfSupervisor(final String cpfSupervisor) {
        this.cpfSupervisor = cpfSupervisor;
    }
}
