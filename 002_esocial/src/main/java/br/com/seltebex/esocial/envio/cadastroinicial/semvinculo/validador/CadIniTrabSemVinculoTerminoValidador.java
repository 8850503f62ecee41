/*
 * Validates the termination group of the non-employee record against its start date; a null group
 * is optional and yields no messages. When the termination date is present, it must not fall
 * before the start date and must not be after ConstanteDoLayout.SEGUNDA_FASE.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculTerminoVO;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.sql.Timestamp;
import java.util.Date;

public class CadIniTrabSemVinculoTerminoValidador {

    public static EsMensagens validar(CadIniTrabSemVinculTerminoVO termino ,Date dataInicio) {
        EsMensagens esMensagens = new EsMensagens();
        if (termino == null) {
            return esMensagens;
        }
        if (termino.getDtTerm() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data do t\u00e9rmino");
        } else {
            // Both dates are cut to midnight, so a termination on the same day as the start at an
            // earlier hour still passes; a null start date skips this comparison.
            if(dataInicio != null && TrataData.ajustaHoraParaZeroHoras(termino.getDtTerm()).before(TrataData.ajustaHoraParaZeroHoras(dataInicio))) {
                esMensagens.adicionarNovoErro("Data do t\u00e9rmino deve ser igual ou posterior \u00e0 data de in\u00edcio do TSVE");
            }
            // The date is compared as a Timestamp against SEGUNDA_FASE; after is strict, so an
            // equal instant passes.
            var dtTermTimestamp = new Timestamp(termino.getDtTerm().getTime());
            if (dtTermTimestamp.after(ConstanteDoLayout.SEGUNDA_FASE)) {
                esMensagens.adicionarNovoErro("Data do t\u00e9rmino deve ser anterior \u00e0 data de in\u00edcio da obrigatoriedade dos eventos n\u00e3o peri\u00f3dicos");
            }
        }
        return esMensagens;
    }

}
