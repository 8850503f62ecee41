/*
 * Checks the descFolha (payroll deduction) group of one rubric and returns the collected error
 * messages. Whether the group must be present depends only on the rubric's natRubr matching the
 * constant. After that, the caller's permission flag and then the individual fields are checked,
 * and each failing field adds its own message.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.esocial.business.integracao.s2399.dto.DescFolhaDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2399DescFolhaValidador {

    private static final String NAT_RUBR_OBRIGATORIO = "9253";

    public static EsMensagens validar(DescFolhaDTO descFolha, RubricaModel rubricaModel, boolean permitidoDescFolha, List<Tabela37Model> tabela37) {
        EsMensagens esMensagens = new EsMensagens();

        // When natRubr matches, a missing group is the only error reported. When it does not
        // match, including a null natRubr, the method returns after at most one error, so the
        // field checks below run only for a present group on a matching rubric.
        if (NAT_RUBR_OBRIGATORIO.equals(rubricaModel.getNatRubr())) {
            if (descFolha == null) {
                esMensagens.adicionarNovoErro("Grupo desconto de folha [descFolha] da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel) + " deve ser preenchido.");
                return esMensagens;
            }

        } else {
            if (descFolha != null) {
                esMensagens.adicionarNovoErro("Grupo desconto de folha [descFolha] da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel) + " não deve ser preenchido.");
            }
            return esMensagens;
        }

        // A required group on a rubric for which the caller forbids descFolha yields one error,
        // and the field checks are skipped.
        if (!permitidoDescFolha) {
            esMensagens.adicionarNovoErro("Rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel) + " não deve ter o grupo [descFolha] preenchido");
            return esMensagens;
        }

        if (!ValidadorUtils.preenchido(descFolha.getTpDesc())) {
            esMensagens.adicionarNovoErro("Indicativo do tipo de desconto [tpDesc] da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel) + " não preenchido ou inválido");
        }

        // instFinanc must be exactly three characters long and be listed in tabela37. For example,
        // a two-character code falls to the else branch and is reported as not filled, while a
        // three-character code absent from the table reports the Tabela 37 error.
        if (ValidadorUtils.preenchido(descFolha.getInstFinanc()) && descFolha.getInstFinanc().length() == 3) {

            if (!ValidadorUtils.possuiValor(descFolha.getInstFinanc(), ValidadorUtils.converte(Tabela37Model.class, tabela37))) {
                esMensagens.adicionarNovoErro("Código da Instituição Financeira concedente do empréstimo [instFinanc] da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel) + " não pertence a Tabela 37");
            }

        } else {
            esMensagens.adicionarNovoErro("Código da Instituição Financeira concedente do empréstimo [instFinanc] da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel) + " não preenchido ou inválido");
        }
        if (!ValidadorUtils.preenchido(descFolha.getNrDoc(), 1, 15)) {
            esMensagens.adicionarNovoErro("Número do contrato referente ao empréstimo [nrDoc] da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel) + " não preenchido ou inválido");
        }

        if (descFolha.getObservacao() != null) {
            if (!ValidadorUtils.tamanhoValido(descFolha.getObservacao(), 1, 255)) {
                esMensagens.adicionarNovoErro("Outras informações do desconto [observacao] da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubricaModel) + " deve ter no máximo 255 carecteres");
            }
        }

        return esMensagens;
    }
}
