/*
 * Checks the worker-link group of the event and collects every problem found into one EsMensagens
 * instead of stopping at the first.
 */
package br.com.seltebex.esocial.envio.s2221.validador;

import br.com.seltebex.esocial.business.integracao.s2221.dto.IdeVinculoDTO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.utils.ValidadorDeDocumento.ehCpfValido;

public class S2221IdeVinculoValidador {

    public static EsMensagens validar(IdeVinculoDTO dto, String codCateg) {
        var esMensagens =  new EsMensagens();
        // A missing group returns at once with a single error, so the field checks below never
        // read from a null DTO.
        if (dto == null) {
            esMensagens.adicionarNovoErro("Grupo ideVinculo não preenchido");
            return esMensagens;
        }

        // The else-if means a blank CPF gets only the "not empty" error, never the "invalid" one
        // as well.
        if (!preenchido(dto.getCpfTrab())) {
            esMensagens.adicionarNovoErroNaoVazio("Campo [cpfTrab]");
        } else if (!ehCpfValido(dto.getCpfTrab())) {
            esMensagens.adicionarNovoErro("Campo [cpfTrab] inválido");
        }

        if (!preenchido(dto.getMatricula(), 1, 30)) {
            esMensagens.adicionarNovoErro("Campo [matricula] não preenchido ou inválido");
        }

        // Only the first character of the category is checked, and a null category skips the rule:
        // "101" passes, "301" adds an error.
        if (codCateg != null && codCateg.charAt(0) != '1') {
            esMensagens.adicionarNovoErro("Exame toxicológico é permitir apenas para vínculos com categoria [1XX]");
        }

        return esMensagens;
    }

}
