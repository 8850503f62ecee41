/*
 * Holds the worker's CPF and matricula for the ideVinculo element; the constructor stores both
 * exactly as given, with no null check or formatting.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ideVinculo")
public class ContratoComVinculoIdeVinculoXml {

    private String cpfTrab;

    private String matricula;

    /**
     * Construtor completo.
     *
     * @param cpf cpf do trabalhador.
     * @param matricula vínculo do trabalhador com o empregador.
     */
    public ContratoComVinculoIdeVinculoXml(String cpf, String matricula) {
        // The parameter named cpf is stored in cpfTrab, which becomes the child element name when
        // serialized.
        this.cpfTrab = cpf;
        this.matricula = matricula;
    }

    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }
}
