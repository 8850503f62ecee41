package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoDirigenteSindicalDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.DirigenteSindicalModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

/**
 * Union-mandate data of a worker, filled either from the persisted model or from the integration
 * DTO. equals and hashCode cover all seven fields.
 */
public class CadIniTrabSemVinculoDirigenteSindicalVO {
	/**
	 * Define a categoria de trabalhador com vínculo que está em exercício de mandato sindical.
	 */
	private String categOrig;
	/**
	 * Tipo de Inscrição do órgão em que o trabalhador exerce mandato sindical.
	 */
	private String tpInsc;
	/**
	 * Número de inscrição do órgão em que o trabalhador exerce mandato sindical, de acordo com o tipo de inscrição.
	 */
	private String nrInsc;
	/**
	 * Data de admissão original do trabalhador na categoria indicada em {@link #categOrig}
	 */
	private Date dtAdmOrig;
	/**
	 * Matricula do trabalhador no órgão com vínculo em que está em exercício de mandato sindical.
	 */
	private String matricOrig;
	/**
	 * Identifica se o trabalhador com vínculo que está em exercício de mandato sindical está sujeito a  regime trabalhista celetista.
	 */
	private RegimeTrabalhistaType tpRegTrab;
	/**
	 * Identifica se o trabalhador com vínculo que está em exercício de mandato sindical está sujeito a regime previdenciario próprio de servidor público.
	 */
	private RegimePrevidenciarioType tpRegPrev;
	public CadIniTrabSemVinculoDirigenteSindicalVO() {
	}
	/**
	 * dirigenteSindicaModel must not be null, because its getters are called without a check.
	 */
	public CadIniTrabSemVinculoDirigenteSindicalVO(DirigenteSindicalModel dirigenteSindicaModel) {
		this.categOrig = dirigenteSindicaModel.getCategOrig();
		this.tpInsc = dirigenteSindicaModel.getTpInsc();
		this.nrInsc = dirigenteSindicaModel.getNrInsc();
		// A null admission date stays null. Any other date is stored after
		// TrataData.ajustaHoraParaZeroHoras. The DTO constructor does the same, so a model-built
		// and a DTO-built instance can compare equal. Date equality is exact to the millisecond.
		if(dirigenteSindicaModel.getDtAdmOrig() != null)
		{
			this.dtAdmOrig = TrataData.ajustaHoraParaZeroHoras(dirigenteSindicaModel.getDtAdmOrig());
		}
		this.matricOrig = dirigenteSindicaModel.getMatricOrig();
		this.tpRegTrab = dirigenteSindicaModel.getTpRegTrab();
		this.tpRegPrev = dirigenteSindicaModel.getTpRegPrev();
	}
	/**
	 * Copies the same fields as the model constructor, with the same date adjustment.
	 * infoDirigenteSindicaDTO must not be null.
	 */
	public CadIniTrabSemVinculoDirigenteSindicalVO(InfoDirigenteSindicalDTO infoDirigenteSindicaDTO) {
		this.categOrig = infoDirigenteSindicaDTO.getCategOrig();
		this.tpInsc = infoDirigenteSindicaDTO.getTpInsc();
		this.nrInsc = infoDirigenteSindicaDTO.getNrInsc();
		if(infoDirigenteSindicaDTO.getDtAdmOrig() != null)
		{
			this.dtAdmOrig = TrataData.ajustaHoraParaZeroHoras(infoDirigenteSindicaDTO.getDtAdmOrig());
		}
		this.matricOrig = infoDirigenteSindicaDTO.getMatricOrig();
		this.tpRegTrab = infoDirigenteSindicaDTO.getTpRegTrab();
		this.tpRegPrev = infoDirigenteSindicaDTO.getTpRegPrev();
	}
	/**
	 * Hashes the same seven fields that equals compares. Add a new field to both or to neither.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(categOrig, dtAdmOrig, matricOrig, nrInsc, tpInsc, tpRegPrev,
				tpRegTrab);
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Classes must match exactly, so a subclass instance never compares equal.
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabSemVinculoDirigenteSindicalVO other = (CadIniTrabSemVinculoDirigenteSindicalVO) obj;
		// The two enum fields are compared by identity. The rest go through Objects.equals, which
		// treats two nulls as equal.
		return Objects.equals(categOrig, other.categOrig) && Objects.equals(dtAdmOrig, other.dtAdmOrig)
				&& Objects.equals(matricOrig, other.matricOrig) && Objects.equals(nrInsc, other.nrInsc)
				&& Objects.equals(tpInsc, other.tpInsc) && tpRegPrev == other.tpRegPrev && tpRegTrab == other.tpRegTrab;
	}
	public String getCategOrig() {
		return categOrig;
	}
	public String getTpInsc() {
		return tpInsc;
	}
	public String getNrInsc() {
		return nrInsc;
	}
	/**
	 * Returns the stored Date itself. Mutating it changes this object's hashCode.
	 */
	public Date getDtAdmOrig() {
		return dtAdmOrig;
	}
	public String getMatricOrig() {
		return matricOrig;
	}
	public RegimeTrabalhistaType getTpRegTrab() {
		return tpRegTrab;
	}
	public RegimePrevidenciarioType getTpRegPrev() {
		return tpRegPrev;
	}
	public void setCategOrig(final String categOrig) {
		this.categOrig = categOrig;
	}
	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}
	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}
	/**
	 * Stores the date as given, without the zero-hour adjustment the constructors apply.
	 */
	public void setDtAdmOrig(final Date dtAdmOrig) {
		this.dtAdmOrig = dtAdmOrig;
	}
	public void setMatricOrig(final String matricOrig) {
		this.matricOrig = matricOrig;
	}
	public void setTpRegTrab(final RegimeTrabalhistaType tpRegTrab) {
		this.tpRegTrab = tpRegTrab;
	}
	public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev) {
		this.tpRegPrev = tpRegPrev;
	}
}
