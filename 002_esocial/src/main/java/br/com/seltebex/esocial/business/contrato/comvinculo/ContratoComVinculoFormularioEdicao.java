/*
 * Holds what the contract edit screen shows and sends back: the contract as a
 * ContratoComVinculoVO, its timeline, and messages. The no-argument constructor leaves the
 * contract and timeline null. The model constructor fills only the contract VO and skips it when
 * the model is null. The message holder starts non-null, so callers can add messages directly.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoVO;
import br.com.seltebex.esocial.business.linhadotempo.LinhaTempoVO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ContratoComVinculoFormularioEdicao {
	
	private EsMensagens esMensagens = new EsMensagens();
	private LinhaTempoVO linhaDotempo; 
	private ContratoComVinculoVO contratoComVinculo;
	
	
	
	public ContratoComVinculoFormularioEdicao(
			ContratoTrabalhadorComVinculoModel model) {
		if(model != null) {
			this.contratoComVinculo = new ContratoComVinculoVO(model);
		}
		
	}
	public EsMensagens getEsMensagens() {
		return esMensagens;
	}
	public LinhaTempoVO getLinhaDotempo() {
		return linhaDotempo;
	}
	public ContratoComVinculoVO getContratoComVinculo() {
		return contratoComVinculo;
	}
	public void setEsMensagens(EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}
	public void setLinhaDotempo(LinhaTempoVO linhaDotempo) {
		this.linhaDotempo = linhaDotempo;
	}
	public void setContratoComVinculo(ContratoComVinculoVO contratoComVinculo) {
		this.contratoComVinculo = contratoComVinculo;
	}
	public ContratoComVinculoFormularioEdicao() {
	}
	
	
	
}
