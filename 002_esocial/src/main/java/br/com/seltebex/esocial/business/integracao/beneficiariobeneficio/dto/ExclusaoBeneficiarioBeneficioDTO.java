package br.com.seltebex.esocial.business.integracao.beneficiariobeneficio.dto;

/**
 * Representa os dados de entrada para realização da integração de exclusão de <code>BENEFICIÁRIO</code>,
 * o objeto contém os dados que determinam o beneficiário a ser excluído juntamente com o benefício
 */
public class ExclusaoBeneficiarioBeneficioDTO {

    /**
     * Cpf do beneficiário
     */
    private String cpfBenef;

    /**
     * Número de identificação do benefício
     */
    private String nrBeneficio;

    /**
     * Getter da propriedade do <code>cpf do beneficiário</code>
     * 
     * @return o cpf do beneficiário
     */
    public String getCpfBenef() {
        return cpfBenef;
    }

    /**
     * Getter da propriedade do <code>número de identificação do benefício</code>
     * 
     * @return número do benefício
     */
    public String getNrBeneficio() {
        return nrBeneficio;
    }

    /**
     * Setter da propriedade do <code>cpf do beneficiário</code>
     * 
     * @param cpfBenef o cpf do beneficiário
     */
    public void setCpfBenef(final String cpfBenef) {
        // Stored exactly as given, with no format check or trimming. Both fields stay null until
        // set, so whoever uses this DTO to find the beneficiary and benefit must check that they
        // were filled.
        this.cpfBenef = cpfBenef;
    }

    /**
     * Setter da propriedade do <code>número do benefício</code>,
     * 
     * @param nrBeneficio número de identificação do benefício
     */
    public void setNrBeneficio(final String nrBeneficio) {
        this.nrBeneficio = nrBeneficio;
    }

}
