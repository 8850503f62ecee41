/*
 * Checks the infoFech group of an S-1299 closing against the period, the tax classification, the
 * payment guide indicator and caller-supplied flags saying which related events exist. Each field
 * has its own private check that returns its own messages, and all of them are merged into one
 * container. Only a null group stops early. The period string is first turned into a comparable
 * YYYYMM integer, with annual periods mapped to month 13, so that the date limits can be tested
 * with plain integer comparisons.
 */
package br.com.seltebex.esocial.envio.s1299.validador;

import br.com.seltebex.esocial.business.integracao.s1299.dto.InfoFechDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.esocial.model.types.IndicativoGuiaArrecadacaoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S1299InfoFechValidador {

    /**
     * Compared with the integer from converterPerApurEmInteiro: monthly "202106" gives 202106,
     * below this limit, while annual "2021" gives 202113, at or above it.
     */
    private static final int LIMITE_DATA_IndExcApur1250 = 202107;
    /**
     * Also compared with the converted period: "202109" is below it, while "202110" and annual
     * "2021" (202113) are not.
     */
    private static final int LIMITE_DATA_transDCTFWeb = 202110;
    /**
     * Compared by equals on the constant, so a null classTrib never matches.
     */
    private static final String CLASS_TRIB_OBRIGATORIA_transDCTFWeb = "04";

    public static EsMensagens validar(InfoFechDTO dto,
                                      String perApur,
                                      IndicativoApuracaoType indApuracao,
                                      String classTrib,
                                      boolean temEvtRemuneracaoPeriodo,
                                      boolean temEvtS1260Periodo,
                                      boolean temEvtS1270Periodo,
                                      boolean temEvtS1280Periodo) {
        // Delegates with a null indGuia, so in this overload only the period and the
        // classification can make transDCTFWeb required.
        return validar(dto, perApur, indApuracao,
                classTrib,
                null,
                temEvtRemuneracaoPeriodo,
                temEvtS1260Periodo,
                temEvtS1270Periodo,
                temEvtS1280Periodo);
    }

    public static EsMensagens validar(InfoFechDTO dto,
                                      String perApur,
                                      IndicativoApuracaoType indApuracao,
                                      String classTrib,
                                      IndicativoGuiaArrecadacaoType indGuia,
                                      boolean temEvtRemuneracaoPeriodo,
                                      boolean temEvtS1260Periodo,
                                      boolean temEvtS1270Periodo,
                                      boolean temEvtS1280Periodo) {
        EsMensagens esMensagens = new EsMensagens();

        // A null group yields only this error, and none of the field checks run.
        if (dto == null) {
            esMensagens.adicionarNovoErro("Grupo infoFech deve ser preenchido");
            return esMensagens;
        }

        // The four event indicators are checked independently, so several mismatches can be
        // reported in one call.
        esMensagens.adicionar(validarCampoEvtRemun(dto.getEvtRemun(), temEvtRemuneracaoPeriodo));
        esMensagens.adicionar(validarCampoEvtComProd(dto.getEvtComProd(), temEvtS1260Periodo));
        esMensagens.adicionar(validarCampoEvtContratAvNP(dto.getEvtContratAvNP(), temEvtS1270Periodo));
        esMensagens.adicionar(validarCampoEvtInfoComplPer(dto.getEvtInfoComplPer(), temEvtS1280Periodo));

        // An empty period becomes 0, which is below both limits, so the period-dependent checks
        // then behave as for an early period.
        int perApurInt = converterPerApurEmInteiro(perApur);

        esMensagens.adicionar(validarCampoIndExcApur1250(dto.getIndExcApur1250(), perApurInt, indApuracao));
        esMensagens.adicionar(validarCampoTransDCTFWeb(dto.getTransDCTFWeb(), perApurInt, classTrib, indGuia));
        esMensagens.adicionar(validarCampoNaoValid(dto.getNaoValid()));

        return esMensagens;
    }

    /**
     * Non-digit input makes parseInt throw NumberFormatException; six digits are returned as they
     * are, so "202105" gives 202105.
     */
    private static int converterPerApurEmInteiro(String perApur) {
        if (!ValidadorUtils.preenchido(perApur)) {
            return 0;
        }

        // Annual period (AAAA) is treated as month 13 of that year
        if (perApur.length() == 4) {
            return (Integer.parseInt(perApur) * 100) + 13;
        }

        return Integer.parseInt(perApur);
    }

    /**
     * The next three checks follow the same pattern. An empty value gets only the not-empty error,
     * because null equals neither NAO nor SIM. A filled value must be SIM when the event flag is
     * true and NAO when it is false.
     */
    private static EsMensagens validarCampoEvtRemun(SimNaoType evtRemun, boolean temEvtRemuneracaoPeriodo) {
        EsMensagens esMensagens = new EsMensagens();

        if (!ValidadorUtils.preenchido(evtRemun)) {
            esMensagens.adicionarNovoErroNaoVazio("Indicativo de remuneração no período de apuração");
        }

        if (temEvtRemuneracaoPeriodo) {
            if (SimNaoType.NAO.equals(evtRemun)) {
                esMensagens.adicionarNovoErro("Existir evento de remuneração no periódo de apuração então o campo evtRemun deve ser preenchido com [SIM]");
            }
        } else {
            if (SimNaoType.SIM.equals(evtRemun)) {
                esMensagens.adicionarNovoErro("Não existir evento de remuneração no periódo de apuração então o campo evtRemun deve ser preenchido com [NAO]");
            }
        }

        return esMensagens;
    }

    /**
     * Example: temEvtS1260Periodo true with evtComProd NAO adds the S-1260 error, while a null
     * evtComProd adds only the not-empty error.
     */
    private static EsMensagens validarCampoEvtComProd(SimNaoType evtComProd, boolean temEvtS1260Periodo) {
        EsMensagens esMensagens = new EsMensagens();

        if (!ValidadorUtils.preenchido(evtComProd)) {
            esMensagens.adicionarNovoErroNaoVazio("Indicativo de comercialização de produção no período de apuração");
        }

        if (temEvtS1260Periodo) {
            if (SimNaoType.NAO.equals(evtComProd)) {
                esMensagens.adicionarNovoErro("Existir evento S-1260 no periódo de apuração então o campo evtComProd deve ser preenchido com [SIM]");
            }
        } else {
            if (SimNaoType.SIM.equals(evtComProd)) {
                esMensagens.adicionarNovoErro("Não existir evento S-1260 no periódo de apuração entao o campo evtComProd deve ser preenchido com [NAO]");
            }
        }

        return esMensagens;
    }

    private static EsMensagens validarCampoEvtContratAvNP(SimNaoType evtContratAvNP, boolean temEvtS1270Periodo) {
        EsMensagens esMensagens = new EsMensagens();

        if (!ValidadorUtils.preenchido(evtContratAvNP)) {
            esMensagens.adicionarNovoErroNaoVazio("Indicativo de contatação por sindicato, serviços de trabalhadores avulsos não portuários no período de apuração");
        }

        if (temEvtS1270Periodo) {
            if (SimNaoType.NAO.equals(evtContratAvNP)) {
                esMensagens.adicionarNovoErro("Existir evento S-1270 no periódo de apuração então o campo evtContratAvNP deve ser preenchido com [SIM]");
            }
        } else {
            if (SimNaoType.SIM.equals(evtContratAvNP)) {
                esMensagens.adicionarNovoErro("Não existir evento S-1270 no periódo de apuração entao o campo evtContratAvNP deve ser preenchido com [NAO]");
            }
        }

        return esMensagens;
    }

    /**
     * With temEvtS1280Periodo false, SIM is rejected and NAO passes the consistency step.
     */
    private static EsMensagens validarCampoEvtInfoComplPer(SimNaoType evtInfoComplPer, boolean temEvtS1280Periodo) {
        EsMensagens esMensagens = new EsMensagens();

        if (!ValidadorUtils.preenchido(evtInfoComplPer)) {
            esMensagens.adicionarNovoErroNaoVazio("Indicativo de informação de desoneração de folha de pagamento no período de apuração");
        }

        if (temEvtS1280Periodo) {
            if (SimNaoType.NAO.equals(evtInfoComplPer)) {
                esMensagens.adicionarNovoErro("Existir evento S-1280 no periódo de apuração então o campo evtInfoComplPer deve ser preenchido com [SIM]");
            }
        } else {
            if (SimNaoType.SIM.equals(evtInfoComplPer)) {
                esMensagens.adicionarNovoErro("Não existir evento S-1280 no periódo de apuração entao o campo evtInfoComplPer deve ser preenchido com [NAO]");
            }
        }

        return esMensagens;
    }

    /**
     * An absent value is accepted, and a filled value must be SIM. SIM itself is rejected when the
     * period is at or after the limit or the apuration is ANUAL. For example, SIM with "202106"
     * and a non-annual indicator passes, but with "202107" it fails.
     */
    private static EsMensagens validarCampoIndExcApur1250(SimNaoType indExcApur1250, int perApur, IndicativoApuracaoType indApuracao) {
        EsMensagens esMensagens = new EsMensagens();

        if (ValidadorUtils.preenchido(indExcApur1250)) {
            if (!SimNaoType.SIM.equals(indExcApur1250)) {
                esMensagens.adicionarNovoErro("Indicativo de exclusão de apuração das aquisições de produção rural deve ser preenchido com [SIM]");
            } else {
                if (perApur >= LIMITE_DATA_IndExcApur1250 || IndicativoApuracaoType.ANUAL.equals(indApuracao)) {
                    esMensagens.adicionarNovoErro("Indicativo de exclusão de apuração das aquisições de produção rural não deve ser preenchido");
                }
            }
        }

        return esMensagens;
    }

    /**
     * When the value is filled, non-SIM is rejected and SIM before the limit is rejected. When it
     * is absent, it is required from the limit on for classTrib "04", or whenever indGuia is
     * filled, regardless of period or classification.
     */
    private static EsMensagens validarCampoTransDCTFWeb(SimNaoType transDCTFWeb, int perApur, String classTrib, IndicativoGuiaArrecadacaoType indGuia) {
        EsMensagens esMensagens = new EsMensagens();

        if (ValidadorUtils.preenchido(transDCTFWeb)) {
            if (!SimNaoType.SIM.equals(transDCTFWeb)) {
                esMensagens.adicionarNovoErro("Solicitação de transmissão imediata da DCTFWeb deve ser preenchida com [SIM]");
            } else {
                // An empty period converts to 0, so SIM is always rejected when perApur is empty.
                if (perApur < LIMITE_DATA_transDCTFWeb) {
                    esMensagens.adicionarNovoErro("Solicitação de transmissão imediata da DCTFWeb não deve ser preenchida");
                }
            }
        } else {
            // Example: classTrib "04" with "202111" and no transDCTFWeb gives an error, while
            // classTrib "04" with "202109" and a null indGuia gives none.
            if ((perApur >= LIMITE_DATA_transDCTFWeb && CLASS_TRIB_OBRIGATORIA_transDCTFWeb.equals(classTrib)) ||
                    ValidadorUtils.preenchido(indGuia)) {
                esMensagens.adicionarNovoErro("Solicitação de transmissão imediata da DCTFWeb deve ser preenchida");
            }
        }

        return esMensagens;
    }

    /**
     * naoValid is optional; only a filled value other than SIM is an error.
     */
    private static EsMensagens validarCampoNaoValid(SimNaoType naoValid) {
        EsMensagens esMensagens = new EsMensagens();

        if (ValidadorUtils.preenchido(naoValid) && !SimNaoType.SIM.equals(naoValid)) {
            esMensagens.adicionarNovoErro("Indicativo de não validação das regras de fechamento se preenchido deve ser com [SIM]");
        }

        return esMensagens;
    }
}
