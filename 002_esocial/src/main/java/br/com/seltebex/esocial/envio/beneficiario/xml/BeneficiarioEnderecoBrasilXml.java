/*
 * Copies a national address into the Brazilian address block, passing the text fields through and
 * converting the municipality and state to codes.
 */
package br.com.seltebex.esocial.envio.beneficiario.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BeneficiarioEnderecoBrasilXml {

    private String tpLograd;
    private String dscLograd;
    private String nrLograd;
    private String complemento;
    private String bairro;
    private String cep;
    private String codMunic;
    private String uf;

    public BeneficiarioEnderecoBrasilXml(EnderecoNacionalModel nacional) {
        this.tpLograd = nacional.getTpLograd();
        this.dscLograd = nacional.getDscLograd();
        this.nrLograd = nacional.getNrLograd();
        // An unfilled complement leaves the field null, so it is left out rather than written as
        // an empty value.
        if (ValidadorUtils.preenchido(nacional.getComplemento())) {
            this.complemento = nacional.getComplemento();
        }
        this.bairro = nacional.getBairro();
        this.cep = nacional.getCep();
        // The municipality is written as its IBGE code turned into a String.
        this.codMunic = String.valueOf(nacional.getCodMunic().getCodigoIbge());
        if (ValidadorUtils.preenchido(nacional.getUf())) {
            this.uf = nacional.getUf().getCodigoExportacao();
        }
    }
}
