/*
 * Holds one contract's start data, filled from the persisted ContratoTrabalhadorSemVinculoModel or
 * from an integration InfoTSVInicioAlteracaoDTO. Both constructors copy the scalar fields and pass
 * non-null dates through TrataData.ajustaHoraParaZeroHoras. Each nested VO (complementary info,
 * CPF change, afastamento, termino) is attached only when its source data is present, though the
 * two paths test presence differently. equals and hashCode use the same nine fields and leave out
 * matriculaSrh, dtAlteracao and registroAtual, so those three never make two instances differ.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoTSVInicioAlteracaoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabSemVinculoInfoTSVInicioVO {
	private String matricula;
	private String matriculaSrh;
	private String codCateg;
	private Date dtInicio;
	private Date dtAlteracao;
	private String nrProcTrab;
	private NaturezaAtividadeType natAtividade;

    private CadIniTrabSemVinculoInfoComplementaresVO infoComplementares;
    private CadIniTrabSemVinculMudancaCpfVO mudancaCPF;
    private CadIniTrabSemVinculoAfastamentoVO afastamento;
    private CadIniTrabSemVinculTerminoVO termino;
    
    /**
     * Set only by the model constructor, to TRUE or FALSE from the contract's dataFim. The DTO and
     * no-arg constructors leave it null.
     */
    private Boolean registroAtual;

	/**
	 * Leaves every field null, registroAtual included, for callers that fill the object through
	 * the setters.
	 */
	public CadIniTrabSemVinculoInfoTSVInicioVO() {
	
	}
	
	/**
	 * model is dereferenced at once, so it must not be null. Null dates stay null instead of being
	 * passed to the date helper.
	 */
	public CadIniTrabSemVinculoInfoTSVInicioVO(final ContratoTrabalhadorSemVinculoModel model) {
		this.matricula = model.getMatricula();
		this.matriculaSrh = model.getMatriculaSrh();
		this.codCateg = model.getCodCateg();
		if(model.getDtInicio() != null) {
			this.dtInicio = TrataData.ajustaHoraParaZeroHoras(model.getDtInicio());
		}
		if(model.getDtAlteracao() != null) {
			this.dtAlteracao = TrataData.ajustaHoraParaZeroHoras(model.getDtAlteracao());
		}
		this.nrProcTrab = model.getNrProcTrab();
		this.natAtividade = model.getNatAtividade();
		
		// Unlike the DTO path, complementary info is always built here, even when the model has
		// none of its fields filled.
		this.infoComplementares = new CadIniTrabSemVinculoInfoComplementaresVO(model);
		
		// CPF-change data is attached when possuiDadosMudancaCpf finds any one of its four source
		// values.
		if(possuiDadosMudancaCpf(model)) {
			this.mudancaCPF = new CadIniTrabSemVinculMudancaCpfVO(model);
		}
		
		// Either the leave start date or the reason code alone is enough to build the afastamento
		// VO.
		if(model.getDtIniAfast() != null || model.getCodMotAfast() != null) {
			this.afastamento = new CadIniTrabSemVinculoAfastamentoVO(model);
		}
		
		if(model.getDtTerm() != null) {
			this.termino = new CadIniTrabSemVinculTerminoVO(model);
		}
		
		// A dataFim equal to ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO gives TRUE; a null
		// dataFim or any other value gives FALSE.
		if(model.getDataFim() != null && model.getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO)) {
			this.registroAtual = Boolean.TRUE;
		} else {
			this.registroAtual = Boolean.FALSE;
		}
	}
	
	/**
	 * A null dto yields an instance with every field null. A nested VO is built only when its DTO
	 * part is non-null and verificarCamposDaClasseSaoNulos returns false for it, so an input
	 * sub-object whose fields are all null ends up as a null reference here.
	 */
	public CadIniTrabSemVinculoInfoTSVInicioVO(final InfoTSVInicioAlteracaoDTO dto) {
		if(dto != null) {
			this.matricula = dto.getMatricula();
			this.matriculaSrh= dto.getMatriculaSrh();
			this.codCateg = dto.getCodCateg();
			if(dto.getDtInicio() != null) {
				this.dtInicio = TrataData.ajustaHoraParaZeroHoras(dto.getDtInicio());
			}
			if(dto.getDtAlteracao() != null) {
				this.dtAlteracao = TrataData.ajustaHoraParaZeroHoras(dto.getDtAlteracao());
			}
			this.nrProcTrab = dto.getNrProcTrab();
			this.natAtividade = dto.getNatAtividade();
			if(dto.getInfoComplementares() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInfoComplementares())) {
				this.infoComplementares = new CadIniTrabSemVinculoInfoComplementaresVO(dto.getInfoComplementares());
			}
			if(dto.getMudancaCPF() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getMudancaCPF())) {
				this.mudancaCPF = new CadIniTrabSemVinculMudancaCpfVO(dto.getMudancaCPF());
			}
			if(dto.getAfastamento() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getAfastamento())) {
				this.afastamento = new CadIniTrabSemVinculoAfastamentoVO(dto.getAfastamento());
			}
			if(dto.getTermino() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getTermino())) {
				this.termino = new CadIniTrabSemVinculTerminoVO(dto.getTermino());
			}
		}		
	}

    /**
     * Verifica se o contrato possui informacoes de MudancaCpf
     */
    private boolean possuiDadosMudancaCpf(ContratoTrabalhadorSemVinculoModel model) {
    	// Strings count as present through ValidadorUtils.preenchido, the date only by being
    	// non-null. The first present value returns true, so the order of the checks does not
    	// change the result.
    	if (ValidadorUtils.preenchido(model.getCpfAnt())) {
            return true;
        }
    	if (ValidadorUtils.preenchido(model.getMatricAnt())) {
            return true;
        }
    	if (model.getDtAltCPF() != null) {
            return true;
        }
    	if (ValidadorUtils.preenchido(model.getObservacao())) {
            return true;
        }
        return false;
    }
	
	/**
	 * Hashes exactly the fields that equals compares, which keeps the two consistent. Nested VOs
	 * contribute through their own hashCode.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(afastamento, codCateg, dtInicio, infoComplementares, matricula, mudancaCPF, natAtividade,
				nrProcTrab, termino);
	}
	
	/**
	 * Requires the exact same runtime class, so a subclass instance never equals this one.
	 * natAtividade is compared by identity, and every other field through Objects.equals, which
	 * treats two nulls as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabSemVinculoInfoTSVInicioVO other = (CadIniTrabSemVinculoInfoTSVInicioVO) obj;
		return Objects.equals(afastamento, other.afastamento) && Objects.equals(codCateg, other.codCateg)
				&& Objects.equals(dtInicio, other.dtInicio)
				&& Objects.equals(infoComplementares, other.infoComplementares)
				&& Objects.equals(matricula, other.matricula) && Objects.equals(mudancaCPF, other.mudancaCPF)
				&& natAtividade == other.natAtividade && Objects.equals(nrProcTrab, other.nrProcTrab)
				&& Objects.equals(termino, other.termino);
	}

	public String getMatricula() {
		return matricula;
	}

	public String getMatriculaSrh() {
		return matriculaSrh;
	}
	
	
	public String getCodCateg() {
		return codCateg;
	}

	public Date getDtInicio() {
		return dtInicio;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public String getNrProcTrab() {
		return nrProcTrab;
	}

	public NaturezaAtividadeType getNatAtividade() {
		return natAtividade;
	}

	public CadIniTrabSemVinculoInfoComplementaresVO getInfoComplementares() {
		return infoComplementares;
	}

	public CadIniTrabSemVinculMudancaCpfVO getMudancaCPF() {
		return mudancaCPF;
	}

	public CadIniTrabSemVinculoAfastamentoVO getAfastamento() {
		return afastamento;
	}

	public CadIniTrabSemVinculTerminoVO getTermino() {
		return termino;
	}

	/**
	 * Returns null for instances built from a DTO or by the no-arg constructor, so callers must
	 * not unbox it blindly.
	 */
	public Boolean getRegistroAtual() {
		return registroAtual;
	}

	public void setMatricula(final String matricula) {
		this.matricula = matricula;
	}

	public void setMatriculaSrh(final String matriculaSrh) {
		this.matriculaSrh = matriculaSrh;
	}
	
	public void setCodCateg(final String codCateg) {
		this.codCateg = codCateg;
	}

	public void setDtInicio(final Date dtInicio) {
		this.dtInicio = dtInicio;
	}

	public void setDtAlteracao(final Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public void setNrProcTrab(final String nrProcTrab) {
		this.nrProcTrab = nrProcTrab;
	}

	public void setNatAtividade(final NaturezaAtividadeType natAtividade) {
		this.natAtividade = natAtividade;
	}

	public void setInfoComplementares(
			final CadIniTrabSemVinculoInfoComplementaresVO infoComplementares) {
		this.infoComplementares = infoComplementares;
	}

	public void setMudancaCPF(final CadIniTrabSemVinculMudancaCpfVO mudancaCPF) {
		this.mudancaCPF = mudancaCPF;
	}

	public void setAfastamento(final CadIniTrabSemVinculoAfastamentoVO afastamento) {
		this.afastamento = afastamento;
	}

	public void setTermino(final CadIniTrabSemVinculTerminoVO termino) {
		this.termino = termino;
	}

	public void setRegistroAtual(final Boolean registroAtual) {
		this.registroAtual = registroAtual;
	}

}
