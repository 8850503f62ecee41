/*
 * Orders database updates by ascending version number, so a list sorted with it, as the
 * pending-update listing is, runs from the lowest version to the highest.
 */
package br.com.seltebex.esocial.model.atualizador.core.listar;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.util.Comparator;

public class AtualizacaoBancoComparator
    implements Comparator<AtualizacaoDeBancoBase> {

    @Override
    public int compare(AtualizacaoDeBancoBase o1, AtualizacaoDeBancoBase o2) {
        Double versaoO1 = o1.getVersaoDaAtualizacao();
        return versaoO1.compareTo(o2.getVersaoDaAtualizacao());
    }

}
