/*
 * Keeps a process-wide, in-memory index of the grouped standardized eSocial table rows, keyed by
 * table, then group id, then export code, and answers lookups from it. Every public getter first
 * calls garantirCacheAtualizado. That method rebuilds the whole index through buscar when it is
 * missing or more than 24 hours old, then swaps it in as one reference. solicitarAtualizacao
 * forces the next getter to reload. Getters return the cached instances themselves, so callers
 * share them.
 */
package br.com.seltebex.esocial.model.tabelapadronizada.cache;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.tabelapadronizada.TabelaEsocial;
import br.com.seltebex.esocial.model.tabelapadronizada.TabelaPadronizadaModel;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabelaPadronizadaComGrupoGerenciadorDeCache {

    /**
     * The value is 60*60*24*1000 = 86,400,000 ms, which fits in int, so the int product does not
     * overflow before it widens to long.
     */
    private static final long VINTE_E_QUATRO_HORAS_EM_MILLIS = 60 * 60 * 24 * 1000;

    /**
     * This is null until the first load, and each reload replaces it whole.
     */
    private static Map<TabelaEsocial, Map<Integer, Map<String, TabelaPadronizadaCache>>> cache;

    private static long dataUltimaBuscaEmMillis = 0;

    private TabelaPadronizadaComGrupoGerenciadorDeCache() {
    }

    /**
     * Setting 0 makes any current time exceed 0 + 86,400,000, so the next getter reloads; until
     * then the old map keeps serving.
     */
    public static void solicitarAtualizacao() {
        dataUltimaBuscaEmMillis = 0;
    }

    /**
     * Takes the group of one arbitrary record per group id, because every record carries its own
     * copy with the same id and name. Returns null, not an empty list, for an unknown table;
     * otherwise the result is sorted by idGrupo.
     */
    public static List<TabelaPadronizadaGrupoCache> getGruposPorTabela(TabelaEsocial tipoTabela) {
        garantirCacheAtualizado();

        Map<Integer, Map<String, TabelaPadronizadaCache>> gruposDaTabela = cache.get(tipoTabela);

        if (gruposDaTabela == null) {
            return null;
        }

        List<TabelaPadronizadaGrupoCache> grupos = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, TabelaPadronizadaCache>> grupoDaTabela : gruposDaTabela.entrySet()) {
            TabelaPadronizadaGrupoCache grupo = null;

            if (grupoDaTabela.getValue() != null && !grupoDaTabela.getValue().isEmpty()) {
                grupo = grupoDaTabela.getValue().entrySet().iterator().next().getValue().getGrupo();
            }

            if (grupo != null) {
                grupos.add(grupo);
            }
        }

        return Ordenador.ordenarAsc(grupos, new String[]{"idGrupo"});
    }

    /**
     * Scans every group of the table and returns the first match. If a code exists in several
     * groups, HashMap iteration order decides which one wins.
     */
    public static TabelaPadronizadaCache getRegistroPorTabelaCodigo(TabelaEsocial tipoTabela, String codigoExportacao) {
        garantirCacheAtualizado();

        Map<Integer, Map<String, TabelaPadronizadaCache>> gruposDaTabela = cache.get(tipoTabela);

        if (gruposDaTabela == null) {
            return null;
        }

        for (Map<String, TabelaPadronizadaCache> grupo : gruposDaTabela.values()) {
            TabelaPadronizadaCache registro = grupo.get(codigoExportacao);

            if (registro != null) {
                return registro;
            }
        }

        return null;
    }

    /**
     * Returns null when the table, the group or the code is absent.
     */
    public static TabelaPadronizadaCache getRegistroPorTabelaEGrupoECodigo(TabelaEsocial tipoTabela, Integer idGrupo, String codigoExportacao) {
        garantirCacheAtualizado();

        Map<Integer, Map<String, TabelaPadronizadaCache>> gruposDaTabela = cache.get(tipoTabela);

        if (gruposDaTabela == null) {
            return null;
        }

        Map<String, TabelaPadronizadaCache> registrosDoGrupo = gruposDaTabela.get(idGrupo);

        if (registrosDoGrupo == null) {
            return null;
        }

        return registrosDoGrupo.get(codigoExportacao);
    }

    /**
     * Unlike the other getters, this returns an empty list instead of null when nothing matches.
     */
    public static List<TabelaPadronizadaCache> getRegistrosPorTabelaEGrupo(TabelaEsocial tipoTabela, Integer idGrupo) {
        garantirCacheAtualizado();

        Map<Integer, Map<String, TabelaPadronizadaCache>> gruposDaTabela = cache.get(tipoTabela);

        if (gruposDaTabela == null) {
            return new ArrayList<>();
        }

        Map<String, TabelaPadronizadaCache> registrosDoGrupo = gruposDaTabela.get(idGrupo);

        if (registrosDoGrupo == null) {
            return new ArrayList<>();
        }

        return Ordenador.ordenarAsc(new ArrayList<>(registrosDoGrupo.values()), new String[]{"codigoExportacao"});
    }

    private static boolean deveAtualizarCache() {
        if (cache == null) {
            return true;
        }

        // For example, a cache loaded at 1,000,000 ms expires once the clock passes 87,400,000 ms.
        if (new Date().getTime() > dataUltimaBuscaEmMillis + VINTE_E_QUATRO_HORAS_EM_MILLIS) {
            return true;
        }

        return false;
    }

    /**
     * Synchronized so that concurrent first calls load only once: a waiting thread then finds the
     * cache fresh and skips buscar. The new map is built completely in a local variable before it
     * replaces cache.
     */
    private static synchronized void garantirCacheAtualizado() {
        if (deveAtualizarCache()) {
            Map<TabelaEsocial, Map<Integer, Map<String, TabelaPadronizadaCache>>> registrosPorTabela = buscar();
            cache = registrosPorTabela;
            // The timestamp is taken after loading finishes. If buscar throws, neither field
            // changes and the next call retries.
            dataUltimaBuscaEmMillis = new Date().getTime();
        }
    }

    private static Map<TabelaEsocial, Map<Integer, Map<String, TabelaPadronizadaCache>>> buscar() {
        Map<TabelaEsocial, Map<Integer, Map<String, TabelaPadronizadaCache>>> gruposPorTabela = new HashMap<>();

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT tabela ");
        consulta.concatenar(" FROM TabelaPadronizadaModel tabela ");
        // The fetch join loads each row's group together with the row. Because it is an inner
        // join, rows without a group are left out.
        consulta.concatenar(" JOIN FETCH tabela.grupo grupo ");
        consulta.concatenar(" WHERE tabela.tabelaEsocial IN :tabelasSemGrupo ");
        consulta.adicionarParametro("tabelasSemGrupo", TabelaEsocial.tabelasComGrupo());

        try (Conexao conexao = new Conexao(null)) {
            List<TabelaPadronizadaModel> resultados = conexao.buscar(consulta);

            for (TabelaPadronizadaModel resultado : resultados) {
                TabelaEsocial tabelaEsocial = resultado.getTabelaEsocial();
                Integer idGrupo = resultado.getGrupo().getIdGrupo();

                // A new group object is created per row, so the records of one group hold equal
                // but distinct instances.
                TabelaPadronizadaGrupoCache grupo = new TabelaPadronizadaGrupoCache();
                grupo.setIdGrupo(idGrupo);
                grupo.setNomeGrupo(resultado.getGrupo().getNome());

                TabelaPadronizadaCache tabelaPadronizadaCache = new TabelaPadronizadaCache();
                tabelaPadronizadaCache.setTabelaEsocial(tabelaEsocial);
                tabelaPadronizadaCache.setGrupo(grupo);
                tabelaPadronizadaCache.setCodigoExportacao(resultado.getCodigoExportacao());
                tabelaPadronizadaCache.setDescricao(resultado.getDescricao());
                tabelaPadronizadaCache.setComplemento(resultado.getComplemento());
                tabelaPadronizadaCache.setDataInicioValidade(resultado.getDataInicioValidade());
                tabelaPadronizadaCache.setDataFinalValidade(resultado.getDataFinalValidade());
                tabelaPadronizadaCache.setLayoutInicio(resultado.getLayoutInicio());
                tabelaPadronizadaCache.setLayoutFinal(resultado.getLayoutFinal());

                Map<Integer, Map<String, TabelaPadronizadaCache>> gruposDaTabela = gruposPorTabela.get(tabelaEsocial);
                if (gruposDaTabela == null) {
                    gruposDaTabela = new HashMap<>();
                    gruposPorTabela.put(tabelaEsocial, gruposDaTabela);
                }

                Map<String, TabelaPadronizadaCache> registrosDoGrupo = gruposDaTabela.get(idGrupo);
                if (registrosDoGrupo == null) {
                    registrosDoGrupo = new HashMap<>();
                    gruposDaTabela.put(idGrupo, registrosDoGrupo);
                }

                // A code repeated within the same table and group overwrites the earlier row, so
                // the query's last row is the one kept.
                registrosDoGrupo.put(resultado.getCodigoExportacao(), tabelaPadronizadaCache);
            }
        }

        return gruposPorTabela;
    }
}
