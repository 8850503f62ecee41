/*
 * Validates the ideADC groups of an S-1200 infoPerAnt, choosing between two rule sets by the
 * active layout schema version. Both sets check the agreement type, its signing date against the
 * apuração period, the description and remunSuc. The 1.1 rules then check each idePeriodo
 * themselves and delegate its establishments to S1200IdeEstabLotPerAntValidador. The 1.2 rules
 * hand the whole idePeriodo list to S1200IdePeriodoValidador. The 1.1 path returns once the shared
 * messages hold an error or warning after an idePeriodo, while the 1.2 path checks every ideADC.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeADCDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class S1200IdeADCValidador {
    /**
     * These are the names of the tpAcConv enum constants for which dtAcConv must be filled; other
     * types may omit the date.
     */
    public static List<String> TP_CONV_OBRIGATORIO_DT = Arrays.asList("A", "B", "C", "D", "E");

    public static EsMensagens validar(List<IdeADCDTO> ideAdcList,
                                      List<String> tabela02,
                                      String classTrib,
                                      String perApur,
                                      String codCateg,
                                      String cnpjEmpregador,
                                      IndicativoApuracaoType indApuracao,
                                      String categOrig,
                                      UUID idCliente,
                                      Conexao conexao) {

        // When ehVersaoMinimaVersaoAtual reports at least version 1.2, the 1.2 rules run;
        // otherwise the 1.1 rules run.
        if (ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_2)) {
            return validarLayoutVersao1_2(ideAdcList, tabela02, classTrib, perApur, codCateg,
                    cnpjEmpregador, indApuracao, categOrig, idCliente, conexao);
        }

        return validarLayoutVersao1_1(ideAdcList, tabela02, classTrib, perApur, codCateg,
                cnpjEmpregador, indApuracao, categOrig, idCliente, conexao);
    }


    private static EsMensagens validarLayoutVersao1_1(List<IdeADCDTO> ideAdcList,
                                      List<String> tabela02,
                                      String classTrib,
                                      String perApur,
                                      String codCateg,
                                      String cnpjEmpregador,
                                      IndicativoApuracaoType indApuracao,
                                      String categOrig,
                                      UUID idCliente,
                                      Conexao conexao) {
        EsMensagens mensagens = new EsMensagens();

        for (IdeADCDTO ideAdc : ideAdcList) {

            // The enum constant's name is compared with the list, so a type named A without
            // dtAcConv is reported. A null type is left to the preenchido check further down.
            if (ideAdc.getTpAcConv() != null && ValidadorUtils.possuiValor(ideAdc.getTpAcConv().name(), TP_CONV_OBRIGATORIO_DT) && ideAdc.getDtAcConv() == null) {
                mensagens.adicionarNovoErro("Data da assinatura do acordo não preenchida");
            }

            // A data do acordo deve ser igual ou anterior à data do período de apuração.
            Calendar data = Calendar.getInstance();

            // The limit date is the first day of the apuração month for MENSAL, and 31 December of
            // the year for any other indicator. perApur 202305 gives 1 May 2023, and perApur 2023
            // in an annual run gives 31 December 2023.
            if (IndicativoApuracaoType.MENSAL.equals(indApuracao)) {
                //Calculando a data
                String ano = perApur.substring(0, 4);
                String mes = perApur.substring(4, 6);
                data.set(Calendar.MONTH, Integer.parseInt(mes) - 1);
                data.set(Calendar.YEAR, Integer.parseInt(ano));
                data.set(Calendar.DAY_OF_MONTH, 1);
            } else {
                data.set(Calendar.YEAR, Integer.parseInt(perApur));
                data.set(Calendar.MONTH, Calendar.DECEMBER);
                data.set(Calendar.DAY_OF_MONTH, 31);
            }

            if (ideAdc.getDtAcConv() != null) {
                // after is strict, so only a signing date later than the computed limit is
                // reported.
                if (ideAdc.getDtAcConv().after(data.getTime())) {
                    mensagens.adicionarNovoErro("A data da assinatura do acordo deve ser igual ou anterior a data do período de apuração");
                }
            }

            if (!ValidadorUtils.preenchido(ideAdc.getTpAcConv())) {
                mensagens.adicionarNovoErroNaoVazio("Tipo do instrumento ou situação ensejadora da remuneração relativa a períodos de apuração anteriores");
            }

            if (!ValidadorUtils.preenchido(ideAdc.getDsc()))
                mensagens.adicionarNovoErroNaoVazio("Descrição do instrumento ou situação que originou o pagamento das verbas relativas a períodos anteriores.");

            // Length is checked only for a filled description, so a blank one yields just the
            // missing-value error above, not both errors.
            if (ValidadorUtils.preenchido(ideAdc.getDsc()) && ValidadorUtils.maiorTamanhoMax(ideAdc.getDsc(), 255))
                mensagens.adicionarNovoErroValorInvalido("Descrição do instrumento");

            if (!ValidadorUtils.preenchido(ideAdc.getRemunSuc())) {
                mensagens.adicionarNovoErroNaoVazio("Remuneração da empresa sucessora.");
            }

            // An absent or empty idePeriodo list is reported. The method returns when the messages
            // then report an error or warning, which keeps the loop below from iterating a null
            // list.
            if (ideAdc.getIdePeriodo() == null || ideAdc.getIdePeriodo().isEmpty()) {
                mensagens.adicionarNovoErro("Identificação do período inválido ou não preenchido.");
                if (mensagens.contemAvisoOuErro()){
                    return mensagens;
                }
            }

            for (IdePeriodoDTO idePeriodo : ideAdc.getIdePeriodo()) {

                // A missing perRef is reported and that period is skipped, including its
                // establishment checks.
                if (idePeriodo.getPerRef() == null) {
                    mensagens.adicionarNovoErro("Período de referência inválido ou não preenchido.");
                    continue;
                } else {
                    Calendar dataPeriodoReferencia = Calendar.getInstance();

                    //Calculando a data
                    String ano = idePeriodo.getPerRef().substring(0, 4);
                    String mes = idePeriodo.getPerRef().substring(4, 6);
                    // perRef is read like a monthly perApur, with the year at positions 0-3 and
                    // the month at 4-5, and is set to the first of that month. With perApur
                    // 202305, a perRef 202306 gives 1 June 2023, which is after the 1 May limit
                    // and is reported.
                    dataPeriodoReferencia.set(Calendar.MONTH, Integer.parseInt(mes) - 1);
                    dataPeriodoReferencia.set(Calendar.YEAR, Integer.parseInt(ano));
                    dataPeriodoReferencia.set(Calendar.DAY_OF_MONTH, 1);

                    if (dataPeriodoReferencia.after(data)) {
                        mensagens.adicionarNovoErro("Data do período de referencia posterior a data do periodo de apuração.");
                    }
                }

                mensagens.adicionar(S1200IdeEstabLotPerAntValidador.validar(idePeriodo.getIdeEstabLot(), tabela02, classTrib, perApur,
                        codCateg, cnpjEmpregador, indApuracao, categOrig, idCliente, conexao));

                // Validation stops at the first period whose checks, or any earlier ones, left an
                // error or warning, so later periods and ideADC entries are not validated.
                if (mensagens.contemAvisoOuErro()) {
                    return mensagens;
                }
            }

        }

        return mensagens;
    }

    private static EsMensagens validarLayoutVersao1_2(List<IdeADCDTO> ideAdcList,
                                      List<String> tabela02,
                                      String classTrib,
                                      String perApur,
                                      String codCateg,
                                      String cnpjEmpregador,
                                      IndicativoApuracaoType indApuracao,
                                      String categOrig,
                                      UUID idCliente,
                                      Conexao conexao) {

        EsMensagens mensagens = new EsMensagens();

        for (IdeADCDTO ideAdc : ideAdcList) {

            if (ideAdc.getTpAcConv() != null && ValidadorUtils.possuiValor(ideAdc.getTpAcConv().name(),
                    TP_CONV_OBRIGATORIO_DT) && ideAdc.getDtAcConv() == null) {
                mensagens.adicionarNovoErro("Data da assinatura do acordo não preenchida");
            }

            // Both dates are turned into numbers for comparison. perApur 2023-05 in a MENSAL run
            // becomes 202305, and an annual perApur 2023 becomes 202312, the last month of that
            // year.
            if (ideAdc.getDtAcConv() != null) {
                int periodoPerApur = IndicativoApuracaoType.MENSAL.equals(indApuracao)
                        ? Integer.parseInt(perApur.replace("-", ""))
                        : Integer.parseInt(perApur + "12");

                // The period built from dtAcConv is likewise stripped of hyphens and parsed. If it
                // yields 2023-06, then 202306 exceeds 202305 and the date is rejected, while a
                // date whose period is 2023-05 or earlier passes.
                int periodoDataAcConv = Integer.parseInt(
                        ComunsEsocial.montarPeriodoPelaData(ideAdc.getDtAcConv()).replace("-", "")
                );

                if (periodoDataAcConv > periodoPerApur) {
                    mensagens.adicionarNovoErro("A data da assinatura do acordo deve ser igual ou anterior a data do"
                            + " período de apuração");
                }
            }

            if (!ValidadorUtils.preenchido(ideAdc.getTpAcConv())) {
                mensagens.adicionarNovoErroNaoVazio("Tipo do instrumento ou situação ensejadora da remuneração "
                        + "relativa a períodos de apuração anteriores");
            }

            if (!ValidadorUtils.preenchido(ideAdc.getDsc())) {
                mensagens.adicionarNovoErroNaoVazio("Descrição do instrumento ou situação que originou o "
                        + "pagamento das verbas relativas a períodos anteriores.");
            }

            if (ValidadorUtils.preenchido(ideAdc.getDsc()) && ValidadorUtils.maiorTamanhoMax(ideAdc.getDsc(), 255)) {
                mensagens.adicionarNovoErroValorInvalido("Descrição do instrumento");
            }

            if (!ValidadorUtils.preenchido(ideAdc.getRemunSuc())) {
                mensagens.adicionarNovoErroNaoVazio("Remuneração da empresa sucessora.");
            }

            // Unlike the 1.1 rules, the idePeriodo list is passed as it is, together with
            // tpAcConv, to S1200IdePeriodoValidador. No early return follows, so every ideADC is
            // checked.
            mensagens.adicionar(S1200IdePeriodoValidador.validar(ideAdc.getIdePeriodo(), ideAdc.getTpAcConv(),
                    tabela02, classTrib, perApur, codCateg, cnpjEmpregador, indApuracao, categOrig,
                    idCliente, conexao));
        }

        return mensagens;
    }
}
