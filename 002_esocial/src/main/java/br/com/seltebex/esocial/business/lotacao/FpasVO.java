/*
 * Describes one FPAS option as a code, a description and a related third-party code.
 */
package br.com.seltebex.esocial.business.lotacao;

import br.com.seltebex.esocial.model.tabelapadronizada.cache.TabelaPadronizadaCache;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class FpasVO {

    private String fpas;
    private String descricao;
    private String terceiros;

    /**
     * Code and description come from the cache item's export code and description; terceiros is
     * supplied by the caller.
     */
    public FpasVO(TabelaPadronizadaCache item, String terceiros) {
        this.fpas = item.getCodigoExportacao();
        this.descricao = item.getDescricao();
        this.terceiros = terceiros;
    }

    public FpasVO() {
    }

}
