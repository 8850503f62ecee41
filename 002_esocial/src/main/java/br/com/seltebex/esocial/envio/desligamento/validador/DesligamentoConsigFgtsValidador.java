/*
 * Checks the consigned-credit entries guaranteed by FGTS on a termination. Errors are collected
 * into EsMensagens. The list overload enforces a count limit and then merges the per-entry
 * results.
 */
package br.com.seltebex.esocial.envio.desligamento.validador;

import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoConsigFgtsVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class DesligamentoConsigFgtsValidador {

    /**
     * A null entry yields no messages. Otherwise insConsig is checked with preenchido bounds 1 and
     * 5, and nrContr with bounds 1 and 40. Each failure adds its own error.
     */
    public static EsMensagens validar(DesligamentoConsigFgtsVO consigFGTSVO) {

        EsMensagens mensagens = new EsMensagens();

        if (consigFGTSVO == null) {
            return mensagens;
        }

        if (!ValidadorUtils.preenchido(consigFGTSVO.getInsConsig(), 1, 5)) {
            mensagens.adicionarNovoErro("Matrícula da instituição consignatária cadastrada na Caixa Econômica Federal não preenchido ou inválida");
        }

        if (!ValidadorUtils.preenchido(consigFGTSVO.getNrContr(), 1, 40)) {
            mensagens.adicionarNovoErro("Número do contrato de empréstimo consignado não preenchido ou inválida");
        }

        return mensagens;
    }

    /**
     * A null or empty list is accepted with no messages.
     */
    public static EsMensagens validar(List<DesligamentoConsigFgtsVO> consigFGTSVOs) {

        EsMensagens mensagens = new EsMensagens();

        if (consigFGTSVOs == null || consigFGTSVOs.isEmpty()) {
            return mensagens;
        }

        // More than 99 entries produces one limit error and returns before any entry is checked.
        // For example, 100 entries give exactly one error, whatever their content.
        if (consigFGTSVOs.size() > 99) {
            mensagens.adicionarNovoErro("Informações sobre operação de crédito consignado com garantia de FGTS excedeu o limite");
            return mensagens;
        }

        for (DesligamentoConsigFgtsVO consigFgts : consigFGTSVOs) {
            mensagens.adicionar(DesligamentoConsigFgtsValidador.validar(consigFgts));
        }

        return mensagens;
    }
}
