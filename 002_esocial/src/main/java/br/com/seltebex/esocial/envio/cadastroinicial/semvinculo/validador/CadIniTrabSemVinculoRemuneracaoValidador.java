/*
 * Validates the remuneration group of the non-employee record. A null group, or one whose fields
 * all read as null according to ComunsEsocial, is treated as absent and produces no messages.
 * Otherwise the payment unit is required, and the chosen unit sets rules for the other fields.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoRemuneracaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;

public class CadIniTrabSemVinculoRemuneracaoValidador {
    public static EsMensagens validar(CadIniTrabSemVinculoRemuneracaoVO remuneracao) {
        EsMensagens esMensagens = new EsMensagens();
        if (remuneracao == null || ComunsEsocial.verificarCamposDaClasseSaoNulos(remuneracao)) {
        } else {
            if (remuneracao.getUndSalFixo() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Unidade de pagamento da parte fixa da remunera\u00e7\u00e3o");
            }
            // With NAO_APLICAVEL, the fixed salary must be null or numerically zero; compareTo is
            // used so that 0.00 counts as zero, where equals would reject it because of its scale.
            if (remuneracao.getUndSalFixo() != null && remuneracao.getUndSalFixo().equals(UnidadePagamentoType.NAO_APLICAVEL) && remuneracao.getVrSalFx() != null && remuneracao.getVrSalFx().compareTo(BigDecimal.ZERO) != 0 ) {
                esMensagens.adicionarNovoErro("Sal\u00e1rio base deve ser 0 quando Unidade de pagamento = [" + UnidadePagamentoType.NAO_APLICAVEL.getDescricao() + "]");
            }
            // For TAREFA or NAO_APLICAVEL, the variable-salary description becomes mandatory and
            // is limited to 999 characters; other units leave it unchecked.
            if (remuneracao.getUndSalFixo() != null && (remuneracao.getUndSalFixo().equals(UnidadePagamentoType.TAREFA) || remuneracao.getUndSalFixo().equals(UnidadePagamentoType.NAO_APLICAVEL)) && (!ValidadorUtils.preenchido(remuneracao.getDscSalVar()) || ValidadorUtils.maiorTamanhoMax(remuneracao.getDscSalVar(), 999))) {
                esMensagens.adicionarNovoErro("Descri\u00e7\u00e3o do sal\u00e1rio n\u00e3o preenchido ou incorreto");
            }
        }
        return esMensagens;
    }
}
