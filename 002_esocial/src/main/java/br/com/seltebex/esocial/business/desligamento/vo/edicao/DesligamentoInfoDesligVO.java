/*
 * Builds one comparable value from either a DesligamentoModel or an InfoDesligDTO, copying the
 * scalar fields, passing the three dates through TrataData.ajustaHoraParaZeroHoras, and wrapping
 * each nested list element in its own VO. Both constructors follow the same order: scalars, dates,
 * lists, then the four single sub-blocks, and finally the consigFGTSs list. Missing or empty lists
 * and sub-blocks that ComunsEsocial reports as having only null fields stay null. hashCode and
 * equals cover all seventeen fields.
 */
package br.com.seltebex.esocial.business.desligamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.desligamento.dto.InfoDesligDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.types.PensaoAlimenticiaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class DesligamentoInfoDesligVO {

	private String mtvDeslig;

	/**
	 * Set by the constructors only through TrataData.ajustaHoraParaZeroHoras; it stays null when
	 * the source has no date.
	 */
	private Date dtDeslig;

	private Date dtAvPrv;

	private SimNaoType indPagtoAPI;

	private Date dtProjFimAPI;

	private PensaoAlimenticiaType pensAlim;

	/**
	 * Hashed with its trailing zeros stripped and compared in equals through ComunsEsocial.igual
	 * rather than BigDecimal.equals.
	 */
	private BigDecimal percAliment;

	private BigDecimal vrAlim;

	private String nrProcTrab;

	private SimNaoType indPDV;

	/**
	 * Like observacoes and consigFGTSs, this is null after construction when the source list is
	 * null or empty, and never an empty list.
	 */
	private List<DesligamentoInfoIntermVO> infoInterms;

	private List<DesligamentoObservacaoVO> observacoes;

	/**
	 * Null when the source has no data for it, as judged by
	 * ComunsEsocial.verificarCamposDaClasseSaoNulos; the same holds for transfTit, mudancaCPF and
	 * quarentena.
	 */
	private DesligamentoSucessaoVincVO sucessaoVinc;

	private DesligamentoTransfTitVO transfTit;

	private DesligamentoMudancaCpfVO mudancaCPF;

	private DesligamentoQuarentenaVO quarentena;

	private List<DesligamentoConsigFgtsVO> consigFGTSs;


	/**
	 * The model keeps the sub-block values directly on itself, so each sub-block VO is built from
	 * the whole model first and then dropped if it turns out empty.
	 */
	public DesligamentoInfoDesligVO(DesligamentoModel model) {
		if (model != null) {
			this.mtvDeslig = model.getMtvDeslig();
			// Each date is adjusted only when present, so ajustaHoraParaZeroHoras never receives
			// null.
			if (model.getDtDeslig() != null) {
				this.dtDeslig = TrataData.ajustaHoraParaZeroHoras(model.getDtDeslig());
			}
			if (model.getDtAvPrv() != null) {
				this.dtAvPrv = TrataData.ajustaHoraParaZeroHoras(model.getDtAvPrv());
			}
			this.indPagtoAPI = model.getIndPagtoAPI();
			if (model.getDtProjFimAPI() != null) {
				this.dtProjFimAPI = TrataData.ajustaHoraParaZeroHoras(model.getDtProjFimAPI());
			}
			this.pensAlim = model.getPensAlim();
			this.percAliment = model.getPercAliment();
			this.vrAlim = model.getVrAlim();
			this.nrProcTrab = model.getNrProcTrab();
			this.indPDV = model.getIndPDV();
			// The list is created only for a non-empty source, so null and empty source lists both
			// leave infoInterms null; elements are wrapped one by one in source order.
			if (model.getInfoInterms() != null && !model.getInfoInterms().isEmpty()) {
				this.infoInterms = new ArrayList<>();
				model.getInfoInterms().forEach(infoInterm -> this.infoInterms.add(new DesligamentoInfoIntermVO(infoInterm)));
			}
			if (model.getObservacoes() != null && !model.getObservacoes().isEmpty()) {
				this.observacoes = new ArrayList<>();
				model.getObservacoes().forEach(observacao -> this.observacoes.add(new DesligamentoObservacaoVO(observacao)));
			}
			this.sucessaoVinc = new DesligamentoSucessaoVincVO(model);
			if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.sucessaoVinc)) {
				this.sucessaoVinc = null;
			}
			this.transfTit = new DesligamentoTransfTitVO(model);
			if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.transfTit)) {
				this.transfTit = null;
			}
			this.mudancaCPF = new DesligamentoMudancaCpfVO(model);
			if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.mudancaCPF)) {
				this.mudancaCPF = null;
			}
			// Example: a model whose getDtFimQuar returns null yields a DesligamentoQuarentenaVO
			// with a null dtFimQuar; if the ComunsEsocial check reports that instance as all null,
			// quarentena is reset to null instead of being kept as an empty block.
			this.quarentena = new DesligamentoQuarentenaVO(model);
			if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.quarentena)) {
				this.quarentena = null;
			}
			if (model.getConsigFGTSs() != null && !model.getConsigFGTSs().isEmpty()) {
				this.consigFGTSs = new ArrayList<>();
				model.getConsigFGTSs().forEach(consigFGTS -> this.consigFGTSs.add(new DesligamentoConsigFgtsVO(consigFGTS)));
			}

		}
	}

	/**
	 * The DTO already holds each sub-block as a separate object, so here the check runs on the DTO
	 * part before any VO is built, and the field stays null when the check reports that part as
	 * all null.
	 */
	public DesligamentoInfoDesligVO(InfoDesligDTO dto) {
		if (dto != null) {
			this.mtvDeslig = dto.getMtvDeslig();
			if (dto.getDtDeslig() != null) {
				this.dtDeslig = TrataData.ajustaHoraParaZeroHoras(dto.getDtDeslig());
			}
			if (dto.getDtAvPrv() != null) {
				this.dtAvPrv = TrataData.ajustaHoraParaZeroHoras(dto.getDtAvPrv());
			}
			this.indPagtoAPI = dto.getIndPagtoAPI();
			if (dto.getDtProjFimAPI() != null) {
				this.dtProjFimAPI = TrataData.ajustaHoraParaZeroHoras(dto.getDtProjFimAPI());
			}
			this.pensAlim = dto.getPensAlim();
			this.percAliment = dto.getPercAliment();
			this.vrAlim = dto.getVrAlim();
			this.nrProcTrab = dto.getNrProcTrab();
			this.indPDV = dto.getIndPDV();
			if (dto.getInfoInterms() != null && !dto.getInfoInterms().isEmpty()) {
				this.infoInterms = new ArrayList<>();
				dto.getInfoInterms().forEach(infoInterm -> this.infoInterms.add(new DesligamentoInfoIntermVO(infoInterm)));
			}
			if (dto.getObservacoes() != null && !dto.getObservacoes().isEmpty()) {
				this.observacoes = new ArrayList<>();
				dto.getObservacoes().forEach(observacao -> this.observacoes.add(new DesligamentoObservacaoVO(observacao)));
			}
			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getSucessaoVinc())) {
				this.sucessaoVinc = new DesligamentoSucessaoVincVO(dto.getSucessaoVinc());
			}
			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getTransfTit())) {
				this.transfTit = new DesligamentoTransfTitVO(dto.getTransfTit());
			}
			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getMudancaCPF())) {
				this.mudancaCPF = new DesligamentoMudancaCpfVO(dto.getMudancaCPF());
			}
			// DesligamentoQuarentenaVO(QuarentenaDTO) also guards against a null date, so a block
			// that passes this check with a null dtFimQuar still yields a VO whose dtFimQuar is
			// null.
			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getQuarentena())) {
				this.quarentena = new DesligamentoQuarentenaVO(dto.getQuarentena());
			}
			if (dto.getConsigFGTSs() != null && !dto.getConsigFGTSs().isEmpty()) {
				this.consigFGTSs = new ArrayList<>();
				dto.getConsigFGTSs().forEach(consigFGTS -> this.consigFGTSs.add(new DesligamentoConsigFgtsVO(consigFGTS)));
			}

		}
	}

	@Override
	public int hashCode() {
		// Covers the same seventeen fields as equals. BigDecimal.hashCode depends on scale, so
		// 2.50 and 2.5 would hash differently; percAliment and vrAlim therefore go through
		// semEscala first. Lists are hashed with List.hashCode, which depends on element order.
		return Objects.hash(consigFGTSs, dtAvPrv, dtDeslig, dtProjFimAPI, indPagtoAPI, infoInterms, mtvDeslig, mudancaCPF,
				nrProcTrab, observacoes, pensAlim, semEscala(percAliment), quarentena, sucessaoVinc, transfTit, semEscala(vrAlim), indPDV);
	}

	/**
	 * Returns null for null and otherwise the value with trailing zeros removed; for example
	 * 12.500 becomes 12.5 and 100 becomes 1E+2. The result only feeds hashCode, and the field
	 * itself is left unchanged.
	 */
	private static BigDecimal semEscala(BigDecimal valor) {
		return valor == null ? null : valor.stripTrailingZeros();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass means a subclass instance never equals an instance of this class.
		if (getClass() != obj.getClass())
			return false;
		DesligamentoInfoDesligVO other = (DesligamentoInfoDesligVO) obj;
		// The three lists go through ComunsEsocial.verificarListasContemMesmosValores and the two
		// BigDecimal fields through ComunsEsocial.igual instead of Objects.equals. indPagtoAPI and
		// pensAlim are compared by reference with ==, and the sub-block VOs are compared with
		// their own equals.
		return ComunsEsocial.verificarListasContemMesmosValores(consigFGTSs, other.consigFGTSs) && Objects.equals(dtAvPrv, other.dtAvPrv)
		        && Objects.equals(dtDeslig, other.dtDeslig) && Objects.equals(dtProjFimAPI, other.dtProjFimAPI) && indPagtoAPI == other.indPagtoAPI
		        && ComunsEsocial.verificarListasContemMesmosValores(infoInterms, other.infoInterms) && Objects.equals(mtvDeslig, other.mtvDeslig)
		        && Objects.equals(mudancaCPF, other.mudancaCPF) && Objects.equals(nrProcTrab, other.nrProcTrab)
		        && ComunsEsocial.verificarListasContemMesmosValores(observacoes, other.observacoes) && pensAlim == other.pensAlim
		        && ComunsEsocial.igual(percAliment, other.percAliment) && Objects.equals(quarentena, other.quarentena)
		        && Objects.equals(sucessaoVinc, other.sucessaoVinc) && Objects.equals(transfTit, other.transfTit) && ComunsEsocial.igual(vrAlim, other.vrAlim)
		        && Objects.equals(indPDV, other.getIndPDV());
	}

	//region <GETTERS/SETTERS>

	public String getMtvDeslig() {
		return mtvDeslig;
	}

	public Date getDtDeslig() {
		return dtDeslig;
	}

	public Date getDtAvPrv() {
		return dtAvPrv;
	}

	public SimNaoType getIndPagtoAPI() {
		return indPagtoAPI;
	}

	public Date getDtProjFimAPI() {
		return dtProjFimAPI;
	}

	public PensaoAlimenticiaType getPensAlim() {
		return pensAlim;
	}

	public BigDecimal getPercAliment() {
		return percAliment;
	}

	public BigDecimal getVrAlim() {
		return vrAlim;
	}

	public String getNrProcTrab() {
		return nrProcTrab;
	}

	public SimNaoType getIndPDV() {
		return indPDV;
	}

	public List<DesligamentoInfoIntermVO> getInfoInterms() {
		return infoInterms;
	}

	public List<DesligamentoObservacaoVO> getObservacoes() {
		return observacoes;
	}

	public DesligamentoSucessaoVincVO getSucessaoVinc() {
		return sucessaoVinc;
	}

	public DesligamentoTransfTitVO getTransfTit() {
		return transfTit;
	}

	public DesligamentoMudancaCpfVO getMudancaCPF() {
		return mudancaCPF;
	}

	public DesligamentoQuarentenaVO getQuarentena() {
		return quarentena;
	}

	public List<DesligamentoConsigFgtsVO> getConsigFGTSs() {
		return consigFGTSs;
	}

	public void setMtvDeslig(final String mtvDeslig) {
		this.mtvDeslig = mtvDeslig;
	}

	/**
	 * Unlike the constructors, stores the date as given, without calling ajustaHoraParaZeroHoras.
	 */
	public void setDtDeslig(final Date dtDeslig) {
		this.dtDeslig = dtDeslig;
	}

	public void setDtAvPrv(final Date dtAvPrv) {
		this.dtAvPrv = dtAvPrv;
	}

	public void setIndPagtoAPI(final SimNaoType indPagtoAPI) {
		this.indPagtoAPI = indPagtoAPI;
	}

	public void setDtProjFimAPI(final Date dtProjFimAPI) {
		this.dtProjFimAPI = dtProjFimAPI;
	}

	public void setPensAlim(final PensaoAlimenticiaType pensAlim) {
		this.pensAlim = pensAlim;
	}

	public void setPercAliment(final BigDecimal percAliment) {
		this.percAliment = percAliment;
	}

	public void setVrAlim(final BigDecimal vrAlim) {
		this.vrAlim = vrAlim;
	}

	public void setNrProcTrab(final String nrProcTrab) {
		this.nrProcTrab = nrProcTrab;
	}

	public void setIndPDV(final SimNaoType indPDV) {
		this.indPDV = indPDV;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through this VO and
	 * its hashCode. An empty list is kept as it is here, unlike in the constructors.
	 */
	public void setInfoInterms(final List<DesligamentoInfoIntermVO> infoInterms) {
		this.infoInterms = infoInterms;
	}

	public void setObservacoes(final List<DesligamentoObservacaoVO> observacoes) {
		this.observacoes = observacoes;
	}

	public void setSucessaoVinc(final DesligamentoSucessaoVincVO sucessaoVinc) {
		this.sucessaoVinc = sucessaoVinc;
	}

	public void setTransfTit(final DesligamentoTransfTitVO transfTit) {
		this.transfTit = transfTit;
	}

	public void setMudancaCPF(final DesligamentoMudancaCpfVO mudancaCPF) {
		this.mudancaCPF = mudancaCPF;
	}

	public void setQuarentena(final DesligamentoQuarentenaVO quarentena) {
		this.quarentena = quarentena;
	}

	/**
	 * Stores the list reference as given; both null and an empty list are accepted.
	 */
	public void setConsigFGTSs(final List<DesligamentoConsigFgtsVO> consigFGTSs) {
		this.consigFGTSs = consigFGTSs;
	}

	//endregion </GETTERS/SETTERS>

	public DesligamentoInfoDesligVO() {
	}
}
