/*
 * Wraps a worker address under the "endereco" element. It holds at most one national and one
 * foreign sub-element, both built with the CadIniTrabComVinculo address types. One constructor
 * takes a single model. The other picks one model from a set. Both delegate to montarEndereco,
 * which decides which sub-elements exist.
 */
package br.com.seltebex.esocial.envio.trabalhador.xml;

import br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml.CadIniTrabComVinculoEnderecoBrasilXml;
import br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml.CadIniTrabComVinculoEnderecoExteriorXml;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.utils.ordenacao.Ordenador;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Set;

/**
 * Endereço do trabalhador.
 *
 */
@XStreamAlias("endereco")
public class TrabalhadorEnderecoXml {
    private CadIniTrabComVinculoEnderecoBrasilXml brasil;
    private CadIniTrabComVinculoEnderecoExteriorXml exterior;

    public TrabalhadorEnderecoXml(EnderecoModel model) {
        this.montarEndereco(model);
    }

    public TrabalhadorEnderecoXml(Set<EnderecoModel> enderecos) {
        // Ordenador.ordenarDesc sorts the set in descending order of "dataCriacao", and get(0)
        // takes the entry at the head of that order. The set must therefore hold at least one
        // address.
        EnderecoModel endereco = Ordenador.ordenarDesc(enderecos, new String[]{"dataCriacao"})
                .get(0);
        this.montarEndereco(endereco);
    }

    /**
     * The national and foreign parts are checked separately. A model carrying both fills both
     * fields, and a null model leaves both null.
     */
    private void montarEndereco(EnderecoModel model) {
        if (model != null) {
            // Endereço no Brasil
            if (model.getNacional() != null) {
                this.brasil = new CadIniTrabComVinculoEnderecoBrasilXml(model.getNacional());
            }
            // Endereço no exterior
            if (model.getExterior() != null) {
                this.exterior = new CadIniTrabComVinculoEnderecoExteriorXml(model.getExterior());
            }
        }
    }
    
    public CadIniTrabComVinculoEnderecoBrasilXml getBrasil() {
        return brasil;
    }

    public CadIniTrabComVinculoEnderecoExteriorXml getExterior() {
        return exterior;
    }

    public void setBrasil(final CadIniTrabComVinculoEnderecoBrasilXml brasil) {
        this.brasil = brasil;
    }

    public void setExterior(final CadIniTrabComVinculoEnderecoExteriorXml exterior) {
        this.exterior = exterior;
    }

}
