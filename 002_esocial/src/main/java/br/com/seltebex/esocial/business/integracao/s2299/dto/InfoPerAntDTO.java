/*
 * Holds a list of IdeADCDTO entries and adds their totals into one BigDecimal. A null or empty
 * list yields zero.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import java.math.BigDecimal;
import java.util.List;

/**
 * Informações relativas à apuração da Remuneração dos Meses Anteriores.
 */
public class InfoPerAntDTO {

    private List<IdeADCDTO> ideADC;

    /**
     * Starts from zero and adds each element's retornarValorTotal in list order. A null element,
     * or a null total from one, throws NullPointerException because BigDecimal.add rejects null.
     */
    public BigDecimal retornarValorTotal() {
        BigDecimal somatorio = BigDecimal.ZERO;

        if (ideADC == null || ideADC.isEmpty()) {
            return somatorio;
        }

        for (IdeADCDTO dto : ideADC) {
            somatorio = somatorio.add(dto.retornarValorTotal());
        }

        return somatorio;
    }

    public InfoPerAntDTO() {
        super();
    }

    public List<IdeADCDTO> getIdeADC() {
        return ideADC;
    }

    public void setIdeADC(final List<IdeADCDTO> ideADC) {
        this.ideADC = ideADC;
    }

}
