/*
 * Pulls the GRUPO_2 pendências out of the shared map and files each one into one of six lists by
 * event type and by whether it is an exclusion. totalElementos counts every item filed.
 * contemAvisoErro checks the third-phase rescissions and their exclusions against persistence. It
 * drops those the check flags, adds an error message for each and lowers the count. So it should
 * run before those two lists are read. Getters sort the registration and SST lists ascending and
 * the exclusions descending by arquivo, then dataCriacao.
 */
package br.com.seltebex.esocial.business.lote.motorenvio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.lote.GrupoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PendenciaGrupo2Business {

    private List<PendenciaModel> pendenciasCadastro;
    private List<PendenciaModel> pendenciasSst;
    private List<PendenciaModel> rescisoes;
    private List<PendenciaModel> rescisoes3Fase;
    private List<PendenciaModel> exclusoes;
    private List<PendenciaModel> exclusoes3Fase;
    /**
     * Starts at 0, so size() is 0 when no GRUPO_2 entry exists. contemAvisoErro decrements it for
     * each item it removes.
     */
    private int totalElementos = 0;

    public PendenciaGrupo2Business(Map<GrupoEsocial, List<PendenciaModel>> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        if (map.keySet().contains(GrupoEsocial.GRUPO_2)) {

            // The lists are created only when GRUPO_2 is present. Otherwise they stay null and the
            // getters return null.
            pendenciasCadastro = new ArrayList<>();
            pendenciasSst = new ArrayList<>();
            rescisoes = new ArrayList<>();
            rescisoes3Fase = new ArrayList<>();
            exclusoes = new ArrayList<>();
            exclusoes3Fase = new ArrayList<>();

            // This removes GRUPO_2 from the caller's map, mutating it for later handlers.
            List<PendenciaModel> listaPendencias = map.remove(GrupoEsocial.GRUPO_2);
            // Separando pelas suas regras
            listaPendencias.stream().forEach(pendencia -> {
                // Switching on an enum value throws NullPointerException if getArquivo() returns
                // null.
                switch (pendencia.getArquivo()) {
                    case S_2299:
                    case S_2399:
                        // Plain S_2299/S_2399 exclusions share the general exclusoes list with
                        // every other non-third-phase exclusion.
                        if (TipoEnvio.EXCLUSAO.equals(pendencia.getTipoEnvio())) {
                            exclusoes.add(pendencia);
                        } else {
                            rescisoes.add(pendencia);
                        }
                        break;
                    // Third-phase variants get their own lists because contemAvisoErro checks them
                    // separately.
                    case S_2299_3_FASE:
                    case S_2399_3_FASE:
                        if (TipoEnvio.EXCLUSAO.equals(pendencia.getTipoEnvio())) {
                            exclusoes3Fase.add(pendencia);
                        } else {
                            rescisoes3Fase.add(pendencia);
                        }
                        break;
                    case S_2210:
                    case S_2220:
                    case S_2240:
                        if (TipoEnvio.EXCLUSAO.equals(pendencia.getTipoEnvio())) {
                            exclusoes.add(pendencia);
                        } else {
                            pendenciasSst.add(pendencia);
                        }
                        break;
                    // Every event type not named above counts as registration, unless it is an
                    // exclusion.
                    default:
                        if (TipoEnvio.EXCLUSAO.equals(pendencia.getTipoEnvio())) {
                            exclusoes.add(pendencia);
                        } else {
                            pendenciasCadastro.add(pendencia);
                        }
                        break;
                }
                // Each item is counted once, whichever list it lands in.
                totalElementos++;
            });
        }
    }

    public int size() {
        return totalElementos;
    }

    /**
     * Returns the collected error messages, which are empty if nothing was blocked. Each flagged
     * third-phase item is removed from its list, so the getters then return only the items that
     * passed.
     */
    public EsMensagens contemAvisoErro(UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        PendenciaPersistence persistence = new PendenciaPersistence(conexao);
        if (exclusoes3Fase != null && !exclusoes3Fase.isEmpty()) {
            // This local list shadows the field. It collects the exclusions that pass the check
            // and then replaces exclusoes3Fase.
            List<PendenciaModel> rescisoes = new ArrayList<>();
            for (PendenciaModel pendencia : exclusoes3Fase) {
                if (persistence.temFechamentoEstabelecimentoNaRescisaoEnviadoComSucesso(pendencia.getArquivo(),
                        pendencia.getIdRegistro(),
                        pendencia.getPeriodoApuracao(),
                        idCliente)) {
                    esMensagens.adicionarNovoErro("A exclusão da rescisão " + pendencia.getDescricao() + " não enviada. "
                            + "Necessário reabrir a o fechamento do período " + ComunsEsocial.formatarPeriodo(pendencia.getPeriodoApuracao()));
                    // The decrement keeps size() equal to the number of items still held after
                    // removals.
                    totalElementos--;
                } else {
                    rescisoes.add(pendencia);

                }
            }
            exclusoes3Fase = rescisoes;
        }
        // The same check and removal are applied to third-phase rescissions that are not
        // exclusions.
        if (rescisoes3Fase != null && !rescisoes3Fase.isEmpty()) {
            List<PendenciaModel> rescisoes = new ArrayList<>();
            for (PendenciaModel pendencia : rescisoes3Fase) {
                if (persistence.temFechamentoEstabelecimentoNaRescisaoEnviadoComSucesso(pendencia.getArquivo(),
                        pendencia.getIdRegistro(),
                        pendencia.getPeriodoApuracao(),
                        idCliente)) {
                    esMensagens.adicionarNovoErro("Rescisão " + pendencia.getDescricao() + " não enviada. "
                            + "Necessário reabrir a o fechamento do período " + ComunsEsocial.formatarPeriodo(pendencia.getPeriodoApuracao()));
                    totalElementos--;
                } else {
                    rescisoes.add(pendencia);

                }
            }
            rescisoes3Fase = rescisoes;
        }
        return esMensagens;
    }

    public List<PendenciaModel> getPendenciasCadastro() {
        if (pendenciasCadastro != null && !pendenciasCadastro.isEmpty()) {
            // Ordenando ASC
            return Ordenador.ordenarAsc(pendenciasCadastro,
                    new String[]{"arquivo", "dataCriacao"});
        }
        return pendenciasCadastro;
    }

    public List<PendenciaModel> getPendenciasSst() {
        if (pendenciasSst != null && !pendenciasSst.isEmpty()) {
            // Ordenando ASC
            return Ordenador.ordenarAsc(pendenciasSst,
                    new String[]{"arquivo", "dataCriacao"});
        }
        return pendenciasSst;
    }

    /**
     * Unlike the sorted getters, the rescission lists are returned in the order the map supplied
     * them.
     */
    public List<PendenciaModel> getRescisoes() {
        return rescisoes;
    }

    public List<PendenciaModel> getRescisoes3Fase() {
        return rescisoes3Fase;
    }

    /**
     * Exclusions are sorted descending by arquivo, then dataCriacao, the reverse of the other
     * sorted getters.
     */
    public List<PendenciaModel> getExclusoes() {
        if (exclusoes != null && !exclusoes.isEmpty()) {
            // Ordenando DESC
            return Ordenador.ordenarDesc(exclusoes,
                    new String[]{"arquivo", "dataCriacao"});
        }
        return exclusoes;
    }

    public List<PendenciaModel> getExclusoes3Fase() {
        return exclusoes3Fase;
    }
}
