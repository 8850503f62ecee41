/*
 * Builds a CeletistaModel holding an apprentice with its contracting type and CNPJ set. It then
 * checks that the copy constructor yields an object that is equal to the source and has the same
 * hash code.
 */
package br.com.seltebex.esocial.model.contrato.comvinculo.celetista;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.seltebex.esocial.model.types.IndicativoModalidadeContratacaoAprendizType;

import org.junit.jupiter.api.Test;

class CeletistaModelTest {

    @Test
    void copiaComAprendizEhIgualAoOriginal() {
        AprendizModel aprendiz = new AprendizModel();
        aprendiz.setIndAprend(IndicativoModalidadeContratacaoAprendizType.DIRETA);
        aprendiz.setCnpjPrat("11222333000181");
        CeletistaModel original = new CeletistaModel();
        original.setAprendiz(aprendiz);

        CeletistaModel copia = new CeletistaModel(original);

        assertEquals(original, copia);
        // Equal objects must also hash alike, or a copy could not be found in hash-based
        // collections.
        assertEquals(original.hashCode(), copia.hashCode());
    }
}
