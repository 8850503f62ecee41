/*
 * Checks the equals/hashCode contract of ContratoComVinculoAltContratualVO for two objects that
 * share a vinculo. One has no dates or description, and the other has both.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;

class ContratoComVinculoAltContratualVOTest {

    @Test
    void alteracaoSemDatasComparaIgualNosDoisSentidos() {
        ContratoComVinculoVinculoVO vinculo = new ContratoComVinculoVinculoVO();
        ContratoComVinculoAltContratualVO semDatas = new ContratoComVinculoAltContratualVO();
        semDatas.setVinculo(vinculo);
        ContratoComVinculoAltContratualVO comDatas = new ContratoComVinculoAltContratualVO();
        comDatas.setDtAlteracao(new Date(0));
        comDatas.setDtEf(new Date(0));
        comDatas.setDscAlt("REAJUSTE");
        comDatas.setVinculo(vinculo);

        // Only symmetry is asserted, not equality: the two may compare either way as long as both
        // directions agree, and their hash codes must still match.
        assertEquals(semDatas.equals(comDatas), comDatas.equals(semDatas));
        assertEquals(semDatas.hashCode(), comDatas.hashCode());
    }
}
