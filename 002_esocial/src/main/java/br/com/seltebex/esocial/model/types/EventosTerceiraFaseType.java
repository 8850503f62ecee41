/*
 * Lists a set of eSocial event types with export codes and labels for selection. It converts to
 * and from ArquivoEsocial by matching constant names. getByArquivoEsocial and
 * converteToArquivoEsocial each scan values() and return the first constant whose name() equals
 * the other's name(), or null for null input or no match. There is no lookup by export code here.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum EventosTerceiraFaseType {
    /**
     * Uses a single space, not an empty string. isBlank treats it as blank, but equals("") would
     * be false.
     */
    NAO_ENUMERADO(" ", " "),
    /**
     * Each description begins with its own code, so a label reads like "S-1200 - Remuneração…".
     */
    S_1200("S-1200", "S-1200 - Remuneração de Trabalhador vinculado ao Regime Geral de Previd. Social"),
    S_1202("S-1202", "S-1202 - Remuneração de Servidor vinculado ao Regime Próprio de Previd. Social"),
    S_1207("S-1207", "S-1207 - Benefícios - Entes Públicos"),
    S_1210("S-1210", "S-1210 - Pagamentos de Rendimentos do Trabalho"),
    S_1260("S-1260", "S-1260 - Comercialização da Produção Rural Pessoa Física"),
    S_1270("S-1270", "S-1270 - Contratação de Trabalhadores Avulsos Não Portuários"),
    S_1280("S-1280", "S-1280 - Informações Complementares aos Eventos Periódicos"),
    S_1298("S-1298", "S-1298 - Reabertura dos Eventos Periódicos"),
    S_1299("S-1299", "S-1299 - Fechamento dos Eventos Periódicos"),
    /**
     * The name carries a _3_FASE suffix, so it pairs only with an ArquivoEsocial constant of that
     * exact name, while the export code stays "S-2299".
     */
    S_2299_3_FASE("S-2299", "S-2299 - Desligamento"),
    S_2399_3_FASE("S-2399", "S-2399 - Trabalhador Sem Vínculo de Emprego/Estatutário - Término");

    private final String codigoExportacao;
    private final String descricao;

    EventosTerceiraFaseType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    /**
     * Lists all event constants, NAO_ENUMERADO first with a one-space label, each valued by
     * name().
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();

        for (EventosTerceiraFaseType opcao : EventosTerceiraFaseType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }

        return opcoes;
    }

    /**
     * Matches by constant name, not by export code. Renaming a constant on either side silently
     * breaks the pairing and makes this return null.
     */
    public static EventosTerceiraFaseType getByArquivoEsocial(ArquivoEsocial ae) {
        if (ae != null) {
            for (EventosTerceiraFaseType opcao : EventosTerceiraFaseType.values()) {
                if (opcao.name().equals(ae.name())) {
                    return opcao;
                }
            }
        }

        return null;
    }

    /**
     * The mirror of getByArquivoEsocial. It walks ArquivoEsocial.values() for a constant with the
     * same name() and returns null when none exists or the argument is null.
     */
    public static ArquivoEsocial converteToArquivoEsocial(EventosTerceiraFaseType et) {
        if (et != null) {
            for (ArquivoEsocial opcao : ArquivoEsocial.values()) {
                if (opcao.name().equals(et.name())) {
                    return opcao;
                }
            }
        }

        return null;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }
}
