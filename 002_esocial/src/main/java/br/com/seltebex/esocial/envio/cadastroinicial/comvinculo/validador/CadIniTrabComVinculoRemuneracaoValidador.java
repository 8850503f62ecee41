/*
 * Checks the remuneration group against the labour regime and against whether termination data was
 * filled in. A statutory regime forbids the group and returns at once. CLT requires the group
 * unless desligamentoPreechido is true. With any other regime, or a null one, the group is
 * optional. After that, the fixed salary value, the pay unit and the variable-salary description
 * are checked together, and some rules depend on the chosen unit.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoRemuneracaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;

public class CadIniTrabComVinculoRemuneracaoValidador {

    /**
     * This is the upper limit for vrSalFx. It is parsed into a new BigDecimal on each call.
     * compareTo ignores scale, so 999999999999.990 passes and 999999999999.991 fails.
     */
    private static final String VR_SAL_FX_LIMITE = "999999999999.99";

    public static EsMensagens validar(CadIniTrabComVinculoRemuneracaoVO remuneracao, RegimeTrabalhistaType tpRegTrab, boolean desligamentoPreechido) {
        EsMensagens esMensagens = new EsMensagens();

        if (tpRegTrab != null) {
            if (tpRegTrab == RegimeTrabalhistaType.ESTATUTARIO) {
                if (remuneracao != null) {
                    esMensagens.adicionarNovoErro("Dados da remumeração não deve ser prenchidos");
                }
                // The method returns here whether or not an error was added, so field checks never
                // run for a statutory regime.
                return esMensagens;
            } else if (tpRegTrab == RegimeTrabalhistaType.CLT) {
                // When termination data is filled in, a missing group is accepted and the field
                // checks are skipped, because remuneracao is null.
                if (!desligamentoPreechido && remuneracao == null) {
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
                // compareTo treats 0 and 0.00 as equal. For example, NAO_APLICAVEL with 1500.00
                // fails, while NAO_APLICAVEL with 0.00 passes.
                if (remuneracao.getUndSalFixo() == UnidadePagamentoType.NAO_APLICAVEL && remuneracao.getVrSalFx() != null
                        && remuneracao.getVrSalFx().compareTo(BigDecimal.ZERO) != 0) {
                    esMensagens.adicionarNovoErro("Se undSalFixo = '7 - Não aplicável - Salário exclusivamente variável' o campo vrSAlFx deve ser zero");
                }

                // Only TAREFA and NAO_APLICAVEL require a description; for every other unit it is
                // optional.
                if ((remuneracao.getUndSalFixo() == UnidadePagamentoType.TAREFA || remuneracao.getUndSalFixo() == UnidadePagamentoType.NAO_APLICAVEL)
                        && !ValidadorUtils.preenchido(remuneracao.getDscSalVar())) {
                    esMensagens.adicionarNovoErroNaoNulo("Descrição do salário por tarefa ou variável deve ser preenchido");
                }
            }

            // Whenever a description is present, its length is checked against 999 with
            // maiorTamanhoMax, whatever the pay unit is.
            if (ValidadorUtils.preenchido(remuneracao.getDscSalVar())) {
                if (ValidadorUtils.maiorTamanhoMax(remuneracao.getDscSalVar(), 999)) {
                    esMensagens.adicionarNovoErro("Descrição do salário por tarefa ou variável excedeu o limite de caracteres");
                }
            }

        }
        return esMensagens;
    }
}
