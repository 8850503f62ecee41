package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.AprendizModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Apprentice block built from an AprendizModel. A null model returns early and leaves every field
 * null. Field declaration order sets the XML element order.
 */
@XStreamAlias("aprend")
public class CadIniTrabComVinculoAprendXml {

	private String indAprend;

	private String cnpjEntQual;

	private String tpInsc;

	private String nrInsc;

	private String cnpjPrat;

	public CadIniTrabComVinculoAprendXml(AprendizModel model) {
		if (model == null) {
			return;
		}

		// Only the export code of indAprend is sent, and only when preenchido accepts the value.
		// Otherwise the field stays null and is omitted.
		if (ValidadorUtils.preenchido(model.getIndAprend())) {
			indAprend = model.getIndAprend().getCodigoExportacao();
		}

		// The remaining values are copied from the model with no check, so they are serialized
		// exactly as the model holds them.
		cnpjEntQual = model.getCnpjEntQual();

		tpInsc = model.getTpInsc();

		nrInsc = model.getNrInsc();

		cnpjPrat = model.getCnpjPrat();
	}

	/**
	 * @return the indAprend
	 */
	public String getIndAprend() {
		return indAprend;
	}

	/**
	 * @return the cnpjEntQual
	 */
	public String getCnpjEntQual() {
		return cnpjEntQual;
	}

	/**
	 * @return the tpInsc
	 */
	public String getTpInsc() {
		return tpInsc;
	}

	/**
	 * @return the nrInsc
	 */
	public String getNrInsc() {
		return nrInsc;
	}

	/**
	 * @return the cnpjPrat
	 */
	public String getCnpjPrat() {
		return cnpjPrat;
	}

	/**
	 * @param indAprend the indAprend to set
	 */
	public void setIndAprend(final String indAprend) {
		this.indAprend = indAprend;
	}

	/**
	 * @param cnpjEntQual the cnpjEntQual to set
	 */
	public void setCnpjEntQual(final String cnpjEntQual) {
		this.cnpjEntQual = cnpjEntQual;
	}

	/**
	 * @param tpInsc the tpInsc to set
	 */
	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	/**
	 * @param nrInsc the nrInsc to set
	 */
	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

	/**
	 * @param cnpjPrat the cnpjPrat to set
	 */
	public void setCnpjPrat(final String cnpjPrat) {
		this.cnpjPrat = cnpjPrat;
	}

}
