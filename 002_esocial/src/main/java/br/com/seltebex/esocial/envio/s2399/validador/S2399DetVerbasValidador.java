/*
 * Validates every detVerbas entry of one establishment and gathers all messages instead of
 * stopping at the first error. For each entry it checks the lengths of the rubric code and table
 * identifier, the positive ranges of quantity, factor and value, and whether indApurIR is due
 * given the termination date. It then hands the descFolha group to S2399DescFolhaValidador when
 * the rubric code resolves in the rubric map.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.esocial.business.integracao.s2399.dto.DetVerbasDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2399DetVerbasValidador {

    public static EsMensagens validar(List<DetVerbasDTO> list, Date dtTerm, boolean ehInfoPerApur, Map<String, RubricaModel> mapRubricas, List<Tabela37Model> tabela37) {
        EsMensagens esMensagens = new EsMensagens();
        RubricaModel rubricaModel;
        // A null or empty list counts as a single error.
        if (list == null || list.isEmpty()) {
            esMensagens.adicionarNovoErro("Detalhes das verbas não preenchido.");
            return esMensagens;
        }
        for (DetVerbasDTO detVerbas : list) {
            // Writes the permission into the DTO itself, and the descFolha check below reads it
            // back from there.
            detVerbas.setPermitidoDescFolha(ehInfoPerApur);

            if (!ValidadorUtils.preenchido(detVerbas.getCodRubr(), 1, 30)) {
                // With an invalid code no rubric is looked up, and a valid code missing from the
                // map also yields null, so in both cases descFolha is not checked.
                rubricaModel = null;
                esMensagens.adicionarNovoErro("Código da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(detVerbas) + " não preenchido ou inválido");
            } else {
                rubricaModel = mapRubricas.get(detVerbas.getCodRubr());
            }
            if (!ValidadorUtils.preenchido(detVerbas.getIdeTabRubr(), 1, 8)) {
                esMensagens.adicionarNovoErro("Identificador da Tabela de Rubricas " + PeriodicoValidadorUtils.pegarCodigoRubrica(detVerbas) + " não preenchido ou inválido");
            }

            // A compareTo(ZERO) result below 1 rejects zero as well as negatives: a quantity of 0
            // gives 0, which is below 1, so it is reported as invalid. The upper bounds come from
            // PeriodicoValidadorUtils. A null quantity or factor is accepted, but a null value is
            // an error.
            if (detVerbas.getQtdRubr() != null && (detVerbas.getQtdRubr().compareTo(BigDecimal.ZERO) < 1 || detVerbas.getQtdRubr().compareTo(PeriodicoValidadorUtils.MAX_QTD_RUBR) > 0)) {
                esMensagens.adicionarNovoErro("Quantidade da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(detVerbas) + " inválido");
            }
            if (detVerbas.getFatorRubr() != null && (detVerbas.getFatorRubr().compareTo(BigDecimal.ZERO) < 1 || detVerbas.getFatorRubr().compareTo(PeriodicoValidadorUtils.MAX_FATOR_RUBR) > 0)) {
                esMensagens.adicionarNovoErro("Fator da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(detVerbas) + " inválido");
            }
            if (detVerbas.getVrRubr() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Valor da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(detVerbas));
            } else if (detVerbas.getVrRubr().compareTo(BigDecimal.ZERO) < 1 || detVerbas.getVrRubr().compareTo(PeriodicoValidadorUtils.MAX_VR_RUBR) > 0) {
                esMensagens.adicionarNovoErro("Valor da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(detVerbas) + " inválido");
            }

            // indApurIR exigido para términos após 01/07/2021
            Calendar calendarioValidar = Calendar.getInstance();
            // Calendar months are zero-based, so 6 is July. Hours and minutes keep the current
            // clock time and before() is strict, so a termination dated 01/07/2021 at midnight is
            // not after the cutoff and falls in the not-required branch.
            calendarioValidar.set(Calendar.MONTH, 6);
            calendarioValidar.set(Calendar.YEAR, 2021);
            calendarioValidar.set(Calendar.DAY_OF_MONTH, 01);

            if (calendarioValidar.getTime().before(dtTerm)) {
                if (!ValidadorUtils.preenchido(detVerbas.getIndApurIR())) {
                    esMensagens.adicionarNovoErroNaoVazio("Indicativo de tipo de apuração de IR");
                }
            } else {
                if (ValidadorUtils.preenchido(detVerbas.getIndApurIR())) {
                    esMensagens.adicionarNovoErro("Indicativo de tipo de apuração de IR não precisa ser preenchido");
                }
            }

            if (rubricaModel != null) {
                esMensagens.adicionar(S2399DescFolhaValidador.validar(detVerbas.getDescFolha(), rubricaModel, detVerbas.isPermitidoDescFolha(), tabela37));
            }
        }
        return esMensagens;
    }
}
