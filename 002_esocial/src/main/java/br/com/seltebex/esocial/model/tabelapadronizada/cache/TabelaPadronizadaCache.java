/*
 * A plain data holder, with Lombok-generated accessors, for one standardized eSocial table row.
 * Both cache managers copy it from TabelaPadronizadaModel.
 */
package br.com.seltebex.esocial.model.tabelapadronizada.cache;

import br.com.seltebex.esocial.model.tabelapadronizada.TabelaEsocial;
import br.com.seltebex.esocial.model.tabelapadronizada.VersaoEsocialTabelasPadronizadas;
import lombok.Data;

import java.util.Date;

@Data
public class TabelaPadronizadaCache {

    private TabelaEsocial tabelaEsocial;

    /**
     * This is null for rows loaded by the manager of tables without groups.
     */
    private TabelaPadronizadaGrupoCache grupo;

    private String codigoExportacao;

    private String descricao;

    private String complemento;


    private Date dataInicioValidade;

    private Date dataFinalValidade;

    private VersaoEsocialTabelasPadronizadas layoutInicio;


    private VersaoEsocialTabelasPadronizadas layoutFinal;

}
