/*
 * Keeps an in-memory index of the standardized eSocial table rows that have no group, keyed by
 * table, then export code, and serves lookups from it. Each public getter first runs
 * garantirCacheAtualizado. That method reloads everything through buscar when nothing is loaded or
 * the last load is over 24 hours old, then swaps in the new map. solicitarAtualizacao forces a
 * reload on the next call. Returned records are the shared cached instances.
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

public class TabelaPadronizadaSemGrupoGerenciadorDeCache {

    /**
     * The value is 86,400,000 ms, which stays within int range before it widens to long.
     */
    private static final long VINTE_E_QUATRO_HORAS_EM_MILLIS = 60 * 60 * 24 * 1000;
    private static Map<TabelaEsocial, Map<String, TabelaPadronizadaCache>> cache;
    private static long dataUltimaBuscaEmMillis = 0;


    private TabelaPadronizadaSemGrupoGerenciadorDeCache() {
    }

    /**
     * A timestamp of 0 makes the next getter see the cache as expired and reload it.
     */
    public static void solicitarAtualizacao() {
        dataUltimaBuscaEmMillis = 0;
    }

    /**
     * Returns null when the table has no cached rows or the code is absent.
     */
    public static TabelaPadronizadaCache getRegistroPorTabelaECodigo(TabelaEsocial tipoTabela, String codigoExportacao) {
        garantirCacheAtualizado();

        Map<String, TabelaPadronizadaCache> registrosDaTabela = cache.get(tipoTabela);

        if (registrosDaTabela == null) {
            return null;
        }

        return registrosDaTabela.get(codigoExportacao);
    }

    /**
     * Returns an empty list for a table with no rows. Otherwise rows are sorted ascending by
     * codigoExportacao, except TABELA_06, which is sorted by descricao.
     */
    public static List<TabelaPadronizadaCache> getRegistrosPorTabela(TabelaEsocial tipoTabela) {
        garantirCacheAtualizado();

        String ordenacao = "codigoExportacao";

        Map<String, TabelaPadronizadaCache> registrosDaTabela = cache.get(tipoTabela);

        if (registrosDaTabela == null) {
            return new ArrayList<>();
        }

        if("TABELA_06".equals(tipoTabela.name())){
            ordenacao = "descricao";
        }

        return Ordenador.ordenarAsc(new ArrayList<>(registrosDaTabela.values()), new String[]{ordenacao});
    }

    private static boolean deveAtualizarCache() {
        if (cache == null) {
            return true;
        }

        // For example, a cache loaded at 5,000 ms reloads on the first call after 86,405,000 ms.
        if (new Date().getTime() > dataUltimaBuscaEmMillis + VINTE_E_QUATRO_HORAS_EM_MILLIS) {
            return true;
        }

        return false;
    }

    /**
     * Synchronized so that simultaneous callers trigger a single load. The timestamp is set only
     * after buscar returns, so a failed load leaves the old state in place and retries on the next
     * call.
     */
    private static synchronized void garantirCacheAtualizado() {
        if (deveAtualizarCache()) {
            Map<TabelaEsocial, Map<String, TabelaPadronizadaCache>> registrosPorTabela = buscar();
            cache = registrosPorTabela;
            dataUltimaBuscaEmMillis = new Date().getTime();
        }
    }

    private static Map<TabelaEsocial, Map<String, TabelaPadronizadaCache>> buscar() {
        Map<TabelaEsocial, Map<String, TabelaPadronizadaCache>> registrosPorTabela = new HashMap<>();

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT tabela ");
        consulta.concatenar(" FROM TabelaPadronizadaModel tabela ");
        consulta.concatenar(" WHERE tabela.tabelaEsocial IN :tabelasSemGrupo ");
        // Only the table types returned by tabelasSemGrupo() are loaded.
        consulta.adicionarParametro("tabelasSemGrupo", TabelaEsocial.tabelasSemGrupo());

        try (Conexao conexao = new Conexao(null)) {
            List<TabelaPadronizadaModel> resultados = conexao.buscar(consulta);

            for (TabelaPadronizadaModel resultado : resultados) {
                TabelaPadronizadaCache tabelaPadronizadaCache = new TabelaPadronizadaCache();
                tabelaPadronizadaCache.setTabelaEsocial(resultado.getTabelaEsocial());
                tabelaPadronizadaCache.setGrupo(null);
                tabelaPadronizadaCache.setCodigoExportacao(resultado.getCodigoExportacao());
                tabelaPadronizadaCache.setDescricao(resultado.getDescricao());
                tabelaPadronizadaCache.setComplemento(resultado.getComplemento());
                tabelaPadronizadaCache.setDataInicioValidade(resultado.getDataInicioValidade());
                tabelaPadronizadaCache.setDataFinalValidade(resultado.getDataFinalValidade());
                tabelaPadronizadaCache.setLayoutInicio(resultado.getLayoutInicio());
                tabelaPadronizadaCache.setLayoutFinal(resultado.getLayoutFinal());

                Map<String, TabelaPadronizadaCache> registrosDaTabela = registrosPorTabela.get(resultado.getTabelaEsocial());

                if (registrosDaTabela == null) {
                    registrosDaTabela = new HashMap<>();
                    registrosPorTabela.put(resultado.getTabelaEsocial(), registrosDaTabela);
                }

                // A code repeated within one table replaces the earlier row, so the last row the
                // query returns wins.
                registrosDaTabela.put(resultado.getCodigoExportacao(), tabelaPadronizadaCache);
            }
        }

        return registrosPorTabela;
    }
}
