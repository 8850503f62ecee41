/*
 * Validates the remunAposDeslig group in the same shape as the quarentena check. A null group
 * passes, and the VERSAO_1_2 layout test rejects any present group before its fields are read.
 * After that, dtFimRemun is required and may not precede dtDeslg. There is also an extra rule that
 * limits indRemun by a fixed cutoff date.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.RemunAposDesligDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class S2299RemunAposDesligValidador {

    /**
     * The cutoff is built once, when the class loads, through TrataData.getDate and
     * ajustaHoraParaZeroHoras. dtDeslg is compared against it as given, with no adjustment of its
     * own.
     */
    private static final Date DATA_LIMITE_PREENCHIMENTO_IND_REMUN = TrataData
            .ajustaHoraParaZeroHoras(TrataData.getDate("16/01/2023"));

    public static EsMensagens validar(final RemunAposDesligDTO remunAposDeslig, final Date dtDeslg) {

        var esMensagens = new EsMensagens();

        if (remunAposDeslig == null) {
            return esMensagens;
        }
        if (ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_2)) {
            esMensagens.adicionarNovoErro("O grupo quarentena não deve ser preenchido para a versão atual do layout");
            return esMensagens;
        }

        // indRemun is rejected only when it is filled and dtDeslg is known and strictly before the
        // cutoff. A dtDeslg on or after the cutoff, or a null one, lets any indRemun through.
        if (ValidadorUtils.preenchido(remunAposDeslig.getIndRemun()) && dtDeslg != null
                && dtDeslg.before(DATA_LIMITE_PREENCHIMENTO_IND_REMUN)) {
            esMensagens.adicionarNovoErro("Campo indRemun do grupo remunAposDeslig não deve ser preenchido");
        }
        // This runs even after the indRemun error, so one group can collect both messages.
        if (remunAposDeslig.getDtFimRemun() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data final da quarentena");

        } else if (dtDeslg != null && remunAposDeslig.getDtFimRemun().before(dtDeslg)) {
            esMensagens.adicionarNovoErro("Data final da quarentena deve ser posterior a data de desligamento");
        }

        return esMensagens;
    }
}
