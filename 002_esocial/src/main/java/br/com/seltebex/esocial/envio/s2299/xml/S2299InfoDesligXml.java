package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoDesligDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class S2299InfoDesligXml.
 */
@XStreamAlias("infoDeslig")
public class S2299InfoDesligXml {
	/**
	 * XStream writes the fields in the order they are declared, so the order of the child elements
	 * in infoDeslig follows this list. Reordering the fields reorders the XML.
	 */
	private String mtvDeslig;

	private String dtDeslig;

	private String dtAvPrv;

	private String indPagtoAPI;

	private String dtProjFimAPI;

	private String pensAlim;

	private String percAliment;

	private String vrAlim;

	private String nrProcTrab;

	private String indPDV;

	/**
	 * Because the collection is implicit, no wrapper element is written. Each item appears as its
	 * own infoInterm element directly under infoDeslig.
	 */
	@XStreamImplicit(itemFieldName = "infoInterm")
	private List<S2299InfoIntermXml> infoInterms;

	/**
	 * Each item is written as a repeated observacoes element. No enclosing list element is added.
	 */
	@XStreamImplicit(itemFieldName = "observacoes")
	private List<S2299ObservacaoXml> observacoes;

	private S2299SucessaoVincXml sucessaoVinc;

	private S2299TransfTitXml transfTit;

	private S2299MudancaCpfXml mudancaCPF;

	private S2299VerbasRescXml verbasResc;

	private S2299QuarentenaXml quarentena;

	private S2299RemunAposDesligXml remunAposDeslig;

	/**
	 * Each item is written as a repeated consigFGTS element directly under infoDeslig.
	 */
	@XStreamImplicit(itemFieldName = "consigFGTS")
	private List<S2299ConsigFgtsXml> consigFGTSs;

	/**
	 * Instantiates a new s2299 info desligamento xml.
	 *
	 * @param dto
	 *            the dto
	 */
	public S2299InfoDesligXml(InfoDesligDTO dto) {
		// A null dto leaves every field null. XStream writes no element for a null field, so the
		// result is an empty infoDeslig.
		if (dto != null) {
			mtvDeslig = dto.getMtvDeslig();

			// Dates are passed to formatarDataEsocial as they are, null included. There is no
			// guard here, unlike for the value fields below.
			dtDeslig = ComunsEsocial.formatarDataEsocial(dto.getDtDeslig());
			dtAvPrv = ComunsEsocial.formatarDataEsocial(dto.getDtAvPrv());

			// Indicators are exported by their export code, and only when preenchido accepts them.
			// Otherwise the field stays null and the element is left out.
			if (ValidadorUtils.preenchido(dto.getIndPagtoAPI())) {
				indPagtoAPI = dto.getIndPagtoAPI().getCodigoExportacao();
			}

			dtProjFimAPI = ComunsEsocial.formatarDataEsocial(dto.getDtProjFimAPI());

			if (ValidadorUtils.preenchido(dto.getPensAlim())) {
				pensAlim = dto.getPensAlim().getCodigoExportacao();
			}

			// Values are formatted only when present. A null value stays null instead of being
			// formatted.
			if (dto.getPercAliment() != null) {
				percAliment = ComunsEsocial.formatarValorEsocial(dto.getPercAliment());
			}

			if (dto.getVrAlim() != null) {
				vrAlim = ComunsEsocial.formatarValorEsocial(dto.getVrAlim());
			}

			// The process number is copied verbatim, null included.
			nrProcTrab = dto.getNrProcTrab();

			if (ValidadorUtils.preenchido(dto.getIndPDV())) {
				indPDV = dto.getIndPDV().getCodigoExportacao();
			}

			// The list is created only for non-empty input. Both null and empty input leave the
			// field null, so no infoInterm element is written.
			if (dto.getInfoInterms() != null && !dto.getInfoInterms().isEmpty()) {
				infoInterms = new ArrayList<S2299InfoIntermXml>();
				dto.getInfoInterms().forEach(infoInterm -> {
					infoInterms.add(new S2299InfoIntermXml(infoInterm));
				});
			}

			if (dto.getObservacoes() != null && !dto.getObservacoes().isEmpty()) {
				observacoes = new ArrayList<S2299ObservacaoXml>();

				dto.getObservacoes().forEach(observacao -> {
					observacoes.add(new S2299ObservacaoXml(observacao));
				});
			}

			// A nested group is built only when verificarCamposDaClasseSaoNulos does not report
			// its fields as null. Otherwise the group is omitted rather than written as an empty
			// element. The same rule applies to the five groups that follow.
			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getSucessaoVinc())) {
				sucessaoVinc = new S2299SucessaoVincXml(dto.getSucessaoVinc());
			}

			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getTransfTit())) {
				transfTit = new S2299TransfTitXml(dto.getTransfTit());
			}

			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getMudancaCPF())) {
				mudancaCPF = new S2299MudancaCpfXml(dto.getMudancaCPF());
			}

			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getVerbasResc())) {
				verbasResc = new S2299VerbasRescXml(dto.getVerbasResc());
			}

			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getQuarentena())) {
				quarentena = new S2299QuarentenaXml(dto.getQuarentena());
			}

			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getRemunAposDeslig())) {
				remunAposDeslig = new S2299RemunAposDesligXml(dto.getRemunAposDeslig());
			}

			// As with the other lists, null or empty input leaves consigFGTSs null.
			if (dto.getConsigFGTSs() != null && !dto.getConsigFGTSs().isEmpty()) {
				consigFGTSs = new ArrayList<S2299ConsigFgtsXml>();

				dto.getConsigFGTSs().forEach(consigFGTS -> {
					consigFGTSs.add(new S2299ConsigFgtsXml(consigFGTS));
				});
			}
		}
	}

	/**
	 * Gets the mtv deslig.
	 *
	 * @return the mtv deslig
	 */
	public String getMtvDeslig() {
		return mtvDeslig;
	}

	/**
	 * Gets the dt deslig.
	 *
	 * @return the dt deslig
	 */
	public String getDtDeslig() {
		return dtDeslig;
	}

	/**
	 * Gets the dt av prv.
	 *
	 * @return the dt av prv
	 */
	public String getDtAvPrv() {
		return dtAvPrv;
	}

	/**
	 * Gets the ind pagto API.
	 *
	 * @return the ind pagto API
	 */
	public String getIndPagtoAPI() {
		return indPagtoAPI;
	}

	/**
	 * Gets the dt proj fim API.
	 *
	 * @return the dt proj fim API
	 */
	public String getDtProjFimAPI() {
		return dtProjFimAPI;
	}

	/**
	 * Gets the pens alim.
	 *
	 * @return the pens alim
	 */
	public String getPensAlim() {
		return pensAlim;
	}

	/**
	 * Gets the perc aliment.
	 *
	 * @return the perc aliment
	 */
	public String getPercAliment() {
		return percAliment;
	}

	/**
	 * Gets the vr alim.
	 *
	 * @return the vr alim
	 */
	public String getVrAlim() {
		return vrAlim;
	}

	/**
	 * Gets the nr proc trab.
	 *
	 * @return the nr proc trab
	 */
	public String getNrProcTrab() {
		return nrProcTrab;
	}

	/**
	 * Gets the ind PDV.
	 *
	 * @return the ind PDV
	 */
	public String getIndPDV() {
		return indPDV;
	}

	/**
	 * Gets the info interms.
	 *
	 * @return the info interms
	 */
	public List<S2299InfoIntermXml> getInfoInterms() {
		return infoInterms;
	}

	/**
	 * Gets the observacoes.
	 *
	 * @return the observacoes
	 */
	public List<S2299ObservacaoXml> getObservacoes() {
		return observacoes;
	}

	/**
	 * Gets the sucessao vinc.
	 *
	 * @return the sucessao vinc
	 */
	public S2299SucessaoVincXml getSucessaoVinc() {
		return sucessaoVinc;
	}

	/**
	 * Gets the transf tit.
	 *
	 * @return the transf tit
	 */
	public S2299TransfTitXml getTransfTit() {
		return transfTit;
	}

	/**
	 * Gets the mudanca cpf.
	 *
	 * @return the mudanca cpf
	 */
	public S2299MudancaCpfXml getMudancaCPF() {
		return mudancaCPF;
	}

	/**
	 * Gets the verbas resc.
	 *
	 * @return the verbas resc
	 */
	public S2299VerbasRescXml getVerbasResc() {
		return verbasResc;
	}

	/**
	 * Gets the quarentena.
	 *
	 * @return the quarentena
	 */
	public S2299QuarentenaXml getQuarentena() {
		return quarentena;
	}

	/**
	 * Gets the remun apos deslig.
	 *
	 * @return the remun apos deslig
	 */
	public S2299RemunAposDesligXml getRemunAposDeslig() {
		return remunAposDeslig;
	}

	/**
	 * Gets the consig fg TSs.
	 *
	 * @return the consig fg TSs
	 */
	public List<S2299ConsigFgtsXml> getConsigFGTSs() {
		return consigFGTSs;
	}

	/**
	 * Sets the mtv deslig.
	 *
	 * @param mtvDeslig
	 *            the new mtv deslig
	 */
	public void setMtvDeslig(final String mtvDeslig) {
		this.mtvDeslig = mtvDeslig;
	}

	/**
	 * Sets the dt deslig.
	 *
	 * @param dtDeslig
	 *            the new dt deslig
	 */
	public void setDtDeslig(final String dtDeslig) {
		this.dtDeslig = dtDeslig;
	}

	/**
	 * Sets the dt av prv.
	 *
	 * @param dtAvPrv
	 *            the new dt av prv
	 */
	public void setDtAvPrv(final String dtAvPrv) {
		this.dtAvPrv = dtAvPrv;
	}

	/**
	 * Sets the ind pagto API.
	 *
	 * @param indPagtoAPI
	 *            the new ind pagto API
	 */
	public void setIndPagtoAPI(final String indPagtoAPI) {
		this.indPagtoAPI = indPagtoAPI;
	}

	/**
	 * Sets the dt proj fim API.
	 *
	 * @param dtProjFimAPI
	 *            the new dt proj fim API
	 */
	public void setDtProjFimAPI(final String dtProjFimAPI) {
		this.dtProjFimAPI = dtProjFimAPI;
	}

	/**
	 * Sets the pens alim.
	 *
	 * @param pensAlim
	 *            the new pens alim
	 */
	public void setPensAlim(final String pensAlim) {
		this.pensAlim = pensAlim;
	}

	/**
	 * Sets the perc aliment.
	 *
	 * @param percAliment
	 *            the new perc aliment
	 */
	public void setPercAliment(final String percAliment) {
		this.percAliment = percAliment;
	}

	/**
	 * Sets the vr alim.
	 *
	 * @param vrAlim
	 *            the new vr alim
	 */
	public void setVrAlim(final String vrAlim) {
		this.vrAlim = vrAlim;
	}

	/**
	 * Sets the nr proc trab.
	 *
	 * @param nrProcTrab
	 *            the new nr proc trab
	 */
	public void setNrProcTrab(final String nrProcTrab) {
		this.nrProcTrab = nrProcTrab;
	}

	/**
	 * Sets the ind PDV.
	 *
	 * @param indPDV
	 *            the new ind PDV
	 */
	public void setIndPDV(final String indPDV) {
		this.indPDV = indPDV;
	}

	/**
	 * Sets the info interms.
	 *
	 * @param infoInterms
	 *            the new info interms
	 */
	public void setInfoInterms(final List<S2299InfoIntermXml> infoInterms) {
		this.infoInterms = infoInterms;
	}

	/**
	 * Sets the observacoes.
	 *
	 * @param observacoes
	 *            the new observacoes
	 */
	public void setObservacoes(final List<S2299ObservacaoXml> observacoes) {
		this.observacoes = observacoes;
	}

	/**
	 * Sets the sucessao vinc.
	 *
	 * @param sucessaoVinc
	 *            the new sucessao vinc
	 */
	public void setSucessaoVinc(final S2299SucessaoVincXml sucessaoVinc) {
		this.sucessaoVinc = sucessaoVinc;
	}

	/**
	 * Sets the transf tit.
	 *
	 * @param transfTit
	 *            the new transf tit
	 */
	public void setTransfTit(final S2299TransfTitXml transfTit) {
		this.transfTit = transfTit;
	}

	/**
	 * Sets the mudanca cpf.
	 *
	 * @param mudancaCPF
	 *            the new mudanca cpf
	 */
	public void setMudancaCPF(final S2299MudancaCpfXml mudancaCPF) {
		this.mudancaCPF = mudancaCPF;
	}

	/**
	 * Sets the verbas resc.
	 *
	 * @param verbasResc
	 *            the new verbas resc
	 */
	public void setVerbasResc(final S2299VerbasRescXml verbasResc) {
		this.verbasResc = verbasResc;
	}

	/**
	 * Sets the quarentena.
	 *
	 * @param quarentena
	 *            the new quarentena
	 */
	public void setQuarentena(final S2299QuarentenaXml quarentena) {
		this.quarentena = quarentena;
	}

	/**
	 * Sets the remun apos deslig.
	 *
	 * @param remunAposDeslig
	 *            the new remun apos deslig
	 */
	public void setRemunAposDeslig(final S2299RemunAposDesligXml remunAposDeslig) {
		this.remunAposDeslig = remunAposDeslig;
	}

	/**
	 * Sets the consig fg TSs.
	 *
	 * @param consigFGTSs
	 *            the new consig fg TSs
	 */
	public void setConsigFGTSs(final List<S2299ConsigFgtsXml> consigFGTSs) {
		this.consigFGTSs = consigFGTSs;
	}
}
