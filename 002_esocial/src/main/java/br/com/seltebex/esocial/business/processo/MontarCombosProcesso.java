/*
 * Builds the deposit-indicator options for a combo from the chosen suspension indicator. Code "90"
 * allows only N, and codes "02" and "03" allow only S. Any other value, including null, returns
 * the full option list from NaoEnumeradoSimNao.
 */
package br.com.seltebex.esocial.business.processo;

import br.com.seltebex.esocial.model.comum.NaoEnumeradoSimNao;
import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public class MontarCombosProcesso {

    private static final String DECISAO_DEFINITIVA = "90";

    private static final String DEPOSITO_JUDICIAL = "02";

    private static final String DEPOSITO_ADMINISTRATIVO = "03";

    public List<OpcaoParaSelect> opcoesComboDeposito(String indicativoSuspensao) {

        List<OpcaoParaSelect> opcoes = new ArrayList<OpcaoParaSelect>();
        if (DECISAO_DEFINITIVA.equals(indicativoSuspensao)) {
            opcoes.add(new OpcaoParaSelect(NaoEnumeradoSimNao.N.name(),
                    NaoEnumeradoSimNao.N.getDescricao()));
        } else if (DEPOSITO_JUDICIAL.equals(indicativoSuspensao)
                || DEPOSITO_ADMINISTRATIVO.equals(indicativoSuspensao)) {
            opcoes.add(new OpcaoParaSelect(NaoEnumeradoSimNao.S.name(),
                    NaoEnumeradoSimNao.S.getDescricao()));
        } else {
            // Null or unmatched codes reach this branch because the constant-first equals calls
            // return false instead of throwing.
            opcoes = NaoEnumeradoSimNao.getOpcoes();
        }
        return opcoes;
    }
}
