package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Contract duration block. For tpContr and clauAssec only the export code is sent; dtTerm and
 * objDet are passed on as they come.
 */
@XStreamAlias("duracao")
public class CadIniTrabComVinculoDuracaoXml {

	private String tpContr;

	private String dtTerm;

	private String clauAssec;

	private String objDet;

	public CadIniTrabComVinculoDuracaoXml(ContratoTrabalhadorComVinculoModel model) {
		if (model != null) {
			// Coded values are read only when preenchido accepts them. An unset type leaves the
			// field null and keeps it out of the XML.
			if (ValidadorUtils.preenchido(model.getTpContr())) {
				tpContr = model.getTpContr().getCodigoExportacao();
			}

			// Nothing here ties dtTerm to tpContr; the date is formatted whenever the model is
			// present.
			dtTerm = ComunsEsocial.formatarDataEsocial(model.getDtTerm());

			if (ValidadorUtils.preenchido(model.getClauAssec())) {
				clauAssec = model.getClauAssec().getCodigoExportacao();
			}

			objDet = model.getObjDet();
		}
	}

	/**
	 * @return the tpContr
	 */
	public String getTpContr() {
		return tpContr;
	}

	/**
	 * @return the dtTerm
	 */
	public String getDtTerm() {
		return dtTerm;
	}

	/**
	 * @return the clauAssec
	 */
	public String getClauAssec() {
		return clauAssec;
	}

	/**
	 * @return the objDet
	 */
	public String getObjDet() {
		return objDet;
	}

	/**
	 * @param tpContr the tpContr to set
	 */
	public void setTpContr(final String tpContr) {
		this.tpContr = tpContr;
	}

	/**
	 * @param dtTerm the dtTerm to set
	 */
	public void setDtTerm(final String dtTerm) {
		this.dtTerm = dtTerm;
	}

	/**
	 * @param clauAssec the clauAssec to set
	 */
	public void setClauAssec(final String clauAssec) {
		this.clauAssec = clauAssec;
	}

	/**
	 * @param objDet the objDet to set
	 */
	public void setObjDet(final String objDet) {
		this.objDet = objDet;
	}

}
