/*
 * Validates the identification of a process: its type, its number (whose required length depends
 * on the type), and a validity period given as month/year strings in the form MM/YYYY. validar
 * runs all three checks independently and merges their messages, so a bad type, a bad number and a
 * bad period can all be reported at once. Periods are parsed twice: first by ehCompetenciaValida
 * to accept them, then by converterStrPeriodoEmInt to compare them as sortable integers.
 */
package br.com.seltebex.esocial.envio.processo.validador;

import br.com.seltebex.esocial.business.integracao.processo.ProcessosVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;

public class ProcessoIdeProcessoValidador {

    private static final String TP_PROC_ADMINISTRATIVO = "1";
    private static final String TP_PROC_JUDICIAL = "2";
    private static final String TP_PROC_FAP_ANTERIOR_2019 = "4";

    private static final List<String> TIPOS_PROCESSOS = Arrays.asList(TP_PROC_ADMINISTRATIVO, TP_PROC_JUDICIAL,
            TP_PROC_FAP_ANTERIOR_2019);

    public static EsMensagens validar(ProcessosVO vo, String identificacaoProcesso) {
        EsMensagens esMensagens = new EsMensagens();

        // Only "1", "2" and "4" are accepted, matching the export codes of TipoProcesso.
        if (!ValidadorUtils.possuiValor(vo.getTipoProcesso(), TIPOS_PROCESSOS)) {
            esMensagens.adicionarNovoErro(identificacaoProcesso + "Tipo do processo não preenchido ou inválido");
        }

        // The raw tipoProcesso is passed on even when invalid. validarNumeroProcesso then applies
        // no length rule for an unknown type instead of repeating the type error.
        esMensagens.adicionar(
                validarNumeroProcesso(vo.getNumeroProcesso(), vo.getTipoProcesso(), identificacaoProcesso));
        esMensagens
                .adicionar(validarInicioFimValidade(vo.getInicioValidade(), vo.getFimValidade(), identificacaoProcesso));

        return esMensagens;
    }

    private static EsMensagens validarNumeroProcesso(String numeroProcesso, String tipoProcesso,
            String identificacaoProcesso) {

        EsMensagens esMensagens = new EsMensagens();

        if (!ValidadorUtils.preenchido(numeroProcesso)) {
            esMensagens.adicionarNovoErroNaoVazio(identificacaoProcesso + "Número do processo");
        } else {

            // Without a type the expected length is unknown, so only the type error reported by
            // validar remains.
            if (!ValidadorUtils.preenchido(tipoProcesso)) {
                return esMensagens;
            }

            int size = numeroProcesso.length();
            // Length counts characters, not digits. For type "2", a 20-character number passes
            // while a 25-character formatted one fails. A filled type outside the three cases adds
            // no message.
            switch (tipoProcesso) {
            case TP_PROC_ADMINISTRATIVO:
                if (size != 17 && size != 21) {
                    esMensagens.adicionarNovoErro(identificacaoProcesso + "Número processo deve ter 17 ou 21 algarismos");
                }
                break;
            case TP_PROC_JUDICIAL:
                if (size != 20) {
                    esMensagens.adicionarNovoErro(identificacaoProcesso + "Número processo deve ter 20 algarismos");
                }
                break;
            case TP_PROC_FAP_ANTERIOR_2019:
                if (size != 16) {
                    esMensagens.adicionarNovoErro(identificacaoProcesso + "Número processo deve ter 16 algarismos");
                }
                break;
            }
        }

        return esMensagens;
    }

    private static boolean ehCompetenciaValida(String mmBarraYyyy) {
        // Accepts exactly seven characters, for example "03/2024": characters 0-1 hold the month
        // and characters 3-6 the year.
        if (mmBarraYyyy.length() != 7) {
            return false;
        }

        Integer mes = null;
        Integer ano = null;
        try {
            // A non-numeric part, as in "ab/2024", makes parseInt throw, and the period is
            // rejected.
            mes = Integer.parseInt(mmBarraYyyy.substring(0, 2));
            ano = Integer.parseInt(mmBarraYyyy.substring(3, 7));
        } catch (Exception e) {
            return false;
        }

        // The month must be 1 to 12 and the year 1 to 9999, so "13/2024" and "01/0000" both fail.
        if (mes < 1 || mes > 12) {
            return false;
        }
        if (ano < 1 || ano > 9999) {
            return false;
        }
        return true;
    }

    private static EsMensagens validarInicioFimValidade(String inicio, String fim, String identificacaoProcesso) {
        EsMensagens esMensagens = new EsMensagens();

        int inicioInt = 0;
        int fimInt = 0;

        // A missing or malformed start leaves inicioInt at 0, which disables the ordering check
        // below.
        if (!ValidadorUtils.preenchido(inicio) || !ehCompetenciaValida(inicio)) {
            esMensagens.adicionarNovoErro(identificacaoProcesso + "Início validade não preenchido ou inválida");
        } else {
            inicioInt = converterStrPeriodoEmInt(inicio);
        }

        // The end of validity is optional; only a filled value is checked.
        if (ValidadorUtils.preenchido(fim)) {
            if (!ehCompetenciaValida(fim)) {
                esMensagens.adicionarNovoErro(identificacaoProcesso + "Fim validade inválida");
            } else {
                fimInt = converterStrPeriodoEmInt(fim);
            }
        }

        // Zero marks a missing or invalid period, so the order is compared only when both periods
        // parsed. For example, start "11/2024" gives 202411 and end "02/2024" gives 202402, so the
        // message is added.
        if (inicioInt != 0 && fimInt != 0 && inicioInt > fimInt) {
            esMensagens.adicionarNovoErro(identificacaoProcesso + "Inicío validade não deve ser maior que fim validade");
        }

        return esMensagens;
    }

    /**
     * Converts MM/YYYY into YYYYMM so that integer order equals chronological order. It returns 0
     * on a parse failure, the same value validarInicioFimValidade uses for an absent period.
     */
    private static int converterStrPeriodoEmInt(String periodo) {
        int mes = 0;
        int ano = 0;
        try {
            mes = Integer.parseInt(periodo.substring(0, 2));
            ano = Integer.parseInt(periodo.substring(3, 7));
        } catch (Exception e) {
            return 0; // período incorreto
        }

        // Example: "03/2024" becomes 2024 * 100 + 3 = 202403. With the year capped at 9999, the
        // result stays well within int range.
        return (ano * 100) + mes;
    }

}
