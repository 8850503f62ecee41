/*
 * Maps a BeneficiarioModel and its person record into the beneficiary data block of the event.
 * Coded fields become their export codes, and the constructor also builds the address and
 * dependents sub-blocks.
 */
package br.com.seltebex.esocial.envio.beneficiario.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
public class BeneficiarioDadosBenef {

    private String nmBenefic;
    private String sexo;
    private String racaCor;
    private String estCiv;
    private String incFisMen;
    private BeneficiarioEnderecoXml endereco;

    /**
     * XStreamImplicit writes each dependent as a direct child element, with no wrapping list
     * element.
     */
    @XStreamImplicit
    private List<BeneficiarioDependenteXml> dependentes;

    public BeneficiarioDadosBenef(BeneficiarioModel beneficiarioModel) {
        this.nmBenefic = beneficiarioModel.getPessoa().getNome();
        // Sex and marital status are optional: when they are not filled, the field stays null.
        if (ValidadorUtils.preenchido(beneficiarioModel.getPessoa().getSexo())){
            this.sexo = beneficiarioModel.getPessoa().getSexo().getCodigoExportacao();
        }
        this.racaCor = beneficiarioModel.getPessoa().getRacaCor().getCodigoExportacao();
        if (ValidadorUtils.preenchido(beneficiarioModel.getPessoa().getEstCiv())){
            this.estCiv = beneficiarioModel.getPessoa().getEstCiv().getCodigoExportacao();
        }
        this.incFisMen = beneficiarioModel.getIncFisMen().getCodigoExportacao();
        this.endereco = new BeneficiarioEnderecoXml(beneficiarioModel.getPessoa().getEnderecos());
        // A null dependents set leaves the list null, while an empty set yields an empty list; in
        // both cases no dependent element is added.
        if (beneficiarioModel.getPessoa().getDependentes() != null) {
            this.dependentes = new ArrayList<>();
            beneficiarioModel.getPessoa().getDependentes().stream().forEach(dependente -> {
                dependentes.add(new BeneficiarioDependenteXml(dependente));
            });
        }
    }


}
