/*
 * Checks the emitente group of an S-2210 event, collecting every error in one EsMensagens, with an
 * early return only when the group is null. It checks the name and class-body number lengths and
 * the presence of ideOC. ufOC is rejected when it holds the non-enumerated value, and it becomes
 * mandatory when ideOC is one of the bodies listed in the constant.
 */
package br.com.seltebex.esocial.envio.s2210.validador;

import br.com.seltebex.esocial.business.integracao.s2210.dto.EmitenteDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.UfType;
import br.com.seltebex.esocial.model.types.sst.EsocialOrgaoClasseType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;

public class S2210EmitenteValidador {

    // Órgãos de classe que exigem o preenchimento de [ufOC]
    private static final List<EsocialOrgaoClasseType> IDE_OC_OGRIGA_PREENCHIMENTO_UF = Arrays.asList(
        EsocialOrgaoClasseType.CRM,
        EsocialOrgaoClasseType.CRO
    );

    public static EsMensagens validar(EmitenteDTO vo) {
        EsMensagens esMensagens = new EsMensagens();

        if (vo == null) {
            esMensagens.adicionarNovoErro("Grupo [emitente] deve ser preenchido");
            return esMensagens;
        }

        // Bounds 2 and 70 match the limits stated in the message.
        if (!ValidadorUtils.preenchido(vo.getNmEmit(), 2, 70)) {
            esMensagens.adicionarNovoErro("Campo [nmEmit] deve ser preenchido com no mínimo 2 e no máximo 70 caracteres");
        }

        if (!ValidadorUtils.preenchido(vo.getIdeOC())) {
            esMensagens.adicionarNovoErro("Campo [ideOC] não preenchido");
        }

        // nrOC accepts 1 to 14 characters.
        if (!ValidadorUtils.preenchido(vo.getNrOC(), 1, 14)) {
            esMensagens.adicionarNovoErro("Campo [nrOC] deve ser preenchido com no mínimo 1 e no máximo 14 caracteres");
        }

        // Valor não enumerado é considerado inválido
        if (vo.getUfOC() != null && UfType.NAO_ENUMERADO.equals(vo.getUfOC())) {
            esMensagens.adicionarNovoErro("Campo [ufOC] inválido");
        }

        // Only CRM and CRO make ufOC mandatory; other bodies may omit it. The message names the
        // body through name(), which is reached only after possuiValor has matched a listed
        // constant.
        if (ValidadorUtils.possuiValor(vo.getIdeOC(), IDE_OC_OGRIGA_PREENCHIMENTO_UF) && !ValidadorUtils.preenchido(vo.getUfOC())) {
            esMensagens.adicionarNovoErro("Campo [ufOC] deve ser preenchido quando o órgão de classe for " + vo.getIdeOC().name());
        }

        return esMensagens;
    }

}
