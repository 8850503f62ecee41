/*
 * Pulls the GRUPO_3 pendências out of the shared map. It sorts them into remuneration, rescission,
 * payment, reopening and closing lists plus three exclusion lists, and records each apuration
 * period involved. contemAvisoErro then checks each recorded period. If establishments still have
 * an open closing, it reports an error and drops that period's remunerations and payments.
 * Otherwise, when closings exist and persistence reports pending group 3 events for the period, it
 * warns and drops that period's closings. Event types not listed in the switch are ignored.
 */
package br.com.seltebex.esocial.business.lote.motorenvio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.GrupoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PendenciaGrupo3Business {

    private List<PendenciaModel> remuneracoes;
    private List<PendenciaModel> rescisoes;
    private List<PendenciaModel> pagamentos;
    private List<PendenciaModel> reabeturas;
    private List<PendenciaModel> fechamentos;
    private List<PendenciaModel> exclusoesRemuneracao;
    private List<PendenciaModel> exclusoesPagamento;
    private List<PendenciaModel> exclusoesRescisao;
    /**
     * Holds the periods of remuneration, payment, reopening and closing items, but not of
     * rescissions. As a set, it checks each period once even when many items share it.
     */
    private Set<Integer> periodosApuracao;
    private int totalElementos = 0;

    public PendenciaGrupo3Business(Map<GrupoEsocial, List<PendenciaModel>> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        if (map.keySet().contains(GrupoEsocial.GRUPO_3)) {
            remuneracoes = new ArrayList<>();
            rescisoes = new ArrayList<>();
            pagamentos = new ArrayList<>();
            reabeturas = new ArrayList<>();
            fechamentos = new ArrayList<>();
            exclusoesRemuneracao = new ArrayList<>();
            exclusoesPagamento = new ArrayList<>();
            exclusoesRescisao = new ArrayList<>();
            periodosApuracao = new HashSet<>();

            // Removing GRUPO_3 mutates the caller's map.
            List<PendenciaModel> pendencias = map.remove(GrupoEsocial.GRUPO_3);

            // Separando pelas suas regras
            pendencias.stream().forEach(pendencia -> {
                switch (pendencia.getArquivo()) {
                    case S_1200:
                    case S_1202:
                    case S_1207:
                    case S_1260:
                    case S_1270:
                    case S_1280:
                        if (TipoEnvio.EXCLUSAO.equals((pendencia.getTipoEnvio()))) {
                            exclusoesRemuneracao.add(pendencia);
                        } else {
                            remuneracoes.add(pendencia);
                        }
                        // The period is recorded for exclusions as well as regular sends.
                        periodosApuracao.add(pendencia.getPeriodoApuracao());
                        totalElementos++;
                        break;
                    case S_2299_3_FASE:
                    case S_2399_3_FASE:
                        // Third-phase rescissions are filed and counted, but their period is not
                        // added to periodosApuracao.
                        if (TipoEnvio.EXCLUSAO.equals((pendencia.getTipoEnvio()))) {
                            exclusoesRescisao.add(pendencia);
                        } else {
                            rescisoes.add(pendencia);
                        }
                        totalElementos++;
                        break;
                    case S_1210:
                        if (TipoEnvio.EXCLUSAO.equals((pendencia.getTipoEnvio()))) {
                            exclusoesPagamento.add(pendencia);
                        } else {
                            pagamentos.add(pendencia);
                        }
                        periodosApuracao.add(pendencia.getPeriodoApuracao());
                        totalElementos++;
                        break;
                    // Reopenings and closings are not split by TipoEnvio, so an exclusion of
                    // either stays in the same list.
                    case S_1298:
                        reabeturas.add(pendencia);
                        periodosApuracao.add(pendencia.getPeriodoApuracao());
                        totalElementos++;
                        break;
                    case S_1299:
                        fechamentos.add(pendencia);
                        periodosApuracao.add(pendencia.getPeriodoApuracao());
                        totalElementos++;
                        break;
                    // Other event types are neither stored nor counted in totalElementos.
                    default:
                        break;
                }
            });
        }
    }

    public int size() {
        return totalElementos;
    }

    /**
     * Returns errors and warnings per period. It can shrink remuneracoes, pagamentos and
     * fechamentos but does not change totalElementos.
     */
    public EsMensagens contemAvisoErro(UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        // Validando se existe ou não fechamentos do periodo nos estabelecimentos
        if (periodosApuracao == null || periodosApuracao.isEmpty()) {
            return esMensagens;
        }
        PendenciaPersistence persistence = new PendenciaPersistence(conexao);
        String erro = "";
        String aviso = "";

        for (Integer periodoApuracao : periodosApuracao) {

            List<EstabelecimentoModel> estabelecimentos
                    = PeriodicosUtils.estabelecimentoComFechamentoEmAbertoNoPeriodo(periodoApuracao, idCliente, conexao);
            // These are reset for each period, so every message added below describes exactly one
            // period.
            erro = "";
            aviso = "";
            // Estabelecimentos com fechamento em aberto
            if (estabelecimentos != null && !estabelecimentos.isEmpty()) {
                erro += "Para o período " + formatarMensagemPeriodo(periodoApuracao) + " falta o fechamento do(s) estabelecimento(s):\n";
                for (EstabelecimentoModel estabelecimento : estabelecimentos) {
                    erro += " - " + estabelecimento.getNome() + "\n";
                }
                // Only remunerations and payments of the period are dropped here. Exclusions,
                // rescissions, reopenings and closings of that period stay.
                this.remuneracoes = removerPendenciaDaListaPeloPeriodoApuracao(this.remuneracoes, periodoApuracao);
                this.pagamentos = removerPendenciaDaListaPeloPeriodoApuracao(this.pagamentos, periodoApuracao);
                // Possui pendências de 3ª fase no período
            } else if (fechamentos != null && !fechamentos.isEmpty()
                    && persistence.eventoGrupo_3EmPendenciaOuStatusProcessarNoPeriodoApuracao(
                            periodoApuracao, idCliente)) {
                aviso += "Para o período " + formatarMensagemPeriodo(periodoApuracao) + " não será enviado o fechamento pois possui pendências de 3ª fase\n";
                this.fechamentos = removerPendenciaDaListaPeloPeriodoApuracao(this.fechamentos, periodoApuracao);
            }
            if (!erro.equals("")) {
                esMensagens.adicionarNovoErro(erro);
            }
            if (!aviso.equals("")) {
                esMensagens.adicionarNovoAviso(aviso);
            }
        }

        return esMensagens;
    }

    /**
     * A value up to 9999 is shown as "13º de" followed by the number. A six-digit value YYYYMM
     * becomes "MM/YYYY". Any other length, or null, gives an empty string.
     */
    private String formatarMensagemPeriodo(Integer periodoApuracao) {
        if (periodoApuracao != null) {
            if (periodoApuracao <= 9999) {
                return "13º de " + periodoApuracao.toString();
            } else if (periodoApuracao.toString().length() == 6) {
                StringBuilder retorno = new StringBuilder();
                retorno.append(periodoApuracao.toString().substring(4));
                retorno.append("/");
                retorno.append(periodoApuracao.toString().substring(0, 4));
                return retorno.toString();
            }
        }
        return "";
    }

    public List<PendenciaModel> getRemuneracoes() {
        return remuneracoes;
    }

    public List<PendenciaModel> getRescisoes() {
        return rescisoes;
    }

    public List<PendenciaModel> getPagamentos() {
        return pagamentos;
    }

    public List<PendenciaModel> getReabeturas() {
        return reabeturas;
    }

    public List<PendenciaModel> getFechamentos() {
        if (fechamentos != null && !fechamentos.isEmpty()) {
            // Ordenando ASC
            return Ordenador.ordenarAsc(fechamentos,
                    new String[]{"arquivo", "dataCriacao"});
        }
        return fechamentos;
    }

    public List<PendenciaModel> getExclusoesRemuneracao() {
        return exclusoesRemuneracao;
    }

    public List<PendenciaModel> getExclusoesPagamento() {
        return exclusoesPagamento;
    }

    public List<PendenciaModel> getExclusoesRescisao() {
        return exclusoesRescisao;
    }

    /**
     * pendencias and every item's period must be non-null, because equals is called on each
     * period. The result is a new list without the items of the given period.
     */
    private List<PendenciaModel> removerPendenciaDaListaPeloPeriodoApuracao(List<PendenciaModel> pendencias, Integer periodoApuracao) {
        List<PendenciaModel> temp = new ArrayList<>();
        pendencias.stream()
                .forEach(pendencia -> {
                    if (!pendencia.getPeriodoApuracao().equals(periodoApuracao)) {
                        temp.add(pendencia);
                    }
                });
        // Reassigning the parameter does not affect the caller, which must store the returned
        // list.
        pendencias = temp;
        return pendencias;
    }

}
