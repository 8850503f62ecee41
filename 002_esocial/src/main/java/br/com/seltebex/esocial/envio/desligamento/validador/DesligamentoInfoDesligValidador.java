/*
 * Checks a termination's information block and gathers every error into one EsMensagens. Only a
 * null block stops early. It checks the termination motive against the motive table and the
 * category, then the termination, notice and projected-end dates against hiring or reintegration.
 * It also covers notice payment, the alimony rules that depend on the labour regime, the process
 * number and the voluntary-dismissal indicator. Finally it calls the sub-validators for
 * intermittent work, observations, succession, title transfer, CPF change, quarantine and
 * consigned FGTS. Dates are set to midnight before comparison, so the time of day never changes a
 * result.
 */
package br.com.seltebex.esocial.envio.desligamento.validador;

import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoInfoDesligVO;
import br.com.seltebex.esocial.business.tabela.TabelaValidador;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DesligamentoInfoDesligValidador {

    /**
     * Inclusive upper bound for the alimony percentage in validarPercAliment.
     */
    private static final BigDecimal PERCENTUAL_MAX_PENSSAO_ALIMENT = new BigDecimal("100.0");
    /**
     * Inclusive upper bound for the alimony amount in validarVrAliment.
     */
    private static final BigDecimal VALOR_MAX_PENSAO_ALIMENT = new BigDecimal("999999999999.99");

    public final static List<String> MOTIVO_DESLIGAMENTO_VERBAS_RESC = Arrays.asList("11", "12", "13", "25", "28", "29", "30", "34", "36");

    /**
     * tabela19 lists the valid motive codes. mapTabela19 is passed with codCateg to the
     * category/motive compatibility check. dtEfetRetorno and ehReintegracao change the date rules
     * and the wording of the messages.
     */
    public static EsMensagens validar(DesligamentoInfoDesligVO info,
                                      List<String> tabela19,
                                      Date dtContratacao,
                                      Date dtEfetRetorno,
                                      boolean ehReintegracao,
                                      RegimeTrabalhistaType tpRegTrab,
                                      String codCateg,
                                      List<String> cnpjsEstabelecimentos,
                                      String cpfTrab,
                                      Map<String, String> mapTabela19) {

        EsMensagens mensagens = new EsMensagens();

        // A missing block gives a single error, and none of the other checks run.
        if (info == null) {
            mensagens.adicionarNovoErro("Informações relativas ao desligamento não preechido");
            return mensagens;
        }

        if (!ValidadorUtils.possuiValor(info.getMtvDeslig(), tabela19)) {
            mensagens.adicionarNovoErro("Motivo do desligamento não preechido ou inválido");
        }

        // This runs even when the motive itself failed, so both motive errors can appear together.
        if (!TabelaValidador.validarTabelaCodCategEhCompativel(mapTabela19, codCateg, info.getMtvDeslig())) {
            mensagens.adicionarNovoErro("Código do motivo do desligamento não é compatível com o código da categoria: " + codCateg);
        }

        dtContratacao =  TrataData.ajustaHoraParaZeroHoras(dtContratacao);
        // dtDeslig stays null when no termination date is given. The later notice and
        // projected-end comparisons then skip their checks against it, and the quarantine
        // validator receives null.
        Date dtDeslig = null;

        if (info.getDtDeslig() == null) {
            mensagens.adicionarNovoErroNaoVazio("Data do desligamento");
        }
        else {

            dtDeslig = TrataData.ajustaHoraParaZeroHoras(info.getDtDeslig());

            // before() is strict, so termination on the hiring day is accepted. Because of the
            // else-if, the return-date rule is checked only when this first rule passes.
            if(dtContratacao != null && dtDeslig.before(dtContratacao)) {
                mensagens.adicionarNovoErro("A data de desligamento deve ser posterior a data de " + (ehReintegracao ? "reintegração" : "contratação"));
            }
            else if(dtEfetRetorno != null) {
                dtEfetRetorno = TrataData.ajustaHoraParaZeroHoras(dtEfetRetorno);
                // The return-date rule is strict. With a return on the 10th, termination on the
                // 10th fails and termination on the 11th passes.
                if(!dtDeslig.after(dtEfetRetorno)) {
                    mensagens.adicionarNovoErro("A data de desligamento deve ser posterior a data de reintegração, " + ComunsEsocial.formatarData(dtEfetRetorno));
                }
            }
        }

        // When given, the notice date must fall within hiring..termination, inclusive at both
        // ends. Each bound is checked only if that date is known.
        if (info.getDtAvPrv() != null) {

            Date dtAvPrv = TrataData.ajustaHoraParaZeroHoras(info.getDtAvPrv());

            if (dtContratacao != null && dtAvPrv.before(dtContratacao)) {
                mensagens.adicionarNovoErro("Data de concessão do aviso prévio deve ser igual ou maior que a data de " + (ehReintegracao ? "reintegração" : "contratação"));
            }

            if (dtDeslig != null && dtAvPrv.after(dtDeslig)) {
                mensagens.adicionarNovoErro("Data de concessão do aviso prévio deve ser igual ou menor que a data de desligamento");
            }

        }

        if (!ValidadorUtils.preenchido(info.getIndPagtoAPI())) {
            mensagens.adicionarNovoErroNaoVazio("Indicativo de pagamento de aviso prévio");
        }

        // SIM requires a projected notice end on or after the termination date. Any other value,
        // null included, requires the projected end to be absent.
        if(info.getIndPagtoAPI() != null && info.getIndPagtoAPI() == SimNaoType.SIM) {

            if(info.getDtProjFimAPI() == null) {

                mensagens.adicionarNovoErroNaoVazio("Data projetada para o término do aviso prévio");
            }
            else {

                Date dtProjFimAPI = TrataData.ajustaHoraParaZeroHoras(info.getDtProjFimAPI());

                if(dtDeslig != null && dtProjFimAPI.before(dtDeslig)) {
                    mensagens.adicionarNovoErro("Data projetada para o término do aviso prévio deve ser igual ou maior que a data de desligamento");
                }
            }
        }
        else {

            if(info.getDtProjFimAPI() != null) {
                mensagens.adicionarNovoErro("Data projetada para o término do aviso prévio não deve ser preenchido");
            }
        }

        // Under CLT the alimony indicator is mandatory. Under any other regime, or a null regime,
        // it must be left empty.
        if (tpRegTrab != null && tpRegTrab == RegimeTrabalhistaType.CLT) {
            if (!ValidadorUtils.preenchido(info.getPensAlim())) {
                mensagens.adicionarNovoErroNaoVazio("Pensão alimentícia para fins de retenção de FGTS");
            }
        }
        else if (ValidadorUtils.preenchido(info.getPensAlim())) {
            mensagens.adicionarNovoErro("Pensão alimentícia para fins de retenção de FGTS não deve ser preenchido");
        }

        // The alimony kind decides which of percentage and amount are required. PERCENTUAL_E_VALOR
        // requires both. With no kind, both must be absent.
        if (info.getPensAlim() != null) {

            switch (info.getPensAlim()) {

                case PERCENTUAL_PENSAO:
                    mensagens.adicionar(DesligamentoInfoDesligValidador.validarPercAliment(info.getPercAliment(), true));
                    break;

                case VALOR_PENSAO:
                    mensagens.adicionar(DesligamentoInfoDesligValidador.validarVrAliment(info.getVrAlim(), true));
                    break;

                case PERCENTUAL_E_VALOR:
                    mensagens.adicionar(DesligamentoInfoDesligValidador.validarPercAliment(info.getPercAliment(), true));
                    mensagens.adicionar(DesligamentoInfoDesligValidador.validarVrAliment(info.getVrAlim(), true));

            }
        }
        else {

            mensagens.adicionar(DesligamentoInfoDesligValidador.validarPercAliment(info.getPercAliment(), false));
            mensagens.adicionar(DesligamentoInfoDesligValidador.validarVrAliment(info.getVrAlim(), false));
        }

        // The process number is optional, but when present it must pass tamanhoValido with both
        // bounds at 20.
        if(ValidadorUtils.preenchido(info.getNrProcTrab()) && !ValidadorUtils.tamanhoValido(info.getNrProcTrab(), 20, 20)) {
            mensagens.adicionarNovoErro("Número do processo trabalhista por desligamento por decisão judicial com tamanho inválido");
        }

        mensagens.adicionar(DesligamentoInfoDesligValidador.validadeCampoIndPDV(info.getIndPDV(), info.getMtvDeslig()));

        // The list overload applies the category-111 presence rules to the intermittent entries.
        mensagens.adicionar(DesligamentoInfoIntermValidador.validar(info.getInfoInterms(), codCateg));

        mensagens.adicionar(DesligamentoObservacaoValidador.validar(info.getObservacoes()));

        mensagens.adicionar(DesligamentoSucessaoVincValidador.validar(info.getSucessaoVinc(), info.getMtvDeslig(), cnpjsEstabelecimentos));

        mensagens.adicionar(DesligamentoTransfTitValidador.validar(info.getTransfTit(), info.getMtvDeslig(), cpfTrab));

        mensagens.adicionar(DesligamentoMudancaCPFValidador.validar(info.getMudancaCPF(), info.getMtvDeslig(), cpfTrab));

        // dtDeslig may be null here, when no termination date was given.
        mensagens.adicionar(DesligamentoQuarentenaValidador.validar(info.getQuarentena(), dtDeslig));

        mensagens.adicionar(DesligamentoConsigFgtsValidador.validar(info.getConsigFGTSs()));

        return mensagens;
    }

    /**
     * When required, the percentage must be non-null and within 0..100 inclusive. 100.0 passes,
     * while 100.01 or -0.5 fail. When not required, any value is an error. BigDecimal.compareTo
     * returns exactly -1, 0 or 1, so the equality tests are reliable.
     */
    private static EsMensagens validarPercAliment(BigDecimal percAliment, boolean devePreencher) {

        EsMensagens mensagens = new EsMensagens();

        if(devePreencher) {

            if(percAliment == null) {
                mensagens.adicionarNovoErroNaoVazio("Percentual da pensão alimentícia");
            }
            else if(percAliment.compareTo(BigDecimal.ZERO) == -1 || percAliment.compareTo(PERCENTUAL_MAX_PENSSAO_ALIMENT) == 1) {
                mensagens.adicionarNovoErro("Percentual da pensão alimentícia deve ser um valor entre 0,0 até 100,0");
            }
        }
        else {

            if(percAliment != null) {
                mensagens.adicionarNovoErro("Percentual da pensão alimentícia não deve ser preenchido");
            }
        }

        return mensagens;
    }

    /**
     * Same pattern as the percentage check, but with an upper bound of 999999999999.99. When not
     * required, the amount must be null.
     */
    private static EsMensagens validarVrAliment(BigDecimal vrAliment, boolean devePreencher) {

        EsMensagens mensagens = new EsMensagens();

        if(devePreencher) {

            if(vrAliment == null) {
                mensagens.adicionarNovoErroNaoVazio("Valor da pensão alimentícia");
            }
            else if(vrAliment.compareTo(BigDecimal.ZERO) == -1 || vrAliment.compareTo(VALOR_MAX_PENSAO_ALIMENT) == 1) {
                mensagens.adicionarNovoErro("Valor da pensão alimentícia deve excedeu o limite");
            }
        }
        else {

            if(vrAliment != null) {
                mensagens.adicionarNovoErro("Valor da pensão alimentícia não deve ser preenchido");
            }
        }

        return mensagens;
    }

    /**
     * Returns no messages when the current layout is older than 1.2. For motives in
     * LISTA_MOTIVO_DESLIGAMENTO_NAO_PREENCHER_IND_PDV, a filled indicator is an error. For any
     * other motive, a filled indicator must be SIM. Because of the else-if, a forbidden indicator
     * reports only the first error.
     */
    private static EsMensagens validadeCampoIndPDV(SimNaoType indPDV, String mtvDeslig){

        EsMensagens mensagens = new EsMensagens();

        // campo so existe a partir da versão 1.2
        if (!ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_2)) {
            return mensagens;
        }

        if (ValidadorUtils.possuiValor(mtvDeslig,
                ValidadorUtils.LISTA_MOTIVO_DESLIGAMENTO_NAO_PREENCHER_IND_PDV) &&
                ValidadorUtils.preenchido(indPDV)) {

            mensagens.adicionarNovoErro("Indicativo se o desligamento ocorreu por meio de adesão a Programa de Demissão Voluntária não deve ser reenchido");
        }
        else if (ValidadorUtils.preenchido(indPDV) && !SimNaoType.SIM.equals(indPDV)) {

            mensagens.adicionarNovoErro("Indicativo se o desligamento ocorreu por meio de adesão a Programa de Demissão Voluntária inválido");
        }

        return mensagens;
    }
}
