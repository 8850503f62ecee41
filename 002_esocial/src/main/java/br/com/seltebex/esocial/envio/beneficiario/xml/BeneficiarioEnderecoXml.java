/*
 * Picks one address from a person's address set and exposes it as a Brazilian part, a foreign part
 * or both, depending on which parts the chosen address has.
 */
package br.com.seltebex.esocial.envio.beneficiario.xml;

import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.utils.ordenacao.Ordenador;

import lombok.Getter;
import lombok.Setter;

import java.util.Set;

@Getter
@Setter
public class BeneficiarioEnderecoXml {

    private BeneficiarioEnderecoBrasilXml brasil;
    private BeneficiarioEnderecoExteriorXml exterior;


    public BeneficiarioEnderecoXml(Set<EnderecoModel> model) {
        // A null or empty set leaves both parts null.
        if (model != null && !model.isEmpty()) {
            // usa o endereço criado mais recentemente
            EnderecoModel endereco = Ordenador.ordenarDesc(model, new String[]{"dataCriacao"}).get(0);
            // The two checks are independent, so an address that has both parts fills both.
            if (endereco.getNacional() != null) {
                this.brasil = new BeneficiarioEnderecoBrasilXml(endereco.getNacional());
            }
            if (endereco.getExterior() != null) {
                this.exterior = new BeneficiarioEnderecoExteriorXml(endereco.getExterior());
            }
        }
    }
}
