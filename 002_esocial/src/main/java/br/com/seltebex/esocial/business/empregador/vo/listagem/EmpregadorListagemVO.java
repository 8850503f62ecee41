/*
 * Flattens an employer model into display values for a listing: the effective start and end
 * competences become month/year text, and the CNPJ passes through
 * ComunsEsocial.inserirMascaraCnpj. For each bound, the new-validity value wins when it is
 * non-null, and otherwise the original validity is used. The start and end are chosen
 * independently, so a new start can be shown together with the original end.
 */
package br.com.seltebex.esocial.business.empregador.vo.listagem;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.types.DesoneracaoFolhaType;

import java.math.BigInteger;

/**
 * Valor Objeto de Empregador para a listagem.
 * 
 */
public class EmpregadorListagemVO {

	private BigInteger idEmpregador;
	private String inicioVigencia;
	private String fimVigencia;
	private String cnpjEFR;
	private DesoneracaoFolhaType indDesFolha;
	
	/**
	 * The model must not be null; unlike EmpregadorVO, this constructor has no null guard.
	 */
	public EmpregadorListagemVO(final EmpregadorModel model){
		this.idEmpregador = model.getIdEmpregador();
		if(model.getIniValidNovaValidade() != null){
			this.inicioVigencia = converterVigenciaEmMesBarraData(model.getIniValidNovaValidade());
		}else{
			this.inicioVigencia = converterVigenciaEmMesBarraData(model.getIniValid());
		}
		if(model.getFimValidNovaValidade() != null){
			this.fimVigencia = converterVigenciaEmMesBarraData(model.getFimValidNovaValidade());
		}else{
			this.fimVigencia = converterVigenciaEmMesBarraData(model.getFimValid());
		}
		this.cnpjEFR = ComunsEsocial.inserirMascaraCnpj(model.getCnpjEFR());
		this.indDesFolha = model.getIndDesFolha();
	}
	
	/**
	 * Returns null for null, for values below the minimum competence, and for values at or above
	 * the maximum, so an open end shows as empty. Otherwise it puts the digits after the fourth
	 * before a slash and the first four after it, for example 201805 becomes "05/2018".
	 */
	private String converterVigenciaEmMesBarraData(Integer vigencia) {
		if(vigencia == null || vigencia < ConstantesCompetencia.MINIMA_COMPETENCIA_INICIAL_NUMERICO || vigencia >= ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO){
			return null;
		}
		final String aux = vigencia.toString();
		return aux.substring(4) + "/" + aux.substring(0,4);
	}
	
	public BigInteger getIdEmpregador() {
		return idEmpregador;
	}
	public String getInicioVigencia() {
		return inicioVigencia;
	}
	public String getFimVigencia() {
		return fimVigencia;
	}
	public String getCnpjEFR() {
		return cnpjEFR;
	}
	public DesoneracaoFolhaType getIndDesFolha() {
		return indDesFolha;
	}

	public void setIdEmpregador(final BigInteger idEmpregador) {
		this.idEmpregador = idEmpregador;
	}

	public void setInicioVigencia(final String inicioVigencia) {
		this.inicioVigencia = inicioVigencia;
	}

	public void setFimVigencia(final String fimVigencia) {
		this.fimVigencia = fimVigencia;
	}

	public void setCnpjEFR(final String cnpjEFR) {
		this.cnpjEFR = cnpjEFR;
	}

	public void setIndDesFolha(final DesoneracaoFolhaType indDesFolha) {
		this.indDesFolha = indDesFolha;
	}
	
}
