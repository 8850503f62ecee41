/*
 * Turns query rows into a LinhaTempoVO centred on a chosen record. Each row becomes a
 * LinhaDoTempoEventoVO built from its id and competence, and the list plus the chosen id go to the
 * LinhaTempoVO constructor, which picks the surrounding events. The second builder also reads two
 * dates per row to choose between two descriptions.
 */
package br.com.seltebex.esocial.business.linhadotempo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.utils.tratamento.TrataObjeto;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class LinhaDoTempoBusiness {

    /**
     * Each row must hold the id in position 0 and the integer competence in position 1. The id
     * should be one of those ids, since LinhaTempoVO centres on it. A null or empty list gives
     * null.
     */
    public static LinhaTempoVO montarLinhaDoTempo(String descricao, BigInteger id, List<Object[]> lst) {
        if (lst != null && !lst.isEmpty()) {
            List<LinhaDoTempoEventoVO> listaRegistros = new ArrayList<>();
            for (Object[] reg : lst) {
                listaRegistros
                        .add(new LinhaDoTempoEventoVO(descricao, new BigInteger(reg[0].toString()), Integer.valueOf(reg[1].toString())));
            }
            return new LinhaTempoVO(id, listaRegistros);
        }
        return null;
    }

    public static LinhaTempoVO montarLinhaDoTempoComCadastroInicial(String descricaoCadastroInicial, String descricao, BigInteger id,
            List<Object[]> lst) {
        if (lst != null && !lst.isEmpty()) {
            List<LinhaDoTempoEventoVO> listaRegistros = new ArrayList<>();
            for (Object[] reg : lst) {
                Integer dataInicioComoInteiro = Integer.valueOf(reg[1].toString());
                Integer dtInicioComoInteiro = ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataObjeto.pegarDateDeObject(reg[2]));

                Integer dtAlteracaoComoInteiro = ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataObjeto.pegarDateDeObject(reg[3]));
                // cadastro inicial: data de início menor ou igual à competência do registro e sem data de alteração
                if (dtInicioComoInteiro <= dataInicioComoInteiro && dtAlteracaoComoInteiro == null) {
                    // Example: a row with competence 202403, a start date whose period is 202401
                    // and no alteration date gets descricaoCadastroInicial; with any alteration
                    // date it falls to descricao.
                    listaRegistros.add(new LinhaDoTempoEventoVO(descricaoCadastroInicial, new BigInteger(reg[0].toString()),
                            Integer.valueOf(reg[1].toString())));
                } else {
                    listaRegistros.add(new LinhaDoTempoEventoVO(descricao, new BigInteger(reg[0].toString()),
                            Integer.valueOf(reg[1].toString())));
                }
            }
            return new LinhaTempoVO(id, listaRegistros);
        }
        return null;
    }
}
