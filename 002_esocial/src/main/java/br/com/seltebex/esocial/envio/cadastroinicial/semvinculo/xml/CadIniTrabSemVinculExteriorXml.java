/*
 * Copies a foreign address model field by field into an object that XStream serializes, one child
 * element per non-null field.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;

import lombok.Getter;
import lombok.Setter;

public class CadIniTrabSemVinculExteriorXml {
    @Getter
    @Setter
    private String paisResid;
    @Getter
    @Setter
    private String dscLograd;
    @Getter
    @Setter
    private String nrLograd;
    @Getter
    @Setter
    private String complemento;
    @Getter
    @Setter
    private String bairro;
    @Getter
    @Setter
    private String nmCid;
    @Getter
    @Setter
    private String codPostal;

    public CadIniTrabSemVinculExteriorXml(EnderecoExteriorModel exterior) {
        this.paisResid = exterior.getPaisResid();
        this.dscLograd = exterior.getDscLograd();
        this.nrLograd = exterior.getNrLograd();
        // complemento is kept only when ValidadorUtils.preenchido accepts it and otherwise stays
        // null, so XStream leaves it out. The other fields are copied as-is even when null, and
        // exterior must not be null.
        if (ValidadorUtils.preenchido(exterior.getComplemento())) {
            this.complemento = exterior.getComplemento();
        }
        this.bairro = exterior.getBairro();
        this.nmCid = exterior.getNmCid();
        this.codPostal = exterior.getCodPostal();
    }

}
