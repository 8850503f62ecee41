/*
 * Holds the deficiencia data of a worker for an initial-registration edit: seven SimNaoType flags
 * and one observacao string. The data is copied field by field from either a TrabalhadorModel or
 * an InfoDeficienciaDTO. Both constructors copy the same eight values without conversion. A null
 * source leaves all eight null, as the no-argument constructor does. equals and hashCode cover all
 * eight fields, so a model and a DTO with matching values give equal instances.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.InfoDeficienciaDTO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.Objects;

public class CadIniTrabComVinculoInfoDeficienciaVO {

	private SimNaoType defFisica;
	private SimNaoType defVisual;
	private SimNaoType defAuditiva;
	private SimNaoType defMental;
	private SimNaoType defIntelectual;
	private SimNaoType reabReadap;
	private SimNaoType infoCota;
	private String observacao;

	/**
	 * Reads only the deficiencia getters from the worker model. Nothing is validated or defaulted,
	 * so a null getter result stays null in the VO.
	 */
	public CadIniTrabComVinculoInfoDeficienciaVO(TrabalhadorModel trabalhadorModel) {

		if (trabalhadorModel != null) {
			this.defFisica = trabalhadorModel.getDefFisica();
			this.defVisual = trabalhadorModel.getDefVisual();
			this.defAuditiva = trabalhadorModel.getDefAuditiva();
			this.defMental = trabalhadorModel.getDefMental();
			this.defIntelectual = trabalhadorModel.getDefIntelectual();
			this.reabReadap = trabalhadorModel.getReabReadap();
			this.infoCota = trabalhadorModel.getInfoCota();
			this.observacao = trabalhadorModel.getObservacao();
		}
	}

	/**
	 * Mirrors the model constructor field for field, reading the same eight values from the DTO.
	 */
	public CadIniTrabComVinculoInfoDeficienciaVO(InfoDeficienciaDTO infoDeficienciaDTO) {

		if (infoDeficienciaDTO != null) {
			this.defFisica = infoDeficienciaDTO.getDefFisica();
			this.defVisual = infoDeficienciaDTO.getDefVisual();
			this.defAuditiva = infoDeficienciaDTO.getDefAuditiva();
			this.defMental = infoDeficienciaDTO.getDefMental();
			this.defIntelectual = infoDeficienciaDTO.getDefIntelectual();
			this.reabReadap = infoDeficienciaDTO.getReabReadap();
			this.infoCota = infoDeficienciaDTO.getInfoCota();
			this.observacao = infoDeficienciaDTO.getObservacao();
		}
	}

	@Override
	public int hashCode() {

		// Hashes the same eight fields that equals compares, keeping the two methods in step.
		return Objects.hash(defAuditiva, defFisica, defIntelectual, defMental, defVisual, infoCota, observacao, reabReadap);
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

		CadIniTrabComVinculoInfoDeficienciaVO other = (CadIniTrabComVinculoInfoDeficienciaVO) obj;

		// The seven SimNaoType flags are compared by reference with ==, and only observacao uses
		// Objects.equals. A null flag therefore equals only another null flag.
		return this.defAuditiva == other.defAuditiva && this.defFisica == other.defFisica
				&& this.defIntelectual == other.defIntelectual && this.defMental == other.defMental && this.defVisual == other.defVisual
				&& this.infoCota == other.infoCota && Objects.equals(this.observacao, other.observacao) && this.reabReadap == other.reabReadap;
	}

	public SimNaoType getDefFisica() {

		return this.defFisica;
	}

	public SimNaoType getDefVisual() {

		return this.defVisual;
	}

	public SimNaoType getDefAuditiva() {

		return this.defAuditiva;
	}

	public SimNaoType getDefMental() {

		return this.defMental;
	}

	public SimNaoType getDefIntelectual() {

		return this.defIntelectual;
	}

	public SimNaoType getReabReadap() {

		return this.reabReadap;
	}

	public SimNaoType getInfoCota() {

		return this.infoCota;
	}

	public String getObservacao() {

		return this.observacao;
	}

	public void setDefFisica(final SimNaoType defFisica) {

		this.defFisica = defFisica;
	}

	public void setDefVisual(final SimNaoType defVisual) {

		this.defVisual = defVisual;
	}

	public void setDefAuditiva(final SimNaoType defAuditiva) {

		this.defAuditiva = defAuditiva;
	}

	public void setDefMental(final SimNaoType defMental) {

		this.defMental = defMental;
	}

	public void setDefIntelectual(final SimNaoType defIntelectual) {

		this.defIntelectual = defIntelectual;
	}

	public void setReabReadap(final SimNaoType reabReadap) {

		this.reabReadap = reabReadap;
	}

	public void setInfoCota(final SimNaoType infoCota) {

		this.infoCota = infoCota;
	}

	/**
	 * Stores the string as given, so the value equals and hashCode compare is exactly what the
	 * caller passed, including null.
	 */
	public void setObservacao(final String observacao) {

		this.observacao = observacao;
	}

	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public CadIniTrabComVinculoInfoDeficienciaVO() {

		super();
	}
}
