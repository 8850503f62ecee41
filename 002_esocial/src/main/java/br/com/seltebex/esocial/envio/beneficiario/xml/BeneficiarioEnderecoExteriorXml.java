/*
 * Copies each field of an EnderecoExteriorModel into the foreign address block one to one, with no
 * filling checks or conversions, so values pass through exactly as stored.
 */
package br.com.seltebex.esocial.envio.beneficiario.xml;

import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BeneficiarioEnderecoExteriorXml {

    private String paisResid;
    private String dscLograd;
    private String nrLograd;
    private String complemento;
    private String bairro;
    private String nmCid;
    private String codPostal;

    /**
     * The model must be non-null, since the constructor reads it without a check.
     */
    public BeneficiarioEnderecoExteriorXml(EnderecoExteriorModel exterior) {
        this.paisResid = exterior.getPaisResid();
        this.dscLograd = exterior.getDscLograd();
        this.nrLograd = exterior.getNrLograd();
        this.complemento = exterior.getComplemento();
        this.bairro = exterior.getBairro();
        this.nmCid = exterior.getNmCid();
        this.codPostal = exterior.getCodPostal();
    }
}
