/*
 * Builds one ideEstabLot element from an IdeEstabLotDTO. The inscription and codLotacao texts are
 * copied, and each DetVerbasDTO becomes an S2299DetVerbasXml. The infoAgNocivo and infoSimples
 * children are built and kept only if they keep a value. S2299IdePeriodoXml creates one of these
 * for each DTO in its list.
 */
package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeEstabLotDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("ideEstabLot")
public class S2299IdeEstabLotXml {

	private String tpInsc;

	private String nrInsc;

	private String codLotacao;

	/**
	 * Written as repeated detVerbas elements directly under ideEstabLot, without a wrapper.
	 */
	@XStreamImplicit(itemFieldName = "detVerbas")
	private List<S2299DetVerbasXml> detVerbas;

	private S2299InfoAgNocivoXml infoAgNocivo;

	/**
	 * The alias fixes the element name to infoSimples, whatever the field itself is called.
	 */
	@XStreamAlias("infoSimples")
	private S2299InfoSimplesXml infoImples;

	public S2299IdeEstabLotXml(IdeEstabLotDTO ideEstabLotDto) {
		if (ideEstabLotDto == null) {
			return;
		}

		setTpInsc(ideEstabLotDto.getTpInsc());
		setNrInsc(ideEstabLotDto.getNrInsc());
		setCodLotacao(ideEstabLotDto.getCodLotacao());

		// Null or empty detVerbas input leaves the field null; otherwise the list follows the
		// source order.
		if (ideEstabLotDto.getDetVerbas() != null && !ideEstabLotDto.getDetVerbas().isEmpty()) {
			this.detVerbas = new ArrayList<>();
			ideEstabLotDto.getDetVerbas().forEach(detVerbasDto -> this.detVerbas.add(new S2299DetVerbasXml(detVerbasDto)));
		}

		// Both children are always built, then set to null when the ComunsEsocial check returns
		// true, so a child the check reports as empty produces no element.
		setInfoAgNocivo(new S2299InfoAgNocivoXml(ideEstabLotDto.getInfoAgNocivo()));
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoAgNocivo)) {
			this.infoAgNocivo = null;
		}

		setInfoImples(new S2299InfoSimplesXml(ideEstabLotDto.getInfoSimples()));
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoImples)) {
			this.infoImples = null;
		}
	}

	public String getTpInsc() {
		return tpInsc;
	}

	public String getNrInsc() {
		return nrInsc;
	}

	public String getCodLotacao() {
		return codLotacao;
	}

	public List<S2299DetVerbasXml> getDetVerbas() {
		return detVerbas;
	}

	public S2299InfoAgNocivoXml getInfoAgNocivo() {
		return infoAgNocivo;
	}

	public S2299InfoSimplesXml getInfoImples() {
		return infoImples;
	}

	public void setTpInsc(String tpInsc) {
		this.tpInsc = tpInsc;
	}

	public void setNrInsc(String nrInsc) {
		this.nrInsc = nrInsc;
	}

	public void setCodLotacao(String codLotacao) {
		this.codLotacao = codLotacao;
	}

	public void setDetVerbas(List<S2299DetVerbasXml> detVerbas) {
		this.detVerbas = detVerbas;
	}

	public void setInfoAgNocivo(S2299InfoAgNocivoXml infoAgNocivo) {
		this.infoAgNocivo = infoAgNocivo;
	}

	public void setInfoImples(S2299InfoSimplesXml infoImples) {
		this.infoImples = infoImples;
	}
}
