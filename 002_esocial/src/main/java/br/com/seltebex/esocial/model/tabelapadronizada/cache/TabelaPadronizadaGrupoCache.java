/*
 * A Lombok data holder for a row's group id and name.
 */
package br.com.seltebex.esocial.model.tabelapadronizada.cache;

import lombok.Data;

@Data
public class TabelaPadronizadaGrupoCache {

    private Integer idGrupo;

    private String nomeGrupo;

}
