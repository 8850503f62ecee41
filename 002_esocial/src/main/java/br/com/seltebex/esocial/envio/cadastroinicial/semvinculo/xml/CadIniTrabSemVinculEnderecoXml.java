/*
 * Picks one address out of a set and wraps it as the national and/or foreign block for the XML.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.Set;

public class CadIniTrabSemVinculEnderecoXml {
	private CadIniTrabSemVinculBrasilXml brasil;
	private CadIniTrabSemVinculExteriorXml exterior;

	public CadIniTrabSemVinculEnderecoXml(Set<EnderecoModel> model) {
		// A null or empty set leaves both blocks null.
		if (model == null || model.isEmpty()) {
			return;
		}
		// Only the first entry after ordering the set descending on dataCriacao is used; the other
		// addresses are ignored.
		EnderecoModel endereco = Ordenador.ordenarDesc(model, new String[]{"dataCriacao"}).get(0);

		// The two checks are independent: both blocks are filled when the chosen address has both
		// parts, and neither when it has none.
		if (endereco.getNacional() != null) {
			brasil = new CadIniTrabSemVinculBrasilXml(endereco.getNacional());
		}

		if (endereco.getExterior() != null) {
			exterior = new CadIniTrabSemVinculExteriorXml(endereco.getExterior());
		}
	}

	public CadIniTrabSemVinculBrasilXml getBrasil() {
		return brasil;
	}

	public CadIniTrabSemVinculExteriorXml getExterior() {
		return exterior;
	}

	public void setBrasil(final CadIniTrabSemVinculBrasilXml brasil) {
		this.brasil = brasil;
	}

	public void setExterior(final CadIniTrabSemVinculExteriorXml exterior) {
		this.exterior = exterior;
	}

}
