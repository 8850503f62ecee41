/*
 * Checks that two InformacaoProcessoSuspensaoModel instances stay as two distinct entries in a
 * HashSet when they differ only in suspension code, 1 and 2.
 */
package br.com.seltebex.esocial.model.processo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class InformacaoProcessoSuspensaoModelTest {

    @Test
    void suspensoesNovasFicamTodasNoConjunto() {
        InformacaoProcessoSuspensaoModel primeira = new InformacaoProcessoSuspensaoModel();
        primeira.setCodigoSuspensao("1");
        InformacaoProcessoSuspensaoModel segunda = new InformacaoProcessoSuspensaoModel();
        segunda.setCodigoSuspensao("2");
        Set<InformacaoProcessoSuspensaoModel> infoSusp = new HashSet<>();

        infoSusp.add(primeira);
        infoSusp.add(segunda);

        // A size of 1 would show equals and hashCode ignoring the suspension code.
        assertEquals(2, infoSusp.size());
    }
}
