/*
 * Checks that two LotacaoTributariaProcessoModel instances stay as two entries in a HashSet when
 * they differ only in judicial process number. This means equals and hashCode must tell them apart
 * by that number.
 */
package br.com.seltebex.esocial.model.lotacao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class LotacaoTributariaProcessoModelTest {

    @Test
    void processosNovosFicamTodosNoConjunto() {
        LotacaoTributariaProcessoModel primeiro = new LotacaoTributariaProcessoModel();
        primeiro.setNumeroProcessoJudicial("00000000000000000001");
        LotacaoTributariaProcessoModel segundo = new LotacaoTributariaProcessoModel();
        segundo.setNumeroProcessoJudicial("00000000000000000002");
        Set<LotacaoTributariaProcessoModel> procJudTerceiro = new HashSet<>();

        procJudTerceiro.add(primeiro);
        procJudTerceiro.add(segundo);

        // A size of 1 would mean the two processes compared equal.
        assertEquals(2, procJudTerceiro.size());
    }
}
