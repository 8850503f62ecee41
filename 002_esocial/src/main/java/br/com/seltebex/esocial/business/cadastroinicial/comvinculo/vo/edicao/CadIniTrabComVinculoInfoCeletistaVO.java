/*
 * Copies celetista data for an initial-registration edit from either a persisted CeletistaModel or
 * an InfoCeletistaDTO into one flat value object, so that data from both sources can be compared
 * through equals and hashCode. Both constructors copy the scalar fields straight across. Each
 * constructor sends the dtAdm date through TrataData.ajustaHoraParaZeroHoras and builds the three
 * nested VOs (fgts, trabTemporario, aprend) only when their source is present. A null source
 * leaves every field null, which is the same state the no-argument constructor gives. The setters
 * then replace fields by reference with no conversion.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.InfoCeletistaDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.types.IndicativoAdmissaoType;
import br.com.seltebex.esocial.model.types.MesType;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.esocial.model.types.RegimeJornadaEmpregadoType;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabComVinculoInfoCeletistaVO {

	private Date dtAdm;
	private TipoAdmissaoType tpAdmissao;
	private IndicativoAdmissaoType indAdmissao;
	private String nrProcTrab;
	private RegimeJornadaEmpregadoType tpRegJor;
	private NaturezaAtividadeType natAtividade;
	private MesType dtBase;
	private String cnpjSindCategProf;
	private String matAnotJud;
	/**
	 * The three nested VOs stay null when the source has no matching data, and equals treats null
	 * as a value: a VO with fgts null never equals one with fgts set.
	 */
	private CadIniTrabComVinculoFgtsVO fgts;
	private CadIniTrabComVinculoTrabTemporarioVO trabTemporario;
	private CadIniTrabComVinculoAprendVO aprend;

	/**
	 * The nested FGTS VO is keyed on getDtOpcFGTS() and receives the whole model. The
	 * temporary-worker and apprentice VOs receive only their own sub-objects.
	 */
	public CadIniTrabComVinculoInfoCeletistaVO(CeletistaModel celetistaModel) {

		if (celetistaModel != null) {
			if (celetistaModel.getDtAdm() != null) {
				// Only a non-null date goes through TrataData.ajustaHoraParaZeroHoras; a null
				// dtAdm stays null and is never passed to the helper.
				this.dtAdm = TrataData.ajustaHoraParaZeroHoras(celetistaModel.getDtAdm());
			}
			this.tpAdmissao = celetistaModel.getTpAdmissao();
			this.indAdmissao = celetistaModel.getIndAdmissao();
			this.nrProcTrab = celetistaModel.getNrProcTrab();
			this.tpRegJor = celetistaModel.getTpRegJor();
			this.natAtividade = celetistaModel.getNatAtividade();
			this.dtBase = celetistaModel.getDtBase();
			this.cnpjSindCategProf = celetistaModel.getCnpjSindCategProf();
			this.matAnotJud = celetistaModel.getMatAnotJud();
			// Presence of FGTS data is judged by the option date alone. A model whose
			// getDtOpcFGTS() returns null yields fgts == null, whatever else the model holds.
			if (celetistaModel.getDtOpcFGTS() != null) {
				this.fgts = new CadIniTrabComVinculoFgtsVO(celetistaModel);
			}
			if (celetistaModel.getTrabalhadorTemporario() != null) {
				this.trabTemporario = new CadIniTrabComVinculoTrabTemporarioVO(celetistaModel.getTrabalhadorTemporario());
			}
			if (celetistaModel.getAprendiz() != null) {
				this.aprend = new CadIniTrabComVinculoAprendVO(celetistaModel.getAprendiz());
			}
		}
	}

	/**
	 * Maps the DTO the same way as the model constructor, except that fgts comes from the DTO's
	 * own nested getFgts() object rather than from an option date. A model and a DTO therefore
	 * produce equal instances only when those two presence conditions agree.
	 */
	public CadIniTrabComVinculoInfoCeletistaVO(InfoCeletistaDTO infoCeletistaDTO) {

		if (infoCeletistaDTO != null) {
			if (infoCeletistaDTO.getDtAdm() != null) {
				this.dtAdm = TrataData.ajustaHoraParaZeroHoras(infoCeletistaDTO.getDtAdm());
			}
			this.tpAdmissao = infoCeletistaDTO.getTpAdmissao();
			this.indAdmissao = infoCeletistaDTO.getIndAdmissao();
			this.nrProcTrab = infoCeletistaDTO.getNrProcTrab();
			this.tpRegJor = infoCeletistaDTO.getTpRegJor();
			this.natAtividade = infoCeletistaDTO.getNatAtividade();
			this.dtBase = infoCeletistaDTO.getDtBase();
			this.cnpjSindCategProf = infoCeletistaDTO.getCnpjSindCategProf();
			this.matAnotJud = infoCeletistaDTO.getMatAnotJud();
			if (infoCeletistaDTO.getFgts() != null) {
				this.fgts = new CadIniTrabComVinculoFgtsVO(infoCeletistaDTO.getFgts());
			}
			if (infoCeletistaDTO.getTrabTemporario() != null) {
				this.trabTemporario = new CadIniTrabComVinculoTrabTemporarioVO(infoCeletistaDTO.getTrabTemporario());
			}
			if (infoCeletistaDTO.getAprend() != null) {
				this.aprend = new CadIniTrabComVinculoAprendVO(infoCeletistaDTO.getAprend());
			}
		}
	}

	/**
	 * Hashes the same twelve fields that equals compares, keeping hashCode in step with equals
	 * field for field.
	 */
	@Override
	public int hashCode() {

		return Objects.hash(fgts, aprend, cnpjSindCategProf, matAnotJud, dtAdm, dtBase, indAdmissao, natAtividade, nrProcTrab,
				tpAdmissao, tpRegJor, trabTemporario);
	}

	/**
	 * Requires the exact same runtime class, so an instance of a subclass never equals a plain
	 * instance.
	 */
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

		CadIniTrabComVinculoInfoCeletistaVO other = (CadIniTrabComVinculoInfoCeletistaVO) obj;

		// dtBase, indAdmissao, natAtividade, tpAdmissao and tpRegJor are compared by reference
		// with ==. Strings, dtAdm and the nested VOs use Objects.equals, and two Date values match
		// only when their millisecond times are equal.
		return Objects.equals(this.fgts, other.fgts) && Objects.equals(this.aprend, other.aprend)
				&& Objects.equals(this.cnpjSindCategProf, other.cnpjSindCategProf) && Objects.equals(this.matAnotJud, other.matAnotJud)
				&& Objects.equals(this.dtAdm, other.dtAdm) && this.dtBase == other.dtBase && this.indAdmissao == other.indAdmissao
				&& this.natAtividade == other.natAtividade && Objects.equals(this.nrProcTrab, other.nrProcTrab)
				&& this.tpAdmissao == other.tpAdmissao && this.tpRegJor == other.tpRegJor
				&& Objects.equals(this.trabTemporario, other.trabTemporario);
	}

	public Date getDtAdm() {

		return this.dtAdm;
	}

	public TipoAdmissaoType getTpAdmissao() {

		return this.tpAdmissao;
	}

	public IndicativoAdmissaoType getIndAdmissao() {

		return this.indAdmissao;
	}

	public String getNrProcTrab() {

		return this.nrProcTrab;
	}

	public RegimeJornadaEmpregadoType getTpRegJor() {

		return this.tpRegJor;
	}

	public NaturezaAtividadeType getNatAtividade() {

		return this.natAtividade;
	}

	public MesType getDtBase() {

		return this.dtBase;
	}

	public String getCnpjSindCategProf() {

		return this.cnpjSindCategProf;
	}

	public String getMatAnotJud() {

		return this.matAnotJud;
	}

	public CadIniTrabComVinculoFgtsVO getFgts() {

		return this.fgts;
	}

	public CadIniTrabComVinculoTrabTemporarioVO getTrabTemporario() {

		return this.trabTemporario;
	}

	public CadIniTrabComVinculoAprendVO getAprend() {

		return this.aprend;
	}

	/**
	 * Stores the date as given and does not pass it through TrataData.ajustaHoraParaZeroHoras as
	 * the constructors do. Whether this instance then equals a constructed one depends on the
	 * exact time the caller supplies.
	 */
	public void setDtAdm(final Date dtAdm) {

		this.dtAdm = dtAdm;
	}

	public void setTpAdmissao(final TipoAdmissaoType tpAdmissao) {

		this.tpAdmissao = tpAdmissao;
	}

	public void setIndAdmissao(final IndicativoAdmissaoType indAdmissao) {

		this.indAdmissao = indAdmissao;
	}

	public void setNrProcTrab(final String nrProcTrab) {

		this.nrProcTrab = nrProcTrab;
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

	public void setMatAnotJud(final String matAnotJud) {

		this.matAnotJud = matAnotJud;
	}

	public void setFgts(final CadIniTrabComVinculoFgtsVO fgts) {

		this.fgts = fgts;
	}

	public void setTrabTemporario(final CadIniTrabComVinculoTrabTemporarioVO trabTemporario) {

		this.trabTemporario = trabTemporario;
	}

	public void setAprend(final CadIniTrabComVinculoAprendVO aprend) {

		this.aprend = aprend;
	}

	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public CadIniTrabComVinculoInfoCeletistaVO() {

		super();
	}
}
