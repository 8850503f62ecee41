/*
 * Validates the remuneration group against the labour regime. The regime decides presence first:
 * for any regime other than CLT the group must be absent, and for CLT it must be present. A null
 * regime skips that rule, and the group is checked only if given. The fixed salary, its payment
 * unit and the variable-salary description are then checked. The unit decides whether the salary
 * must be zero and whether the description is required.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoRemuneracaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;

public class ContratoComVinculoRemuneracaoValidador {

    /**
     * Upper bound for the fixed salary, parsed into a BigDecimal on each check. For example,
     * 1000000000000.00 exceeds it, while 999999999999.99 passes.
     */
    private static final String VR_SAL_FX_LIMITE = "999999999999.99";

    public static EsMensagens validar(ContratoComVinculoRemuneracaoVO remuneracao, RegimeTrabalhistaType tpRegTrab) {

        EsMensagens esMensagens = new EsMensagens();

        if (tpRegTrab != null) {
            // A non-CLT regime returns right after the presence check, so the content of a wrongly
            // filled group is never examined.
            if (tpRegTrab != RegimeTrabalhistaType.CLT) {
                if (remuneracao != null) {
                    esMensagens.adicionarNovoErro("Dados da remumeração não deve ser prenchidos");
                }
                return esMensagens;
            } else {
                if (remuneracao == null) {
                    esMensagens.adicionarNovoErro("Dados da remumeração não prenchidos");
                    return esMensagens;
                }
            }
        }

        if (remuneracao != null) {
            if (remuneracao.getVrSalFx() == null || remuneracao.getVrSalFx().compareTo(new BigDecimal(VR_SAL_FX_LIMITE)) > 0) {
                esMensagens.adicionarNovoErroNaoNulo("Salário base do trabalhador não preenchido ou incorreto");
            }

            if (!ValidadorUtils.preenchido(remuneracao.getUndSalFixo())) {
                esMensagens.adicionarNovoErroNaoNulo("Unidade de pagamento da parte fixa da remuneração não preenchido ou incorreto");
            } else {
                // compareTo is used rather than equals, so 0 and 0.00 both count as zero. For
                // example, unit NAO_APLICAVEL with a salary of 1500.00 fails.
                if (remuneracao.getUndSalFixo() == UnidadePagamentoType.NAO_APLICAVEL && remuneracao.getVrSalFx() != null
                        && remuneracao.getVrSalFx().compareTo(BigDecimal.ZERO) != 0) {
                    esMensagens.adicionarNovoErro("Se undSalFixo = '7 - Não aplicável - Salário exclusivamente variável' o campo vrSAlFx deve ser zero");
                }

                // Both TAREFA and NAO_APLICAVEL require a description. The length check below
                // applies to any filled description, whatever the unit.
                if ((remuneracao.getUndSalFixo() == UnidadePagamentoType.TAREFA ||
                        remuneracao.getUndSalFixo() == UnidadePagamentoType.NAO_APLICAVEL) &&
                        !ValidadorUtils.preenchido(remuneracao.getDscSalVar())) {
                    esMensagens.adicionarNovoErroNaoNulo("Descrição do salário por tarefa ou variável deve ser preenchido");
                }
            }

            if (ValidadorUtils.preenchido(remuneracao.getDscSalVar()) && ValidadorUtils.maiorTamanhoMax(remuneracao.getDscSalVar(), 999)) {
                esMensagens.adicionarNovoErro("Descrição do salário por tarefa ou variável excedeu o tamanho");
            }
        }

        return esMensagens;

    }

}
