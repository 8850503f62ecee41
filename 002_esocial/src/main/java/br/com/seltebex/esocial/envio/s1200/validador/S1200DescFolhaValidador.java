/*
 * Checks the descFolha group of one S-1200 remuneration item against its rubric and returns the
 * collected messages. When the rubric's natRubr equals NAT_RUBR_OBRIGATORIO, the group must be
 * present and allowed by the caller, and then each field is checked. For any other natRubr the
 * group must be absent. Field errors accumulate, while a missing or disallowed group ends the
 * check at once.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.esocial.business.integracao.s1200.dto.DescFolhaDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S1200DescFolhaValidador {

    /**
     * This is the natRubr value that makes the descFolha group mandatory; any other value makes
     * the group forbidden.
     */
    private static final String NAT_RUBR_OBRIGATORIO = "9253";

    public static EsMensagens validar(DescFolhaDTO descFolha,
                                      RubricaModel rubrica,
                                      boolean permitidoDescFolha,
                                      List<Tabela37Model> tabela37) {

        EsMensagens mensagens = new EsMensagens();

        if (NAT_RUBR_OBRIGATORIO.equals(rubrica.getNatRubr())) {
            if (descFolha == null) {
                mensagens.adicionarNovoErro("Grupo desconto de folha [descFolha] da rubrica " +
                        PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " deve ser preenchido.");
                // Returning here keeps the field checks below from dereferencing a null group.
                return mensagens;
            }

            if (!permitidoDescFolha) {
                mensagens.adicionarNovoErro("Rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica)
                        + " não deve ter o grupo [descFolha] preenchido");
                // A present group that the caller does not permit gets this single error, and the
                // field checks are skipped.
                return mensagens;
            }

            if (!ValidadorUtils.preenchido(descFolha.getTpDesc())) {
                mensagens.adicionarNovoErro("Indicativo do tipo de desconto [tpDesc] da rubrica " +
                        PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " não preenchido ou inválido");
            }

            // Null, blank or any length other than 3 fails here, so "01" is rejected without the
            // table lookup, while "001" goes on to the Tabela 37 search in the else branch.
            if (!ValidadorUtils.preenchido(descFolha.getInstFinanc()) ||
                    descFolha.getInstFinanc().length() != 3) {
                mensagens.adicionarNovoErro("Código da Instituição Financeira concedente do empréstimo [instFinanc] da rubrica " +
                        PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " não preenchido ou inválido");
            } else {
                if (!ValidadorUtils.possuiValor(descFolha.getInstFinanc(), ValidadorUtils.converte(Tabela37Model.class, tabela37))) {
                    mensagens.adicionarNovoErro("Código da Instituição Financeira concedente do empréstimo [instFinanc] da rubrica " +
                            PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " não pertence a Tabela 37");
                }
            }

            if (!ValidadorUtils.preenchido(descFolha.getNrDoc(), 1, 15)) {
                mensagens.adicionarNovoErro("Número do contrato referente ao empréstimo [nrDoc] da rubrica " +
                        PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " não preenchido ou inválido");
            }

            // observacao is optional: null skips the check, and a non-null value must pass
            // tamanhoValido with bounds 1 and 255.
            if (descFolha.getObservacao() != null && !ValidadorUtils.tamanhoValido(descFolha.getObservacao(), 1, 255)) {
                mensagens.adicionarNovoErro("Outras informações do desconto [observacao] da rubrica " +
                        PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " deve ter no máximo 255 carecteres");
            }

        } else if (descFolha != null) {
            mensagens.adicionarNovoErro("Grupo desconto de folha [descFolha] da rubrica " +
                    PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " não deve ser preenchido.");
        }

        return mensagens;
    }
}
