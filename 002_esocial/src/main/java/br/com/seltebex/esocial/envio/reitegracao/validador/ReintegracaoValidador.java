/*
 * Looks up the dates of the dismissals around a reinstatement and passes them, with the
 * infoReintegr VO, to ReintegracaoInfoReintgrValidador. The messages it returns are merged into a
 * new EsMensagens.
 */
package br.com.seltebex.esocial.envio.reitegracao.validador;

import br.com.seltebex.esocial.business.reintegracao.vo.edicao.ReintegracaoVO;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class ReintegracaoValidador {

    /**
     * A missing earlier dismissal ends validation with one error. A missing later dismissal is
     * allowed and is passed on as null, which turns off the later-date checks.
     */
    public EsMensagens validar(ReintegracaoVO vo, DesligamentoModel desligamentoAnteriorReintegracaoModel, DesligamentoModel desligamentoPosteriorReintegracaoModel) {
        EsMensagens esMensagens = new EsMensagens();
        if(desligamentoAnteriorReintegracaoModel == null) {
            esMensagens.adicionarNovoErro("Não existe um desligamento");
            return esMensagens;
        }
        Date dtDesligAnterior = desligamentoAnteriorReintegracaoModel.getDtDeslig();
        Date dtDesligPosterior = null;
        if(desligamentoPosteriorReintegracaoModel != null) {
            dtDesligPosterior = desligamentoPosteriorReintegracaoModel.getDtDeslig();
        }
        esMensagens.adicionar(ReintegracaoInfoReintgrValidador.validar(vo.getInfoReintergr(), dtDesligAnterior, dtDesligPosterior));
        return esMensagens;
    }

}
