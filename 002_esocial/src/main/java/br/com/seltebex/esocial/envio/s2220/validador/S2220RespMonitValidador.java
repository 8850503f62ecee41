/*
 * Validates the optional respMonit group: an absent group is accepted, while a present one must
 * carry a responsible person's name and CRM data.
 */
package br.com.seltebex.esocial.envio.s2220.validador;

import br.com.seltebex.esocial.business.integracao.s2220.dto.RespMonitDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S2220RespMonitValidador {

    public static EsMensagens validar(RespMonitDTO vo) {
        EsMensagens esMensagens = new EsMensagens();
        if (vo == null) {
            // An empty EsMensagens carries no errors, so a null group passes.
            return esMensagens;
        }
        // cpfResp is optional and goes through ValidadorDeDocumento.ehCpfValido only when filled.
        if (ValidadorUtils.preenchido(vo.getCpfResp()) &&
            !ValidadorDeDocumento.ehCpfValido(vo.getCpfResp())) {
            esMensagens.adicionarNovoErro("O campo [cpfResp] deve ser preenchido com um CPF válido.");
        }

        if (!ValidadorUtils.preenchido(vo.getNmResp(), 2, 70)) {
            esMensagens.adicionarNovoErro("O campo [nmResp] deve ser preenchido com o nome do responsável, com tamanho entre 2 e 70 caracteres.");
        }

        // Unlike in the medico group, nrCRM and ufCRM here are required whenever the group is
        // present, whatever the address.
        if (!ValidadorUtils.preenchido(vo.getNrCRM(), 1, 10)) {
            esMensagens.adicionarNovoErro("O campo [nrCRM] deve ser preenchido com o número de inscrição do médico responsável/coordenador do PCMSO no CRM, com tamanho entre 1 e 10 caracteres.");
        }

        if (!ValidadorUtils.preenchido(vo.getUfCRM())) {
            esMensagens.adicionarNovoErro("O campo [ufCRM] deve ser preenchido com a UF do CRM do responsável.");
        }

        return esMensagens;
    }
}
