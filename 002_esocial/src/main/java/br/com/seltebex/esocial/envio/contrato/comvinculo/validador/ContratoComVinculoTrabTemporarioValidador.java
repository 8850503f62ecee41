/*
 * Validates the temporary-worker group of a bonded contract, which may only appear for category
 * code 106. For any other non-null category, a present group returns one message at once. When the
 * category is null or is 106, a present group must carry a justification that passes the bound
 * check with 1 and 999. An absent group always yields no messages.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoTrabTemporarioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ContratoComVinculoTrabTemporarioValidador {

    public static EsMensagens validar(ContratoComVinculoTrabTemporarioVO trabTemporario, String codCateg) {

        EsMensagens esMensagens = new EsMensagens();

        if (codCateg != null &&  !codCateg.equals("106") && trabTemporario != null) {
            esMensagens.adicionarNovoErro("Para código da categoria diferente de [106] os dados de trabalhador temporário não deve ser preenchidos");
            return esMensagens;
        }

        if (trabTemporario != null) {
            if (!ValidadorUtils.preenchido(trabTemporario.getJustProrr(), 1, 999)) {
                esMensagens.adicionarNovoErro("Descrever a justificativa para a prorrogação do contrato");
            }
        }

        return esMensagens;

    }

}
