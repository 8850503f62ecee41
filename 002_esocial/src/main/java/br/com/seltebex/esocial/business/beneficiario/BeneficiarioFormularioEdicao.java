/*
 * Carries the beneficiary edit form's data: the messages to show, the timeline and the beneficiary
 * being edited, exposed through plain getters and setters with no other logic.
 */
package br.com.seltebex.esocial.business.beneficiario;

import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioVO;
import br.com.seltebex.esocial.business.linhadotempo.LinhaTempoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class BeneficiarioFormularioEdicao {
	
	/**
	 * Starts as an empty EsMensagens, so getEsMensagens returns non-null until a setter replaces
	 * it.
	 */
	private EsMensagens esMensagens = new EsMensagens();
	private LinhaTempoVO linhaDotempo;
	private BeneficiarioVO beneficiario;
	
	public EsMensagens getEsMensagens() {
		return esMensagens;
	}
	public LinhaTempoVO getLinhaDotempo() {
		return linhaDotempo;
	}
	public BeneficiarioVO getBeneficiario() {
		return beneficiario;
	}
	public void setEsMensagens(final EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}
	public void setLinhaDotempo(final LinhaTempoVO linhaDotempo) {
		this.linhaDotempo = linhaDotempo;
	}
	public void setBeneficiario(final BeneficiarioVO beneficiario) {
		this.beneficiario = beneficiario;
	}
}
