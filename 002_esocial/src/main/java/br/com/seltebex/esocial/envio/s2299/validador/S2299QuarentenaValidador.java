/*
 * Validates the quarentena group against the termination date dtDeslg. A null group passes with no
 * messages. When ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual is true for VERSAO_1_2,
 * any present group is rejected and no field checks run. Otherwise dtFimQuar is required and may
 * not fall before dtDeslg.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.QuarentenaDTO;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class S2299QuarentenaValidador {

    public static EsMensagens validar(final QuarentenaDTO quarentenaDTO, final Date dtDeslg) {

        var esMensagens = new EsMensagens();

        if (quarentenaDTO == null) {
            return esMensagens;
        }
        if (ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_2)) {
            esMensagens.adicionarNovoErro("O grupo quarentena não deve ser preenchido para a versão atual do layout");
            return esMensagens;
        }

        if (quarentenaDTO.getDtFimQuar() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data final da quarentena");

        } else if (dtDeslg != null && quarentenaDTO.getDtFimQuar().before(dtDeslg)) {
            esMensagens.adicionarNovoErro("Data final da quarentena deve ser posterior a data de desligamento");
        }

        return esMensagens;
    }
}
