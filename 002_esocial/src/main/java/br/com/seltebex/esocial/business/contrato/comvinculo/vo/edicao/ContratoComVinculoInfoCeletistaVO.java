/*
 * Holds the CLT-specific contract data: working regime, activity nature, base month and union
 * CNPJ, plus optional temporary-worker and apprentice sub-objects. It is built from a
 * CeletistaModel or an InfoCeletistaDTO. equals compares the scalar fields and delegates to the
 * nested VOs' own equals.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.InfoCeletistaDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.types.MesType;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.esocial.model.types.RegimeJornadaEmpregadoType;

import java.util.Objects;

public class ContratoComVinculoInfoCeletistaVO {
	   
	private RegimeJornadaEmpregadoType tpRegJor;
	private NaturezaAtividadeType natAtividade;
	private MesType dtBase;
	private String cnpjSindCategProf;
	private ContratoComVinculoTrabTemporarioVO trabTemporario;
	private ContratoComVinculoAprendVO aprend;
	
	/**
	 * Nested VOs are created only when the model holds the matching sub-object. An absent
	 * temporary worker or apprentice therefore stays null instead of becoming an empty VO.
	 */
	public ContratoComVinculoInfoCeletistaVO(final CeletistaModel celetistaModel) {
		if (celetistaModel != null) {
			this.tpRegJor = celetistaModel.getTpRegJor();
			this.natAtividade = celetistaModel.getNatAtividade();
			this.dtBase = celetistaModel.getDtBase();
			this.cnpjSindCategProf = celetistaModel.getCnpjSindCategProf();

			// Keeping this field null matters for equality. A null aprend does not equal an empty
			// ContratoComVinculoAprendVO, because Objects.equals(null, x) is false for any
			// non-null x.
			if (celetistaModel.getTrabalhadorTemporario() != null) {
				this.trabTemporario = new ContratoComVinculoTrabTemporarioVO(celetistaModel.getTrabalhadorTemporario());
			}
			
			if (celetistaModel.getAprendiz() != null) {
				this.aprend = new ContratoComVinculoAprendVO(celetistaModel.getAprendiz());
			}
		}
	}
	
	/**
	 * Follows the same rule as the model constructor: a sub-object absent from the DTO yields a
	 * null nested VO, so instances built from a model and from a DTO compare alike.
	 */
	public ContratoComVinculoInfoCeletistaVO(final InfoCeletistaDTO dto) {
		if (dto != null) {
			this.tpRegJor = dto.getTpRegJor();
			this.natAtividade = dto.getNatAtividade();
			this.dtBase = dto.getDtBase();
			this.cnpjSindCategProf = dto.getCnpjSindCategProf();

			if (dto.getTrabTemporario() != null) {
				this.trabTemporario = new ContratoComVinculoTrabTemporarioVO(dto.getTrabTemporario());
			}
			
			if (dto.getAprend() != null) {
				this.aprend = new ContratoComVinculoAprendVO(dto.getAprend());
			}
		}
	}

	/**
	 * Hashes the same six fields that equals compares. The nested VOs contribute their own
	 * hashCode results.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(aprend, cnpjSindCategProf, dtBase, natAtividade, tpRegJor, trabTemporario);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoComVinculoInfoCeletistaVO other = (ContratoComVinculoInfoCeletistaVO) obj;
		// The three typed fields are compared by identity with ==. aprend and trabTemporario go
		// through Objects.equals, which descends into each nested VO's field-by-field comparison.
		return Objects.equals(aprend, other.aprend) && Objects.equals(cnpjSindCategProf, other.cnpjSindCategProf)
				&& dtBase == other.dtBase && natAtividade == other.natAtividade && tpRegJor == other.tpRegJor
				&& Objects.equals(trabTemporario, other.trabTemporario);
	}

	public RegimeJornadaEmpregadoType getTpRegJor() {
		return tpRegJor;
	}

	public NaturezaAtividadeType getNatAtividade() {
		return natAtividade;
	}

	public MesType getDtBase() {
		return dtBase;
	}

	public String getCnpjSindCategProf() {
		return cnpjSindCategProf;
	}

	public ContratoComVinculoTrabTemporarioVO getTrabTemporario() {
		return trabTemporario;
	}

	public ContratoComVinculoAprendVO getAprend() {
		return aprend;
	}

	public void setTpRegJor(final RegimeJornadaEmpregadoType tpRegJor) {
		this.tpRegJor = tpRegJor;
	}

	public void setNatAtividade(final NaturezaAtividadeType natAtividade) {
		this.natAtividade = natAtividade;
	}

	public void setDtBase(final MesType dtBase) {
		this.dtBase = dtBase;
	}

	public void setCnpjSindCategProf(final String cnpjSindCategProf) {
		this.cnpjSindCategProf = cnpjSindCategProf;
	}

	public void setTrabTemporario(final ContratoComVinculoTrabTemporarioVO trabTemporario) {
		this.trabTemporario = trabTemporario;
	}

	public void setAprend(final ContratoComVinculoAprendVO aprend) {
		this.aprend = aprend;
	}

	/**
	 * Leaves every field, including both nested VOs, null.
	 */
	public ContratoComVinculoInfoCeletistaVO() {
	}
}
