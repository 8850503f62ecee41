/*
 * Validates each agreement or instrument group of a termination event that pays amounts for
 * earlier periods. For every entry it checks the instrument type, its signing date against the
 * termination date, the tax classification restriction and the description. It then validates the
 * entry's period list through S2299IdePeriodoValidador, passing the instrument type along and
 * setting the current-period flag to false. All messages are gathered without stopping early.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeADCDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2299IdeADCValidador {
    /**
     * These lists hold the instrument codes that require a signing date, the codes barred for
     * certain tax classifications, and those classifications. Each is compared with the type's
     * export code or with the classTrib string.
     */
    public static List<String> TP_CONV_OBRIGATORIO_DT = Arrays.asList("A", "B", "C", "D", "E");
    public static List<String> TP_CONV_OBRIGATORIO_TP = Arrays.asList("E", "H");
    public static List<String> CLASS_TRIB_NAO_PERMITIDA = Arrays.asList("04", "22");

    public static EsMensagens validar(List<IdeADCDTO> ideAdcList, Date dtDeslig, List<String> tabela02,
                                      RegimePrevidenciarioType tpRegPrev, String classTrib,
                                      Map<String, RubricaModel> mapRubrica, List<Tabela37Model> tabela37){
        var esMensagens = new EsMensagens();
        for(var ideAdc : ideAdcList) {
            if(ideAdc.getTpAcConv() != null) {
                // Example: type code C with no dtAcConv adds the missing-date error; code F is not
                // in the list and skips this check.
                if(ValidadorUtils.possuiValor(ideAdc.getTpAcConv().getCodigoExportacao(), TP_CONV_OBRIGATORIO_DT)) {
                    if(ideAdc.getDtAcConv() == null) {
                        esMensagens.adicionarNovoErro("Data da assinatura do acordo não preenchida");
                    }
                }
            }
            if(ideAdc.getDtAcConv() != null) {
                // after is strict, so a signing date equal to dtDeslig passes.
                if(ideAdc.getDtAcConv().after(dtDeslig)){
                    esMensagens.adicionarNovoErro("A data da assinatura do acordo deve ser igual ou anterior a data do desligamento");
                }
            }

            // Codes E or H together with classTrib 04 or 22 add one error.
            if(ideAdc.getTpAcConv() != null
                    && ValidadorUtils.possuiValor(ideAdc.getTpAcConv().getCodigoExportacao(), TP_CONV_OBRIGATORIO_TP)){
                if(ValidadorUtils.possuiValor(classTrib, CLASS_TRIB_NAO_PERMITIDA)){
                    esMensagens.adicionarNovoErro("Se classTrib em S-1000 = [04, 22], não pode ser informado [E, H].");
                }
            }
            // A missing type skips the type-based checks above and is reported here instead.
            if(!ValidadorUtils.preenchido(ideAdc.getTpAcConv())) {
                esMensagens.adicionarNovoErroNaoVazio("Tipo do instrumento ou situação ensejadora da remuneração relativa a períodos de apuração anteriores");
            }
            if(!ValidadorUtils.preenchido(ideAdc.getDsc())) {
                esMensagens.adicionarNovoErroNaoVazio("Descrição do instrumento ou situação que originou o pagamento das verbas relativas a períodos anteriores.");
            }
            // The length limit is checked only for a filled description, so an empty one gets a
            // single message rather than two.
            if(ValidadorUtils.preenchido(ideAdc.getDsc())) {
                if(ValidadorUtils.maiorTamanhoMax(ideAdc.getDsc(), 255)) {
                    esMensagens.adicionarNovoErroValorInvalido("Descrição do instrumento");
                }
            }
            esMensagens.adicionar(S2299IdePeriodoValidador.validar(ideAdc.getIdePeriodo(), dtDeslig,
                ideAdc.getTpAcConv(), tabela02, classTrib, tpRegPrev, false, mapRubrica, tabela37));
        }
        return esMensagens;
    }
}
