/*
 * Carries one contract between the edit screen and the business layer: the contract data, its
 * timeline and the messages raised while loading or rectifying it.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo;

import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoVO;
import br.com.seltebex.esocial.business.linhadotempo.LinhaTempoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ContratoSemVinculoFormularioEdicao {
    /**
     * Starts non-null so business code can add messages without a null check.
     */
    private EsMensagens esMensagens = new EsMensagens();
    /**
     * Filled by buscar; retificar does not set it.
     */
    private LinhaTempoVO linhaDotempo;
    private ContratoSemVinculoVO ContratoSemVinculo;

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public LinhaTempoVO getLinhaDotempo() {
        return linhaDotempo;
    }

    public ContratoSemVinculoVO getContratoSemVinculo() {
        return ContratoSemVinculo;
    }

    public void setEsMensagens(final EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }

    public void setLinhaDotempo(final LinhaTempoVO linhaDotempo) {
        this.linhaDotempo = linhaDotempo;
    }

    public void setContratoSemVinculo(final ContratoSemVinculoVO ContratoSemVinculo) {
        this.ContratoSemVinculo = ContratoSemVinculo;
    }
}
