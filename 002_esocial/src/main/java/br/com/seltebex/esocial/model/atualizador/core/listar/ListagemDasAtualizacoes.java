/*
 * Holds the result of listing updates: the pending ones in order and the highest version number
 * found.
 */
package br.com.seltebex.esocial.model.atualizador.core.listar;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ListagemDasAtualizacoes {

    private List<AtualizacaoDeBancoBase> atualizacoesPendentes =
        new ArrayList<>();
    private double ultimoNumeroVersao;

    /**
     * Formats with three fixed decimals, e.g. 2.5 gives 2.500. The comma swap covers default
     * locales such as Portuguese, whose decimal separator is a comma.
     */
    public String getUltimoNumeroVersaoFormatado() {
        return new DecimalFormat("0.000").format(ultimoNumeroVersao).replace(",", ".");
    }

}
