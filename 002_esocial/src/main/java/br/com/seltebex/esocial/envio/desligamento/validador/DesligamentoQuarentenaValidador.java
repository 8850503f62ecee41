/*
 * Validates an optional quarantine block against the termination date: an absent block passes, and
 * a present one needs an end date that is not before dtDeslg.
 */
package br.com.seltebex.esocial.envio.desligamento.validador;

import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoQuarentenaVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class DesligamentoQuarentenaValidador
{
    public static EsMensagens validar(DesligamentoQuarentenaVO vo, Date dtDeslg)
    {
        EsMensagens esMensagens = new EsMensagens();

        if(vo == null)
        {
            return esMensagens;
        }

        // An end date equal to dtDeslg passes because before() is strict, and a null dtDeslg skips
        // the order check.
        if(vo.getDtFimQuar() == null)
        {
            esMensagens.adicionarNovoErroNaoVazio("Data final da quarentena");
        }
        else if(dtDeslg != null && vo.getDtFimQuar().before(dtDeslg))
        {
            esMensagens.adicionarNovoErro("Data final da quarentena deve ser posterior a data de desligamento");
        }

        return esMensagens;
    }
}
