/*
 * Validates the reference periods of a termination event, choosing its rules by the layout version
 * currently in force. The list overload turns the termination date into a period integer once and
 * passes it to the single-entry overload. That overload picks the 1.2 rules when the current
 * version is at least 1.2, and the 1.1 rules otherwise. Both rule sets parse perRef, require it
 * not to be later than the termination period, apply extra bounds when the instrument type is H,
 * and delegate establishment entries to S2299IdeEstabLotValidador.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.model.types.InstrumentoOuSituacaoEnsejadoraType;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2299IdePeriodoValidador {

    /**
     * Period limits are written as yyyymm integers so they compare directly with a parsed perRef;
     * the last one is the 07/1994 floor named in the error message.
     */
    private static final Integer PERIODO_INICIO_OBRIGATORIADADE_ENVIO_PERIODICO = 202208;
    private static final Integer PERIODO_INICIO_FGTS_DIGITAL = 202401;
    private static final Integer PERIODO_MINIMO_PER_REF = 199407;

    public static EsMensagens validar(List<IdePeriodoDTO> idePeriodoLista, Date dtDeslig,
                                      InstrumentoOuSituacaoEnsejadoraType tpAcConv,
                                      List<String> tabela02, String classTrib, RegimePrevidenciarioType tpRegPrev,
                                      boolean ehInfoPerApur, Map<String, RubricaModel> mapRubrica, List<Tabela37Model> tabela37){
        var esMensagens = new EsMensagens();
        // A null or empty list produces this single error and returns before the termination
        // period is computed.
        if(idePeriodoLista == null || idePeriodoLista.isEmpty()){
            esMensagens.adicionarNovoErro("Identificação do período inválido ou não preenchido.");
            return esMensagens;
        }

        // Computed once outside the loop and reused for every entry.
        var perDtDeslig = ComunsEsocial.montarPeriodoComoInteiroPelaData(dtDeslig);
        for(var idePeriodo : idePeriodoLista){
            esMensagens.adicionar(
                validar(idePeriodo, dtDeslig, perDtDeslig,
                    tpAcConv, tabela02, classTrib, tpRegPrev, ehInfoPerApur, mapRubrica, tabela37));
        }

        return esMensagens;
    }

    public static EsMensagens validar(IdePeriodoDTO idePeriodoLista, Date dtDeslig, Integer perDtDeslig,
                                      InstrumentoOuSituacaoEnsejadoraType tpAcConv, List<String> tabela02,
                                      String classTrib, RegimePrevidenciarioType tpRegPrev,
                                      boolean ehInfoPerApur, Map<String, RubricaModel> mapRubrica,
                                      List<Tabela37Model> tabela37)
    {
        // The version is checked for each entry at call time, so the rules follow whatever layout
        // version is current when validation runs.
        if(ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_2)) {
            return validarLayoutVersao1_2(idePeriodoLista, dtDeslig, perDtDeslig, tpAcConv, tabela02, classTrib, tpRegPrev, ehInfoPerApur
                , mapRubrica, tabela37);
        }

        return validarLayoutVersao1_1(idePeriodoLista, dtDeslig, perDtDeslig, tpAcConv, tabela02, classTrib, tpRegPrev, false, mapRubrica, tabela37);
    }

    private static EsMensagens validarLayoutVersao1_1(IdePeriodoDTO idePeriodo, Date dtDeslig, Integer perDtDeslig,
                                InstrumentoOuSituacaoEnsejadoraType tpAcConv, List<String> tabela02, String classTrib,
                                RegimePrevidenciarioType tpRegPrev, boolean ehInfoPerApur,
                                Map<String, RubricaModel> mapRubrica, List<Tabela37Model> tabela37) {
        var esMensagens = new EsMensagens();

        // String.matches needs the whole value to fit, so only the yyyy-MM shape is accepted, e.g.
        // 2022-07. Anything else returns early, because the parse below depends on that shape.
        if(idePeriodo.getPerRef() == null || !idePeriodo.getPerRef().matches("\\d{4}-\\d{2}")){
            esMensagens.adicionarNovoErroNaoVazio("Campo perRef do grupo idePeriodo não preenchido ou invalido");
            return esMensagens;
        }

        // Dropping the hyphen turns 2022-07 into 202207; the regex guarantees six digits, so
        // valueOf cannot throw.
        var perRefInt = Integer.valueOf(idePeriodo.getPerRef().replaceAll("-", ""));

        // A perRef after the termination period stops further checks for this entry; the H branch
        // is reached only otherwise.
        if(perRefInt > perDtDeslig) {
            esMensagens.adicionarNovoErroNaoVazio("Campo perRef do grupo idePeriodo deve ser igual ou anterior ao campo dtDeslig");
        }else if(InstrumentoOuSituacaoEnsejadoraType.H.equals(tpAcConv)){
            // Under the 1.1 rules with type H: 2022-07 gives 202207, which is below 202208, so
            // there is no error; 2022-08 gives 202208 and fails.
            if(perRefInt >= PERIODO_INICIO_OBRIGATORIADADE_ENVIO_PERIODICO) {
                esMensagens.adicionarNovoErroNaoVazio("Campo perRef do grupo idePeriodo deve ser anterior ao início dos eventos periódicos para o empregador no eSocial");
            }
            // In the 1.1 rules, establishment entries are validated only inside the H branch.
            esMensagens.adicionar(S2299IdeEstabLotValidador.validar(idePeriodo.getIdeEstabLot(), dtDeslig, tabela02, tpRegPrev,
                classTrib, ehInfoPerApur, mapRubrica, tabela37));
        }

        return esMensagens;
    }

    private static EsMensagens validarLayoutVersao1_2(IdePeriodoDTO idePeriodo, Date dtDeslig, Integer perDtDeslig,
                                                      InstrumentoOuSituacaoEnsejadoraType tpAcConv, List<String> tabela02,
                                                       String classTrib, RegimePrevidenciarioType tpRegPrev,
                                                      boolean ehInfoPerApur, Map<String, RubricaModel> mapRubrica,
                                                      List<Tabela37Model> tabela37) {
        var esMensagens = new EsMensagens();

        if(idePeriodo.getPerRef() == null || !idePeriodo.getPerRef().matches("\\d{4}-\\d{2}")){
            esMensagens.adicionarNovoErroNaoVazio("Campo perRef do grupo idePeriodo não preenchido ou invalido");
            return esMensagens;
        }

        var perRefInt = Integer.valueOf(idePeriodo.getPerRef().replaceAll("-", ""));

        if(perRefInt > perDtDeslig) {
            esMensagens.adicionarNovoErroNaoVazio("Campo perRef do grupo idePeriodo deve ser igual ou anterior ao campo dtDeslig");
        }else if(InstrumentoOuSituacaoEnsejadoraType.H.equals(tpAcConv)){
            // Under the 1.2 rules with type H, the period must fall in a window: at least 199407
            // and below 202401. Example: 2023-12 gives 202312 and passes; 1994-06 gives 199406 and
            // fails the lower bound. At most one of the two messages can be added.
            if(perRefInt >= PERIODO_INICIO_FGTS_DIGITAL) {
                esMensagens.adicionarNovoErroNaoVazio("Campo perRef do grupo idePeriodo deve ser anterior ao periodo de inicio do FGTS Digital");
            }else if(perRefInt < PERIODO_MINIMO_PER_REF){
                esMensagens.adicionarNovoErroNaoVazio("Campo perRef do grupo idePeriodo deve ser pesterior ao periodo de 07/1994");
            }
        }

        // Unlike the 1.1 rules, establishment entries are validated for every well-formed perRef,
        // whatever the outcome of the type and date checks.
        esMensagens.adicionar(S2299IdeEstabLotValidador.validar(idePeriodo.getIdeEstabLot(), dtDeslig, tabela02, tpRegPrev,
                classTrib, ehInfoPerApur, mapRubrica, tabela37));

        return esMensagens;
    }

}
