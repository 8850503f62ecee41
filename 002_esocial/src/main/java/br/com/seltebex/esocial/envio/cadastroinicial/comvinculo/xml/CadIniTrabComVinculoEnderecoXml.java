/*
 * Builds the XStream element endereco from an EnderecoModel. It holds a brasil child, an exterior
 * child or both, each built by its own XML class from the matching sub-model. Both constructors
 * end in montarEndereco, which fills only the parts the model has.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.utils.ordenacao.Ordenador;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Set;

@XStreamAlias("endereco")
public class CadIniTrabComVinculoEnderecoXml {

	private CadIniTrabComVinculoEnderecoBrasilXml brasil;

	private CadIniTrabComVinculoEnderecoExteriorXml exterior;

	public CadIniTrabComVinculoEnderecoXml(EnderecoModel model) {
		montarEndereco(model);
	}

	/**
	 * The set must hold at least one address, because index 0 is read. The descending sort on
	 * dataCriacao puts the newest first: given addresses created on days 3 and 7, the day-7 one is
	 * mapped.
	 */
	public CadIniTrabComVinculoEnderecoXml(Set<EnderecoModel> enderecos) {
		// usa o endereço criado mais recentemente
		EnderecoModel endereco = Ordenador.ordenarDesc(enderecos, new String[] { "dataCriacao" }).get(0);
		montarEndereco(endereco);
	}
	
	/**
	 * getNacional and getExterior are checked separately, so a model with both yields both
	 * children. A null model leaves both children null.
	 */
	private void montarEndereco(EnderecoModel model) {
		if (model != null) {
			if (model.getNacional() != null) {
				brasil = new CadIniTrabComVinculoEnderecoBrasilXml(model.getNacional());
			}

			if (model.getExterior() != null) {
				exterior = new CadIniTrabComVinculoEnderecoExteriorXml(model.getExterior());
			}
		}
	}

	/**
	 * @return the brasil
	 */
	public CadIniTrabComVinculoEnderecoBrasilXml getBrasil() {
		return brasil;
	}

	/**
	 * @return the exterior
	 */
	public CadIniTrabComVinculoEnderecoExteriorXml getExterior() {
		return exterior;
	}
	
	/**
	 * @param brasil the brasil to set
	 */
	public void setBrasil(final CadIniTrabComVinculoEnderecoBrasilXml brasil) {
		this.brasil = brasil;
	}

	/**
	 * @param exterior the exterior to set
	 */
	public void setExterior(final CadIniTrabComVinculoEnderecoExteriorXml exterior) {
		this.exterior = exterior;
	}

}
