/*
 * Takes the GRUPO_1 pending items out of a shared map of grouped pendências and returns them
 * sorted ascending by arquivo, then dataCriacao.
 */
package br.com.seltebex.esocial.business.lote.motorenvio;

import br.com.seltebex.esocial.model.lote.GrupoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.List;
import java.util.Map;

public class PendenciaGrupo1Business {

    private List<PendenciaModel> pendencias;

    public PendenciaGrupo1Business(Map<GrupoEsocial, List<PendenciaModel>> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        if (map.keySet().contains(GrupoEsocial.GRUPO_1)) {
            // remove takes GRUPO_1 out of the caller's map, so the other group handlers built from
            // the same map no longer see it.
            pendencias = map.remove(GrupoEsocial.GRUPO_1);
        }
    }

    public int size() {
        // pendencias stays null when the map was null, empty or had no GRUPO_1 entry.
        if (pendencias == null) {
            return 0;
        }
        return pendencias.size();
    }

    public List<PendenciaModel> getPendencias() {
        if (pendencias != null && !pendencias.isEmpty()) {
            // Ordenando ASC
            return Ordenador.ordenarAsc(pendencias,
                    new String[]{"arquivo", "dataCriacao"});
        }
        // A null or empty list is returned as is, without sorting.
        return pendencias;
    }

}
