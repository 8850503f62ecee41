/*
 * Checks the temporary-worker group against the category code. Only category "106" allows the
 * group, and for it the group is required unless termination data is filled in. A present group
 * then needs a legal hypothesis and a justification between 1 and 999 characters. Its
 * establishment data is checked by CadIniTrabComVinculoIdeEstabVincValidador, and those messages
 * are merged into the result.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTrabTemporarioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadIniTrabComVinculoTrabTemporarioValidador {

    public static EsMensagens validar(CadIniTrabComVinculoTrabTemporarioVO trabTemporario, String codCateg, boolean desligamentoPreenchido) {
        EsMensagens esMensagens = new EsMensagens();

        // A null category skips the presence rules, so the group is optional and is checked only
        // if present.
        if (codCateg != null) {
            if (!codCateg.equals("106")) {
                if (trabTemporario != null) {
                    esMensagens.adicionarNovoErro("Para código da categoria diferente de [106] os dados de trabalhador temporário não deve ser preenchidos");
                }
                // Any category other than "106" returns here, so field checks never run for it.
                return esMensagens;
            } else if (!desligamentoPreenchido && trabTemporario == null) {
                esMensagens.adicionarNovoErro("Dados de trabalhador temporário não preenchidos");
                return esMensagens;
            }
        }

        if (trabTemporario != null) {

            if (!ValidadorUtils.preenchido(trabTemporario.getHipLeg())) {
                esMensagens.adicionarNovoErroNaoVazio("Hipótese legal para contratação");
            }

            if (!ValidadorUtils.preenchido(trabTemporario.getJustContr(), 1, 999)) {
                esMensagens.adicionarNovoErro("Justificativa da hipótese legal para a contratação incorreto");
            }

            // The nested validator's messages are merged whatever they contain. How it handles a
            // null getIdeEstabVinc is up to that validator.
            esMensagens.adicionar(CadIniTrabComVinculoIdeEstabVincValidador.validar(trabTemporario.getIdeEstabVinc()));
        }
        return esMensagens;
    }
}
