/*
 * Validates the medico group of an aso. The CRM fields are required only for a national address,
 * but are checked for format whenever supplied.
 */
package br.com.seltebex.esocial.envio.s2220.validador;

import br.com.seltebex.esocial.business.integracao.s2220.dto.MedicoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S2220MedicoValidador {

    public static EsMensagens validar(MedicoDTO vo, boolean isEnderecoNacional) {

        EsMensagens esMensagens = new EsMensagens();
        // A missing group gives one error and skips the field checks.
        if (vo == null) {
            esMensagens.adicionarNovoErro("Grupo [medico] deve ser preenchido.");
        } else {

            if (!ValidadorUtils.preenchido(vo.getNmMed(), 2, 70)) {
                esMensagens.adicionarNovoErro("O campo [nmMed] deve ser preenchido com o nome do médico, com tamanho entre 2 e 70 caracteres.");
            }

            // With isEnderecoNacional false, nrCRM and ufCRM may be absent; the checks below still
            // apply to any value given.
            if (isEnderecoNacional) {
                if (!ValidadorUtils.preenchido(vo.getNrCRM())) {
                    esMensagens.adicionarNovoErro("O campo [nrCRM] deve ser preenchido com o número do CRM do médico.");
                }

                if (!ValidadorUtils.preenchido(vo.getUfCRM())) {
                    esMensagens.adicionarNovoErro("O campo [ufCRM] deve ser preenchido com a UF do CRM do médico.");
                }
            }

            // Length is checked only for a filled nrCRM, so an absent one adds no second message
            // here.
            if (ValidadorUtils.preenchido(vo.getNrCRM())
                && !ValidadorUtils.preenchido(vo.getNrCRM(), 1, 10)) {
                esMensagens.adicionarNovoErro("O campo [nrCRM] deve ser preenchido com o número do CRM do médico, com tamanho entre 1 e 10 caracteres.");
            }

            if (vo.getUfCRM() != null && !ValidadorUtils.preenchido(vo.getUfCRM())) {
                esMensagens.adicionarNovoErro("O campo [ufCRM] deve ser preenchido com a UF do CRM do médico.");
            }
        }

        return esMensagens;
    }
}
