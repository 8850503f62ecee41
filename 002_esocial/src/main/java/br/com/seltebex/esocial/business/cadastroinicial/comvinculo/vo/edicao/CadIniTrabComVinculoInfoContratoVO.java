/*
 * Builds one value object of contract data for an initial-registration edit, either from a
 * persisted ContratoTrabalhadorComVinculoModel or from an InfoContratoDTO, so that the two sources
 * can be compared with equals. Scalar fields are copied directly, and the cargo entry date goes
 * through TrataData.ajustaHoraParaZeroHoras. The five grouped sections (remuneracao, duracao,
 * localTrabalho, horContratual, alvaraJudicial) are built differently for each source. From the
 * model, each section is always built and then dropped when
 * ComunsEsocial.verificarCamposDaClasseSaoNulos returns true for it; from the DTO, a section is
 * built only when its matching sub-object is non-null. The observation and training lists are
 * created only for non-empty input and are compared through
 * ComunsEsocial.verificarListasContemMesmosValores.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.InfoContratoDTO;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.ObservacaoDTO;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.TreiCapDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CadIniTrabComVinculoInfoContratoVO {

	private String nmCargo;
	private String cboCargo;
	private Date dtIngrCargo;
	private String nmFuncao;
	private String cboFuncao;
	private SimNaoType acumCargo;
	private String codCateg;
	private CadIniTrabComVinculoRemuneracaoVO remuneracao;
	private CadIniTrabComVinculoDuracaoVO duracao;
	private CadIniTrabComVinculoLocalTrabalhoVO localTrabalho;
	private CadIniTrabComVinculoHorContratualVO horContratual;
	private CadIniTrabComVinculoAlvaraJudicialVO alvaraJudicial;
	/**
	 * Both lists stay null, never empty, when the source list is null or empty, so callers must
	 * null-check before iterating.
	 */
	private List<CadIniTrabComVinculoObservacaoVO> observacoes;
	private List<CadIniTrabComVinculoTreiCapVO> treiCaps;

	/**
	 * Each section VO is constructed from the whole model, so its own constructor picks out the
	 * columns it needs. The section is kept only when
	 * ComunsEsocial.verificarCamposDaClasseSaoNulos returns false for the built object.
	 */
	public CadIniTrabComVinculoInfoContratoVO(ContratoTrabalhadorComVinculoModel infoContratoModel) {

		if (infoContratoModel != null) {
			this.nmCargo = infoContratoModel.getNmCargo();
			this.cboCargo = infoContratoModel.getCBOCargo();
			if (infoContratoModel.getDtIngrCargo() != null) {
				this.dtIngrCargo = TrataData.ajustaHoraParaZeroHoras(infoContratoModel.getDtIngrCargo());
			}
			this.nmFuncao = infoContratoModel.getNmFuncao();
			this.cboFuncao = infoContratoModel.getCBOFuncao();
			this.acumCargo = infoContratoModel.getAcumCargo();
			this.codCateg = infoContratoModel.getCodCateg();
			this.remuneracao = new CadIniTrabComVinculoRemuneracaoVO(infoContratoModel);
			// When the helper returns true, the section becomes null, which is the same state the
			// DTO constructor leaves when the DTO has no such sub-object. This lets equals match a
			// model and a DTO that both lack the section.
			if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.remuneracao)) {
				this.remuneracao = null;
			}
			this.duracao = new CadIniTrabComVinculoDuracaoVO(infoContratoModel);
			if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.duracao)) {
				this.duracao = null;
			}
			this.localTrabalho = new CadIniTrabComVinculoLocalTrabalhoVO(infoContratoModel);
			if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.localTrabalho)) {
				this.localTrabalho = null;
			}
			this.horContratual = new CadIniTrabComVinculoHorContratualVO(infoContratoModel);
			if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.horContratual)) {
				this.horContratual = null;
			}
			this.alvaraJudicial = new CadIniTrabComVinculoAlvaraJudicialVO(infoContratoModel);
			if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.alvaraJudicial)) {
				this.alvaraJudicial = null;
			}
			// The null check runs before isEmpty() so that a missing list does not throw. Only a
			// list with at least one entry creates this.observacoes, and each entry is wrapped
			// one-to-one in the order forEach yields it.
			if (infoContratoModel.getObservacoes() != null && !infoContratoModel.getObservacoes().isEmpty()) {
				this.observacoes = new ArrayList<>();
				infoContratoModel.getObservacoes().forEach((ContratoTrabalhadorComVinculoObservacaoModel observacao) -> {
					this.observacoes.add(new CadIniTrabComVinculoObservacaoVO(observacao));
				});
			}

			// Training entries follow the same rule: a null or empty getTreinamentos() leaves
			// treiCaps null, and otherwise each element becomes one CadIniTrabComVinculoTreiCapVO.
			if (infoContratoModel.getTreinamentos() != null && !infoContratoModel.getTreinamentos().isEmpty()) {
				this.treiCaps = new ArrayList<>();
				infoContratoModel.getTreinamentos().forEach((ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel treinamento) -> {
					this.treiCaps.add(new CadIniTrabComVinculoTreiCapVO(treinamento));
				});
			}
		}
	}

	/**
	 * Unlike the model constructor, this constructor creates a section VO only when the DTO
	 * carries the matching nested object, and never checks the result for all-null fields. A DTO
	 * section that is present but has every field null therefore stays non-null here.
	 */
	public CadIniTrabComVinculoInfoContratoVO(InfoContratoDTO infoContratoDTO) {

		if (infoContratoDTO != null) {
			this.nmCargo = infoContratoDTO.getNmCargo();
			this.cboCargo = infoContratoDTO.getCboCargo();
			if (infoContratoDTO.getDtIngrCargo() != null) {
				// As in the model constructor, a null date skips the helper and stays null.
				this.dtIngrCargo = TrataData.ajustaHoraParaZeroHoras(infoContratoDTO.getDtIngrCargo());
			}
			this.nmFuncao = infoContratoDTO.getNmFuncao();
			this.cboFuncao = infoContratoDTO.getCboFuncao();
			this.acumCargo = infoContratoDTO.getAcumCargo();
			this.codCateg = infoContratoDTO.getCodCateg();
			if (infoContratoDTO.getRemuneracao() != null) {
				this.remuneracao = new CadIniTrabComVinculoRemuneracaoVO(infoContratoDTO.getRemuneracao());
			}
			if (infoContratoDTO.getDuracao() != null) {
				this.duracao = new CadIniTrabComVinculoDuracaoVO(infoContratoDTO.getDuracao());
			}
			if (infoContratoDTO.getLocalTrabalho() != null) {
				this.localTrabalho = new CadIniTrabComVinculoLocalTrabalhoVO(infoContratoDTO.getLocalTrabalho());
			}
			if (infoContratoDTO.getHorContratual() != null) {
				this.horContratual = new CadIniTrabComVinculoHorContratualVO(infoContratoDTO.getHorContratual());
			}
			if (infoContratoDTO.getAlvaraJudicial() != null) {
				this.alvaraJudicial = new CadIniTrabComVinculoAlvaraJudicialVO(infoContratoDTO.getAlvaraJudicial());
			}

			// The lists use the same null-or-empty guard as the model constructor. For example, a
			// DTO with an empty getTreiCaps() list and a model with no training rows both end with
			// treiCaps null.
			if (infoContratoDTO.getObservacoes() != null && !infoContratoDTO.getObservacoes().isEmpty()) {
				this.observacoes = new ArrayList<>();
				infoContratoDTO.getObservacoes().forEach((ObservacaoDTO observacao) -> {
					this.observacoes.add(new CadIniTrabComVinculoObservacaoVO(observacao));
				});
			}
			if (infoContratoDTO.getTreiCaps() != null && !infoContratoDTO.getTreiCaps().isEmpty()) {
				this.treiCaps = new ArrayList<>();
				infoContratoDTO.getTreiCaps().forEach((TreiCapDTO treinamento) -> {
					this.treiCaps.add(new CadIniTrabComVinculoTreiCapVO(treinamento));
				});
			}
		}
	}

	/**
	 * Hashes all fourteen fields. Both lists are hashed by their own List hashCode, which depends
	 * on element order.
	 */
	@Override
	public int hashCode() {

		return Objects.hash(cboCargo, cboFuncao, acumCargo, alvaraJudicial, codCateg, dtIngrCargo, duracao, horContratual, localTrabalho,
				nmCargo, nmFuncao, observacoes, remuneracao, treiCaps);
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (getClass() != obj.getClass()) {
			return false;
		}

		CadIniTrabComVinculoInfoContratoVO other = (CadIniTrabComVinculoInfoContratoVO) obj;

		// Sections and scalars use Objects.equals, while both lists go through
		// ComunsEsocial.verificarListasContemMesmosValores instead of List.equals. List equality,
		// including how a null list is handled, is whatever that helper decides.
		return Objects.equals(this.cboCargo, other.cboCargo) && Objects.equals(this.cboFuncao, other.cboFuncao)
				&& Objects.equals(this.acumCargo, other.acumCargo) && Objects.equals(this.alvaraJudicial, other.alvaraJudicial)
				&& Objects.equals(this.codCateg, other.codCateg) && Objects.equals(this.dtIngrCargo, other.dtIngrCargo)
				&& Objects.equals(this.duracao, other.duracao) && Objects.equals(this.horContratual, other.horContratual)
				&& Objects.equals(this.localTrabalho, other.localTrabalho) && Objects.equals(this.nmCargo, other.nmCargo)
				&& Objects.equals(this.nmFuncao, other.nmFuncao)
				&& ComunsEsocial.verificarListasContemMesmosValores(this.observacoes, other.observacoes)
				&& Objects.equals(this.remuneracao, other.remuneracao)
				&& ComunsEsocial.verificarListasContemMesmosValores(this.treiCaps, other.treiCaps);
	}

	public String getNmCargo() {

		return this.nmCargo;
	}

	public String getCboCargo() {

		return this.cboCargo;
	}

	public Date getDtIngrCargo() {

		return this.dtIngrCargo;
	}

	public String getNmFuncao() {

		return this.nmFuncao;
	}

	public String getCboFuncao() {

		return this.cboFuncao;
	}

	public SimNaoType getAcumCargo() {

		return this.acumCargo;
	}

	public String getCodCateg() {

		return this.codCateg;
	}

	public CadIniTrabComVinculoRemuneracaoVO getRemuneracao() {

		return this.remuneracao;
	}

	public CadIniTrabComVinculoDuracaoVO getDuracao() {

		return this.duracao;
	}

	public CadIniTrabComVinculoLocalTrabalhoVO getLocalTrabalho() {

		return this.localTrabalho;
	}

	public CadIniTrabComVinculoHorContratualVO getHorContratual() {

		return this.horContratual;
	}

	public CadIniTrabComVinculoAlvaraJudicialVO getAlvaraJudicial() {

		return this.alvaraJudicial;
	}

	public List<CadIniTrabComVinculoObservacaoVO> getObservacoes() {

		return this.observacoes;
	}

	public List<CadIniTrabComVinculoTreiCapVO> getTreiCaps() {

		return this.treiCaps;
	}

	public void setNmCargo(final String nmCargo) {

		this.nmCargo = nmCargo;
	}

	public void setCboCargo(final String cboCargo) {

		this.cboCargo = cboCargo;
	}

	public void setDtIngrCargo(final Date dtIngrCargo) {

		this.dtIngrCargo = dtIngrCargo;
	}

	public void setNmFuncao(final String nmFuncao) {

		this.nmFuncao = nmFuncao;
	}

	public void setCboFuncao(final String cboFuncao) {

		this.cboFuncao = cboFuncao;
	}

	public void setAcumCargo(final SimNaoType acumCargo) {

		this.acumCargo = acumCargo;
	}

	public void setCodCateg(final String codCateg) {

		this.codCateg = codCateg;
	}

	public void setRemuneracao(final CadIniTrabComVinculoRemuneracaoVO remuneracao) {

		this.remuneracao = remuneracao;
	}

	public void setDuracao(final CadIniTrabComVinculoDuracaoVO duracao) {

		this.duracao = duracao;
	}

	public void setLocalTrabalho(final CadIniTrabComVinculoLocalTrabalhoVO localTrabalho) {

		this.localTrabalho = localTrabalho;
	}

	public void setHorContratual(final CadIniTrabComVinculoHorContratualVO horContratual) {

		this.horContratual = horContratual;
	}

	public void setAlvaraJudicial(final CadIniTrabComVinculoAlvaraJudicialVO alvaraJudicial) {

		this.alvaraJudicial = alvaraJudicial;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getObservacoes(), equals and hashCode. An empty list set here is kept, whereas the
	 * constructors would leave the field null.
	 */
	public void setObservacoes(final List<CadIniTrabComVinculoObservacaoVO> observacoes) {

		this.observacoes = observacoes;
	}

	/**
	 * Keeps the given reference the same way as setObservacoes, so an empty or shared list is
	 * stored unchanged.
	 */
	public void setTreiCaps(final List<CadIniTrabComVinculoTreiCapVO> treiCaps) {

		this.treiCaps = treiCaps;
	}

	/**
	 * Leaves all fields, including both lists, null.
	 */
	public CadIniTrabComVinculoInfoContratoVO() {

		super();
	}
}
